/*
 * Feeds a home "hot" list whose rows take one of three shapes, chosen from each item's type
 * string: a rotating banner, a row with several pictures, or a row with one picture.
 * getItemViewType maps the type string to a view-type constant, and onCreate maps that constant to
 * the matching holder and layout, so the two switches must stay in step. Taps in every shape go to
 * openHotItem, which requests the item's detail by content id and opens HomeHotH5Activity with the
 * title and the fetched main body. The report button in the text rows only shows a toast.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;
import cn.melsavio.libraries.widget.convenientbanner.ConvenientBanner;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanHomeHot;
import com.a3733.gamebox.bean.JBeanHomeHotDetail;
import com.a3733.gamebox.tab.fragment.home.HomeHotH5Activity;
import com.a3733.gamebox.widget.RadiusFrameLayout;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.NewsApi;
import app.api.ApiCallback;

import app.banner.BannerPageFactory;
import app.banner.HolderCreator;

import app.util.GameInfoBinder;

import cache.CacheStrategy;

import transform.CenterCropTransformation;
import transform.RadiusTransformation;

import com.bumptech.glide.request.BaseRequestOptions;
import options.GlideOptions;

import app.util2.DisplayUtil2;
import calendar.lunar.DateUtil;
import app.util2.ToastUtil;

public class HomeHotAdapter extends HMBaseAdapter<JBeanHomeHot.ResultBean> {

    /**
     * Sent as the type argument of every detail request made by openHotItem.
     */
    public static final String DEFAULT_DETAIL_TYPE = "1";

    // banner类型
    public static final int TYPE_BANNER = 0;
    // 一张图片
    public static final int TYPE_ONE_PIC = 1;
    // 三张图片
    public static final int TYPE_MULTIPLE_PIC = 2;

    public HomeHotAdapter(Activity context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position, JBeanHomeHot.ResultBean item) {
        String type = item.getType();
        // The type must not be null, because switching on a null String throws
        // NullPointerException. "santu" gives the multi-picture row, "huandeng" gives the banner,
        // and any other value falls through to the one-picture row.
        switch (type) {
            case "santu":
                return TYPE_MULTIPLE_PIC;
            case "huandeng":
                return TYPE_BANNER;
        }

        return TYPE_ONE_PIC;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // Any view type other than the banner and multi-picture constants gets the one-picture
        // holder, including TYPE_ONE_PIC.
        switch (viewType) {
            case TYPE_BANNER:
                return new BannerHolder(inflateView(parent, R.layout.layout_index_ad_banner));
            case TYPE_MULTIPLE_PIC:
                return new MutipleHolder(inflateView(parent, R.layout.item_home_hot_multiple_pic));
            default:
                return new OneHolder(inflateView(parent, R.layout.item_home_hot_one_pic));
        }
    }

    /**
     * Row with one thumbnail, a title, an update time and a report button.
     */
    public class OneHolder extends HMBaseViewHolder {
        @BindView(R.id.ivImg)
        ImageView ivImg;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvReport)
        TextView tvReport;

        public OneHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            JBeanHomeHot.ResultBean item = getItem(position);
            if (item != null) {
                String title = item.getTitle();
                String time = item.getUpdateTime();
                List<String> imgs = item.getThumbnailURLs();

                tvTitle.setText(title);
                if (!isEmptyText(time)) {
                    // The update time arrives as a numeric string and may have a fractional part;
                    // it is parsed as double and truncated to long before formatting, e.g. "1.5E9"
                    // becomes 1500000000. A non-numeric value throws NumberFormatException.
                    double updateTime = Double.parseDouble(time);
                    String date = DateUtil.formatDate((long) updateTime, DateUtil.DEFAULT_PATTERN);
                    tvTime.setText(date);
                }

                // A report tap shows a success toast and sends no request. Clicks are throttled to
                // one per 500 ms.
                tvReport.setText(R.string.report);
                RxView.clicks(tvReport).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ToastUtil.show(activity, activity.getString(R.string.report_successful));
                    }
                });

                // Only the first thumbnail URL is shown. A missing or empty list, or a blank first
                // URL, leaves the image view untouched.
                if (imgs != null && imgs.size() > 0) {
                    String img = imgs.get(0);
                    if (!isEmptyText(img)) {
                        BaseRequestOptions requestOptions = new GlideOptions().diskCacheStrategy(CacheStrategy.ALL);
                        // Glide applies these transformations in order. The image is
                        // center-cropped to the view first, and the 5 dp corner rounding is then
                        // applied to the cropped result. The placeholder shows while the load
                        // runs.
                        requestOptions
                                .transform(new CenterCropTransformation(), new RadiusTransformation(DisplayUtil2.dpToPx(5)))
                                .placeholder(R.drawable.shape_place_holder);

                        Glide.with(activity)
                                .load(img.replace("https", "http"))
                                .apply(requestOptions)
                                .into(ivImg);
                    }
                }
            }

            // Row taps are throttled to the first one per 500 ms. A blank content id opens
            // nothing.
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    String contentId = item.getContentId();
                    if (!isEmptyText(contentId)) {
                        openHotItem(contentId, item.getTitle());
                    }
                }
            });
        }
    }

    /**
     * Row that shows the item's child elements as pages of a banner. BannerPage builds each page.
     */
    public class BannerHolder extends HMBaseViewHolder {
        @BindView(R.id.convenientBanner)
        ConvenientBanner<JBeanHomeHot.ResultBean.ChildElementsBean> convenientBanner;

        public BannerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            JBeanHomeHot.ResultBean item = getItem(position);

            // The child list must not be null, because isEmpty is called on it directly. An empty
            // list returns before the banner is configured.
            List<JBeanHomeHot.ResultBean.ChildElementsBean> childElements = item.getChildElements();

            if (childElements.isEmpty()) return;

            convenientBanner.setPageIndicator(R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            convenientBanner.setHeight(activity,2.66)
                    .setPages(new BannerPageFactory<JBeanHomeHot.ResultBean.ChildElementsBean>() {
                @Override
                public BannerPage getHolderCreator() {
                    return new BannerPage();
                }
            }, childElements).startTurning(5000);
        }
    }

    /**
     * Builds one banner page in code and binds a child element to it. createView must run before
     * bindView, because bindView uses the context and thumb fields that createView sets.
     */
    public class BannerPage implements HolderCreator<JBeanHomeHot.ResultBean.ChildElementsBean> {

        public FrameLayout root;
        public RadiusFrameLayout radiusLayout;
        public ImageView thumb;
        public Context context;

        @Override
        public View createView(Context context) {
            this.context = context;

            // The same 10 dp sets the padding around the page and all four corner radii of the
            // inner layout. The image therefore sits inset on a white frame with rounded corners.
            int gap = DisplayUtil2.dpToPx(10);
            root = new FrameLayout(context);
            root.setBackgroundColor(Color.WHITE);
            root.setPadding(gap, gap, gap, gap);

            radiusLayout = new RadiusFrameLayout(context);
            radiusLayout.setRadius(gap, gap, gap, gap);
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the rounded layout fills the padded
            // root and the image fills the rounded layout.
            root.addView(radiusLayout, -1, -1);

            thumb = new ImageView(context);
            thumb.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            radiusLayout.addView(thumb, -1, -1);

            return root;
        }

        @Override
        public void bindView(Context context, int position, JBeanHomeHot.ResultBean.ChildElementsBean item) {
            // A null element leaves the page unbound and with no click handler. The thumbnail list
            // must not be null, and only its first URL is loaded, when that URL is not blank.
            if (item == null) return;
            List<String> thumbs = item.getThumbnailURLs();
            if (!thumbs.isEmpty()) {
                String thumbStr = thumbs.get(0);
                if (!TextUtils.isEmpty(thumbStr)) {
                    Glide.with(this.context).load(thumbStr.replace("https", "http")).into(thumb);
                }
            }


            // Page taps are throttled to one per 1000 ms. No blank check is needed here, because
            // openHotItem returns early on an empty content id.
            RxView.clicks(thumb).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    String contentId = item.getContentId();
                    openHotItem(contentId, item.getTitle());
                }
            });
        }
    }

    /**
     * Row with a title, an update time, a report button and a strip of several pictures.
     */
    public class MutipleHolder extends HMBaseViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvReport)
        TextView tvReport;
        @BindView(R.id.ll_picLayout)
        LinearLayout llPicLayout;

        public MutipleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            JBeanHomeHot.ResultBean item = getItem(position);
            if (item != null) {
                String title = item.getTitle();
                String time = item.getUpdateTime();
                List<String> imgs = item.getThumbnailURLs();

                tvTitle.setText(title);
                if (!isEmptyText(time)) {
                    // Same parse-and-truncate step as in the one-picture row.
                    double updateTime = Double.parseDouble(time);
                    String date = DateUtil.formatDate((long) updateTime, DateUtil.DEFAULT_PATTERN);
                    tvTime.setText(date);
                }

                tvReport.setText(R.string.report);
                RxView.clicks(tvReport).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ToastUtil.show(activity, activity.getString(R.string.report_successful));
                    }
                });

                // The whole URL list goes to GameInfoBinder, which fills llPicLayout. A null list
                // skips this step.
                if (imgs != null) {
                    GameInfoBinder.bindImages(activity, llPicLayout, imgs);
                }
            }

            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    String contentId = item.getContentId();
                    if (!isEmptyText(contentId)) {
                        openHotItem(contentId, item.getTitle());
                    }
                }
            });
        }
    }

    /**
     * Fetches the detail of one hot item through NewsApi and opens it in HomeHotH5Activity under
     * the given title. A blank content id, a null response, a null result or a blank main body
     * each ends the flow without opening anything. onFail does nothing, so a failed request leaves
     * the list as it is.
     */
    public final void openHotItem(String contentId, String title) {
        if (TextUtils.isEmpty(contentId)) return;
        NewsApi.getInstance().loadHomeHotDetail(activity, contentId, DEFAULT_DETAIL_TYPE, new ApiCallback<JBeanHomeHotDetail>() {
            @Override
            public void onSuccess(JBeanHomeHotDetail bean) {
                if (bean == null) return;
                JBeanHomeHotDetail.ResultBean result = bean.getResult();
                if (result == null) return;
                String mainBody = result.getMainBody();
                if (TextUtils.isEmpty(mainBody)) return;
                HomeHotH5Activity.start(activity, title, mainBody);
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }
}
