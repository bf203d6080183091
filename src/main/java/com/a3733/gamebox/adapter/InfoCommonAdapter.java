/*
 * Binds news entries to rows showing title, formatted publish time and an optional picture, and
 * opens the entry's title URL in WebViewActivity when a row is tapped. onCreate gives every row a
 * TestHolder, whose onBind reads the item from the base adapter by position and fills its bound
 * views.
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

public class InfoCommonAdapter extends HMBaseAdapter<BeanNewsMessage> {

    public InfoCommonAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new TestHolder(inflateView(parent, R.layout.item_info_test));
    }

    public class TestHolder extends HMBaseViewHolder{

        @BindView(R.id.ivTitlePic)
        ImageView ivTitlePic;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvNewsTime)
        TextView tvNewsTime;

        public TestHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            // A null item returns before any view is touched and before a click handler is
            // attached.
            final BeanNewsMessage item = getItem(position);
            if (item == null) {
                return;
            }

            String title = item.getTitle();
            long newsTime = item.getNewstime();
            TimeFormatter timeFormatter = new TimeFormatter();
            // newstime is multiplied by 1000L before formatting, so a stored 2,000 reaches the
            // formatter as 2,000,000.
            String time = timeFormatter.format(newsTime * 1000L);
            String titlePic = item.getTitlepic();
            final String url = item.getTitleurl();

            // Each field sets visibility in both branches, so an empty value collapses its view
            // and the result doesn't depend on the view's earlier state.
            if (!isEmptyText(title)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            } else {
                tvTitle.setVisibility(View.GONE);
            }

            if (!isEmptyText(time)) {
                tvNewsTime.setVisibility(View.VISIBLE);
                tvNewsTime.setText(time);
            } else {
                tvNewsTime.setVisibility(View.GONE);
            }

            // The picture is loaded unrounded with loadPlain, and it is hidden entirely when its
            // URL is empty.
            if (!isEmptyText(titlePic)) {
                ivTitlePic.setVisibility(View.VISIBLE);
                ImageLoader.loadPlain(activity, titlePic, ivTitlePic);
            } else {
                ivTitlePic.setVisibility(View.GONE);
            }

            // Only the first tap in each 500 ms window gets through, and it opens the URL captured
            // at bind time.
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    WebViewActivity.start(activity, url);
                }
            });
        }
    }
}
