/*
 * Supplies an action-bar item showing a download icon with a count badge, which opens
 * AppManagerActivity when tapped. The constructor builds one square view sized to the theme's
 * action bar height and wires a throttled click handler, and onCreateActionView hands out that
 * same view. register shows the current count and subscribes to DownloadInfo events on RxBus, each
 * of which refreshes the badge through onDownloadChanged; unregister disposes that subscription.
 * The registered flag stops repeated register or unregister calls from subscribing or disposing
 * twice.
 */
package com.a3733.gamebox.download;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.view.ActionProvider;

import app.core.RxBus;
import app.util2.ActivityUtils;
import cn.melsavio.libraries.base.BasicActivity;

import com.a3733.gamebox.R;
import com.a3733.gamebox.okserver.download.DownloadInfo;
import downloader.DownloadManager;
import com.a3733.gamebox.ui.manage.AppManagerActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class DownloadActionProvider extends ActionProvider {

    /**
     * Created once in the constructor and returned unchanged by every onCreateActionView call.
     */
    public final View badgeView;
    public ImageView iconView;
    public TextView badgeText;
    public boolean registered;
    public Disposable busSubscription;
    /**
     * Set at most once, by the first register call, and only when the passed activity is a
     * BasicActivity; it is used only for the isDragging check.
     */
    public BasicActivity activity;

    public DownloadActionProvider(Context context) {
        super(context);
        // Stays 0 when the theme lacks actionBarSize, which gives the badge 0x0 layout params.
        int size = 0;
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            size = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(size, size);
        // Inflated without a parent, so the layout params must be set on it explicitly below.
        badgeView = View.inflate(getContext(), R.layout.view_download_badge, null);
        badgeView.setLayoutParams(params);

        iconView = badgeView.findViewById(R.id.ivIcon);
        iconView.setImageResource(R.drawable.ic_file_download_white_24dp);
        badgeText = badgeView.findViewById(R.id.tvBadge);
        // Hidden until updateBadge finds a positive count.
        badgeText.setVisibility(View.GONE);

        // Taps within 500 ms of an accepted tap are dropped, so a quick double tap opens the
        // manager screen once.
        RxView.clicks(badgeView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ActivityUtils.startActivity(context, AppManagerActivity.class);
                    }
                });
    }

    /**
     * A null event or any state other than DOWNLOADING always refreshes the badge, so only
     * DOWNLOADING events can be skipped, and only while the activity reports dragging.
     */
    public final void onDownloadChanged(DownloadInfo downloadInfo) {
        if (downloadInfo != null && downloadInfo.getState() == DownloadManager.DOWNLOADING) {
            if (activity != null && activity.isDragging()) {
                return; // 拖动中时跳过刷新
            }
        }
        updateBadge();
    }

    /**
     * Badge text comes from countByFinished(false): 5 shows "5", 99 shows "99", 150 shows "99+",
     * and 0 or less hides the badge.
     */
    public final void updateBadge() {
        int remainNum = DownloadHelper.getInstance().countByFinished(false);
        if (remainNum > 0) {
            badgeText.setVisibility(View.VISIBLE);
            String num = remainNum <= 99 ? String.valueOf(remainNum) : "99+";
            badgeText.setText(num);
        } else {
            badgeText.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateActionView() {
        return badgeView;
    }

    /**
     * Only the first call after construction or unregister does anything.
     */
    public void register(Activity activity) {
        if (registered) return;
        registered = true;

        if (this.activity == null) {
            if (activity instanceof BasicActivity)
                this.activity = (BasicActivity) activity;
        }

        // Refreshes once before subscribing, so the badge is right even if no event arrives.
        updateBadge();
        busSubscription = RxBus.getDefault().observeEvent(DownloadInfo.class)
                .subscribe(new Consumer<DownloadInfo>() {
                    @Override
                    public void accept(@NonNull DownloadInfo downloadInfo) throws Exception {
                        onDownloadChanged(downloadInfo);
                    }
                });

    }

    /**
     * The activity field is kept, so a later register reuses it.
     */
    public void unregister() {
        if (!registered) return;
        registered = false;

        RxBus.dispose(busSubscription);
    }

    /**
     * Replaces the icon the constructor set.
     */
    public void setIconResource(@DrawableRes int resId) {
        iconView.setImageResource(resId);
    }

}
