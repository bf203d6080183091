/*
 * Feeds banner pages from a list of banner entries. Each page shows the banner image with rounded
 * corners, while the title and game overlays are hidden. A tap, throttled to one per second, takes
 * one of two paths: an entry with no type is treated as a game id and opens that game's detail
 * screen after logging an analytics event, while a typed entry is repacked into a push-ad object
 * and handed to AppTagUtils. Both paths then report the click to the server by the entry id,
 * ignoring the reply. The constructor's context is cast to Activity for image loading, navigation
 * and the report, so it must be one.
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

public class HomeBannerImageAdapter extends BannerAdapter
        <JBeanIndexIndex.BannerBean, HomeBannerImageAdapter.BannerViewHolder>  {

    public Context context;

    /**
     * Looks up each child view once when the page view is created, so binding only has to set
     * data.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView bannerTitle, gameName, gameInfo;
        public LinearLayout titleView;
        public View gameLayout;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image);
            bannerTitle = (TextView) view.findViewById(R.id.bannerTitle);
            gameName = (TextView) view.findViewById(R.id.tvGameName);
            gameInfo = (TextView) view.findViewById(R.id.tvGameInfo);
            titleView = (LinearLayout) view.findViewById(R.id.titleView);
            gameLayout = view.findViewById(R.id.rlGame);
        }
    }

    public HomeBannerImageAdapter(Context context, List<JBeanIndexIndex.BannerBean> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image_title, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, final JBeanIndexIndex.BannerBean item,
                           int position, int size) {
        ImageLoader.loadRoundedWithQuality((Activity)context, item.getTitleimg(), holder.image, 10,
                R.drawable.shape_place_holder, 95);
        // Both overlays are hidden on every bind, so a recycled page never shows text left over
        // from another entry.
        holder.titleView.setVisibility(View.GONE);
        holder.gameLayout.setVisibility(View.GONE);

        RxView.clicks(holder.image)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                        // An empty type marks a plain game banner whose id is the game id. If that
                        // id is empty as well, the tap ends with nothing logged, opened or
                        // reported.
                        if (TextUtils.isEmpty(item.getType())) {
                            String id = item.getId();
                            if (TextUtils.isEmpty(id)) {
                                return;
                            }

                            UmengAnalytics.getInstance().logEvent(context, "ad_click_banner");
                            // Only the id is set on the new game object; the detail screen gets
                            // nothing else from the banner.
                            BeanGame game = new BeanGame();
                            game.setId(id);
                            GameDetailActivity.start((Activity) context, game);
                        } else {
                            // extra is used both as the target id and as the url, and the banner
                            // title fills both title and description.
                            BeanPushAd beanPushAd = new BeanPushAd();
                            beanPushAd.setTitle(item.getTitle());
                            beanPushAd.setDesc(item.getTitle());
                            beanPushAd.setTuiType(item.getType());
                            beanPushAd.setTuiTypeId(item.getExtra());
                            beanPushAd.setUrl(item.getExtra());

                            AppTagUtils.handlePushAd(context, beanPushAd, null, null,
                                    null, item.getTitleimg(), false);

                        }
                        // Reached from both branches; for a typed entry with an empty id,
                        // doReportAdClick returns without sending anything.
                        doReportAdClick(item.getId());
                    }
                });
    }

    /**
     * Sends a click record for a banner id. Empty ids are dropped, and both success and failure
     * callbacks do nothing, so a failed report has no visible effect.
     */
    public final void doReportAdClick(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }

        GameApi.getInstance().recordBannerStat((Activity) context, id, new ApiCallback<JBeanBase>() {
            @Override
            public void onSuccess(JBeanBase jBeanBase) {

            }

            @Override
            public void onFail(int errCode, String msg) {

            }
        });
    }
}
