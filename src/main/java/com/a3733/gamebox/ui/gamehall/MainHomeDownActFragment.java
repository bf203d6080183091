/*
 * Shows a game's download-activity page: a banner image, a tinted background and a list of reward
 * sections. The list is loaded from GameApi and filled by HomeDownActAdapter. The fragment reads a
 * game item and a fallback top height from its arguments, then loads the data once the activity
 * exists. After the first successful load, scrolling reports a header transparency value to the
 * listener set through setOnScrollListener. The background is a top-to-bottom gradient built from
 * the item's background colour or from the banner's Palette. Each gradient is cached by background
 * image URL so a later update can reuse it.
 */
package com.a3733.gamebox.ui.gamehall;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melsavio.libraries.widget.RecyclerViewHeader;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.homepage.HomeDownActAdapter;
import com.a3733.gamebox.bean.homepage.JBeanHomeDownAct;
import com.a3733.gamebox.bean.homepage.JBeanHomeDownActInfo;
import com.a3733.gamebox.ui.BaseRecyclerFragment;
import com.a3733.gamebox.ui.MainActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.GameApi;

import app.image.ImageLoader;

import app.ui.scroll.HeaderScrollController;
import app.ui.scroll.OnScrollAlphaListener;

import cache.CacheStrategy;

import transition.ImageTransition;

import imageoptions.ImageOptions;

import target.BitmapTarget;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;

public class MainHomeDownActFragment extends BaseRecyclerFragment implements HeaderScrollController {
    public static MainHomeDownActFragment newInstance(JBeanHomeDownAct.DataBean.GameListBean item) {
        return newInstance(item, 0);
    }

    @BindView(R.id.banner)
    ImageView mBanner;
    @BindView(R.id.header)
    RecyclerViewHeader header;
    @BindView(R.id.ivDownload)
    View ivDownload;
    @BindView(R.id.rootLayout)
    View rootLayout;
    @BindView(R.id.edgeTransparentView)
    View edgeTransparentView;
    public JBeanHomeDownAct.DataBean.GameListBean gameBean;
    public HomeDownActAdapter homeAdapter;
    public OnScrollAlphaListener scrollListener;
    public MainHomeTabFragment tabFragment;
    public int height;
    public Map<String, Drawable> drawableCache = new HashMap<>();

    /**
     * Packs the item (as Serializable) and a fallback height into the arguments, which
     * readArguments unpacks later; the one-argument overload passes 0 here.
     */
    public static MainHomeDownActFragment newInstance(JBeanHomeDownAct.DataBean.GameListBean item, int height) {
        MainHomeDownActFragment fragment = new MainHomeDownActFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", item);
        bundle.putInt("height", height);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_home_down_act;
    }

    @Override
    public void readArguments() {
        gameBean = (JBeanHomeDownAct.DataBean.GameListBean) getArguments().getSerializable("item");
        height = getArguments().getInt("height");
    }

    @Override
    public void initViews(View view, ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        ActivityUtils.setStatusBarDark(activity, true);
        int statusBarHeight = DisplayUtil2.getStatusBarHeight(getResources());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = statusBarHeight;


        // Resolved here so that getTopHeight can ask the home tab fragment for the current top
        // height; it stays null outside MainActivity.
        tabFragment = findTabFragment();

        homeAdapter = new HomeDownActAdapter(activity);
        recyclerView.setAdapter(homeAdapter);
        recyclerView.setAutoScrollToTop(false);

        // setupHeader defers its layout work with post, so it needs recyclerView and the bound
        // views to be ready; bindClicks subscribes to ivDownload and mBanner, which must be bound
        // by now.
        setupHeader();
        bindClicks();

    }

    /**
     * Called from loadDownloadInfo after each successful load. Each scroll event recomputes the
     * header alpha, but only while the fragment is shown.
     */
    public final void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isShown()) {
                    setMainHeaderViewAlpha();
                }
            }
        });
    }

    /**
     * Returns the activity's homeFragment only when the host is a MainActivity and that fragment
     * is a MainHomeTabFragment; otherwise null.
     */
    public final MainHomeTabFragment findTabFragment() {
        if (activity instanceof MainActivity
                && ((MainActivity) activity).homeFragment != null
                && ((MainActivity) activity).homeFragment instanceof MainHomeTabFragment) {
            return (MainHomeTabFragment) ((MainActivity) activity).homeFragment;
        }
        return null;
    }

    @Override
    public boolean isAutoRefreshFirstTime() {
        // Automatic first refresh is turned off because onActivityCreated calls onRefresh itself.
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        loadDownloadInfo();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * With no game item nothing is requested and the list is left as it is. A failure, or a reply
     * whose data or list is null, is passed to recyclerView.onNg (code 0 for the empty cases).
     * Otherwise the adapter is cleared and rebuilt from the same reply.
     */
    public final void loadDownloadInfo() {
        if (gameBean == null) return;
        GameApi.getInstance().getDownActivityInfo2(activity, gameBean.getId(),
                new ApiCallback<JBeanHomeDownActInfo>() {
                    @Override
                    public void onFail(int code, String msg) {
                        recyclerView.onNg(code, msg);
                    }

                    @Override
                    public void onSuccess(JBeanHomeDownActInfo result) {
                        if (result.getData() == null) {
                            recyclerView.onNg(0, result.getMsg());
                            return;
                        }
                        JBeanHomeDownActInfo.DataBean.ListBean data = result.getData().getList();
                        if (data == null) {
                            recyclerView.onNg(0, result.getMsg());
                            return;
                        }
                        // Rows are added in a fixed order, each with its own view type: 1 total, 2
                        // gold, 3 wealth, 4 game info. A section is skipped when its list is null
                        // or empty, so a reply with only gold and info yields two rows, of types 2
                        // and 4.
                        homeAdapter.clear();

                        List<JBeanHomeDownActInfo.DataBean.ListBean.TotalBean> total = data.getTotal();
                        if (total != null && !isEmptyCollection(total)) {
                            JBeanHomeDownActInfo.DataBean.ListBean listBean = new JBeanHomeDownActInfo.DataBean.ListBean();
                            listBean.setViewType(1);
                            listBean.setTotal(total);
                            listBean.setInfo(data.getInfo());
                            homeAdapter.addItem(listBean);
                        }

                        List<JBeanHomeDownActInfo.DataBean.ListBean.TotalBean> gold = data.getGold();
                        if (gold != null && !isEmptyCollection(gold)) {
                            JBeanHomeDownActInfo.DataBean.ListBean listBean = new JBeanHomeDownActInfo.DataBean.ListBean();
                            listBean.setViewType(2);
                            listBean.setTotal(gold);
                            listBean.setInfo(data.getInfo());
                            homeAdapter.addItem(listBean);
                        }

                        // The wealth row reuses the total field of the row bean, just like the
                        // gold row, so the adapter must tell the three list rows apart by view
                        // type.
                        List<JBeanHomeDownActInfo.DataBean.ListBean.TotalBean> wealth = data.getWealth();
                        if (wealth != null && !isEmptyCollection(wealth)) {
                            JBeanHomeDownActInfo.DataBean.ListBean listBean = new JBeanHomeDownActInfo.DataBean.ListBean();
                            listBean.setViewType(3);
                            listBean.setTotal(wealth);
                            listBean.setInfo(data.getInfo());
                            homeAdapter.addItem(listBean);
                        }

                        JBeanHomeDownAct.DataBean.GameListBean info = data.getInfo();
                        if (info != null) {
                            JBeanHomeDownActInfo.DataBean.ListBean listBean = new JBeanHomeDownActInfo.DataBean.ListBean();
                            listBean.setViewType(4);
                            listBean.setInfo(info);
                            homeAdapter.addItem(listBean);
                        }

                        // The false argument is passed to onOk because this page has no more data
                        // to load; onLoadMore is empty.
                        recyclerView.onOk(false, result.getMsg());

                        addScrollListener();
                    }
                });
    }

    @Override
    public void onShownChanged(boolean shown, boolean changed) {
        super.onShownChanged(shown, changed);
    }

    /**
     * Does nothing unless the banner is bound and visible. Order: a cached gradient for the
     * current background image is reused; otherwise a non-empty background colour is parsed;
     * otherwise the colour is taken from the banner image.
     */
    public final void updateBannerBackground() {
        if (mBanner == null) return;
        if (!mBanner.isShown()) return;

        String bgImg = gameBean.getBgImg();
        Drawable cacheDrawable = drawableCache.get(bgImg);
        if (cacheDrawable != null) {
            rootLayout.setBackgroundDrawable(cacheDrawable);
        } else {
            if (!isEmptyText(gameBean.getBgColor())) {
                applyBgColor();
            } else {
                loadBannerPalette();
            }
        }
    }

    public final void updateEdgeLayout() {
        int[] screenSize = DisplayUtil2.getScreenSize(activity);
        // Integer division of the first value from getScreenSize by the item's scale; for example
        // 1080 / 3 gives an edge height of 360 pixels.
        final int edgeHeight = screenSize[0] / gameBean.getScale();
        // Refreshes the stored height from the tab fragment when there is one, so it matches the
        // current top bar.
        height = getTopHeight();
        if (edgeTransparentView != null) {
            // The new height is applied in a posted task so it is set after the view's current
            // layout pass.
            edgeTransparentView.post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) edgeTransparentView.getLayoutParams();
                    params.height = edgeHeight;
                    edgeTransparentView.setLayoutParams(params);
                }
            });
        }
        updateBannerBackground();
    }

    /**
     * Posting defers the work until edgeTransparentView has been laid out, so its layout params
     * and the tab fragment's top height are available. The edge view is pushed down by that height
     * as a top margin before the item's background is applied.
     */
    public final void setupHeader() {
        if (header != null) {
            header.attachTo(recyclerView);
        }
        if (edgeTransparentView != null) {
            edgeTransparentView.post(new Runnable() {
                @Override
                public void run() {
                    height = getTopHeight();
                    if (edgeTransparentView != null) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) edgeTransparentView.getLayoutParams();

                        layoutParams.setMargins(0, MainHomeDownActFragment.this.height, 0, 0);
                        edgeTransparentView.setLayoutParams(layoutParams);
                    }

                    if (gameBean != null) {
                        updateEdgeLayout();
                        // The banner image is loaded with ImageLoader for display; the colour
                        // sampling in loadBannerPalette loads the same URL separately through
                        // Glide.
                        ImageLoader.loadPlain(activity, gameBean.getBgImg(), mBanner);
                        if (!isEmptyText(gameBean.getBgColor())) {
                            // The flat colour is set right away as a placeholder.
                            // updateEdgeLayout, called just before, may replace it with the
                            // gradient. A malformed value is skipped and the background is left
                            // as it is.
                            try {
                                rootLayout.setBackgroundColor(Color.parseColor(gameBean.getBgColor()));
                            } catch (IllegalArgumentException e) {
                                // applyBgColor already falls back to the banner palette.
                            }
                        }
                    }
                }
            });
        }
    }

    public final void bindClicks() {
        // throttleFirst passes the first click and drops any others within the next second, so a
        // double tap opens the game detail screen once.
        RxView.clicks(ivDownload)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        GameDetailActivity.start(activity, gameBean.getGameId(), gameBean.getClassId());
                    }
                });

        RxView.clicks(mBanner)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        GameDetailActivity.start(activity, gameBean.getGameId(), gameBean.getClassId());
                    }
                });
    }

    /**
     * Shows the refresh spinner, reloads, and returns to the top: smoothly if the first item is
     * still visible, by a direct jump otherwise.
     */
    public void refresh() {
        swipeRefreshLayout.setRefreshing(true);
        loadDownloadInfo();
        if (recyclerView != null) {
            int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                    .findFirstVisibleItemPosition();
            if (firstVisibleItemPosition == 0) {
                recyclerView.smoothScrollToPosition(0);
            } else {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    // 加载图片顶部颜色
    public final void loadBannerPalette() {
        // Loads the banner as a Bitmap with all disk caching on, then derives a colour from it in
        // the background. If Palette gives no swatch at all, the background is left unchanged.
        ImageOptions options = new ImageOptions()
                .diskCacheStrategy(CacheStrategy.ALL);
        Glide.with(activity).asBitmap()
                .load(gameBean.getBgImg())
                .apply(options)
                .into(new BitmapTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable ImageTransition<? super Bitmap> transition) {
                        Palette.from(resource)
                                .generate(new Palette.PaletteAsyncListener() {
                                    @Override
                                    public void onGenerated(Palette palette) {
                                        // Fallback order for the swatch: muted first, then
                                        // vibrant, then the first of all swatches found.
                                        Palette.Swatch swatch = palette.getMutedSwatch();// 柔性
                                        if (swatch == null) swatch = palette.getVibrantSwatch();// 鲜艳

                                        if (swatch == null) {
                                            List<Palette.Swatch> swatches = palette.getSwatches();
                                            if (swatches != null && swatches.size() > 0) {
                                                swatch = swatches.get(0);
                                            }
                                        }

                                        if (swatch != null) {
                                            // The second stop is 0, which is fully transparent, so
                                            // the gradient fades from the swatch colour at the top
                                            // to transparent at the bottom.
                                            int[] colors = {swatch.getRgb(), 0};
                                            applyGradient(colors);
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * Color.parseColor throws on a malformed string; in that case the colour is taken from the
     * banner image instead.
     */
    public final void applyBgColor() {
        if (isEmptyText(gameBean.getBgColor())) return;
        try {
            int[] colors = {Color.parseColor(gameBean.getBgColor()), 0};
            applyGradient(colors);
        } catch (Exception e) {
            loadBannerPalette();
        }
    }

    /**
     * Caches the gradient under the background image URL before applying it, so a later
     * updateBannerBackground can reuse it even if rootLayout was not available this time.
     */
    public final void applyGradient(int[] colors) {
        Drawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        drawableCache.put(gameBean.getBgImg(), drawable);
        if (rootLayout != null) {
            rootLayout.setBackgroundDrawable(drawable);
        }
    }

    // 根据滚动位置设置header透明度
    @Override
    public void setMainHeaderViewAlpha() {
        // Both the list and a listener are needed, since the alpha is only sent to the listener.
        if (recyclerView == null) return;
        if (scrollListener == null) return;

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // Once the first item has scrolled off, the header counts as fully scrolled and alpha 1 is
        // reported.
        if (firstVisibleItemPosition != 0) {
            scrollListener.onScrolled(1);
            return;
        }

        if (header != null) {
            int headerHeight = header.getHeight();
            // The header's negated Y is how far it has moved up. For example, a 200 px header at y
            // = -100 gives 100 / 200 = 0.5. Offsets under 5 px count as 0, so tiny drifts report
            // full transparency. A header not yet measured (height 0 or less) reports nothing.
            float headerY = -header.getY();
            if (headerHeight <= 0) return;

            if (headerY > headerHeight) {   // 全不透明
                scrollListener.onScrolled(1);
            } else {
                if (headerY < 5) {
                    headerY = 0;
                }

                float val = headerY * 1f / headerHeight;
                scrollListener.onScrolled(val);
            }
        }
    }

    /**
     * Prefers the live value from the home tab fragment; without one it falls back to the height
     * passed in the arguments or last stored.
     */
    public final int getTopHeight() {
        if (tabFragment != null) {
            return tabFragment.getTopHeight();
        }
        return height;
    }

    @Override
    public void setOnScrollListener(OnScrollAlphaListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
