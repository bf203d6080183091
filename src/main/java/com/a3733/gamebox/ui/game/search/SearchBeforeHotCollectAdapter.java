/*
 * Binds collection items into code-built SearchBeforeHotRow views. Each bind sets the rank, title
 * and icon, then hooks a throttled click that starts UpCollectionDetailsActivity with the item's
 * id and title.
 */
package com.a3733.gamebox.ui.game.search;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.cwbgamebox.bean.BeanClassifyCate;
import com.a3733.cwbgamebox.ui.home.UpCollectionDetailsActivity;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

/**
 * Hot collections under the search box; a tap opens the collection (which asks for login).
 */
public class SearchBeforeHotCollectAdapter extends HMBaseAdapter<BeanClassifyCate.Item> {

    public SearchBeforeHotCollectAdapter(Activity activity) {
        super(activity);
        // With no footer row, positions match data indices, so the ranks count straight from 1.
        footerEnabled = false;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(new SearchBeforeHotRow(activity));
    }

    public class ViewHolder extends HMBaseViewHolder {
        public final SearchBeforeHotRow row;

        public ViewHolder(SearchBeforeHotRow row) {
            super(row);
            this.row = row;
        }

        @Override
        public void onBind(int position) {
            final BeanClassifyCate.Item item = getItem(position);
            // Position 0 shows rank "1", and the first three positions get the accent colour.
            row.setRank(position);
            row.tvTitle.setText(item.getTitle());
            // An empty image url skips the load and leaves the icon view as it is.
            if (!TextUtils.isEmpty(item.getImg())) {
                ImageLoader.loadPlain(activity, item.getImg(), row.ivIcon);
            }
            // Only the first tap in any 500 ms window gets through, so a double tap does not open
            // the collection twice.
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(o -> UpCollectionDetailsActivity.start(activity, item.getId(), item.getTitle()));
        }
    }
}
