/*
 * Shows the download history list with a pause-all/continue-all button and a delete-all button,
 * and can show one express ad above it. initViews wires the adapter and subscribes to DownloadInfo
 * events on RxBus so that the stop-all label follows the active downloads. When the fragment is
 * opened with isFromUp set, initViews also picks an ad source, and onDestroyView disposes the
 * subscription and destroys any loaded ad. The list reloads through onRefresh on resume, whenever
 * the fragment becomes visible, and after bulk actions. The static adTimes counter is shared by
 * every instance, so successive openings can alternate between ad sources.
 */
package com.a3733.gamebox.ui.manage;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melsavio.libraries.base.BasicActivity;

import com.a3733.cwbgamebox.widget.RecycleViewItemDecoration;
import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.DownloadHistoryAdapter;
import com.a3733.gamebox.download.DownloadHelper;
import com.a3733.gamebox.okserver.download.DownloadInfo;
import com.a3733.gamebox.ui.BaseRecyclerFragment;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeExpressADView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Random;

import ad.AdLoader;

import ad2.AdManagerHolder;

import app.core.RxBus;

import app.util2.ClickGuard;
import app.util2.DialogUtil;
import app.util2.ToastUtil;

import display.DensityUtils;

public class DownloadFragment extends BaseRecyclerFragment {
    public static final String EXTRA_IS_FROM_UP = "is_from_up";
    public static final String EXTRA_IS_WEB_APP = "is_web_app";

    public static DownloadFragment newInstance(boolean isWebApp, boolean isFromUp) {
        DownloadFragment fragment = new DownloadFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_IS_WEB_APP, isWebApp);
        bundle.putBoolean(EXTRA_IS_FROM_UP, isFromUp);
        fragment.setArguments(bundle);

        return fragment;
    }

    @BindView(R.id.expressAdContainer)
    FrameLayout mExpressContainer;
    /**
     * 上次广告显示的标志
     */
    public static int adTimes;

    /**
     * 要显示广告的标志
     */
    public boolean isFromUp;
    /**
     * These ad views are kept only so that onDestroyView can destroy them, and each one stays null
     * if its source never loaded.
     */
    public NativeExpressADView nativeExpressAdView;
    public TTNativeExpressAd ttNativeAd;

    public DownloadHistoryAdapter adapter;
    @BindView(R.id.btnStopAll)
    TextView btnStopAll;

    public BasicActivity activity;
    /**
     * Held so that onDestroyView can dispose the RxBus subscription made in initViews.
     */
    public Disposable downloadInfoDisposable;
    public boolean isWebApp;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_download_manager;
    }


    @Override
    public void readArguments() {
        if (hostActivity instanceof BasicActivity) {
            activity = (BasicActivity) hostActivity;
        }

        if (getArguments() != null) {
            isWebApp = getArguments().getBoolean(EXTRA_IS_WEB_APP);
            isFromUp = getArguments().getBoolean(EXTRA_IS_FROM_UP);
        }
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);

        adapter = new DownloadHistoryAdapter(hostActivity, isWebApp);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setBackgroundResource(R.color.transparent);
        recyclerView.addItemDecoration(new RecycleViewItemDecoration(DensityUtils.dp2px(20.0f),
                DensityUtils.dp2px(18.0f),
                true));
        // A zero change duration lets frequent progress updates replace rows without the change
        // animation.
        recyclerView.getItemAnimator().setChangeDuration(0L);
        downloadInfoDisposable = RxBus.getDefault().observeEvent(DownloadInfo.class).subscribe(new Consumer<DownloadInfo>() {
            @Override
            public void accept(@NonNull DownloadInfo downloadInfo) throws Exception {
                onDownloadInfoChanged(downloadInfo);
            }
        });

        // An ad load is started only when the caller asked for it with isFromUp.
        if (isFromUp) {
            showAdIfNeeded();
        }
    }

    /**
     * When both sources are ready, adTimes decides which to try first: at 0 a random 0 or 1 is
     * drawn, otherwise it is incremented. Even values try AdLoader first and odd values try
     * AdManagerHolder first, and each may fall back to the other once. Example: adTimes 1 shows
     * AdManagerHolder, the next call makes it 2 and shows AdLoader, then 3 shows AdManagerHolder.
     * A draw of 0 leaves adTimes at 0, so the next call draws again. With only one source ready,
     * that source is used with no fallback.
     */
    public final void showAdIfNeeded() {
        boolean hasDdzAd = AdManagerHolder.initialized && !TextUtils.isEmpty(AdManagerHolder.nativeCodeId);
        boolean hasQqAd = AdLoader.initialized && !TextUtils.isEmpty(AdLoader.bannerPosId);
        if (hasDdzAd && hasQqAd) {
            if (adTimes == 0) {
                // 随机选择一个广告平台
                adTimes = new Random().nextInt(2);
            } else {
                // 切换另一个平台的广告显示
                adTimes++;
            }
            if (adTimes % 2 == 0) {
                showNativeAd(true);
            } else {
                showTtAd(true);
            }
        } else {
            if (hasDdzAd) {
                showTtAd(false);
            } else if (hasQqAd) {
                showNativeAd(false);
            }
        }
    }

    /**
     * Loads an AdManagerHolder express ad into mExpressContainer. On error it tries AdLoader only
     * when isNeedShowOtherAd is true, and that retry passes false so the two sources cannot keep
     * calling each other.
     */
    public final void showTtAd(final boolean isNeedShowOtherAd) {
        AdManagerHolder.loadNativeAd(this.hostActivity, AdManagerHolder.nativeCodeId, 600, 0, mExpressContainer, new AdManagerHolder.AdLoadCallback() {
            @Override
            public void onError() {
                if (isNeedShowOtherAd) showNativeAd(false);
            }

            @Override
            public void onNativeAdLoad(TTNativeExpressAd ad) {
                ttNativeAd = ad;
            }

            @Override
            public void onFullScreenAdLoad(TTFullScreenVideoAd ad) {
            }
        });
    }

    /**
     * Events with state 3 are dropped while the host activity reports dragging. A null event, any
     * other state, or a host that is not a BasicActivity always triggers a refresh.
     */
    public final void onDownloadInfoChanged(DownloadInfo downloadInfo) {
        if (downloadInfo != null
                && (downloadInfo.getState() == 3
                && activity != null && activity.isDragging())) {
            // 拖动列表时不刷新按钮
        } else {
            refreshStopAllButton();
        }
    }

    public final void showNativeAd(final boolean isNeedShowOtherAd) {
        AdLoader.loadNativeExpress(hostActivity, AdLoader.bannerPosId,
                mExpressContainer, new AdLoader.NativeListener() {
                    @Override
                    public void onFail() {
                        if (isNeedShowOtherAd) {
                            showTtAd(false);
                        }
                    }

                    @Override
                    public void onLoad(NativeExpressADView nativeExpressADView) {
                        nativeExpressAdView = nativeExpressADView;
                    }
                });
    }

    /**
     * The label is set inside a posted Runnable so it runs on the view's UI thread. The null check
     * is repeated there because the field is read again when the Runnable runs. Any active
     * download shows the pause label, and none shows the continue label.
     */
    public final void refreshStopAllButton() {
        if (btnStopAll == null) return;
        btnStopAll.post(new Runnable() {
            @Override
            public void run() {
                if (btnStopAll != null) {
                    if (DownloadHelper.getInstance().countActive() > 0) {
                        btnStopAll.setText(R.string.pause_all);
                    } else {
                        btnStopAll.setText(R.string.continue_all);
                    }
                }
            }
        });
    }

    @OnClick({R.id.btnDelAll, R.id.btnStopAll})
    public void onClick(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }

        // Both buttons do nothing on an empty list, and before that check ClickGuard drops a rapid
        // second tap.
        if (DownloadHelper.getInstance().getDownloadCount() < 1) {
            ToastUtil.showToast(hostActivity, "下载列表为空");
            return;
        }

        switch (view.getId()) {
            case R.id.btnDelAll: {
                DialogUtil.showConfirm(hostActivity, "删除全部下载记录和安装包", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The list reloads whether stopAll succeeds or throws, so the rows
                            // reflect whatever was removed.
                            DownloadHelper.getInstance().stopAll();
                            onRefresh();
                        } catch (Exception e) {
                            e.printStackTrace();
                            onRefresh();
                        }
                    }
                });
            }
            break;

            case R.id.btnStopAll: {
                try {
                    // This uses the same test as the label: it pauses when anything is active and
                    // otherwise calls downloadGame with null arguments. The list reloads here only
                    // if the call throws.
                    if (DownloadHelper.getInstance().countActive() > 0) {
                        DownloadHelper.getInstance().pauseAll();
                    } else {
                        DownloadHelper.getInstance().downloadGame(hostActivity, null, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onRefresh();
                }
            }
            break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.dispose(downloadInfoDisposable);

        if (ttNativeAd != null) {
            ttNativeAd.destroy();
        }
        if (nativeExpressAdView != null) {
            nativeExpressAdView.destroy();
        }
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // The adapter re-reads its data before the view is notified, and onOk then receives false
        // and the text shown when there are no records.
        if (adapter != null) {
            adapter.refreshDatas();
            adapter.notifyDataSetChanged();
        }
        recyclerView.onOk(false, "没有下载记录");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming refreshes both the button and the list, since downloads may have changed while
        // the screen was away.
        refreshStopAllButton();
        onRefresh();
    }

    @Override
    public void onShownChanged(boolean isVisible, boolean isFirst) {
        super.onShownChanged(isVisible, isFirst);
        if (isVisible) {
            onRefresh();
        }
    }
}
