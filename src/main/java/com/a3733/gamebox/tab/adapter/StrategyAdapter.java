/*
 * Lists strategy articles in one of two row layouts, chosen once at construction: the info layout
 * when infoStyle is true, the plain list layout otherwise. Both holders bind the same way: a
 * title, a rounded cover image whose URL first goes through appendImageStyle, and an info line
 * built from the click count and the publish date. A tap opens the strategy detail screen with the
 * article id and passes the same infoStyle flag on.
 */
package com.a3733.gamebox.tab.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.image.ImageLoader;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanStrategyList;
import com.a3733.gamebox.tab.activity.StrategyDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class StrategyAdapter extends HMBaseAdapter<JBeanStrategyList.StrategyBean> {

    public static final int VIEW_STYLE_INFO = 1;

    /**
     * Fixed for the adapter's lifetime. onCreate ignores viewType and reads only this flag, so
     * every row uses the same layout.
     */
    public boolean infoStyle;

    public StrategyAdapter(Activity activity, boolean infoStyle) {
        super(activity);
        this.infoStyle = infoStyle;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        if (infoStyle)
            return new ViewHolder(inflateView(parent, R.layout.item_strategy_info_list));
        return new ViewHolder2(inflateView(parent, R.layout.item_strategy_list));
    }

    /**
     * Holder for the plain list layout, used when infoStyle is false.
     */
    public class ViewHolder2 extends HMBaseViewHolder {
        @BindView(R.id.ivImgPic)
        ImageView ivImgPic;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvInfo)
        TextView tvInfo;

        public ViewHolder2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            final JBeanStrategyList.StrategyBean item = getItem(position);
            // A null item skips all view updates, so the row keeps the values from its previous
            // binding.
            if (item != null) {
                tvTitle.setText(item.getTitle());
                if (!isEmptyText(item.getPic())) {
                    // The styled URL is loaded with corner radius 10, and the placeholder shape is
                    // shown while it loads.
                    String pic = appendImageStyle(item.getPic());
                    ImageLoader.loadRounded(activity, pic, ivImgPic, 10,
                            R.drawable.shape_place_holder);
                }
                // The string resource takes two arguments in this order: the click count, then the
                // publish date.
                tvInfo.setText(String.format(activity.getString(R.string.how_many_people_have_seen_it),
                        item.getOnclick(), item.getNewsdate()));
            }

            // throttleFirst lets one click through per 500 ms window, so a quick double tap opens
            // the detail screen only once.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            StrategyDetailActivity.start(activity, item.getId(), infoStyle);
                        }
                    });
        }
    }

    /**
     * Holder for the info layout. Its binding and click handling mirror ViewHolder2.
     */
    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.ivImgPic)
        ImageView ivImgPic;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvInfo)
        TextView tvInfo;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            final JBeanStrategyList.StrategyBean item = getItem(position);
            if (item != null) {
                tvTitle.setText(item.getTitle());
                if (!isEmptyText(item.getPic())) {
                    String pic = appendImageStyle(item.getPic());
                    ImageLoader.loadRounded(activity, pic, ivImgPic, 10,
                            R.drawable.shape_place_holder);
                }
                // The same two-argument format as the plain layout: click count first, then
                // publish date.
                tvInfo.setText(String.format(activity.getString(R.string.how_many_people_have_seen_it),
                        item.getOnclick(), item.getNewsdate()));
            }

            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            StrategyDetailActivity.start(activity, item.getId(), infoStyle);
                        }
                    });
        }
    }

    // Adds the OSS thumbnail style to images from the own host unless a style is already set
    public final String appendImageStyle(String url) {
        // A null or empty URL, or a URL that does not contain the image host, is returned
        // unchanged.
        if (!TextUtils.isEmpty(url) && url.contains("imagehost.example")) {
            // A URL that already has an x-oss-process parameter keeps its own style. For example,
            // a host URL ending in /a.png becomes /a.png?x-oss-process=style/square_middle, while
            // one already ending in ?x-oss-process=style/other is left as it is.
            if (!url.contains("?x-oss-process=")) {
                url += "?x-oss-process=style/square_middle";
            }
        }
        return url;
    }

}
