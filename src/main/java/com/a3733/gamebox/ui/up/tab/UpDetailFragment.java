/*
 * Shows the detail tab for a game: a horizontal strip of screenshots with an optional video first,
 * HTML feature text, update notes, an uploader note, a two-row grid of more games,
 * like/unlike/feedback buttons and one ad slot. readArguments builds the adapters from the
 * serialized bean, then initViews sets up the lists, fills them through bindDetail and picks an ad
 * SDK in chooseAndShowAd. Video visibility is tracked from two sides: scrolling inside rvImages
 * sets videoVisible, and the strip's window position, checked in onShownChanged and
 * onLayoutChange, sets imagesVisible. The adapter is told the video is fully shown (true) only
 * when both hold. The RxBus subscription made on first view creation is released in onDestroyView,
 * and the loaded ad objects in onDestroy.
 */
package com.a3733.gamebox.ui.up.tab;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melsavio.libraries.photoviewer.PhotoItem;
import cn.melsavio.libraries.widget.MyNestedScrollView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameHorizontalAdapter;
import com.a3733.gamebox.adapter.GameScreenshotsAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanGameDetail;
import com.a3733.gamebox.ui.BaseFragment;
import com.a3733.gamebox.ui.etc.ImageViewerActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeExpressADView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import ad.AdLoader;

import ad2.AdManagerHolder;

import app.api.ApiCallback;
import app.api.ApiEndpoints;
import app.api.GameApi;

import app.core.RxBus;

import app.user.AppPrefs;

import app.util2.ClickGuard;
import app.util2.DisplayUtil2;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

public class UpDetailFragment extends BaseFragment {

    /**
     * Static, so it is shared by every instance and the ad choice in chooseAndShowAd alternates
     * across successive detail screens rather than within one fragment.
     */
    public static int adTimes;

    @BindView(R.id.scrollView)
    MyNestedScrollView scrollView;
    @BindView(R.id.rvImages)
    RecyclerView rvImages;
    @BindView(R.id.rvRecommend)
    RecyclerView rvRecommend;
    @BindView(R.id.expressAdContainer)
    FrameLayout mExpressContainer;
    @BindView(R.id.tvUpSay)
    TextView tvUpSay;
    @BindView(R.id.tvUpSay2)
    TextView tvUpSay2;
    @BindView(R.id.tvNote)
    TextView tvNote;
    @BindView(R.id.btnLike)
    Button btnLike;
    @BindView(R.id.btnUnlike)
    Button btnUnlike;
    @BindView(R.id.tvGameRecommend)
    TextView tvGameRecommend;

    /**
     * Deserialized from the "item" argument in readArguments; bindDetail, submitEvaluation and the
     * feedback click all read from it.
     */
    public JBeanGameDetail.DataBean dataBean;
    public GameScreenshotsAdapter screenshotsAdapter;
    public GameHorizontalAdapter recommendAdapter;
    public Disposable eventSubscription;
    /**
     * Set by the scroll listener: true while the video item's left edge is no more than a third of
     * its width off screen.
     */
    public boolean videoVisible;
    /**
     * Set from the strip's window position in onShownChanged and onLayoutChange; while false,
     * horizontal scroll changes are not passed to the adapter.
     */
    public boolean imagesVisible;

    /**
     * Both arrays hold [x, y] window coordinates; only the y at index 1 is compared.
     */
    public int[] referenceLocation = new int[2]; // 参照物所在位置
    public int[] rvImagesLocation = new int[2]; // rvImages所在位置

    /**
     * The bean travels in the arguments bundle so it is restored with the fragment; readArguments
     * reads it back under the same "item" key.
     */
    public static UpDetailFragment newInstance(JBeanGameDetail.DataBean dataBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", dataBean);

        UpDetailFragment fragment = new UpDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_up_detail;
    }

    @Override
    public void readArguments() {
        dataBean = (JBeanGameDetail.DataBean) getArguments().getSerializable("item");

        // Adapters are created here, before any view exists, so initViews can attach them and
        // bindDetail can fill them.
        screenshotsAdapter = new GameScreenshotsAdapter(mActivity);
        screenshotsAdapter.setOnItemClickedListener(new GameScreenshotsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                LinearLayoutManager layoutManager = ((LinearLayoutManager) rvImages.getLayoutManager());
                // Before the viewer opens at pos, each photo gets its view's current global
                // visible rectangle, or an empty Rect when that item is not laid out.
                ArrayList<PhotoItem> photos = (ArrayList<PhotoItem>) screenshotsAdapter.getItems();
                int startPos = 0;
                int size = photos.size();
                // With a video, adapter position 0 holds the video, so positions 1..photos.size()
                // map to photos 0..size-1; e.g. 3 photos give i = 1, 2, 3 reading photos 0, 1, 2.
                if (screenshotsAdapter.hasVideo()) { // 排除视频，且调整查看位置索引
                    startPos = 1;
                    size++;
                }
                for (int i = startPos; i < size; i++) {
                    View v = layoutManager.findViewByPosition(i);
                    Rect itemBounds = new Rect();
                    if (v != null) {
                        layoutManager.findViewByPosition(i).getGlobalVisibleRect(itemBounds);
                    }
                    photos.get(i - startPos).setBounds(itemBounds);
                }
                ImageViewerActivity.start(mActivity, photos, pos);
            }
        });

        recommendAdapter = new GameHorizontalAdapter(mActivity);
        recommendAdapter.setIsUpDetail();
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        LinearLayoutManager msgLM = new LinearLayoutManager(mActivity);
        msgLM.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImages.setLayoutManager(msgLM);

        rvImages.setAdapter(screenshotsAdapter);
        rvImages.setNestedScrollingEnabled(false);
        rvImages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Probes the child under x = 1 at mid height, which is the leftmost visible item;
                // the listener acts only when that item carries the "video" tag.
                View view = recyclerView.findChildViewUnder(1, recyclerView.getHeight() / 2);
                if (view != null && "video".equals(view.getTag())) {
                    // 视频左边缘滑出不超过自身宽度的1/3时，认为视频可见
                    videoVisible = view.getLeft() > -(view.getWidth() / 3);
                    // Scroll changes reach the adapter only while the strip itself counts as
                    // visible and the fragment is shown.
                    if (imagesVisible && isShown()) {
                        screenshotsAdapter.setVideoTotalyShow(videoVisible);
                    }
                }
            }
        });

        // Two rows laid out horizontally, so games fill column by column and scroll sideways.
        rvRecommend.setLayoutManager(new GridLayoutManager(mActivity, 2, GridLayoutManager.HORIZONTAL, false));
        rvRecommend.setAdapter(recommendAdapter);

        bindDetail(dataBean);

        // Runs after bindDetail; the ad loads into mExpressContainer independently of the detail
        // data.
        chooseAndShowAd();

    }

    // 加载展示广点通广告，如果加载失败，尝试加载头条
    public final void showGdtAd(boolean showIfLoadFail) {
        // The loaded view is kept in gdtAdView for onDestroy; on failure with showIfLoadFail true,
        // the TT path runs with false, so at most one fallback happens.
        AdLoader.loadNativeExpress(mActivity, AdLoader.interstitialPosId,
                mExpressContainer, new AdLoader.NativeListener() {
            @Override
            public void onLoad(NativeExpressADView adView) {
                gdtAdView = adView;
            }

            @Override
            public void onFail() {
                if (showIfLoadFail) {
                    showTtAd(false);
                }
            }
        });
    }

    /**
     * Returns early when the bean has no detail, leaving the views as inflated. The detail comes
     * from the parameter, the game list and evaluation state from the field; initViews passes the
     * field, so they match there.
     */
    public final void bindDetail(JBeanGameDetail.DataBean dataBean) {

        BeanGame detail = dataBean.getDetail();
        if (detail == null) return;
        // Section title depends on whether custom recommendation is enabled in preferences.
        tvGameRecommend.setText(AppPrefs.getInstance().isCustomRecommend() ? "推荐游戏" : "更多游戏");

        screenshotsAdapter.setData(detail);
        recommendAdapter.setItems(this.dataBean.getGameList());

        // Features are rendered as HTML through Html.fromHtml; the update text is set as plain
        // text.
        tvUpSay.setText(Html.fromHtml(dataBean.getDetail().getFeatures()));
        tvUpSay2.setText(dataBean.getDetail().getNewstext());
        tvNote.setText(dataBean.getUpInfo().getUp().getDesc());


        // Rating is possible only while getEvaluate() is 0; any other value disables both buttons.
        btnLike.setEnabled(this.dataBean.getEvaluate() == 0);
        btnUnlike.setEnabled(this.dataBean.getEvaluate() == 0);
    }

    /**
     * The waiting dialog is dismissed in both callbacks. Success shows the server message and
     * disables both buttons, so this screen cannot submit a second rating; failure leaves them
     * enabled.
     */
    public final void submitEvaluation(boolean like) {
        ProgressDialogUtils.showWaiting(mActivity);
        GameApi.getInstance().evaluateUpGame(mActivity, dataBean.getDetail().getId(), like,
                new ApiCallback<JBeanBase>() {
                    @Override
                    public void onSuccess(JBeanBase jBeanBase) {
                        ProgressDialogUtils.dismissProgressDialog();
                        ToastUtil.show(mActivity, jBeanBase.getMsg());
                        btnLike.setEnabled(false);
                        btnUnlike.setEnabled(false);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ProgressDialogUtils.dismissProgressDialog();
                    }
                });
    }

    public final void chooseAndShowAd() {
        boolean canShowTtAd = AdManagerHolder.initialized &&  // 广告SDK 是否已经初始化成功
                !TextUtils.isEmpty(AdManagerHolder.bannerCodeId);  // 用于加载广告的 bannerCodeId 是否存在
        boolean canShowGdtAd = AdLoader.initialized && // 广告SDK 是否已经初始化成功
                !TextUtils.isEmpty(AdLoader.interstitialPosId); // 用于加载原生广告的 posId 是否存在
        // With both SDKs ready, the static adTimes drives alternation: from 0 a random 0 or 1 is
        // drawn, otherwise it increments (1, 2, 3, ...); even picks GDT, odd picks TT. A draw of 0
        // leaves adTimes at 0, so the next call draws again.
        if (canShowTtAd && canShowGdtAd) {
            if (adTimes == 0) {
                adTimes = new Random().nextInt(2);
            } else {
                adTimes++;
            }
            // 头条和广点通轮流展示
            if (adTimes % 2 == 0) {
                // The first pick gets true, so a load failure falls back once to the other SDK.
                showGdtAd(true);
            } else {
                showTtAd(true);
            }
        } else if (canShowTtAd) {
            showTtAd(false);
        } else if (canShowGdtAd) {
            showGdtAd(false);
        }
    }

    // 加载展示头条广告，如果加载失败，尝试加载广点通
    public final void showTtAd(boolean showIfLoadFail) {
        // Requests a 600 x 260 banner into mExpressContainer; the loaded ad is kept in ttAd for
        // onDestroy, full-screen loads are ignored, and on error GDT is tried only when
        // showIfLoadFail is true, with false so the two cannot loop.
        AdManagerHolder.loadBannerAd(mActivity,
                AdManagerHolder.bannerCodeId,
                600, 260,
                mExpressContainer,
                new AdManagerHolder.AdLoadCallback() {
            @Override
            public void onNativeAdLoad(TTNativeExpressAd ad) {
                ttAd = ad;
            }

            @Override
            public void onFullScreenAdLoad(TTFullScreenVideoAd ad) {

            }

            @Override
            public void onError() {
                if (showIfLoadFail) {
                    showGdtAd(false);
                }
            }
        });
    }

    /**
     * The null check allows calls before readArguments has created the adapter.
     */
    public void clearFullScreen() {
        if (screenshotsAdapter != null) {
            screenshotsAdapter.clearFullScreen();
        }
    }

    /**
     * Forwards the shown state to the adapter and, when shown, scrolls back to the top so the tab
     * reopens at its start.
     */
    public void noticeOnShowChange(boolean show) {
        if (screenshotsAdapter != null) {
            screenshotsAdapter.onShowChange(show);
        }
        if (show && scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }

    @Override
    public void onShownChanged(boolean shown, boolean onViewCreated) {
        super.onShownChanged(shown, onViewCreated);
        // Subscribes only on view creation; onDestroyView disposes it. Each non-null DetailEvent
        // runs its own handle().
        if (onViewCreated) {
            eventSubscription = RxBus.getDefault().observeEvent(GameDetailActivity.DetailEvent.class)
                    .subscribe(new Consumer<GameDetailActivity.DetailEvent>() {
                        @Override
                        public void accept(GameDetailActivity.DetailEvent event) throws Exception {
                            if (event == null) return;
                            event.handle();
                        }
                    });
        }
        if (shown) {
            rvImages.getLocationInWindow(rvImagesLocation);
            // Example: with rvImages 390 px high the threshold is 300, so the reference y must lie
            // at least 300 px below the strip's top.
            imagesVisible = referenceLocation[1] - rvImagesLocation[1]
                    >= rvImages.getHeight() / 1.3; // 参考位置-实际位置>=rvImages的高度/1.3
            // 120 dp is converted to pixels; a strip whose top is above that line counts as not
            // visible even when the first test passes.
            if (imagesVisible && rvImagesLocation[1] < DisplayUtil2.dpToPx(120f)) { // 还处于界面上部
                imagesVisible = false;
            }
            // This branch only turns full display on; clearing it is left to the hide branch and
            // to the scroll and layout paths.
            if (videoVisible && imagesVisible) {
                screenshotsAdapter.setVideoTotalyShow(true);
            }
        } else {
            // Hiding passes false on to the adapter, which may stop playback. The null check
            // covers calls made before readArguments runs.
            if (screenshotsAdapter != null) {
                screenshotsAdapter.onShowChange(shown);
            }
        }
    }

    /**
     * Last offset handled by onLayoutChange, so repeated calls with the same value are skipped.
     */
    public float lastLayoutOffset;

    /**
     * Recomputes imagesVisible only while the scroll view is at its top; unlike onShownChanged it
     * skips the 120 dp check, and the result reaches the adapter only when the video already
     * counts as visible.
     */
    public void onLayoutChange(float offset) {
        if (scrollView != null && scrollView.getScrollY() <= 0) {
            if (lastLayoutOffset == offset) {
                return;
            }
            lastLayoutOffset = offset;

            rvImages.getLocationInWindow(rvImagesLocation);
            imagesVisible = referenceLocation[1] - rvImagesLocation[1]
                    >= rvImages.getHeight() / 1.3; // 参考位置-实际位置>=rvImages的高度/1.3
            if (videoVisible) {
                screenshotsAdapter.setVideoTotalyShow(imagesVisible);
            }
        }
    }

    public TTNativeExpressAd ttAd;
    public NativeExpressADView gdtAdView;

    @OnClick({R.id.btnLike, R.id.btnUnlike, R.id.btnFeedback})
    public void onClick(View view) {
        // Drops rapid repeat taps and ignores clicks while no bean is available.
        if (ClickGuard.isFastClick()) return;
        if (dataBean == null) return;
        switch (view.getId()) {
            case R.id.btnLike:
                submitEvaluation(true);
                break;
            case R.id.btnUnlike:
                submitEvaluation(false);
                break;
            case R.id.btnFeedback:
                // The feedback page receives the game id and class id as request parameters.
                Map<String, String> params = new HashMap<>();
                params.put("gameId", dataBean.getDetail().getId());
                params.put("classid", dataBean.getDetail().getClassid());
                WebViewActivity.start(mActivity, ApiEndpoints.HelpPages.feedbackUrl(), params);
                break;
        }
    }

    /**
     * Ad objects are released here, when the fragment itself is destroyed, rather than with its
     * view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ttAd != null) {
            ttAd.destroy();
        }
        if (gdtAdView != null) {
            gdtAdView.destroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the adapter with the view and ends the RxBus subscription; the next view
        // creation subscribes again.
        if (screenshotsAdapter != null) {
            screenshotsAdapter.release();
        }
        RxBus.dispose(eventSubscription);
    }
}
