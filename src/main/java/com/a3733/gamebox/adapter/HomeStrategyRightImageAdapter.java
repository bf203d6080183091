/*
 * Feeds a list of news items into rows, where the first row can become an auto-turning image
 * banner. Callers hand banner entries to setBannerData. getItemViewType then reports row 0 as
 * TYPE_BANNER while that list has entries, and onCreate picks BannerHolder or LeftImageHolder to
 * match. The banner gets a factory that returns a new BannerPageCreator on each call. Every other
 * row shows title, formatted time and a rounded picture, and both row kinds open the entry's title
 * URL in WebViewActivity on tap.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;
import cn.melsavio.libraries.widget.convenientbanner.ConvenientBanner;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanNewsMessage;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.widget.RadiusFrameLayout;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.banner.BannerPageFactory;
import app.banner.PageViewCreator;
import app.image.ImageLoader;
import app.util2.DisplayUtil2;
import app.util2.TimeFormatter;

public class HomeStrategyRightImageAdapter extends HMBaseAdapter<BeanNewsMessage> {

    /**
     * View type values returned by getItemViewType and switched on in onCreate; they must stay
     * distinct so each row gets the holder that matches its layout.
     */
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_LEFT_IMAGE = 1;

    /**
     * Banner entries, kept apart from the adapter's row items; whether this list has entries
     * decides if row 0 is a banner.
     */
    public List<BeanNewsMessage> bannerList = new ArrayList<>();

    public HomeStrategyRightImageAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Row 0 becomes the banner only while bannerList is non-null and non-empty. For example, with
     * three banner entries row 0 is TYPE_BANNER and row 1 is TYPE_LEFT_IMAGE; with an empty or
     * null list every row is TYPE_LEFT_IMAGE.
     */
    @Override
    public int getItemViewType(int position, BeanNewsMessage bean) {
        // the first row shows the banner when banner data is present
        if (bannerList != null && !bannerList.isEmpty()
                && position == 0) {
            return TYPE_BANNER;
        }
        return TYPE_LEFT_IMAGE;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        if (viewType == TYPE_BANNER) {
            return new BannerHolder(inflateView(parent, R.layout.layout_index_ad_banner));
        } else {
            return new LeftImageHolder(inflateView(parent, R.layout.item_strategy_right_image));
        }
    }

    /**
     * Swaps the list reference without copying it or refreshing anything; the new list is read on
     * the next getItemViewType call or banner bind.
     */
    public void setBannerData(List<BeanNewsMessage> dataList) {
        bannerList = dataList;
    }

    public class BannerHolder extends HMBaseViewHolder {

        @BindView(R.id.convenientBanner)
        ConvenientBanner<BeanNewsMessage> convenientBanner;

        public BannerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            // An empty banner list skips all setup, so no pages are set and turning is not
            // started.
            if (!bannerList.isEmpty()) {
                convenientBanner.setPageIndicator(R.mipmap.ic_page_indicator
                        ,R.mipmap.ic_page_indicator_focused)
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
                // Applies the 2.66 height value and hands over the factory together with
                // bannerList, then starts automatic turning with a 5000L interval.
                convenientBanner.setHeight(activity, 2.66)
                        .setPages(new BannerPageFactory<BeanNewsMessage>() {
                            @Override
                            public BannerPageCreator getHolderCreator() {
                                return new BannerPageCreator();
                            }
                        }, bannerList)
                        .startTurning(5000L);
            }
        }
    }

    /**
     * Builds and fills one banner page. The views made in createView are kept in fields so
     * bindView can reach imageView, so createView must run before bindView on the same instance.
     */
    public class BannerPageCreator implements PageViewCreator<BeanNewsMessage> {

        public FrameLayout root;
        public RadiusFrameLayout radiusLayout;
        public ImageView imageView;

        @Override
        public View createView(Context context) {
            // Ten dp in pixels serves both as the white border padding and as the corner radius,
            // so the rounded corners match the border width.
            int padding = DisplayUtil2.dpToPx(10f);
            root = new FrameLayout(context);
            root.setBackgroundColor(Color.WHITE);
            root.setPadding(padding, padding, padding, padding);

            radiusLayout = new RadiusFrameLayout(context);
            float radius = padding;
            radiusLayout.setRadius(radius, radius, radius, radius);
            // -1 is MATCH_PARENT, so the rounded layout and the image inside it fill the padded
            // root.
            root.addView(radiusLayout, -1, -1);

            imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            radiusLayout.addView(imageView, -1, -1);
            return root;
        }

        @Override
        public void bindView(Context context, int realPosition, final BeanNewsMessage item) {
            // A null entry leaves the page as created, with no image and no click handler.
            if (item == null) {
                return;
            }
            ImageLoader.loadRounded(activity, item.getTitlepic()
                    , imageView, 8.0f, R.drawable.shape_place_holder);
            // throttleFirst passes only the first tap in each 1000 ms window, so a quick double
            // tap opens one web page.
            RxView.clicks(imageView).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    WebViewActivity.start(activity, item.getTitleurl());
                }
            });
        }
    }

    public class LeftImageHolder extends HMBaseViewHolder{

        @BindView(R.id.ivTitlePic)
        ImageView ivTitlePic;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvNewsTime)
        TextView tvNewsTime;

        public LeftImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            final BeanNewsMessage item = getItem(position);
            if (item == null) {
                return;
            }

            String title = item.getTitle();
            item.getSmalltext();
            long newsTime = item.getNewstime();
            TimeFormatter timeFormatter = new TimeFormatter();
            // The news time is multiplied by 1000 before formatting, so a stored 1,500 reaches the
            // formatter as 1,500,000; the 1000L literal keeps the product in long arithmetic.
            String time = timeFormatter.format(newsTime * 1000L);
            String titlePic = item.getTitlepic();
            final String link = item.getTitleurl();

            // Both branches set visibility explicitly, so an empty title collapses the view and a
            // later non-empty one shows it again, whatever its earlier state.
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

            // Uses a 5.0f corner radius and the placeholder shape; titlePic is passed on whether
            // or not it is empty.
            ImageLoader.loadRounded(activity
                    , titlePic
                    , ivTitlePic
                    , 5.0f
                    , R.drawable.shape_place_holder);

            // Each tap that passes the 500 ms throttle opens the link captured at bind time in
            // WebViewActivity.
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    WebViewActivity.start(activity, link);
                }
            });
        }
    }
}
