/*
 * Shows one game collection: a header with the collection's colors, banner, title and description
 * sits above a paged list of games fetched from GameApi.collectGame. The static start methods put
 * either a whole BeanHomeCollect or only its id, plus a banner URL, into the Intent. The animated
 * variant instead wraps the URL in a SharedTopBg and starts a shared-element transition from the
 * caller's banner view. readIntent unpacks these extras; onCreate builds the header from collect
 * when present and then loads the banner; each loadData call fetches page lastPosition and
 * rebuilds the header from the server's collection on page 1. Video playback in the list follows
 * the activity's pause, resume and destroy callbacks.
 */
package com.a3733.gamebox.ui.collect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Explode;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;

import butterknife.BindView;

import cn.melsavio.libraries.widget.HMEmptyLayout;
import cn.melsavio.libraries.widget.RecyclerViewHeader;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameCollectAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.homepage.BeanHomeCollect;
import com.a3733.gamebox.bean.homepage.JBeanGameCollect;
import com.a3733.gamebox.ui.BaseRecyclerActivity;
import com.jakewharton.rxbinding2.view.RxView;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.resources.ConfigStore;

import app.api.GameApi;
import app.api.ApiCallback;

import app.util.ImageTintUtils;

import app.util2.DisplayUtil2;
import app.util2.ToastUtil;
import app.util2.ActivityUtils;

/**
 * 游戏合集
 */
public class GameCollectMainActivity extends BaseRecyclerActivity {

    @BindView(R.id.header)
    RecyclerViewHeader header;

    @BindView(R.id.flRootLayout)
    FrameLayout flRootLayout;

    @BindView(R.id.v_empty)
    HMEmptyLayout v_empty;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvDesc)
    TextView tvDesc;

    @BindView(R.id.edge)
    View edge;

    @BindView(R.id.ivCollectBanner)
    ImageView ivCollectBanner;

    /**
     * Cleared by the first loadData call, so the loading state on v_empty is started only once per
     * activity instance and not on later pages.
     */
    public boolean isFirstLoad = true;
    /**
     * Used as the request id only when collect is null, which is the case when the activity was
     * started by id alone.
     */
    public String collectId;
    public BeanHomeCollect collect;
    public static final String BEAN_COLLECT="bean_collect";
    public static final String COLLECT_ID="collect_id";
    public static final String SHARED_TOP_BG = "SHARED_TOP_BG";

    /**
     * Non-null only when the animated start chose the shared transition; in that case bannerUrl is
     * not put in the Intent and the banner URL travels inside this object.
     */
    public SharedTopBg sharedBg;
    /**
     * Serializable so it can ride in the Intent as an extra. name becomes the transition name on
     * the destination banner, and url is the image to load into it.
     */
    public static class SharedTopBg implements Serializable {
        public SharedTopBg(String name) {
            this.name = name;
        }
        public SharedTopBg(String name,String url) {
            this.name = name;
            this.url = url;
        }
        public String name,url;
        public static String getUrl(SharedTopBg sharedTopBg) {
            return sharedTopBg.url;
        }
        public static String getName(SharedTopBg sharedTopBg) {
            return sharedTopBg.name;
        }
    }


    public static final String BANNER_URL = "banner_url";
    public String bannerUrl;
    public GameCollectAdapter adapter;

    public GameCollectMainActivity() {
    }

    /**
     * With a null collection this shows a missing-parameter toast and starts nothing; bannerUrl
     * may be null and is passed through as given.
     */
    public static void start(Context context, BeanHomeCollect homeCollect, String bannerUrl) {
        if (homeCollect == null) {
            ToastUtil.showToast(context, context.getString(R.string.missing_parameter));
            return;
        }

        Intent intent = new Intent(context, GameCollectMainActivity.class);
        intent.putExtra(BEAN_COLLECT,homeCollect);
        intent.putExtra(BANNER_URL, bannerUrl);
        ActivityUtils.startIntent(context, intent);
    }


    /**
     * Same as the collection variant, but only the id is sent, so initView has nothing to draw
     * until the first page returns the full collection.
     */
    public static void start(Context context, String collectId, String bannerUrl) {
        if (collectId == null) {
            ToastUtil.showToast(context, context.getString(R.string.missing_parameter));
            return;
        }
        Intent intent = new Intent(context, GameCollectMainActivity.class);
        intent.putExtra(COLLECT_ID, collectId);
        intent.putExtra(BANNER_URL, bannerUrl);
        ActivityUtils.startIntent(context, intent);
    }

    // 动画转场
    public static void start(Activity activity, BeanHomeCollect homeCollect, View ivBanner, String bannerUrl) {
        if (homeCollect == null) {
            ToastUtil.showToast(activity, activity.getString(R.string.missing_parameter));
            return;
        }
        Intent intent = new Intent(activity, GameCollectMainActivity.class);
        intent.putExtra(BEAN_COLLECT,homeCollect);
        // The pair name and the SharedTopBg name are both SHARED_TOP_BG, so the name that
        // loadBanner sets on ivCollectBanner matches the source view passed here. Because
        // supportsSharedTransition returns true, only a null ivBanner leads to the plain start.
        if (ivBanner != null && supportsSharedTransition()) {
            intent.putExtra(SHARED_TOP_BG, new SharedTopBg(SHARED_TOP_BG,bannerUrl));
            ContextCompat.startActivity(activity, intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                            activity,
                            Pair.create(ivBanner, SHARED_TOP_BG))
                            .toBundle());
        } else {
            intent.putExtra(BANNER_URL,bannerUrl);
            ActivityUtils.startIntent(activity, intent);
        }
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_collect;
    }

    /**
     * Any extra that is absent leaves its field null; with neither BEAN_COLLECT nor COLLECT_ID,
     * loadData sends a null id.
     */
    @Override
    public void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            collect = (BeanHomeCollect) intent.getSerializableExtra(BEAN_COLLECT);
            collectId = intent.getStringExtra(COLLECT_ID);
            sharedBg= (SharedTopBg) intent.getSerializableExtra(SHARED_TOP_BG);
            bannerUrl = intent.getStringExtra(BANNER_URL);
        }
    }

    /**
     * Runs after initView in onCreate and loads into the same ImageView. The shared-transition URL
     * is preferred; otherwise the plain bannerUrl is used, which may be null.
     */
    public final void loadBanner() {
        if (sharedBg!=null){
            if (supportsSharedTransition()) {
                // The Explode enter transition is set only outside debug builds; the transition
                // name is set in both.
                if (!ConfigStore.isDebug) {
                    Explode enterTrans = new Explode();
                    getWindow().setEnterTransition(enterTrans);
                }
                ViewCompat.setTransitionName(ivCollectBanner, SharedTopBg.getName(sharedBg));
            }
            ImageLoader.loadWithoutTransitionUrl(mActivity, SharedTopBg.getUrl(sharedBg), ivCollectBanner);
        } else ImageLoader.loadWithoutTransitionUrl(mActivity, bannerUrl, ivCollectBanner);
    }


    /**
     * Always true, so every call site takes the shared-transition path whenever a view is
     * available.
     */
    public static boolean supportsSharedTransition() {
        return true;
    }

    public final void loadData() {
        // With no banner URL the empty/loading layout is hidden first; the first-load branch below
        // still calls startLoading on it.
        if (TextUtils.isEmpty(bannerUrl)) {
            if (v_empty !=null) {
                v_empty.setVisibility(View.GONE);
            }
        }

        if (isFirstLoad) {
            isFirstLoad = false;
            v_empty.startLoading(true);
        }

        // The full collection's id is preferred over the bare id from the Intent.
        String tagid = collect != null?collect.getId():collectId;
        GameApi.getInstance().collectGame(mActivity,tagid , lastPosition, new ApiCallback<JBeanGameCollect>() {
            @Override
            public void onFail(int errCode, String errMsg) {
                if (v_empty !=null) {
                    v_empty.setVisibility(View.GONE);
                }
                recyclerView.onNg(errCode, errMsg);
            }

            @Override
            public void onSuccess(JBeanGameCollect jBeanGameCollect) {
                v_empty.onOk();
                JBeanGameCollect.DataBean data = jBeanGameCollect.getData();
                // Only page 1 refreshes the header. This is where an activity started by id first
                // gets a collection, so initView runs here and creates the adapter that the next
                // lines fill.
                if (lastPosition == 1 && data.getHomeCollect() != null) {
                    collect = data.getHomeCollect();
                    initView();
                }
                List<BeanGame> games = data.getGames();
                if (adapter != null) {
                    // The second argument tells the adapter whether this is the first page, for
                    // example true for the initial request and false for every later one.
                    adapter.addItems(games, lastPosition == 1);
                }
                // Reports whether this page held any games; an empty or null list tells the list
                // there is nothing more to load.
                recyclerView.onOk(games != null && games.size() > 0, null);
                // Advanced only on success, so a failed page is requested again with the same
                // number on the next load-more.
                lastPosition++;
            }
        });
    }


    public final void initListener() {
        // throttleFirst passes only the first tap in each one-second window, so fast repeated taps
        // trigger one back press.
        RxView.clicks(ivBack)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        GameCollectMainActivity.this.onBackPressed();
                    }
                });
    }

    /**
     * Banner height as a fraction of screen width: a 1080 px wide screen gives (int)(1080 * 0.56)
     * = 604 px.
     */
    public float bannerRatio = 0.56f;
    /**
     * Set inside the header.post callback, so it is 0 until the header has been laid out.
     */
    public int topMargin = 0;

    /**
     * Returns at once without a collection; it can therefore run twice, once from onCreate and
     * again after page 1 loads. color and fontColor must be strings that Color.parseColor accepts,
     * or it throws IllegalArgumentException.
     */
    public final void initView() {
        if (collect == null) {
            return;
        }
        header.attachTo(recyclerView);

        String color = collect.getColor();
        String fontColor = collect.getFontColor();

        flRootLayout.setBackgroundColor(Color.parseColor(color));
        recyclerView.setBackgroundColor(Color.parseColor(color));

        tvTitle.setTextColor(Color.parseColor(fontColor));
        tvDesc.setTextColor(Color.parseColor(fontColor));
        tvTitle.setText(collect.getTitle());
        tvDesc.setText(collect.getDesc());

        edge.setBackgroundDrawable(ImageTintUtils.createTintedDrawable(0, Color.parseColor(color)));

        // Pushes the back button down by the status bar height so it is not drawn under the status
        // bar.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ivBack.getLayoutParams();
        lp.topMargin = DisplayUtil2.getStatusBarHeight(getResources());
        ivBack.setLayoutParams(lp);

        lp = (FrameLayout.LayoutParams) ivCollectBanner.getLayoutParams();
        lp.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        lp.height = (int) (lp.width * bannerRatio);
        ivCollectBanner.setLayoutParams(lp);

        // banner
        if (TextUtils.isEmpty(bannerUrl)) {
            // The collection's own list banner is used only when no banner URL came with the
            // Intent; in the shared-transition case bannerUrl is null, so this loads first and
            // loadBanner then loads the shared URL into the same view.
            ImageLoader.loadPlain(mActivity, collect.getListBanner(), ivCollectBanner);
        }

        // A new adapter is created on every call, so the second run after page 1 replaces the
        // adapter set by onCreate.
        adapter = new GameCollectAdapter(mActivity, color, fontColor);
        recyclerView.setAdapter(adapter);

        final HMEmptyLayout emptyLayout = recyclerView.getEmptyLayout();
        final FrameLayout.LayoutParams finalLp = (FrameLayout.LayoutParams) emptyLayout.getLayoutParams();

        // Posted so that the header has its measured height. Both empty layouts are then moved
        // below it: a 500 px header plus the pixel value of 30 dp gives their top margin.
        header.post(new Runnable() {
            @Override
            public void run() {
                if (v_empty != null) {
                    FrameLayout.LayoutParams emptyLp = (FrameLayout.LayoutParams) v_empty.getLayoutParams();
                    topMargin = header.getHeight() + DisplayUtil2.dpToPx(30.0f);
                    emptyLp.topMargin = topMargin;
                    v_empty.setLayoutParams(emptyLp);
                }

                if (finalLp != null) {
                    finalLp.topMargin = topMargin;
                    emptyLayout.setLayoutParams(finalLp);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // In sensor landscape, back first leaves fullscreen video: it restores portrait, clears
        // translucent navigation and, if the view with that fixed id is in the content root,
        // removes it, lets JCVideoPlayer handle the press and keeps the activity open.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            ViewGroup vg = (ViewGroup) findViewById(android.R.id.content);
            View fullView = findViewById(33797);
            if (fullView != null) {
                vg.removeView(fullView);
                JCVideoPlayer.backPress();
                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView needs collect, so for an id-only start it returns early here and the header
        // appears only after the first page loads.
        initView();
        initListener();


        loadBanner();
    }


    @Override
    public void onDestroy() {
        if (adapter != null) {
            adapter.releaseVideo();
        }
        JCMediaManager.instance().releaseMediaPlayer();
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    /**
     * The flag returned by setVideoPause is stored and passed back on the next call, so onPause
     * and onResume share this state.
     */
    public boolean videoPaused = false;
    @Override
    public void onPause() {
        super.onPause();
        videoPaused = JCMediaManager.instance().setVideoPause(false, videoPaused);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the next response refresh the header and start the adapter's
        // first page.
        lastPosition = 1;
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPaused = JCMediaManager.instance().setVideoPause(true, videoPaused);
    }

}
