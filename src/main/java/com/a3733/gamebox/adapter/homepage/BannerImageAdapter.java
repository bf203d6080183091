/*
 * Supplies pages for an image banner built from JBeanIndexIndex.BannerBean items: each page shows
 * the item's title image, loaded plain when radius is 0 and rounded otherwise, with the title and
 * game panels of the banner_image_title layout hidden. A tap is routed by the item's type: no type
 * opens the game detail page for the item's id, while any type is wrapped in a push-ad bean for
 * AppTagUtils.handlePushAd. After either route, requestUrl reports the tap for the item's id. The
 * Context is cast to Activity throughout, so it must be an Activity.
 */
package com.a3733.gamebox.adapter.homepage;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanPushAd;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanIndexIndex;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.image.ImageLoader;

import app.ui.ext.ViewClickExtKt;

import app.api.GameApi;
import app.api.ApiCallback;

import app.user.UmengAnalytics;

import app.util.AppTagUtils;

public class BannerImageAdapter extends BannerAdapter<JBeanIndexIndex.BannerBean, BannerImageAdapter.BannerImageViewHolder> {

    public Context context;
    /**
     * Corner radius for the image; 0 selects the unrounded load in onBindView. Defaults to 10.
     */
    public float radius = 10;

    public BannerImageAdapter(Context context, List<JBeanIndexIndex.BannerBean> bannerList) {
        super(bannerList);
        this.context = context;
    }

    /**
     * Returns this so the radius can be set in a chain right after construction, before pages are
     * bound.
     */
    public BannerImageAdapter setRadius(float radius) {
        this.radius = radius;
        return this;
    }

    @Override
    public BannerImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.banner_image_title, parent, false);
        return new BannerImageViewHolder(view);
    }

    @Override
    public void onBindView(BannerImageAdapter.BannerImageViewHolder holder, JBeanIndexIndex.BannerBean item, int position, int size) {
        if (radius == 0) {
            ImageLoader.loadPlain((Activity) context, item.getTitleimg(), holder.image);
        } else {
            // Rounded load with the placeholder shape and a quality argument of 95.
            ImageLoader.loadRoundedWithQuality((Activity) context, item.getTitleimg(), holder.image, radius, R.drawable.shape_place_holder, 95);
        }
        // Both overlay panels stay hidden for every item; only the image is shown.
        holder.titleView.setVisibility(View.GONE);
        holder.rlGame.setVisibility(View.GONE);
        // Tap handler that also receives the item's click id; the returned null satisfies the
        // Function0<Unit> signature.
        ViewClickExtKt.clickEventNoFast(holder.image, item.getClick_id(), false, context, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // With no type and no id the tap does nothing at all; the early return also skips
                // the requestUrl call below.
                if (TextUtils.isEmpty(item.getType())) {
                    if (TextUtils.isEmpty(item.getId())) {
                        return null;
                    }
                    // 跳转游戏详情页
                    UmengAnalytics.getInstance().logEvent(context, "ad_click_banner");
                    BeanGame beanGame = new BeanGame();
                    beanGame.setId(item.getId());
                    // Both the id and the class id are copied into the game bean handed to the
                    // detail page.
                    beanGame.setClassid(item.getClassid());
                    GameDetailActivity.start((Activity) context, beanGame);
                } else {
                    BeanPushAd bean = new BeanPushAd();
                    bean.setTitle(item.getTitle());
                    bean.setDesc(item.getTitle());
                    bean.setTuiType(item.getType());
                    // The item's extra value serves both as the push-ad type id and as its URL;
                    // which one applies is left to handlePushAd.
                    bean.setTuiTypeId(item.getExtra());
                    bean.setUrl(item.getExtra());
                    bean.setGame(item.getGame());
                    // Type "31" also carries a collection id, which is copied into the bean's id.
                    if ("31".equals(item.getType())) {
                        bean.setId(item.getCollectId());
                    }
                    AppTagUtils.handlePushAd(context, bean, null, null, null, item.getTitleimg(), false);
                }
                // Runs after both routes; an empty id makes requestUrl a no-op.
                requestUrl(item.getId());
                return null;
            }
        });
    }

    /**
     * Banner点击接口请求
     */
    public final void requestUrl(String beanId) {
        // Sends the banner stat only for a non-empty id; success and failure are both ignored, so
        // the tap flow neither waits for nor reacts to this request.
        if (!TextUtils.isEmpty(beanId)) {
            GameApi.getInstance().recordBannerStat((Activity) context, beanId, new ApiCallback<JBeanBase>() {
                @Override
                public void onSuccess(JBeanBase result) {
                }

                @Override
                public void onFail(int resultCode, String msg) {
                }
            });
        }
    }

    /**
     * Holds the views of banner_image_title; this adapter touches only image, titleView and
     * rlGame.
     */
    public class BannerImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView bannerTitle;
        public TextView tvGameName;
        public TextView tvGameInfo;
        public LinearLayout titleView;
        public View rlGame;

        public BannerImageViewHolder(@NonNull View view) {
            super(view);
            image = view.findViewById(R.id.image);
            bannerTitle = view.findViewById(R.id.bannerTitle);
            tvGameName = view.findViewById(R.id.tvGameName);
            tvGameInfo = view.findViewById(R.id.tvGameInfo);
            titleView = view.findViewById(R.id.titleView);
            rlGame = view.findViewById(R.id.rlGame);
        }
    }
}
