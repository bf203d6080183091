/*
 * Lists hot news entries as rows of title and picture, with the base adapter's footer switched
 * off, and opens InfoMethodDetailActivity for the tapped entry. onCreate builds a MethodHeadHolder
 * for every row, and its onBind fills the views from the item at that position.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanNewsMessageHot;
import com.a3733.gamebox.tab.fragment.infomation.InfoMethodDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

public class InfoHeadAdapter extends HMBaseAdapter<BeanNewsMessageHot> {

    public InfoHeadAdapter(Activity activity) {
        super(activity);
        // Clears the inherited footerEnabled flag in the constructor, before any row is created.
        footerEnabled = false;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new MethodHeadHolder(inflateView(parent, R.layout.item_info_method_head));
    }

    public class MethodHeadHolder extends HMBaseViewHolder{

        @BindView(R.id.ivTitlePic)
        ImageView ivTitlePic;
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        public MethodHeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            // A null item returns early with no views changed and no click handler attached.
            final BeanNewsMessageHot item = getItem(position);
            if (item == null) {
                return;
            }

            String title = item.getTitle();
            String titlePic = item.getTitlepic();

            // An empty title or picture URL sets its view to GONE; otherwise the view is shown,
            // and the picture is loaded unrounded.
            if (!isEmptyText(title)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            } else {
                tvTitle.setVisibility(View.GONE);
            }

            if (!isEmptyText(titlePic)) {
                ivTitlePic.setVisibility(View.VISIBLE);
                ImageLoader.loadPlain(activity, titlePic, ivTitlePic);
            } else {
                ivTitlePic.setVisibility(View.GONE);
            }

            // The whole item, not just a URL, goes to the detail screen; throttleFirst lets one
            // tap per 500 ms through.
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    InfoMethodDetailActivity.start(activity, item);
                }
            });
        }
    }
}
