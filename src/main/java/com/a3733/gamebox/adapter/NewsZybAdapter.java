/*
 * Shows news articles from nested beans as rows with a cover, title, comment count and formatted
 * time. Each bind reads the item, then its data, then the article, and sets views only when all
 * three are non-null; otherwise the views are left as they were. Tapping a bound row opens the
 * detail screen for the article's web id.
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
import cn.melsavio.libraries.widget.MTextView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanZybNews;
import com.a3733.gamebox.zyb.news.NewsZybDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import calendar.lunar.DateUtil;

public class NewsZybAdapter extends HMBaseAdapter<JBeanZybNews.DataBeanX> {
    public NewsZybAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup viewGroup, int i) {
        View view = inflateView(viewGroup, R.layout.item_zyb_news);
        return new ZybViewHolder(view);
    }

    public class ZybViewHolder extends HMBaseViewHolder {
        @BindView(R.id.ivImg)
        ImageView ivImg;
        @BindView(R.id.tvTitle)
        MTextView tvTitle;
        @BindView(R.id.tvReport)
        TextView tvReport;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.ivPlayStart)
        ImageView ivPlayStart;

        public ZybViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            JBeanZybNews.DataBeanX item = getItem(position);
            if (item != null) {
                JBeanZybNews.DataBeanX.DataBean data = item.getData();
                if (data != null) {
                    JBeanZybNews.DataBeanX.DataBean.ArticleBean article = data.getArticle();
                    if (article != null) {
                        // The web id is the value the detail screen is started with when the row
                        // is tapped.
                        String id = article.getIdForWeb();
                        String titleName = article.getTitle();
                        int commentCount = article.getCommentCount();
                        List<String> recommendCovers = article.getRecommendCovers();
                        long recommendTime = article.getRecommendTime();
                        String formatTime = DateUtil.format(recommendTime, DateUtil.ZYB_TIME_FORMAT);
                        // Only the first recommended cover is shown. When there is none, the image
                        // shows the placeholder.
                        ivImg.setImageResource(R.drawable.shape_place_holder);
                        // Resetting to the placeholder first keeps a recycled row from showing an
                        // earlier cover; the size check guards get(0), and an empty first URL also
                        // leaves the placeholder.
                        if (recommendCovers != null && recommendCovers.size() > 0) {
                            String imgUrl = recommendCovers.get(0);
                            if (!isTextEmpty(imgUrl)) {
                                ImageLoader.loadRounded(activity, imgUrl, ivImg, 5, R.drawable.shape_place_holder);
                            }
                        }

                        tvTime.setText(formatTime);
                        tvTitle.setText(titleName);
                        // String.valueOf is needed because TextView.setText(int) would treat the
                        // count as a string resource id.
                        tvReport.setText(String.valueOf(commentCount));
                        // Only the first tap within each 500 ms gets through; a row whose article
                        // is null gets no click handler from this bind.
                        RxView.clicks(itemView)
                                .throttleFirst(500, TimeUnit.MILLISECONDS)
                                .subscribe(new Consumer<Object>() {
                                    @Override
                                    public void accept(Object o) throws Exception {
                                        NewsZybDetailActivity.start(activity,id);
                                    }
                                });
                    }

                }
            }
        }
    }

}
