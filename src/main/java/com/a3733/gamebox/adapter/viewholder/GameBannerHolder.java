/*
 * Shows a game banner row with a wide thumbnail whose height is screen width divided by scale.
 * onBind applies the item's scale, binds title and tag through GameInfoBinder, shows the discount
 * only when present, and loads the icon and thumbnail. A throttled click opens GameDetailActivity
 * with those views and logs an analytics event.
 */
package com.a3733.gamebox.adapter.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanCommon;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.user.UmengAnalytics;

import app.util.GameInfoBinder;

import app.util2.DisplayUtil2;

public class GameBannerHolder extends HMBaseViewHolder {

    @BindView(R.id.layoutItem)
    View layoutItem;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivTag)
    ImageView ivTag;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.ivThumb)
    ImageView ivThumb;

    public HMBaseAdapter<BeanCommon> adapter;
    public Activity activity;

    public GameBannerHolder(Activity activity, HMBaseAdapter<BeanCommon> adapter, ViewGroup parent) {
        super(LayoutInflater.from(activity).inflate(R.layout.item_index_banner, parent, false));
        this.activity = activity;
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);

        // Field initializers run before this body, so the default scale of 2.66 is used here; a
        // 1080 px wide screen gives (int)(1080 / 2.66) = 406 px.
        int imgHeight = (int) (activity.getResources().getDisplayMetrics().widthPixels / scale);
        DisplayUtil2.setViewHeight(ivThumb, imgHeight);
    }

    /**
     * Width-to-height ratio of the thumbnail.
     */
    public double scale = 2.66;
    public void setScale(double s) {
        // A scale of 0 is ignored, which keeps the previous ratio and avoids dividing by zero; an
        // unchanged value skips the resize.
        if (s != 0 && scale != s) {
            scale = s;
            int imgHeight = (int) (activity.getResources().getDisplayMetrics().widthPixels / scale);
            DisplayUtil2.setViewHeight(ivThumb, imgHeight);
        }
    }

    @Override
    public void onBind(int position) {
        BeanCommon beanCommon = adapter.getItem(position);
        BeanGame gameBean = beanCommon.getGame();

        setScale(beanCommon.getScale());

        GameInfoBinder.bindTitle(tvTitle, ivTag, gameBean);

        String discount = gameBean.getDiscount();
        // INVISIBLE keeps the badge's space, so the layout does not shift between rows with and
        // without a discount.
        if (TextUtils.isEmpty(discount)) {
            tvDiscount.setVisibility(View.INVISIBLE);
        } else {
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText(discount);
        }

        ImageLoader.loadPlain(activity, gameBean.getTitlepic(), ivIcon);
        ImageLoader.loadPlain(activity, gameBean.getThumb(), ivThumb);
        RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The discount view is passed only when it is on screen; the thumbnail URL
                        // is passed with the views.
                        GameDetailActivity.start(activity, gameBean, ivIcon, ivThumb, tvDiscount.isShown() ? tvDiscount : null, gameBean.getThumb());
                        UmengAnalytics.getInstance().logEvent(activity, "ad_click_list_banner");
                    }
                });
    }
}
