/*
 * Binds notice items to list rows that show a title, a short text, a formatted time and a rounded
 * picture, and opens the item's link in a web view when the row is tapped. onCreate inflates each
 * row into a NoticeHolder, and onBind fills that holder from the item at its position. Each text
 * view is hidden when its value fails the shared isEmptyText check, and all three private
 * is...Empty helpers delegate to that check.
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

public class InfoNoticeAdapter extends HMBaseAdapter<BeanNewsMessage> {

    public InfoNoticeAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new NoticeHolder(inflateView(parent, R.layout.item_info_notice));
    }

    public class NoticeHolder extends HMBaseViewHolder {
        @BindView(R.id.ivTitlePic)
        ImageView ivTitlePic;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSmallText)
        TextView tvSmallText;
        @BindView(R.id.tvNewsTime)
        TextView tvNewsTime;

        public NoticeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int i) {
            // A null item returns before any view is touched, so no field of it is read.
            BeanNewsMessage item = getItem(i);
            if (item == null) {
                return;
            }
            String title = item.getTitle();
            String smalltext = item.getSmalltext();
            long newstime = item.getNewstime();
            // newstime is multiplied by the long 1000L before formatting, so 1,700,000,000 becomes
            // 1,700,000,000,000. The emptiness check below looks at the formatted string, not at
            // the raw number.
            String newsTimeText = new TimeFormatter().format(newstime * 1000L);
            String titlepic = item.getTitlepic();
            String titleUrl = item.getTitleurl();

            if (!isTitleEmpty(title)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            } else {
                tvTitle.setVisibility(View.GONE);
            }

            if (!isSmallTextEmpty(smalltext)) {
                tvSmallText.setVisibility(View.VISIBLE);
                tvSmallText.setText(smalltext);
            } else {
                tvSmallText.setVisibility(View.GONE);
            }

            if (!isTimeEmpty(newsTimeText)) {
                tvNewsTime.setVisibility(View.VISIBLE);
                tvNewsTime.setText(newsTimeText);
            } else {
                tvNewsTime.setVisibility(View.GONE);
            }

            // titlepic is passed on without a check, so an empty or missing picture is left to
            // ImageLoader, along with the shape_place_holder drawable.
            ImageLoader.loadRounded(getHostActivity(), titlepic, ivTitlePic, 5.0F, R.drawable.shape_place_holder);

            // throttleFirst lets only the first click in each 500 ms window through, so a double
            // tap opens one page. titleUrl is captured during this bind, so a tap opens the link
            // of the item that is bound at that moment.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            WebViewActivity.start(getHostActivity(), titleUrl);
                        }
                    });

        }
    }

    private boolean isSmallTextEmpty(CharSequence charSequence) {
        return isEmptyText(charSequence);
    }

    private boolean isTitleEmpty(CharSequence charSequence) {
        return isEmptyText(charSequence);
    }

    private boolean isTimeEmpty(CharSequence charSequence) {
        return isEmptyText(charSequence);
    }

    /**
     * Returns the adapter's activity field, which is used both for image loading and for starting
     * the web view.
     */
    private Activity getHostActivity() {
        return activity;
    }
}
