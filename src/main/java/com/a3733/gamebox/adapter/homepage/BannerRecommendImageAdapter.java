/*
 * Supplies pages for a recommendation banner: each BannerBean's image and its edge-transparent
 * overlay are sized to the screen width divided by the item's scale, and one of four overlay
 * panels is shown depending on the item's type. Type "1" shows a game panel filled by setGameInfo,
 * "31" a collection panel, "4" an activity card, and any other or null type a plain title bar.
 * Taps are throttled to one per second and routed as in BannerImageAdapter: game detail when there
 * is no type, handlePushAd otherwise, then a stat request through requestUrl. The Context must be
 * an Activity, since it is cast to one for sizing, loading and navigation.
 */
package com.a3733.gamebox.adapter.homepage;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanPushAd;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanIndexIndex;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;
import com.youth.banner.adapter.BannerAdapter;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.api.GameApi;
import app.api.ApiCallback;

import app.user.UmengAnalytics;

import app.util.AppTagUtils;
import app.util.GameInfoBinder;
import app.util.ViewStyler;

import app.util2.DisplayUtil2;

public class BannerRecommendImageAdapter extends BannerAdapter<JBeanIndexIndex.BannerBean, BannerRecommendImageAdapter.BannerRecommendViewHolder> {

    public Context context;

    public BannerRecommendImageAdapter(Context context, List<JBeanIndexIndex.BannerBean> bannerList) {
        super(bannerList);
        this.context = context;
    }

    @Override
    public BannerRecommendViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.banner_top_image_title, parent, false);
        return new BannerRecommendViewHolder(view);
    }

    /**
     * Sets the view's height from the screen width and the item's scale (width over height); e.g.
     * a 1080px screen with scale 1.5 gives (int)(1080 / 1.5) = 720px. Only RelativeLayout and
     * LinearLayout params are changed; a view with any other params type keeps its height.
     */
    public void setViewHeight(View view, JBeanIndexIndex.BannerBean item) {
        //计算高度
        double scale = item.getScale();
        int screenWidth = DisplayUtil2.getScreenSize((Activity) context)[0];
        int viewHeight = (int) (screenWidth / scale);
        if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            params.height = viewHeight;
            view.setLayoutParams(params);
        } else if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.height = viewHeight;
            view.setLayoutParams(params);
        }
    }

    @Override
    public void onBindView(BannerRecommendImageAdapter.BannerRecommendViewHolder holder, JBeanIndexIndex.BannerBean item, int position, int size) {

        // The overlay and the image get the same height, so the overlay covers the image exactly.
        setViewHeight(holder.edgeTransparentView, item); // 设置透明层的高度
        setViewHeight(holder.image, item);
        ImageLoader.loadPlain((Activity) context, item.getTitleimg(), holder.image);

        String type = item.getType();
        // A null type is mapped to the empty string so the switch does not throw and falls through
        // to default.
        switch (type == null ? "" : type) {
            case "1":
                BeanGame game = item.getGame();
                // Without a game the bind ends here, before the panel visibility changes below and
                // before the click subscription at the end of the method.
                if (game == null) return;
                holder.titleView.setVisibility(View.GONE);
                holder.rlCollection.setVisibility(View.GONE);
                holder.cvAct.setVisibility(View.GONE);
                holder.rlGame.setVisibility(View.VISIBLE);
                setGameInfo(holder, game);
                break;
            case "31":
                JBeanIndexIndex.HejiBean heji = item.getHeji();
                // Same as the game case: a missing collection ends the bind before the panels and
                // the click subscription are set.
                if (heji == null) return;
                holder.rlGame.setVisibility(View.GONE);
                holder.titleView.setVisibility(View.GONE);
                holder.cvAct.setVisibility(View.GONE);
                holder.rlCollection.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(heji.getTitle())) {
                    holder.tvCollectionName.setText(heji.getTitle());
                }
                if (!TextUtils.isEmpty(heji.getDesc())) {
                    holder.tvCollectionInfo.setText(heji.getDesc());
                }
                // The count is formatted into the games_in_total string, then the count text
                // inside that sentence is highlighted with color_FF8A00.
                if (!TextUtils.isEmpty(heji.getCount())) {
                    String string = heji.getCount();
                    String content = String.format(context.getString(R.string.games_in_total), heji.getCount());
                    ViewStyler.highlightText(holder.tvCollectionCount, content, string, R.color.color_FF8A00);
                }
                break;
            case "4": // 活动专区
                holder.rlGame.setVisibility(View.GONE);
                holder.rlCollection.setVisibility(View.GONE);
                holder.titleView.setVisibility(View.GONE);
                // The activity card appears only when the banner has a title; the subtitle is set
                // without a check.
                if (!TextUtils.isEmpty(item.getBannerTitle())) {
                    holder.cvAct.setVisibility(View.VISIBLE);
                    holder.tvActTitle.setText(item.getBannerTitle());
                    holder.tvActContent.setText(item.getBannerSubtitle());
                } else {
                    holder.cvAct.setVisibility(View.GONE);
                }
                break;
            // Any other type, including the empty string from a null type, shows only the plain
            // title bar.
            default:
                holder.rlGame.setVisibility(View.GONE);
                holder.rlCollection.setVisibility(View.GONE);
                holder.cvAct.setVisibility(View.GONE);
                holder.titleView.setVisibility(View.VISIBLE);
                holder.bannerTitle.setText(item.getTitle());
        }

        // throttleFirst passes only the first tap in each 1000 ms window, so a double tap triggers
        // one navigation.
        RxView.clicks(holder.image)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (TextUtils.isEmpty(item.getType())) {
                            // With no type and no id the tap does nothing, and the early return
                            // also skips requestUrl.
                            if (TextUtils.isEmpty(item.getId())) {
                                return;
                            }
                            // 跳转游戏详情页
                            UmengAnalytics.getInstance().logEvent(context, "ad_click_banner");
                            BeanGame beanGame = new BeanGame();
                            beanGame.setId(item.getId());
                            // Only the id is copied here; no class id is set, unlike the same
                            // route in BannerImageAdapter.
                            GameDetailActivity.start((Activity) context, beanGame);
                        } else {
                            BeanPushAd bean = new BeanPushAd();
                            bean.setTitle(item.getTitle());
                            bean.setDesc(item.getTitle());
                            bean.setTuiType(item.getType());
                            // The extra value is used both as the push-ad type id and as its URL.
                            bean.setTuiTypeId(item.getExtra());
                            bean.setUrl(item.getExtra());
                            bean.setGame(item.getGame());
                            // Type "31" also carries a collection id into the bean's id.
                            if ("31".equals(item.getType())) {
                                bean.setId(item.getCollectId());
                            }
                            AppTagUtils.handlePushAd(context, bean, null, null, null, item.getTitleimg(), false);
                        }
                        // Reports the tap after both routes; an empty id makes it a no-op.
                        requestUrl(item.getId());
                    }
                });
    }

    /**
     * View groups of banner_top_image_title: rlGame with name, subtitle, info, rating and tags;
     * rlCollection with name, info and count; cvAct with title and content; titleView with
     * bannerTitle.
     */
    public class BannerRecommendViewHolder extends RecyclerView.ViewHolder {
        public View edgeTransparentView; // 透明层
        public ImageView image;
        public TextView bannerTitle;
        public TextView tvGameName;
        public TextView tvGameInfo;
        public TextView tvSubTitle;
        public TextView tvGoal;
        public LinearLayout titleView;
        public View rlGame;

        public View rlCollection;
        public TextView tvCollectionName;
        public TextView tvCollectionInfo;
        public TextView tvCollectionCount;

        public View cvAct;
        public TextView tvActTitle;
        public TextView tvActContent;
        public LinearLayout layoutTag;

        public BannerRecommendViewHolder(@NonNull View view) {
            super(view);
            edgeTransparentView = view.findViewById(R.id.edgeTransparentView);
            image = view.findViewById(R.id.image);
            bannerTitle = view.findViewById(R.id.bannerTitle);
            tvGameName = view.findViewById(R.id.tvGameName);
            tvSubTitle = view.findViewById(R.id.tvSubTitle);
            tvCollectionName = view.findViewById(R.id.tvCollectionName);
            tvGameInfo = view.findViewById(R.id.tvGameInfo);
            tvCollectionInfo = view.findViewById(R.id.tvCollectionInfo);
            tvGoal = view.findViewById(R.id.tvGoal);
            tvCollectionCount = view.findViewById(R.id.tvCollectionCount);
            titleView = view.findViewById(R.id.titleView);
            rlGame = view.findViewById(R.id.rlGame);
            rlCollection = view.findViewById(R.id.rlCollection);
            cvAct = view.findViewById(R.id.cvAct);
            tvActTitle = view.findViewById(R.id.tvActTitle);
            tvActContent = view.findViewById(R.id.tvActContent);
            layoutTag = view.findViewById(R.id.layoutTag);
        }
    }

    /**
     * 设置游戏数据
     */
    private void setGameInfo(BannerRecommendViewHolder holder, BeanGame game) {
        // Binding of the name and subtitle is handed to GameInfoBinder.
        GameInfoBinder.bindTitle(holder.tvGameName, holder.tvSubTitle, game);
        // 标签
        List<String> typeList = game.getType();
        // Builds HTML for tvGameInfo: non-empty types joined by " | ", then the service date in an
        // orange font tag; e.g. types [RPG, "", Card] and date 10:00 give "RPG | Card <font
        // color=#FF962C>10:00</font>". With no types the text starts with the space before the
        // font tag.
        StringBuilder builder = new StringBuilder();
        if (typeList != null && !typeList.isEmpty()) {
            boolean isFirst = true;
            for (String type : typeList) {
                if (TextUtils.isEmpty(type)) continue;
                // isFirst becomes false only after a non-empty entry is appended, so blank entries
                // never produce a leading or doubled separator.
                if (!isFirst) builder.append(" | ");
                builder.append(type);
                isFirst = false;
            }
        }
        // 日期
        String currentDate = game.getServiceDate();
        if (!TextUtils.isEmpty(currentDate)) {
            builder.append(" <font color=#FF962C>").append(currentDate).append("</font>");
        }
        // Html.fromHtml turns the font tag into colored text rather than showing it literally.
        holder.tvGameInfo.setText(Html.fromHtml(builder.toString()));

        // 评分
        String goal;
        // A missing rating object and a rating of 0 both display as "0.0"; any other rating is
        // shown in its own string form.
        if (game.getRating() == null || game.getRating().getRating() == 0) {
            goal = "0.0";
        } else {
            goal = game.getRating().getRating() + "";
        }
        holder.tvGoal.setText(goal);

        // Tag标签
        if (holder.layoutTag != null) {
            // The container is cleared on every bind so tags from a game bound earlier to this
            // holder do not pile up; a new tag list view is added only when the game has tags.
            holder.layoutTag.removeAllViews();
            List<BeanGame.AppTagBean> tagData = game.getExtraTag();
            if (tagData != null && tagData.size() > 0) {
                View rvTagTop = AppTagUtils.createTagRecyclerView((Activity) context, tagData, 10, 1);
                holder.layoutTag.addView(rvTagTop);
            }
        }
    }

    /**
     * Banner点击接口请求
     */
    public final void requestUrl(String beanId) {
        // Sends the banner stat only for a non-empty id; both callbacks are empty, so the result
        // has no effect on the banner.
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
}
