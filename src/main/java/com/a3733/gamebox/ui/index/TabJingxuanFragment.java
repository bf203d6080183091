/*
 * Fetches the home feed one page at a time through GameApi.getIndex and feeds it to an
 * IndexAdapter, with lastPosition as the page counter: onRefresh resets it to 1, onLoadMore asks
 * for its current value, and each successful response advances it. On page 1 the adapter is
 * cleared, the banner carousel is rebuilt, and extra rows built from the response (tab actions,
 * recent downloads, grid actions, recommended game, hot activities, toutiao) are inserted into the
 * game list before it is added. A page-1 success also starts a second request that applies home
 * and tab configuration. Carousel turning follows the fragment's visibility, while vpBanner
 * follows onStart/onStop.
 */
package com.a3733.gamebox.ui.index;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import cn.melsavio.libraries.widget.RecyclerViewHeader;
import cn.melsavio.libraries.widget.convenientbanner.ConvenientBanner;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.IndexAdapter;
import com.a3733.gamebox.bean.BeanAction;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanPushAd;
import com.a3733.gamebox.bean.BeanRecentDl;
import com.a3733.gamebox.bean.BeanToutiao;
import com.a3733.gamebox.bean.JBeanIndexExtra;
import com.a3733.gamebox.bean.JBeanIndexIndex;
import com.a3733.gamebox.ui.BaseRecyclerFragment;
import com.a3733.gamebox.ui.MainActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.widget.RadiusFrameLayout;
import com.a3733.gamebox.widget.RecentDlSwitcher;
import com.a3733.gamebox.widget.guideview.IndexTabGuideView;
import com.jakewharton.rxbinding2.view.RxView;
import com.youth.banner.Banner;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.RxBus;

import app.banner.BannerHolder;
import app.banner.BannerPageFactory;

import app.api.GameApi;
import app.api.ApiCallback;

import app.user.HomeConfig;
import app.user.TabStyler;
import app.user.AppPrefs;
import app.user.UmengAnalytics;
import app.user.UserManager;

import app.util.AppTagUtils;
import app.util.GameKefuHelper;

import app.util2.DisplayUtil2;

import app.image.ImageLoader;

public class TabJingxuanFragment extends BaseRecyclerFragment {

    @BindView(R.id.header)
    RecyclerViewHeader header;

    /**
     * Created in initViews, so it is null before that; onShownChanged checks for this.
     */
    public IndexAdapter adapter;
    /**
     * Replaced on each page-1 load; the first banner's scale sets the carousel height.
     */
    public List<JBeanIndexIndex.BannerBean> banners;
    public boolean firstLoaded = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab1_jingxuan;
    }

    @BindView(R.id.convenientBanner)
    ConvenientBanner<JBeanIndexIndex.BannerBean> convenientBanner;

    @BindView(R.id.vpBanner)
    Banner vpBanner;

    @BindView(R.id.fabService)
    View fabService;

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);

        adapter = new IndexAdapter(activity);
        recyclerView.setAdapter(adapter);
        recyclerView.setAutoScrollToTop(true);

        convenientBanner.setPageIndicator(
                R.mipmap.ic_page_indicator,
                R.mipmap.ic_page_indicator_focused)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        convenientBanner.setOffscreenPageLimit(5);

        // The header stays hidden until the first successful index response makes it visible.
        header.attachTo(recyclerView);
        header.setVisibility(View.GONE);

        // throttleFirst lets only the first tap in any one-second window open the service screen.
        RxView.clicks(fabService)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        GameKefuHelper.openKefu(activity);
                    }
                });
    }

    @Override
    public void readArguments() {
    }

    /**
     * Called only after a successful page-1 load, so configuration is fetched again on every
     * refresh. A failure is ignored and leaves the current configuration in place; a success with
     * null data changes nothing.
     */
    public final void loadExtraData() {
        String isVirtualPhone = AppPrefs.getInstance().getIsVirtualPhone();
        ApiCallback callback = new ApiCallback<JBeanIndexExtra>() {
            @Override
            public void onFail(int errorCode, String msg) {
            }

            @Override
            public void onSuccess(JBeanIndexExtra jBean) {
                JBeanIndexExtra.DataBean dataBean = jBean.getData();
                if (dataBean != null) {
                    HomeConfig.getInstance().applyConfigs(activity, dataBean, false);
                    TabStyler.getInstance().applyConfig(dataBean.getConfigs());
                }
            }
        };
        GameApi.getInstance().getIndexExtra(activity, isVirtualPhone, callback);
    }

    /**
     * position is the page number; 1 means a fresh load that rebuilds the whole list.
     */
    public final void loadIndex(int position) {
        ApiCallback callback = new ApiCallback<JBeanIndexIndex>() {
            @Override
            public void onFail(int errorCode, String msg) {
                recyclerView.onNg(errorCode, msg);
            }

            @Override
            public void onSuccess(JBeanIndexIndex bean) {
                if (header != null) {
                    header.setVisibility(View.VISIBLE);
                }
                JBeanIndexIndex.DataBean dataBean = bean.getData();

                List<BeanGame> games = dataBean.getGameList();

                // Only page 1 clears the adapter and inserts the extra rows; later pages are
                // appended as they arrive.
                if (position == 1) {
                    adapter.clear();

                    banners = dataBean.getBanner();
                    // A null or empty banner list leaves the carousel as it was.
                    if (banners != null && !banners.isEmpty()) {
                        convenientBanner.setHeight(activity, banners.get(0).getScale())
                                .setPages(new BannerPageFactory<JBeanIndexIndex.BannerBean>() {
                                    @Override
                                    public BannerItemHolder getHolderCreator() {
                                        return new BannerItemHolder();
                                    }
                                }, banners).startTurning(5000);
                    }

                    // Each helper inserts its row at pos and returns pos + 1, or returns pos
                    // unchanged when it has no data, so the rows that exist appear at the top in
                    // call order. Example: tab actions present, recent downloads absent, grid
                    // actions present gives tab row at 0, grid row at 1, and pos = 2 for the
                    // recommended game.
                    int pos = 0;
                    pos = addTabAction(dataBean, games, pos); // 先添加tab操作
                    pos = addRecentDl(dataBean, games, pos);  // 最近下载
                    pos = addGridAction(dataBean, games, pos); // 宫格操作
                    pos = addRecommendGame(dataBean, games, pos); // 添加推荐游戏
                    pos = addHotActivity(dataBean, games, pos);

                    // 查找类型为10的条目，头条插在其后
                    boolean hasToutiao = false;
                    // The scan covers the list after the extra rows were inserted and stops at the
                    // first view type 10. Toutiao goes directly after that item; with no match it
                    // goes at pos, after the hot-activity row.
                    for (int i = 0, size = games.size(); i < size; i++) {
                        BeanGame game = games.get(i);
                        if (game.getViewType() == 10) {
                            addToutiao(dataBean, games, i + 1);
                            hasToutiao = true;
                            break;
                        }
                    }
                    if (!hasToutiao) {
                        addToutiao(dataBean, games, pos); // 没有，那么在默认位置添加
                    }

                    setUserCenterAction(dataBean);

                    loadExtraData();

                    // The response's server time is handed to the device-time check.
                    AppTagUtils.checkDeviceTime(activity, bean.getTime());
                }
                // Page 1 has already cleared the adapter explicitly, so the flag passed here is
                // the same for every page.
                adapter.addItems(games, false);

                // Advanced only on success, so a failed load leaves the counter unchanged and the
                // same page is requested again.
                ++lastPosition;
                // The size includes the inserted rows, so page 1 reports more data whenever any
                // extra row was added, even if the server sent no games.
                recyclerView.onOk(games.size() > 0, bean.getMsg());
            }

            public final void setUserCenterAction(JBeanIndexIndex.DataBean dataBean) {
                List<BeanAction> userCenterAction = dataBean.getUserCenterAction();
                // The list is stored as returned, including when it is null.
                UserManager.getInstance().setActions(userCenterAction);
            }

            public final int addHotActivity(JBeanIndexIndex.DataBean dataBean, List<BeanGame> games, int pos) {
                List<BeanAction> hotActionList = dataBean.getHotActivity();
                if (hotActionList != null && !hotActionList.isEmpty()) {
                    BeanGame hotActions = new BeanGame();
                    hotActions.setHotActivityAndViewType(hotActionList);
                    games.add(pos++, hotActions);
                }

                return pos;
            }

            public final int addTabAction(JBeanIndexIndex.DataBean dataBean, List<BeanGame> games, int pos) {
                List<BeanAction> mTabAction = dataBean.getTabAction();
                if (mTabAction != null && !mTabAction.isEmpty()) {
                    // Tabs are locked only with more than five tab actions, while the fragment is
                    // shown and the guide reports it should appear. The cast requires the host
                    // activity to be a MainActivity.
                    if (mTabAction.size() > 5) {
                        if (isShown() && IndexTabGuideView.showTabGuide()) {
                            MainActivity mainActivity = (MainActivity) activity;
                            mainActivity.setLockTab(true);
                        }
                    }

                    BeanGame gtAction = new BeanGame();
                    gtAction.setTabActionAndViewType(mTabAction);
                    games.add(pos++, gtAction);
                }

                return pos;
            }

            public final int addToutiao(JBeanIndexIndex.DataBean dataBean, List<BeanGame> games, int pos) {
                List<BeanToutiao> toutiaoList = dataBean.getToutiao();
                if (toutiaoList != null && toutiaoList.size() > 0) {
                    BeanGame game = new BeanGame();
                    game.setToutiao(toutiaoList);
                    games.add(pos++, game);
                }
                return pos;
            }

            public final int addRecommendGame(JBeanIndexIndex.DataBean dataBean, List<BeanGame> games, int pos) {
                BeanGame recommend = dataBean.getRecommendGame();
                if (recommend != null) {
                    // The server's own object is flagged and inserted directly, not a new
                    // BeanGame.
                    recommend.setRecommendGameAndViewType(true);
                    games.add(pos++, recommend);
                }
                return pos;
            }

            public final int addGridAction(JBeanIndexIndex.DataBean dataBean, List<BeanGame> games, int pos) {
                List<BeanAction> gActions = dataBean.getGridAction();
                if (gActions != null && !gActions.isEmpty()) {
                    BeanGame gAction = new BeanGame();
                    gAction.setGridActionAndViewType(gActions);
                    games.add(pos++, gAction);
                }
                return pos;
            }

            public final int addRecentDl(JBeanIndexIndex.DataBean dataBean, List<BeanGame> games, int pos) {
                List<BeanRecentDl> recentDl = dataBean.getRecentDl();
                if (recentDl != null && !recentDl.isEmpty()) {
                    BeanGame game = new BeanGame();
                    game.setRecentDlAndViewType(recentDl);
                    games.add(pos++, game);
                }

                return pos;
            }

        };
        GameApi.getInstance().getIndex(position, activity, callback);
    }

    /**
     * createView must run before updateUI, because updateUI reads the context and imageView fields
     * that createView sets.
     */
    public static class BannerItemHolder implements BannerHolder<JBeanIndexIndex.BannerBean> {

        public Context context;
        public ImageView imageView;
        public FrameLayout container;
        public RadiusFrameLayout radiusLayout;

        @Override
        public View createView(Context context) {
            this.context = context;
            // Ten dp is the padding on the left, top and right (the bottom is 0), and it is also
            // every corner radius of the rounded frame.
            int padding = DisplayUtil2.dpToPx(10.0f);
            container = new FrameLayout(context);
            container.setBackgroundColor(Color.WHITE);
            container.setPadding(padding, padding, padding, 0);

            radiusLayout = new RadiusFrameLayout(context);
            float radius = padding;
            radiusLayout.setRadius(radius, radius, radius, radius);
            container.addView(radiusLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            radiusLayout.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            return container;
        }

        @Override
        public void updateUI(Context context, final int position, final JBeanIndexIndex.BannerBean bean) {
            // A null bean leaves the page showing whatever it showed before.
            if (bean == null) {
                return;
            }
            // Loads with the context saved in createView, cast to Activity, not with the context
            // passed to this method.
            ImageLoader.loadPlain((Activity) this.context, bean.getTitleimg(), imageView);
            RxView.clicks(imageView)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // 如果有type值。那么根据pushad解析
                            if (!TextUtils.isEmpty(bean.getType())) {
                                BeanPushAd pushAd = new BeanPushAd();
                                pushAd.setTitle(bean.getTitle());
                                pushAd.setDesc(bean.getTitle());
                                pushAd.setTuiType(bean.getType());
                                pushAd.setTuiTypeId(bean.getExtra());
                                pushAd.setUrl(bean.getExtra());
                                AppTagUtils.openPushAdWithViews(BannerItemHolder.this.context, pushAd,
                                        null, null, imageView, bean.getTitleimg());
                            } else {
                                // Without a type, a banner without an id ignores the click;
                                // otherwise the click is logged and the game detail screen opens
                                // for that id.
                                if (TextUtils.isEmpty(bean.getId())) {
                                    return;
                                }
                                UmengAnalytics.getInstance().logEvent(BannerItemHolder.this.context, "ad_click_banner");
                                BeanGame game = new BeanGame();
                                game.setId(bean.getId());
                                GameDetailActivity.start((Activity) BannerItemHolder.this.context, game, null, imageView, bean.getTitleimg());
                            }

                        }
                    });
        }

    }

    @Override
    public boolean isAutoRefreshFirstTime() {
        // The first load comes from onActivityCreated calling onRefresh directly.
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        lastPosition = 1;
        loadIndex(lastPosition);
    }

    @Override
    public void onLoadMore() {
        // Requests lastPosition, which the previous successful load has already advanced to the
        // next page.
        loadIndex(lastPosition);
    }

    @Override
    public void onShownChanged(boolean shown, boolean fromInit) {
        super.onShownChanged(shown, fromInit);
        // The carousel turns every 5000 ms while the fragment is shown and stops while it is
        // hidden.
        if (convenientBanner != null) {
            if (shown) {
                convenientBanner.startTurning(5000);
            } else {
                convenientBanner.stopTurning();
            }
        }
        // Visibility is also broadcast on RxBus for RecentDlSwitcher listeners and passed on to
        // the adapter.
        RxBus.getDefault().post(new RecentDlSwitcher.ShownEvent(shown));
        if (adapter != null) {
            adapter.onShownChanged(shown);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // vpBanner runs between onStart and onStop only.
        vpBanner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        vpBanner.stop();
    }

}
