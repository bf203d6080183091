/*
 * Shows a download icon with a count badge as a FrameLayout that can be placed in layouts. Every
 * constructor runs initViews, which inflates the badge layout into this view, sets a grey icon
 * with padding and hides the count. register shows the current count and subscribes to
 * DownloadInfo events on RxBus, each refreshing the badge through onDownloadChanged; unregister
 * disposes the subscription, and the registered flag keeps either call from running twice in a
 * row.
 */
package com.a3733.gamebox.download;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import app.core.RxBus;
import app.util2.DisplayUtil2;
import cn.melsavio.libraries.base.BasicActivity;

import com.a3733.gamebox.R;
import com.a3733.gamebox.okserver.download.DownloadInfo;
import downloader.DownloadManager;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class DownloadBadgeView extends FrameLayout {

    public ImageView iconView;
    public TextView badgeText;
    public boolean registered;
    public Disposable busSubscription;
    public BasicActivity activity;

    public DownloadBadgeView(Context context) {
        super(context);
        initViews(context);
    }

    public DownloadBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DownloadBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        // Passing this as root attaches the layout as a child and returns this view, so the
        // lookups below search the whole inflated tree.
        View view = View.inflate(context, R.layout.view_download_badge, this);
        iconView = view.findViewById(R.id.ivIcon);
        iconView.setImageResource(R.mipmap.ic_toolbar_download_grey_48px);
        // 8 dp converted to pixels and applied on all four sides.
        int pad = DisplayUtil2.dpToPx(8.0F);
        iconView.setPadding(pad, pad, pad, pad);
        badgeText = view.findViewById(R.id.tvBadge);
        badgeText.setVisibility(GONE);
    }

    /**
     * A null event or any state other than DOWNLOADING always refreshes; DOWNLOADING events are
     * dropped only while the activity is dragging.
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
     * 5 shows "5", 150 shows "99+", and a count of 0 or less hides the badge.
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

    /**
     * Exposes the icon child, e.g. as a target for callers.
     */
    public View getIconView() {
        return iconView;
    }

    /**
     * The activity is taken only on the first call, and only when it is a BasicActivity.
     */
    public void register(Activity activity) {
        if (registered) return;
        registered = true;

        if (this.activity == null) {
            if (activity instanceof BasicActivity)
                this.activity = (BasicActivity) activity;
        }

        // Refreshes once before subscribing, so the badge is right before any event arrives.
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
     * Clearing the flag lets a later register subscribe again.
     */
    public void unregister() {
        if (!registered) return;
        registered = false;

        RxBus.dispose(busSubscription);
    }

    public void setIcon(@DrawableRes int resId) {
        iconView.setImageResource(resId);
    }

}
