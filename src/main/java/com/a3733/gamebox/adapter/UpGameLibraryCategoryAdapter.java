/*
 * Shows category titles from BeanGameCate items. Tapping one posts two sticky RxBus messages, one
 * carrying the classid 40 and one carrying the category id.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGameCate;
import com.a3733.gamebox.bean.rxbus.RxBusBaseMessage;
import com.a3733.gamebox.bean.rxbus.RxBusClassifyMessage;
import com.jakewharton.rxbinding2.view.RxView;

import app.core.RxBus;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class UpGameLibraryCategoryAdapter extends HMBaseAdapter<BeanGameCate> {

    public UpGameLibraryCategoryAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new CategoryHolder(inflateView(parent, R.layout.item_up_game_library_category_list));
    }

    public class CategoryHolder extends HMBaseViewHolder {

        @BindView(R.id.tvCategory) TextView tvCategory;

        public CategoryHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBind(int pos) {
            BeanGameCate item = getItem(pos);
            // A null item is skipped, so the row keeps whatever it showed before.
            if (item == null) {
                return;
            }

            String tag = item.getTitle();
            tvCategory.setText(tag);
            // Selection is cleared on each bind so a reused row does not carry over a selected
            // state.
            tvCategory.setSelected(false);

            RxView.clicks(itemView).throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The classify message is posted before the 10004 message carrying the
                            // category id; clicks inside 500 ms of the last handled one are
                            // dropped.
                            RxBus.getDefault().postSticky(new RxBusClassifyMessage("40"));
                            RxBus.getDefault().postSticky(new RxBusBaseMessage(10004, item.getId()));
                        }
                    });
        }
    }
}
