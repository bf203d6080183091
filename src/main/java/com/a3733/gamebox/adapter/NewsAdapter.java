/*
 * Shows news rows whose title is prefixed by the item's category name, drawn as a colored label,
 * with an optional picture and a view count. Tapping a row opens the item's URL in the web view
 * screen. A More link asks the attached fragment to show more news when clicked, though each bind
 * hides it.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanNews;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.game.GameDetailNewsFragment;
import com.a3733.gamebox.widget.floorview.BackgroundDrawableSpan;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

public class NewsAdapter extends HMBaseAdapter<BeanNews> {

    /**
     * Optional; only the More click uses it, and that click does nothing while it is null.
     */
    public GameDetailNewsFragment fragment;

    public boolean showTop = true;

    public boolean showMoreNews;
    public boolean showMoreGonglue;

    public void setFragment(GameDetailNewsFragment fragment) {
        this.fragment = fragment;
    }

    public void setShowMoreNews(boolean showMoreNews) {
        this.showMoreNews = showMoreNews;
    }

    public void setShowMoreGonglue(boolean showMoreGonglue) {
        this.showMoreGonglue = showMoreGonglue;
    }

    public void setShowTop(boolean showTop) {
        this.showTop = showTop;
    }

    public NewsAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = inflateView(parent, R.layout.item_news);
        return new ViewHolder(view);
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.tvCategory)
        TextView tvCategory;
        @BindView(R.id.tvMore)
        TextView tvMore;
        @BindView(R.id.tvTag)
        TextView tvTag;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvViewCount)
        TextView tvViewCount;
        @BindView(R.id.ivImg)
        ImageView ivImg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(final int position) {
            final BeanNews item = getItem(position);

            String tag = item.getClassName();
            // Both header views are hidden on every bind, so tvMore is never visible for these
            // rows.
            tvMore.setVisibility(View.GONE);
            tvCategory.setVisibility(View.GONE);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            // A null class name would fail here, since SpannableString reads its source through
            // toString.
            SpannableString spannableString = new SpannableString(tag);
            // The span paints the item's tag color behind the category text and draws that text at
            // size 13 in white; it covers only the category string.
            BackgroundDrawableSpan span = new BackgroundDrawableSpan(activity, new ColorDrawable(item.getTagColor()), tag);
            span.setTextSize(13);
            span.setTextColor(Color.WHITE);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at its
            // edges, so the title appended next stays plain.
            spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(spannableString);
            ssb.append(item.getTitle());
            tvTitle.setText(ssb);

            // The picture is hidden when its URL is empty and reloaded otherwise, so a row without
            // a picture does not keep a recycled one visible.
            if (isTextEmpty(item.getTitlepic()))
                ivImg.setVisibility(View.GONE);
            else {
                ivImg.setVisibility(View.VISIBLE);
                ImageLoader.loadPlain(activity, item.getTitlepic(), ivImg);
            }

            tvViewCount.setText(item.getOnclick());

            // Both click streams let through only the first tap within each 500 ms.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            WebViewActivity.start(activity, item.getTitleurl());
                        }
                    });

            RxView.clicks(tvMore)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (fragment != null) {
                                fragment.showMoreNews();
                            }
                        }
                    });
        }

    }

    /**
     * Hands the text to the base class as its no-more tip.
     */
    public void setBottomText(String bottomText) {
        setNoMoreTip(bottomText);
    }
}
