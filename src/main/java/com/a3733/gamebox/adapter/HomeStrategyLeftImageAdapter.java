/*
 * Shows news entries as rows with a title, a formatted publish time and a rounded picture, and
 * opens the entry's title URL in WebViewActivity when a row is tapped. The title and time views
 * are hidden when their text is empty, so the row collapses around what is present.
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
import com.a3733.gamebox.bean.BeanNewsMessage;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.util2.TimeFormatter;

public class HomeStrategyLeftImageAdapter extends HMBaseAdapter<BeanNewsMessage> {

    public HomeStrategyLeftImageAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new LeftImageHolder(inflateView(parent, R.layout.item_strategy_left_image));
    }

    public class LeftImageHolder extends HMBaseViewHolder {

        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvNewsTime)
        TextView tvNewsTime;
        @BindView(R.id.ivTitlePic)
        ImageView ivTitlePic;

        public LeftImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            BeanNewsMessage bean = getItem(position);
            // A null item returns before any view is set or any click handler is attached.
            if (bean == null) return;

            String title = bean.getTitle();
            bean.getSmalltext();
            long time = bean.getNewstime();
            // The stored time is multiplied by 1000 before formatting, which treats it as seconds
            // and hands TimeFormatter milliseconds. For example, 90 becomes 90000.
            String newsTime = new TimeFormatter().format(time * 1000);
            String titlePic = bean.getTitlepic();
            String titleUrl = bean.getTitleurl();

            // GONE rather than INVISIBLE, so an empty title takes no space in the row.
            if (!isEmptyText(title)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            } else {
                tvTitle.setVisibility(View.GONE);
            }

            if (!isEmptyText(newsTime)) {
                tvNewsTime.setVisibility(View.VISIBLE);
                tvNewsTime.setText(newsTime);
            } else {
                tvNewsTime.setVisibility(View.GONE);
            }

            // Loads the picture with a 5.0 radius and shows the placeholder drawable while
            // loading.
            ImageLoader.loadRounded(activity, titlePic, ivTitlePic, 5.0F, R.drawable.shape_place_holder);
            // Only the first tap in each 500 ms window gets through. The URL is passed on as read,
            // with no blank check.
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    WebViewActivity.start(activity, titleUrl);
                }
            });
        }
    }
}
