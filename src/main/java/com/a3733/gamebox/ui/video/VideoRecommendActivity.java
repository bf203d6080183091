/*
 * Plays game videos full screen in a vertical ViewPager2, one page per BeanGame in gameList. When
 * opened from search, it receives a complete list and a start position and never requests more;
 * otherwise it loads pages from the video API, appends them to gameList and refreshes the adapter.
 * onPageSelected records currentPosition, starts the player held by the visible page's view
 * holder, and requests the next page when the last item is shown. The shared VideoPlayerManager is
 * paused, resumed and released along with the activity lifecycle.
 */
package com.a3733.gamebox.ui.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.widget.HMEmptyLayout;
import cn.melsavio.libraries.widget.HMSwipeRefreshLayout;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.video.VideoRecommendAdapter;
import com.a3733.gamebox.adapter.viewholder.video.VideoRecommendRecyclerItemHolder;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanVideoRecommend;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.ui.game.SearchActivity;
import com.a3733.gamebox.widget.video.RecommendVideo;
import com.a3733.gamebox.widget.video.VideoOuterLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.GameApi;
import app.api.ApiCallback;

import app.video.ui.VideoPlayerManager;

import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;
import app.util2.ToastUtil;
import app.util2.NetworkUtils2;

/**
 * 视频推荐列表页
 */
public class VideoRecommendActivity extends BaseActivity {

    // 打开方式的标识
    public static final int FROM_SEARCH = 1;
    /**
     * The value of from decides how readIntentExtras fills the list; 0, the default, means a
     * normal API-loaded feed.
     */
    public static final int FROM_LIST = 2;

    // 启动参数
    public static final String FROM = "from";
    public static final String POS = "pos";
    public static final String GAME_ITEM = "game_item";
    public static final String GAME_LIST = "game_list";

    /**
     * Stays -1 until a page is selected; refreshAdapter and updateShowType do nothing while it is
     * negative.
     */
    public int currentPosition = -1; // 当前播放列表的位置
    public int from = 0;
    public BeanGame gameItem;
    public List<BeanGame> gameList = new ArrayList<>(); // 列表数据

    /**
     * Set once a response brings no items, or at once in search mode; it stops onPageSelected from
     * requesting more and lets the end-of-list toast fire at the last page.
     */
    public boolean reachedEnd; // 是否到底了
    /**
     * The next page to request; onGamesLoaded advances it only when a response carried data.
     */
    public int page = 1;

    @BindView(R.id.view)
    View view;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.view_pager2)
    ViewPager2 viewPager2;
    @BindView(R.id.videoOuterLayout)
    VideoOuterLayout videoOuterLayout;
    @BindView(R.id.swipeRefreshLayout)
    HMSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.emptyLayout)
    HMEmptyLayout mEmptyLayout;

    public VideoRecommendAdapter adapter;
    /**
     * Static, so once set it stays set for later instances and the mobile-data toast is shown only
     * once per process.
     */
    public static boolean trafficWarningShown; // 全局只提示一次流量风险

    public static void start(Activity activity) {
        // Both entry points set the system player manager in PlayerFactory before launching, so
        // the players created on this screen use it.
        PlayerFactory.setPlayManager(SystemPlayerManager.class);
        activity.startActivity(new Intent(activity, VideoRecommendActivity.class));
    }

    public static void start(Activity activity, int from, int currentPosition, List<BeanGame> gameList) {
        PlayerFactory.setPlayManager(SystemPlayerManager.class);
        Intent intent = new Intent(activity, VideoRecommendActivity.class);
        intent.putExtra(FROM, from);
        intent.putExtra(POS, currentPosition);
        // The list is sent as a Serializable extra, so callers must pass a list that can be
        // serialized; readIntentExtras reads it back only when from is FROM_SEARCH.
        intent.putExtra(GAME_LIST, (Serializable) gameList);
        activity.startActivity(intent);
    }

    @Override
    public boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_recommend;
    }

    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            from = intent.getIntExtra(FROM, 0); // 不同的打开方式获取不同的参数
            if (from == FROM_SEARCH) {
                gameList = (List<BeanGame>) intent.getSerializableExtra(GAME_LIST);
                currentPosition = intent.getIntExtra(POS, 0);
                // A search list is complete, so reachedEnd blocks further page requests.
                reachedEnd = true;
            } else if (from == FROM_LIST) {
                // gameItem is put first in page 1 only when onGamesLoaded is called with
                // isHeadOnly true.
                gameItem = (BeanGame) intent.getSerializableExtra(GAME_ITEM);
            }
        }
    }

    /**
     * 获取指定位置的播放器
     *
     * @param currentPosition 当前播放位置
     * @return 播放器
     */
    public final RecommendVideo getPlayerAt(int currentPosition) {
        // Returns null while finishing, and also when the page's view holder is not bound; every
        // caller checks for null.
        if (mActivity.isFinishing()) {
            return null;
        }
        RecommendVideo player = null;
        if (viewPager2 != null) {
            // ViewPager2's first child is its internal RecyclerView; the holder is looked up by
            // adapter position and is null if that page is not laid out.
            RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(currentPosition);
            if (viewHolder != null) {
                final VideoRecommendRecyclerItemHolder holder = (VideoRecommendRecyclerItemHolder) viewHolder;
                if (holder.getPlayer() != null) {
                    player = holder.getPlayer();
                }
            }
        }
        return player;
    }

    /**
     * reqPage only decides whether the list is cleared; page itself is advanced here, not set from
     * reqPage. For example, a page 3 response with 0 items sets reachedEnd and leaves page at 3.
     */
    public final void onGamesLoaded(int reqPage, JBeanVideoRecommend result, boolean isHeadOnly) {
        mSwipeRefreshLayout.setRefreshing(false);

        List<BeanGame> data = result.getData().getGameList();
        if (reqPage == 1) {
            gameList.removeAll(gameList);
            if (isHeadOnly && gameItem != null) {
                data.add(0, gameItem);
            }
        }
        // The empty state is shown only when the list is empty and the response also brought
        // nothing.
        mEmptyLayout.onOk(gameList.size() == 0 && (data == null || data.size() == 0), result.getMsg());
        if (data == null || data.size() == 0) {
            reachedEnd = true;
            if (reqPage == 1 && adapter != null) {
                // The list was cleared above, so on page 1 the adapter must be told, or the old
                // pages would stay on screen.
                adapter.notifyDataSetChanged();
            }
            return;
        }
        gameList.addAll(data);
        refreshAdapter();
        page++;
    }

    // 请求指定页数据
    public final void requestPage(int pageRequest) {
        GameApi.getInstance()
                .getVideoList(pageRequest, mActivity, new ApiCallback<JBeanVideoRecommend>() {
                    @Override
                    public void onFail(int errCode, String msg) {
                        // The error view is shown only when nothing is loaded; otherwise the
                        // current videos stay visible.
                        mEmptyLayout.onNg(gameList.size() == 0, msg);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(JBeanVideoRecommend result) {
                        onGamesLoaded(pageRequest, result, false);
                    }
                });
    }

    // 显示加载中并请求当前页
    public final void reload() {
        mEmptyLayout.startLoading(true);
        // Asks for the stored page, which is 1 on first load and after a pull-to-refresh.
        requestPage(page);
    }

    public final void setupPager() {
        adapter = new VideoRecommendAdapter(this, gameList);

        viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager2.setAdapter(adapter);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            // Counts settled scroll callbacks at an edge; the toast fires only from the second
            // one, so the single settle after a page change does not trigger it.
            public int edgeCount = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (positionOffsetPixels != 0) {
                    edgeCount = 0;
                }
                // The first page always counts as an edge, and the last page does once reachedEnd
                // is set. With 10 items and reachedEnd, two settled callbacks at position 9 show
                // the toast.
                boolean atEnd = (position == gameList.size() - 1 && reachedEnd) || position == 0;
                if (atEnd && positionOffsetPixels == 0) {
                    if (++edgeCount > 1) {
                        ToastUtil.show(mActivity, getString(R.string.no_more_videos));
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;

                // A non-negative play position means the manager is playing something. Playback
                // switches only when it belongs to this holder type and sits on another page; with
                // nothing playing, the selected page starts.
                int playPosition = VideoPlayerManager.getInstance().getPlayPosition();
                if (playPosition >= 0) {
                    if (VideoPlayerManager.getInstance().getPlayTag().equals("VideoRecommendRecyclerItemHolder")) {
                        if (position != playPosition) {
                            playAt(position);
                        }
                    }
                } else {
                    playAt(currentPosition);
                }

                // Reaching the last item prefetches the next page unless the feed has ended.
                if (currentPosition == gameList.size() - 1) {
                    if (!reachedEnd) {
                        requestPage(page);
                    }
                }

                // Reset so edge hits before this selection do not count toward the toast.
                edgeCount = 0;
            }

        });

        // 降低滑动敏感度
        try {
            // Reads ViewPager2's private RecyclerView and multiplies its touch slop by 4, so a
            // drag must travel four times farther before paging starts; if any reflective step
            // fails, the exception is swallowed and the default slop stays.
            Field field = ViewPager2.class.getDeclaredField("mRecyclerView");
            field.setAccessible(true);
            RecyclerView recyclerView = (RecyclerView) field.get(viewPager2);
            Field touchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
            touchSlopField.setAccessible(true);
            int touchSlop = (int) touchSlopField.get(recyclerView);
            touchSlopField.set(recyclerView, touchSlop * 4); // 触摸阈值扩大4倍
        } catch (Exception e) {}

    }

    public final void playAt(int position) {
        StandardGSYVideoPlayer player = getPlayerAt(position);
        if (player != null) {
            // The show type is set before starting, so the player uses the type that matches this
            // item.
            updateShowType(position);
            player.startPlayLogic();
            // Warns only when not on Wi-Fi, and only the first time per process.
            if (!NetworkUtils2.isWifi(mActivity) && !trafficWarningShown) {
                trafficWarningShown = true;
                ToastUtil.show(mActivity, getString(R.string.currently_using_traffic_playback));
            }
        }
    }

    public final void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (currentPosition >= 0) {
            // Playback waits 100 ms after notifyDataSetChanged so that getPlayerAt can find a
            // bound holder; currentPosition is read when the Runnable runs, not when it is posted.
            viewPager2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playAt(currentPosition);
                }
            }, 100);
        }
    }

    public final void updateShowType(int currentPosition) {
        if (currentPosition < 0) return;
        // currentPosition must be below gameList.size(). Items of view type 2 get one show type
        // and all others get another; the setting is global to GSYVideoType.
        BeanGame item = gameList.get(currentPosition);
        if (item.getViewType() != 2) {
            GSYVideoType.setShowType(1);
        } else {
            GSYVideoType.setShowType(-4);
        }
    }

    public final void getData() {
        if (from == FROM_SEARCH) {
            // In search mode, jumps without animation to the chosen item, then refreshAdapter
            // starts playback there; no request is made.
            viewPager2.setCurrentItem(currentPosition, false);
            refreshAdapter();
        } else {
            reload();
        }
    }

    public final void initListener() {
        // throttleFirst acts on only the first click in each 1000 ms window, so a quick double tap
        // does not go back twice or open search twice.
        RxView.clicks(ivBack)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onBackPressed();
                    }
                });
        RxView.clicks(ivSearch)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        SearchActivity.start(mActivity, null, "301");
                    }
                });
    }

    public final void initView() {
        ActivityUtils.setStatusBarDark(mActivity, false);

        int statusBarHeight = DisplayUtil2.getStatusBarHeight(getResources());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Sizes the bound view to the status bar height.
        params.height = statusBarHeight;
        view.setLayoutParams(params);

        setupPager();
        videoOuterLayout.setOnListener(new VideoOuterLayout.VideoOuterListener() {

            public long lastClickTime = 0;

            @Override
            public void onUp() {

            }

            @Override
            public void onDown() {

            }

            @Override
            public void onDoubleTap() {
                long currentTime = System.currentTimeMillis();
                // Taps within 500 ms of the last handled one are ignored; the game detail opens
                // only when currentPosition points into gameList.
                if (currentTime - lastClickTime > 500) {
                    if (gameList != null && currentPosition >= 0 && gameList.size() > currentPosition) {
                        GameDetailActivity.startFromRight(VideoRecommendActivity.this, gameList.get(currentPosition));
                    }
                    lastClickTime = currentTime;
                }
            }
        });

        // 1 is FROM_SEARCH; pull-to-refresh is turned off because a reload would replace the
        // search list with API pages.
        if (from == 1) {
            mSwipeRefreshLayout.setEnabled(false);
        }
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page makes the response clear the list in onGamesLoaded before the new
                // items are added.
                page = 1;
                reload();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // If the player manager consumes the back press, the activity stays open.
        if (VideoPlayerManager.handleBackPressed(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        // initView builds the pager and adapter, so it must run before getData, which calls
        // setCurrentItem and refreshAdapter.
        initView();
        initListener();
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared player manager once the activity is destroyed.
        VideoPlayerManager.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player manager along with the activity.
        VideoPlayerManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        RecommendVideo player = getPlayerAt(currentPosition);
        // Playback restarts on resume only when the current page's player reports state 0;
        // otherwise the manager is told with setResumed(false).
        if (player != null && player.getCurrentState() == 0) {
            updateShowType(currentPosition);
            player.startPlayLogic();
        } else {
            VideoPlayerManager.setResumed(false);
        }
    }

}
