/*
 * Shows a vertically paged, full-screen feed of recommended videos for one game, and plays only
 * the page in view. The start variants put the entry mode, the tapped item, a position, a page and
 * optionally an already loaded list into the Intent. parseIntent reads them back according to that
 * mode. onCreate binds views, builds the pager, and then either shows the handed-over list or
 * requests page 1 from the game API. Responses are merged into the shared dataList, reaching the
 * last page requests the next one, and playback is delegated to VideoPlayerManager across pause,
 * resume, back and destroy.
 */
package com.a3733.gamebox.ui.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.a3733.gamebox.adapter.video.VideoRecommendByIdAdapter;
import com.a3733.gamebox.adapter.viewholder.video.VideoRecommendByIdRecyclerItemHolder;
import com.a3733.gamebox.bean.JBeanVideoRecommendById;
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

import app.api.ApiCallback;
import app.api.GameApi;

import app.video.ui.VideoPlayerManager;

import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;
import app.util2.ToastUtil;
import app.util2.NetworkUtils2;

public class VideoRecommendByIdActivity extends BaseActivity {
    /**
     * The fields below are bound by ButterKnife.bind in onCreate and stay null before that call,
     * so initView and everything that runs after it depend on binding happening first.
     */
    @BindView(R.id.videoOuterLayout)
    VideoOuterLayout videoOuterLayout;

    @BindView(R.id.view_pager2)
    ViewPager2 viewPager2;

    @BindView(R.id.view)
    View view;

    @BindView(R.id.swipeRefreshLayout)
    HMSwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.emptyLayout)
    HMEmptyLayout mEmptyLayout;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.ivSearch)
    ImageView ivSearch;

    /**
     * 上次列表页进来的数据
     */
    public static final String GAME_ITEM = "game_item";
    /**
     * Holds the serialized list passed by the six-argument start; parseIntent reads it only in
     * FROM_GAME_DETAIL_MORE mode.
     */
    public static final String GAME_LIST = "game_list";
    public static final String POS = "pos";
    public static final String PAGE = "page";
    public static final String FROM = "from";
    /**
     * These values select which extras parseIntent reads; any other value, including the default
     * 0, reads nothing beyond FROM.
     */
    public static final int FROM_LIST = 2;
    public static final int FROM_GAME_DETAIL = 3;
    public static final int FROM_GAME_DETAIL_MORE = 4; // 推荐视频详情更多进来
    /**
     * Index of the page in view; -1 means none has been chosen yet, and refreshList,
     * updateShowType and the swipe-left handler all skip negative values.
     */
    public int position = -1;
    public int from = 0;
    public JBeanVideoRecommendById.DataBean.ListBean gameItem;
    public List<JBeanVideoRecommendById.DataBean.ListBean> dataList = new ArrayList<>();
    public VideoRecommendByIdAdapter adapter;
    /**
     * Being static, this flag lives as long as the process, so the mobile-data toast appears once
     * across all instances of this screen, not once per screen.
     */
    public static boolean trafficWarningShown;
    /**
     * Next page to request: it starts at 1 (or the value passed as PAGE), grows by one after each
     * non-empty response, and pull-to-refresh sets it back to 1.
     */
    public int page = 1;
    /**
     * Set when a response brings no items; it stops further loads from the last page and enables
     * the edge toast there.
     */
    public boolean noMoreData;

    public static void start(Activity activity, int from, JBeanVideoRecommendById.DataBean.ListBean item) {
        // Every start variant sets the player manager before launching, so the player is ready before
        // the activity creates it.
        PlayerFactory.setPlayManager(SystemPlayerManager.class);
        Intent intent = new Intent(activity, VideoRecommendByIdActivity.class);
        intent.putExtra(FROM, from);
        intent.putExtra(GAME_ITEM, item);
        activity.startActivity(intent);
    }

    /**
     * The id is stored under POS, which parseIntent reads back as the starting page index in both
     * detail modes.
     */
    public static void start(Activity activity, int from, int id, JBeanVideoRecommendById.DataBean.ListBean item) {
        PlayerFactory.setPlayManager(SystemPlayerManager.class);
        Intent intent = new Intent(activity, VideoRecommendByIdActivity.class);
        intent.putExtra(FROM, from);
        intent.putExtra(POS, id);
        intent.putExtra(GAME_ITEM, item);
        activity.startActivity(intent);
    }

    /**
     * The list goes in as Serializable, so the caller must pass a serializable List; a null list
     * leaves GAME_LIST absent. curPage becomes the next page to fetch.
     */
    public static void start(Activity activity, int from, int id, JBeanVideoRecommendById.DataBean.ListBean item, List<JBeanVideoRecommendById.DataBean.ListBean> dataList, int curPage) {
        PlayerFactory.setPlayManager(SystemPlayerManager.class);
        Intent intent = new Intent(activity, VideoRecommendByIdActivity.class);
        intent.putExtra(FROM, from);
        intent.putExtra(POS, id);
        intent.putExtra(PAGE, curPage);
        intent.putExtra(GAME_ITEM, item);
        if (dataList != null) {
            intent.putExtra(GAME_LIST, (Serializable) dataList);
        }
        activity.startActivity(intent);
    }

    /**
     * Puts no extras, so from stays 0 and gameItem stays null, which makes loadPage send no
     * request.
     */
    public static void start(Activity activity) {
        PlayerFactory.setPlayManager(SystemPlayerManager.class);
        Intent intent = new Intent(activity, VideoRecommendByIdActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_recommend;
    }

    /**
     * In FROM_GAME_DETAIL modes a missing POS gives position 0; in FROM_LIST mode position stays
     * -1, so refreshList neither scrolls nor plays on its own.
     */
    @Override
    public void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            from = intent.getIntExtra(FROM, 0);
            if (from == FROM_GAME_DETAIL) {
                position = intent.getIntExtra(POS, 0);
                gameItem = (JBeanVideoRecommendById.DataBean.ListBean) intent.getSerializableExtra(GAME_ITEM);
            } else if (from == FROM_GAME_DETAIL_MORE) {
                position = intent.getIntExtra(POS, 0);
                gameItem = (JBeanVideoRecommendById.DataBean.ListBean) intent.getSerializableExtra(GAME_ITEM);
                page = intent.getIntExtra(PAGE, 1);
                dataList = (List<JBeanVideoRecommendById.DataBean.ListBean>) intent.getSerializableExtra(GAME_LIST);
            } else if (from == FROM_LIST) {
                gameItem = (JBeanVideoRecommendById.DataBean.ListBean) intent.getSerializableExtra(GAME_ITEM);
            }
        }
    }

    /**
     * ViewPager2's first child is its internal RecyclerView, and a holder is found only for
     * positions currently laid out, so pages that are off screen or not yet bound give null, as
     * does a finishing activity. The cast assumes every holder in this pager is a
     * VideoRecommendByIdRecyclerItemHolder.
     */
    public final RecommendVideo getPlayerAt(int position) {
        if (mActivity.isFinishing())
            return null;
        if (viewPager2 != null) {
            RecyclerView rv = (RecyclerView) viewPager2.getChildAt(0);
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                VideoRecommendByIdRecyclerItemHolder itemHolder = (VideoRecommendByIdRecyclerItemHolder) holder;
                if (itemHolder.getPlayer() != null) {
                    return itemHolder.getPlayer();
                }
            }
        }
        return null;
    }

    /**
     * Merges one page of results. For example, in FROM_LIST mode, if page 1 brings 10 items,
     * dataList ends with 11 (the tapped item first) and page becomes 2. An empty page instead sets
     * noMoreData and leaves page unchanged.
     */
    public final void handleResponse(int curPage, JBeanVideoRecommendById result) {
        mSwipeRefreshLayout.setRefreshing(false);
        List<JBeanVideoRecommendById.DataBean.ListBean> newData = result.getData().getList();
        if (curPage == 1) {
            // The list is emptied in place rather than replaced, so the adapter keeps working on
            // the same list object.
            dataList.removeAll(dataList);

            // 上个页面传过来的数据
            if (from == FROM_LIST) {
                if (gameItem != null) {
                    // This runs only on page 1 and only for FROM_LIST, so the item the user tapped
                    // sits at index 0 ahead of the server results. A null newData is replaced by
                    // an empty list first.
                    if (newData == null) {
                        newData = new ArrayList<>();
                    }
                    newData.add(0, gameItem);
                }
            }
        }
        if (newData != null && newData.size() != 0) {
            dataList.addAll(newData);
            refreshList();
            page++;
        } else {
            noMoreData = true;
            // An empty first page calls no refreshList, so the adapter is told here that the
            // cleared list is now empty.
            if (curPage == 1 && adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // The empty view is decided once this response is merged.
        mEmptyLayout.onOk(dataList.size() == 0, result.getMsg());
    }

    /**
     * curPage is captured by the callback so handleResponse can tell whether this answer is the
     * first page. On failure, onNg shows the error view only when nothing is loaded yet.
     */
    public final void loadPage(int curPage) {
        if (gameItem != null) {
            GameApi.getInstance().getVideoList(gameItem.getGameInfo().getId(), curPage, mActivity, new ApiCallback<JBeanVideoRecommendById>() {
                @Override
                public void onSuccess(JBeanVideoRecommendById result) {
                    handleResponse(curPage, result);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    mEmptyLayout.onNg(dataList.size() == 0, errMsg);
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    /**
     * Sends page, which is 1 on a plain open and after pull-to-refresh.
     */
    public final void loadData() {
        mEmptyLayout.startLoading(true);
        loadPage(page);
    }

    public final void initPager() {
        // 适配器
        adapter = new VideoRecommendByIdAdapter(this, dataList);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager2.setAdapter(adapter);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Counts zero-offset callbacks at an edge; it is reset whenever the pager moves or a
            // page is selected.
            private int edgeScrollCount = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (positionOffsetPixels != 0) {
                    // 只要positionOffsetPixels不为0，就重置滑动计数
                    edgeScrollCount = 0;
                }
                // 在第一页或已无更多数据的最后一页继续拖动时，提示没有更多视频
                if (((position == dataList.size() - 1 && noMoreData) || position == 0) && positionOffsetPixels == 0) {
                    // Since the toast needs a count above 1, one zero-offset callback, as when a
                    // scroll settles, stays silent, while continued dragging at the first page or
                    // at the final page gives the toast.
                    edgeScrollCount++;
                    if (edgeScrollCount > 1) {
                        ToastUtil.show(mActivity, getString(R.string.no_more_videos));
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                VideoRecommendByIdActivity.this.position = position;
                // 只播放当前位置的，前一个或者后一个不播放
                int playPosition = VideoPlayerManager.instance().getPlayPosition();
                if (playPosition >= 0) {
                    if (VideoPlayerManager.instance().getPlayTag().equals("VideoRecommendRecyclerItemHolder")) {
                        if (position != playPosition) { // 滚动到其他位置
                            startPlayVideo(position);
                        }
                    }
                } else { // 当前没有正在播放的视频
                    startPlayVideo(VideoRecommendByIdActivity.this.position);
                }

                // 滚动到底了
                if (VideoRecommendByIdActivity.this.position == dataList.size() - 1) {
                    if (!noMoreData) {
                        loadPage(page);
                    }
                }
                edgeScrollCount = 0;
            }
        });
        // 增大ViewPager2内部RecyclerView的滑动阈值
        try {
            // The private fields are read by reflection, and the touch slop is multiplied by four,
            // so a drag must travel four times as far before paging starts. If a field is not
            // found, the exception is swallowed and the default slop stays.
            Field field = ViewPager2.class.getDeclaredField("mRecyclerView");
            field.setAccessible(true);
            RecyclerView recyclerView = (RecyclerView) field.get(viewPager2);
            Field touchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
            touchSlopField.setAccessible(true);
            int touchSlop = (int) touchSlopField.get(recyclerView);
            touchSlopField.set(recyclerView, touchSlop * 4);
        } catch (Exception ignored) {
        }
    }

    public final void startPlayVideo(int position) {
        // Nothing happens when the page's holder is not bound yet. The show type is set before
        // startPlayLogic, so it applies to this video.
        StandardGSYVideoPlayer player = getPlayerAt(position);
        if (player != null) {
            updateShowType(position);
            player.startPlayLogic();

            // The network check runs after playback has started, so the toast accompanies the
            // first video played over mobile data.
            if (!NetworkUtils2.isWifi(mActivity)) {
                // 非WiFi网络下只提示一次
                if (!trafficWarningShown) {
                    trafficWarningShown = true;
                    ToastUtil.show(mActivity, getString(R.string.currently_using_traffic_playback));
                }
            }
        }
    }

    public final void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (position >= 0) {
            // Jumps without animation. Playback waits 100 ms so the pager can lay out the holder,
            // because getPlayerAt finds only bound holders.
            viewPager2.setCurrentItem(position, false);
            viewPager2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // position is read when the Runnable runs, not when it is posted, so a swipe
                    // in between plays the newer page.
                    startPlayVideo(position);
                }
            }, 100);
        }
    }

    /**
     * 根据当前item的viewType设置播放器显示类型
     */
    public final void updateShowType(int position) {
        if (position < 0)
            return;
        // The caller must pass an index below dataList.size(); a larger one throws. viewType 2
        // selects the stretched mode, and every other type selects show type 1.
        JBeanVideoRecommendById.DataBean.ListBean item = dataList.get(position);
        if (item.getViewType() != 2) {
            GSYVideoType.setShowType(1);
        } else {
            GSYVideoType.setShowType(-4); // 全屏拉伸
        }
    }

    public final void getData() {
        // In this mode the list arrived with the Intent, so no request is made; it is shown and
        // the pager jumps to the passed position.
        if (from == FROM_GAME_DETAIL_MORE) {
            refreshList();
        } else {
            loadData();
        }
    }

    public final void initListener() {
        // throttleFirst drops extra taps within one second, so a quick double tap cannot trigger
        // two back presses or open two search screens.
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
        int statusHeight = DisplayUtil2.getStatusBarHeight(getResources());
        // Sizes the spacer view to the status bar height, so the content below it is not covered
        // after the status bar style is changed.
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.height = statusHeight;
        view.setLayoutParams(linearParams);

        // 初始化viewPager2
        initPager();

        // Only swipe-left acts. It opens the game detail for the current page, and lastClickTime
        // changes only for accepted swipes, so swipes less than 500 ms after the last accepted one
        // are ignored.
        videoOuterLayout.setOnListener(new VideoOuterLayout.OnGestureListener() {
            private long lastClickTime = 0;

            @Override
            public void onDoubleTap() {

            }

            @Override
            public void onSingleTap() {

            }

            @Override
            public void onSwipeLeft() {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime > 500) {
                    // Guards against a position of -1 being used before data loads, and against
                    // positions beyond the end of the list.
                    if (dataList != null && position >= 0 && dataList.size() > position)
                        GameDetailActivity.startFromRight(VideoRecommendByIdActivity.this, dataList.get(position).getGameInfo());

                    // 记录上一次点击事件的时间戳
                    lastClickTime = currentTime;
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes handleResponse clear dataList before merging the fresh
                // results.
                page = 1;
                loadData();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the player manager reports that it handled the press, by leaving a full-screen
        // window, the activity stays open.
        if (VideoPlayerManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initView();
        initListener();
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every video held by the shared manager, so no player keeps running after the
        // screen is gone.
        VideoPlayerManager.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoPlayerManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A bound player that is still in its initial state 0 is started fresh with the current
        // show type; otherwise the shared manager resumes what onPause paused.
        RecommendVideo player = getPlayerAt(position);
        // 当前播放器尚未开始播放时直接开始播放
        if (player != null && player.getCurrentState() == 0) {
            updateShowType(position);
            player.startPlayLogic();
            return;
        }
        VideoPlayerManager.onResume(false);
    }

}
