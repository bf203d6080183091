/*
 * Shows one category of search results inside SearchActivity, choosing the adapter and list layout
 * from the search type code given at creation. Keyword changes arrive as RxBus events: a visible
 * fragment reloads at once, and a hidden one sets needsReload and reloads when it is shown again.
 * reload resets page to 1, clears each adapter that exists, then calls requestCoupons for type
 * "801" or requestSearch for the rest. Both requests read the keyword from the host's etSearch,
 * fill the adapter and advance page on success. Video playback is paused and resumed through
 * JCMediaManager as visibility changes, and released when the view is destroyed.
 */
package com.a3733.gamebox.ui.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cn.melsavio.libraries.widget.HMEmptyLayout;

import com.a3733.cwbgamebox.adapter.MoreCollectAdapter;
import com.a3733.cwbgamebox.adapter.UpGameListAdapter;
import com.a3733.cwbgamebox.adapter.UpGameSearchListAdapter;
import com.a3733.cwbgamebox.adapter.UpSearchOtherAdapter;
import com.a3733.cwbgamebox.widget.RecycleViewItemDecoration;
import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameDetailNewsAdapter;
import com.a3733.gamebox.adapter.SearchGiftAdapter;
import com.a3733.gamebox.adapter.SearchResultVideoAdapter;
import com.a3733.gamebox.bean.BeanCard;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanGameCate;
import com.a3733.gamebox.bean.BeanNews;
import com.a3733.gamebox.bean.JBeanAllCoupon;
import com.a3733.gamebox.bean.JBeanSearchIndex;
import com.a3733.gamebox.bean.homepage.BeanHomeCollect;
import com.a3733.gamebox.ui.BaseRecyclerFragment;
import com.a3733.gamebox.ui.index.MakeWishActivity;
import com.jakewharton.rxbinding2.view.RxView;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.RxBus;

import app.api.GameApi;
import app.api.ApiCallback;

import app.util.VideoPlayHelper;

import display.DensityUtils;

import app.util2.DisplayUtil2;

public class SearchResultFragment extends BaseRecyclerFragment {

    /**
     * Argument key for the search type code; readArguments reads it back so the type survives fragment
     * recreation.
     */
    public static final String SEARCH_TYPE_KEY = "search_type";
    /**
     * Bound by SearchResultFragment_ViewBinding; shows the server's emptyMsg when the first page
     * has no results, and is hidden in every other case.
     */
    @BindView(R.id.tv_empty_hint)
    TextView tvEmptyHint;
    /**
     * Set only when the host is a SearchActivity; requestSearch and requestCoupons read the
     * keyword, order and size filter from it, so both need it to be non-null.
     */
    public SearchActivity activity;
    /**
     * Only the adapter matching searchType is created in initViews; the rest stay null, which is
     * why reload null-checks each one.
     */
    public UpGameListAdapter upGameListAdapter;
    public String searchType;
    public SearchGiftAdapter searchGiftAdapter;
    public SearchResultVideoAdapter videoAdapter;
    public GameDetailNewsAdapter gameDetailNewsAdapter;
    public MoreCollectAdapter moreCollectAdapter;
    public UpSearchOtherAdapter upSearchOtherAdapter;
    /**
     * Passed into each JCMediaManager.setVideoPause call and replaced by its result, so the value
     * from one call feeds the next.
     */
    public boolean videoPaused = false;
    /**
     * Created in initViews and disposed in onDestroyView, so keyword events stop reaching a
     * destroyed view.
     */
    public Disposable busSubscription;
    /**
     * needsReload is set when a keyword arrives while hidden, and is cleared as soon as
     * requestSearch starts.
     */
    public boolean needsReload, hasMore;

    /**
     * Use this factory so readArguments finds the type; without it searchType stays null and the
     * String switch in initViews throws NullPointerException.
     */
    public static SearchResultFragment newInstance(String searchType) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SEARCH_TYPE_KEY, searchType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_search_result;
    }

    @Override
    public void readArguments() {
        Activity activity = hostActivity;
        if (activity instanceof SearchActivity) {
            this.activity = (SearchActivity) activity;
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            searchType = bundle.getString(SEARCH_TYPE_KEY);
        }
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        rootView.setBackgroundColor(Color.WHITE);
        // Game codes "1", "401" and "601" share one adapter; only the game, news and video types
        // install the custom empty view with its wish button, and an unlisted code sets no adapter
        // at all.
        switch (searchType) {
            case "1": // 游戏
            case "401":
            case "601":
                upGameListAdapter = new UpGameSearchListAdapter(hostActivity);
                recyclerView.setAdapter(upGameListAdapter);
                showEmptyView();
                break;
            case "101": // 礼包
                // Gift cards get 20dp and 18dp spacing; the negative 6dp top padding shifts the
                // list up, and turning off clipToPadding lets items draw across that edge.
                RecycleViewItemDecoration itemDecoration = new RecycleViewItemDecoration(DensityUtils.dpToPx(20), DensityUtils.dpToPx(18), true);
                recyclerView.addItemDecoration(itemDecoration);
                recyclerView.setPadding(0, -DisplayUtil2.dpToPx(6), 0, 0);
                recyclerView.setClipToPadding(false);
                searchGiftAdapter = new SearchGiftAdapter(hostActivity, false);
                recyclerView.setAdapter(searchGiftAdapter);
                break;
            case "201":// 消息
                gameDetailNewsAdapter = new GameDetailNewsAdapter(hostActivity);
                recyclerView.setAdapter(gameDetailNewsAdapter);
                showEmptyView();
                break;
            case "301":// 视频
                videoAdapter = new SearchResultVideoAdapter(hostActivity);
                recyclerView.setAdapter(videoAdapter);
                showEmptyView();
                // Scroll-driven autoplay is tied to this list; playback is released in
                // onDestroyView through releaseVideo.
                VideoPlayHelper.bindAutoPlayOnScroll(hostActivity, recyclerView);

                break;
            case "701": // 更多合集
                moreCollectAdapter = new MoreCollectAdapter(hostActivity);
                recyclerView.setPadding(0, -DisplayUtil2.dpToPx(6), 0, 0);
                recyclerView.setClipToPadding(false);
                // Collections use a two-column vertical staggered grid in place of the list's
                // existing layout manager.
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                RecycleViewItemDecoration collectDecoration = new RecycleViewItemDecoration(DensityUtils.dpToPx(14), DensityUtils.dpToPx(19), true);
                recyclerView.addItemDecoration(collectDecoration);
                recyclerView.setAdapter(moreCollectAdapter);
                break;
            case "801": // 代金券搜索
                upSearchOtherAdapter = new UpSearchOtherAdapter(hostActivity);
                recyclerView.setAdapter(upSearchOtherAdapter);
                break;
        }

        busSubscription = RxBus.getDefault().observeEvent(SearchActivity.SearchKeywordMessage.class)
                .subscribe(new Consumer<SearchActivity.SearchKeywordMessage>() {
                    @Override
                    public void accept(@NonNull SearchActivity.SearchKeywordMessage searchMessage) throws Exception {
                        // A hidden tab sends no request; it only marks itself, and onShownChanged
                        // runs the deferred reload with "6".
                        if (isShown()) {
                            reload(searchMessage.getKeyword());

                        } else {
                            needsReload = true;
                        }
                    }
                });
    }

    @Override
    public boolean isAutoRefreshFirstTime() {
        // Returning false leaves loading to keyword events, onRefresh and onShownChanged.
        return false;
    }

    @Override
    public void onDestroyView() {
        // The subscription is disposed before super tears the view down, so a late keyword event
        // cannot reach released views.
        RxBus.dispose(busSubscription);
        releaseVideo();
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // A refresh restarts from page 1 through reload; "4" is passed through unchanged as the
        // request's source value.
        reload("4");
    }

    @Override
    public void onLoadMore() {
        // Load-more continues from the page counter that each successful response advances;
        // coupons use their own request.
        if ("801".equals(searchType)) {
            requestCoupons();
        } else
            requestSearch(page, "5");
    }

    /**
     * needsReload is cleared before the request, so a pending reload counts as done even if the
     * request fails. On failure recyclerView.onNg shows the error. On success, each branch tells
     * onOk whether more pages may follow: gifts, news and collections continue after any non-empty
     * page, while videos and games need at least 20 items, so a page of 19 games ends paging.
     */
    public final void requestSearch(int pageNo, String ss) {
        needsReload = false;
        String key = getTrimmedText(activity.etSearch);
        int order = activity.getOrder();
        String sizeId = activity.getSizeId();
        GameApi.getInstance().searchIndexWithSize(searchType, key, ss, order, sizeId, pageNo, hostActivity, new ApiCallback<JBeanSearchIndex>() {
            @Override
            public void onFail(int state, String msg) {
                recyclerView.onNg(state, msg);
            }

            @Override
            public void onSuccess(JBeanSearchIndex result) {
                JBeanSearchIndex.DataBean data = result.getData();
                BeanGameCate gameCate = data.getGameCate();
                // The search tag from gameCate is applied only for the first page, once per new
                // search.
                if (pageNo == 1) {
                    activity.setSearchTag(gameCate);

                }
                switch (searchType) {
                    case "101": // 礼包
                        List<BeanCard> cardList = data.getCardList();
                        int size = cardList != null ? cardList.size() : 0;
                        boolean searchEmpty = false;

                        // When the first gift page is empty, the server's emptyCardList is shown
                        // in its place and searchEmpty tells the adapter so. size stays 0, so onOk
                        // still reports that no more pages follow.
                        if (page == 1 && size == 0) {
                            cardList = new ArrayList<>();
                            if (result.getData().getEmptyCardList() != null && result.getData().getEmptyCardList().size() > 0) {
                                cardList.addAll(result.getData().getEmptyCardList());
                                searchEmpty = true;
                            }
                            if (!TextUtils.isEmpty(result.getData().getEmptyMsg())) {
                                tvEmptyHint.setText(result.getData().getEmptyMsg());
                                tvEmptyHint.setVisibility(View.VISIBLE);
                            } else {
                                tvEmptyHint.setVisibility(View.GONE);
                            }
                        } else {
                            tvEmptyHint.setVisibility(View.GONE);
                        }

                        searchGiftAdapter.setNoMoreTipVisible(true);
                        searchGiftAdapter.setSearchEmpty(searchEmpty);
                        searchGiftAdapter.addItems(cardList, pageNo == 1);
                        recyclerView.onOk(size > 0, result.getMsg());
                        break;
                    case "301": // 视频
                        List<BeanGame> videoList = data.getGameList();
                        int sizeVideo = videoList != null ? videoList.size() : 0;
                        videoAdapter.addItems(videoList, pageNo == 1);
                        recyclerView.onOk(sizeVideo >= 20, result.getMsg());
                        break;
                    case "201": // 消息
                        List<BeanNews> newsList = data.getNewsList();
                        int sizeNews = newsList != null ? newsList.size() : 0;
                        gameDetailNewsAdapter.addItems(newsList, pageNo == 1);
                        recyclerView.onOk(sizeNews > 0, result.getMsg());
                        break;
                    case "601":
                    case "1": // 游戏
                    case "401":

                        List<BeanGame> gameList = data.getGameList();
                        int sizeGame = gameList != null ? gameList.size() : 0;
                        if (pageNo == 1) {
                            if (sizeGame > 10) {
                                hasMore = false;
                                new BeanGame().setViewType(111);
                            } else {
                                hasMore = true;
                            }
                        }
                        // Same fallback as gifts: an empty first page of games is replaced by
                        // emptyGameList, with emptyMsg shown in tvEmptyHint when present.
                        if (page == 1 && sizeGame == 0) {
                            gameList = new ArrayList<>(); // 存放空推荐数据

                            if (result.getData().getEmptyGameList() != null && result.getData().getEmptyGameList().size() > 0) {
                                gameList.addAll(result.getData().getEmptyGameList());
                            }
                            if (!TextUtils.isEmpty(result.getData().getEmptyMsg())) {
                                tvEmptyHint.setText(result.getData().getEmptyMsg());
                                tvEmptyHint.setVisibility(View.VISIBLE);
                            } else {
                                tvEmptyHint.setVisibility(View.GONE);
                            }
                        } else {
                            tvEmptyHint.setVisibility(View.GONE);
                        }

                        upGameListAdapter.setNoMoreTipVisible(true);
                        upGameListAdapter.addItems(gameList, pageNo == 1);
                        // Games pass an empty message to onOk, unlike the other branches, which
                        // pass the server's msg.
                        recyclerView.onOk(sizeGame >= 20, "");
                        break;
                    case "701": //合集

                        List<BeanHomeCollect> specialList = data.getCollectList();
                        int sizeSpecial = specialList != null ? specialList.size() : 0;


                        // Same fallback for collections, drawing from emptyCollectList.
                        if (page == 1 && sizeSpecial == 0) {
                            specialList = new ArrayList<>();
                            if (result.getData().getEmptyCollectList() != null && result.getData().getEmptyCollectList().size() > 0) {
                                specialList.addAll(result.getData().getEmptyCollectList());
                            }
                            if (!TextUtils.isEmpty(result.getData().getEmptyMsg())) {
                                tvEmptyHint.setText(result.getData().getEmptyMsg());
                                tvEmptyHint.setVisibility(View.VISIBLE);
                            } else {
                                tvEmptyHint.setVisibility(View.GONE);
                            }
                        } else {
                            tvEmptyHint.setVisibility(View.GONE);
                        }

                        moreCollectAdapter.setNoMoreTipVisible(true);
                        moreCollectAdapter.addItems(specialList, pageNo == 1);
                        recyclerView.onOk(sizeSpecial > 0, result.getMsg());
                        break;
                    default:
                        // Types with no branch here report that no more pages follow.
                        recyclerView.onOk(false, result.getMsg());
                        break;
                }
                // page advances after every successful response, whatever the branch. A failure
                // leaves it unchanged, so the next load-more asks for the same page again.
                page++;
            }
        });
    }

    /**
     * Returns the first entry of the type list of the first game that has a non-empty one, or null
     * for a null or empty list or when no game has types; for games with types [] and ["A", "B"]
     * it returns "A".
     */
    public final String findFirstGameType(List<BeanGame> list) {
        if (list == null || list.isEmpty())
            return null;
        for (BeanGame game : list) {
            List<String> type = game.getType();
            if (type == null || type.isEmpty())
                continue;

            return type.get(0);
        }
        return null;
    }

    /**
     * Clearing every existing adapter and hiding its no-more tip before the request keeps stale
     * results and footers off screen while the loading state shows; from is passed on only to
     * requestSearch.
     */
    public final void reload(String from) {
        page = 1;
        emptyLayout.startLoading(true);
        if (upGameListAdapter != null) {
            upGameListAdapter.setNoMoreTipVisible(false);
            upGameListAdapter.clear();
        }
        if (searchGiftAdapter != null) {
            searchGiftAdapter.setNoMoreTipVisible(false);
            searchGiftAdapter.clear();
        }
        if (videoAdapter != null) {
            videoAdapter.clear();
        }
        if (gameDetailNewsAdapter != null) {
            gameDetailNewsAdapter.clear();
        }
        if (moreCollectAdapter != null) {//合集
            moreCollectAdapter.setNoMoreTipVisible(false);
            moreCollectAdapter.clear();
        }
        if (upSearchOtherAdapter != null) {
            upSearchOtherAdapter.setNoMoreTipVisible(false);
            upSearchOtherAdapter.clear();
        }
        if ("801".equals(searchType)) {
            requestCoupons();
        } else
            requestSearch(page, from);
    }

    /**
     * Replaces the empty layout's view with the search-empty layout, and sends both empty and
     * error messages to the same text view.
     */
    @SuppressLint("CheckResult")
    public final void showEmptyView() {
        View emptyView = View.inflate(getContext(), R.layout.layout_search_empty, null);
        TextView emptyMsg = emptyView.findViewById(R.id.tvEmptyMsg);
        TextView btnMakeWish = emptyView.findViewById(R.id.btnMakeWish);

        emptyLayout.setEmptyView(emptyView, new HMEmptyLayout.OnEmptyListener() {
            @Override
            public void onEmpty(String msg) {
                emptyMsg.setText(msg);
            }

            @Override
            public void onError(String msg) {
                emptyMsg.setText(msg);
            }
        });
        // The view is inflated without a parent, so its layout params are read only after
        // setEmptyView.
        emptyView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        emptyView.requestLayout();
        // throttleFirst drops taps that come within 500 ms of an accepted one, so a quick double
        // tap opens the wish screen once.
        RxView.clicks(btnMakeWish)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object click) throws Exception {
                        MakeWishActivity.start(getContext());
                    }
                });

    }

    /**
     * Pages through coupons using the page field directly. An empty first page falls back to
     * emptyCouponList, with emptyMsg shown when present. page advances before onOk, which reports
     * more pages whenever this page had at least one coupon.
     */
    public final void requestCoupons() {
        String key = getTrimmedText(activity.etSearch);
        GameApi.getInstance().getCouponList(hostActivity, page, key, new ApiCallback<JBeanAllCoupon>() {
            @Override
            public void onFail(int state, String msg) {
                recyclerView.onNg(state, msg);
            }

            @Override
            public void onSuccess(JBeanAllCoupon result) {
                List<JBeanAllCoupon.DataBean.BeanAllCoupon> couponList = result.getData().getList();
                int size = couponList != null ? couponList.size() : 0;

                if (page == 1 && size == 0) {
                    couponList = new ArrayList<>();
                    if (result.getData().getEmptyCouponList() != null && result.getData().getEmptyCouponList().size() > 0) {
                        couponList.addAll(result.getData().getEmptyCouponList());
                    }
                    if (!TextUtils.isEmpty(result.getData().getEmptyMsg())) {
                        tvEmptyHint.setText(result.getData().getEmptyMsg());
                        tvEmptyHint.setVisibility(View.VISIBLE);
                    } else {
                        tvEmptyHint.setVisibility(View.GONE);
                    }
                } else {
                    tvEmptyHint.setVisibility(View.GONE);
                }

                upSearchOtherAdapter.setNoMoreTipVisible(true);
                upSearchOtherAdapter.addItems(couponList, page == 1);
                page++;
                recyclerView.onOk(size > 0, result.getMsg());
            }
        });
    }

    public void releaseVideo() {
        // Only the video type creates videoAdapter, so this does nothing for other types.
        if (videoAdapter != null) {
            videoAdapter.releaseVideo();
        }
    }

    @Override
    public void onShownChanged(final boolean shown, boolean changed) {
        super.onShownChanged(shown, changed);
        // Showing calls setVideoPause with true and runs any reload deferred by a keyword event;
        // hiding calls it with false.
        if (shown) {
            videoPaused = JCMediaManager.instance().setVideoPause(true, videoPaused);
            if (needsReload) {
                reload("6");
            }

        } else {
            videoPaused = JCMediaManager.instance().setVideoPause(false, videoPaused);
        }
    }

    /**
     * Makes the same call as hiding, but only for the video type.
     */
    public void setVideoPause() {
        if (videoAdapter != null) {
            videoPaused = JCMediaManager.instance().setVideoPause(false, videoPaused);
        }
    }
}
