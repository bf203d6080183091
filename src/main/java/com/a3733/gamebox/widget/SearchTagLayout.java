/*
 * Drives the pre-search panel: recent search history from the local database, a ranked hot-games
 * list, a guess-like keyword group, and three swipeable bottom cards filled from the server. The
 * constructor inflates the layout, binds the views and opens the history DAO. show() must come
 * next, because it stores the activity that every request, image load and dialog uses, plus the
 * click listeners. Server answers land in hotGameList and guessLikeList, which the tag adapters
 * read live, including KeywordTagAdapter through the static accessors.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.widget.TagGroup;

import com.a3733.cwbgamebox.bean.BeanHotSearch;
import com.a3733.cwbgamebox.bean.SearchBottomTabData;
import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameGridAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.bean.local.LBeanSearchHistory;
import com.a3733.gamebox.bean.local.LBeanSearchHistoryDao;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.ui.game.search.SearchBeforeBottomPagerAdapter;
import com.a3733.gamebox.ui.game.search.SearchBeforeHotClassicAdapter;
import com.a3733.gamebox.ui.game.search.SearchBeforeHotCollectAdapter;
import com.a3733.gamebox.ui.game.search.SearchBeforeHotGameAdapter;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.GameApi;

import app.image.ImageLoader;

import app.user.AppPrefs;
import app.user.DbManager;

import app.util2.DialogUtil;
import app.util2.DisplayUtil2;

public class SearchTagLayout extends LinearLayout {

    @BindView(R.id.tagHistoryRecord)
    TagGroup tagHistoryRecord;
    @BindView(R.id.tagHotGame)
    TagGroup tagHotGame;
    @BindView(R.id.layoutSearchLike)
    View layoutSearchLike;
    @BindView(R.id.tvLoading)
    View tvLoading;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layoutHistoryRecord)
    LinearLayout layoutHistoryRecord;
    @BindView(R.id.bottomTabLayout)
    TabLayout bottomTabLayout;
    @BindView(R.id.bottomViewPager)
    ViewPager bottomViewPager;

    @BindView(R.id.layoutHotGame)
    LinearLayout layoutHotGame;
    @BindView(R.id.layoutHistory)
    LinearLayout layoutHistory;
    @BindView(R.id.tagHistory)
    TagGroup tagHistory;
    @BindView(R.id.btnClearHistory)
    ImageView btnClearHistory;
    @BindView(R.id.btnClearHistoryRecord)
    View btnClearHistoryRecord;
    @BindView(R.id.layoutHot)
    LinearLayout layoutHot;
    @BindView(R.id.tagGuessLike)
    TagGroup tagGuessLike;

    TagGroup.OnTagClickListener searchCallback;
    /**
     * Click listener for every history entry, set in show(). The adapters read it when they build
     * each view.
     */
    TagGroup.OnTagClickListener historyClickListener;
    private GameGridAdapter gridAdapter;
    /**
     * DAO for stored searches, opened once in initViews and used for querying, deleting and
     * clearing.
     */
    LBeanSearchHistoryDao historyDao;

    private AppCompatActivity activity;
    /**
     * Field initializers run right after the LinearLayout constructor and before initViews, so
     * getResources() already has a context here. ThemeTagAdapter reads both colors through the
     * static getters.
     */
    int bgColor = getResources().getColor(R.color.color_F7F7F7);
    int textColor = getResources().getColor(R.color.color_232323);

    /**
     * Current page of the grid list; setupGameGrid resets it to 1.
     */
    private int page;
    /**
     * Filled by loadHotSearch and null until the first successful response. KeywordTagAdapter and
     * KeywordClickListener read it by position, and the refresh button shuffles it in place.
     */
    private List<BeanHotSearch.HotSearch> guessLikeList;
    private List<BeanHotSearch.HotSearchGame> hotGameList;

    /**
     * Kept so the refresh buttons can set the same adapter again after shuffling its list.
     */
    private TagGroup.TagAdapter hotGameAdapter;
    private TagGroup.TagAdapter guessLikeAdapter;

    public SearchTagLayout(Context context) {
        this(context, null);
    }

    public SearchTagLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so initViews runs once per instance whichever
     * constructor is used.
     */
    public SearchTagLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * These static accessors give the tag adapters and click handlers in this package the live
     * list and colors held by the layout.
     */
    public static List<BeanHotSearch.HotSearch> getGuessLikeList(SearchTagLayout layout) {
        return layout.guessLikeList;
    }

    public static int getBgColor(SearchTagLayout layout) {
        return layout.bgColor;
    }

    public static int getTextColor(SearchTagLayout layout) {
        return layout.textColor;
    }

    private void initViews() {
        // Inflating with this as root attaches the layout's children here. That must happen before
        // ButterKnife can find the bound views by id.
        View.inflate(getContext(), R.layout.view_search_tag, this);
        ButterKnife.bind(this);

        historyDao = DbManager.getInstance().getSession().getLBeanSearchHistoryDao();
    }

    private View getHistoryFooterView() {
        View view = View.inflate(getContext(), R.layout.item_search_history_footer, null);
        // The footer acts as a second clear button. Its throttled click triggers btnClearHistory's
        // own handler, which asks for confirmation.
        RxView.clicks(view)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        btnClearHistory.performClick();
                    }
                });
        return view;
    }

    /**
     * Builds one history row. Tapping the row sends its key to the listener. Tapping its delete
     * button removes that entry from the database and rebuilds the history list from a new query.
     */
    private View createHistoryItem(TagGroup.OnTagClickListener listener, LBeanSearchHistory lBeanSearchHistory) {
        View itemView = View.inflate(getContext(), R.layout.item_search_history_new, null);
        TextView tvHistory = itemView.findViewById(R.id.tvHistory);
        tvHistory.setText(lBeanSearchHistory.getSearchKey());
        RxView.clicks(itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (listener != null) {
                            listener.onTagClick(itemView, lBeanSearchHistory.getSearchKey());
                        }
                    }
                });
        RxView.clicks(itemView.findViewById(R.id.btnDel))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        historyDao.delete(lBeanSearchHistory);
                        // Rebuilding is needed because the current adapter holds the list captured
                        // when it was created.
                        refreshHistoryTags();
                    }
                });
        return itemView;
    }

    /**
     * Builds one rounded history pill with 11dp side padding, 7dp vertical padding, a 16dp corner
     * radius and text size 12. Unlike createHistoryItem, it has no delete button.
     */
    private View createHistoryRecordItem(TagGroup.OnTagClickListener listener, LBeanSearchHistory lBeanSearchHistory) {
        int Padding_Vertical = DisplayUtil2.dpToPx( 7);
        int Padding_Horizon = DisplayUtil2.dpToPx( 11);
        // This local color shadows the textColor field, for these pills only.
        int textColor = Color.parseColor("#444444");
        RadiusTextView radiusTextView = new RadiusTextView(getContext());
        radiusTextView.setPadding(Padding_Horizon, Padding_Vertical, Padding_Horizon, Padding_Vertical);
        radiusTextView.setRadius(DisplayUtil2.dpToPx( 16));
        radiusTextView.setTextSize(12);
        radiusTextView.setText(lBeanSearchHistory.getSearchKey());
        radiusTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_item_search_history));
        radiusTextView.setTextColor(textColor);
        RxView.clicks(radiusTextView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (listener != null) {
                            listener.onTagClick(radiusTextView, lBeanSearchHistory.getSearchKey());
                        }
                    }
                });
        return radiusTextView;
    }

    private View createHotGameItem(BeanHotSearch.HotSearchGame hotSearchGame, int position) {
        // Inflating against this layout with attachToRoot false creates layout params suited to
        // this parent without adding the view to it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_game_hot_search, this, false);
        TextView tvOrder = view.findViewById(R.id.tv_order);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvSubTitle = view.findViewById(R.id.tvSubTitle);
        ImageView ivIcon = view.findViewById(R.id.ivIcon);
        ImageLoader.loadPlain(activity, hotSearchGame.getTitlepic(), ivIcon);
        tvTitle.setText(hotSearchGame.getTitle());
        // The rank shown is one-based, so position 0 shows 1. Only the first three ranks get their
        // own colors; the rest keep the layout's default.
        tvOrder.setText(String.valueOf(position + 1));
        if (position == 0) {
            tvOrder.setTextColor(activity.getResources().getColor(R.color.color_ff4614));
        } else if (position == 1) {
            tvOrder.setTextColor(activity.getResources().getColor(R.color.color_fb7e24));
        } else if (position == 2) {
            tvOrder.setTextColor(activity.getResources().getColor(R.color.color_ffc03f));
        }
        RxView.clicks(view)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Opens the game's detail screen with the id as a string and its class id;
                        // activity must already have been set by show().
                        GameDetailActivity.start(activity, String.valueOf(hotSearchGame.getId()), hotSearchGame.getClassid());
                    }
                });
        return view;
    }

    /**
     * Requests one page of games for the grid. A success reveals the grid section and passes true
     * as addItems' second flag only for page 1. Failures are ignored.
     */
    private void loadGameList(final int page) {
        GameApi.getInstance().searchGames(activity, page, new ApiCallback<JBeanGameList>() {
            @Override
            public void onSuccess(JBeanGameList jBeanGameList) {
                layoutSearchLike.setVisibility(VISIBLE);
                List<BeanGame> beans = jBeanGameList.getData().getList();
                gridAdapter.addItems(beans, page == 1);
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /**
     * Both lists are replaced only when the hot-game list is present, and then both tag groups are
     * rebuilt. A missing guess-like list then just hides its section. A failure leaves the
     * previous state untouched.
     */
    private void loadHotSearch(TagGroup.OnTagClickListener listener) {
        GameApi.getInstance().searchHot(activity, new ApiCallback<BeanHotSearch>() {
            @Override
            public void onSuccess(BeanHotSearch beanHotSearch) {
                if (beanHotSearch.getData().getHot_search_game() != null) {
                    hotGameList = beanHotSearch.getData().getHot_search_game();
                    guessLikeList = beanHotSearch.getData().getHot_search();
                    refreshHotGameTags();
                    refreshGuessLikeTags(listener);
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /**
     * Set on the first render so that later responses do not add a second set of pages and tabs.
     */
    private boolean bottomTabsLoaded;

    /**
     * Builds three card pages, each a vertical list with its own background and adapter: index 0
     * holds hot games, 1 categories, 2 collections. It then wires the pages to the pager and the
     * tab strip.
     */
    private void renderBottomTabs(SearchBottomTabData.Data data) {
        if (bottomTabsLoaded) {
            return;
        }
        bottomTabsLoaded = true;

        List<View> views = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            View tabView = activity.getLayoutInflater().inflate(R.layout.layout_recycleview, null, false);
            // This local recyclerView shadows the field, which belongs to the game grid.
            RecyclerView recyclerView = tabView.findViewById(R.id.mRecyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            // Nested scrolling is turned off for each card list so it does not scroll together
            // with its parents.
            recyclerView.setNestedScrollingEnabled(false);

            HMBaseAdapter adapter;

            switch (i) {
                case 0:
                    tabView.setBackgroundResource(R.drawable.shape_search_bottom_card1);
                    adapter = new SearchBeforeHotGameAdapter(activity);
                    recyclerView.setAdapter(adapter);
                    adapter.addItems(data.getGame_list(), true);
                    break;
                case 1:
                    tabView.setBackgroundResource(R.drawable.shape_search_bottom_card2);
                    adapter = new SearchBeforeHotClassicAdapter(activity);
                    recyclerView.setAdapter(adapter);
                    adapter.addItems(data.getCate_list(), true);
                    break;
                case 2:
                    tabView.setBackgroundResource(R.drawable.shape_search_bottom_card3);
                    adapter = new SearchBeforeHotCollectAdapter(activity);
                    recyclerView.setAdapter(adapter);
                    adapter.addItems(data.getCollect_list(), true);
                    break;
            }
            views.add(tabView);
        }

        // Tab titles come from the search_before_bottom_tabs string array and are matched to pages
        // by index.
        SearchBeforeBottomPagerAdapter bottomTabAdapter = new SearchBeforeBottomPagerAdapter(views, activity.getResources().getStringArray(R.array.search_before_bottom_tabs));
        // 页面之间留出间距
        bottomViewPager.setPageMargin(DisplayUtil2.dpToPx(10));
        // A limit of 2 keeps up to two pages on each side alive, so with three pages none is
        // destroyed while swiping.
        bottomViewPager.setOffscreenPageLimit(2);
        bottomViewPager.setAdapter(bottomTabAdapter);

        for (int i = 0; i < bottomTabAdapter.getCount(); i++) {
            bottomTabLayout.addTab(bottomTabLayout.newTab().setText(bottomTabAdapter.getPageTitle(i)));
        }
        // The tab strip is shown only when there is more than one page; with the three pages built
        // here it is visible.
        bottomTabLayout.setVisibility(bottomTabAdapter.getCount() > 1 ? VISIBLE : GONE);

        // 添加viewpager的页面改变监听，用于页面切换后同步选中对应的tab
        bottomViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step with swipes; requireNonNull throws if no tab exists
                // at this position.
                Objects.requireNonNull(bottomTabLayout.getTabAt(position)).select();
            }
        });
        // 添加tab选择监听，用于点击tab后切换到对应的页面
        bottomTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager when a tab is tapped. The page-change listener then selects this
                // same tab again, which counts as a reselection and does nothing, so the two
                // listeners do not loop.
                bottomViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Requests the hot-key list. CateNavCallback fills or hides the layoutHot section and reports
     * pill taps to the listener.
     */
    private void loadCateNav(TagGroup.OnTagClickListener listener) {
        GameApi.getInstance().getHotKey(activity, new CateNavCallback(this, listener));
    }

    /**
     * Shows the guess-like keywords only when the custom-recommend preference is on and the list
     * is non-empty; otherwise layoutHot is hidden. A new KeywordTagAdapter is set each time, and
     * it reads guessLikeList live.
     */
    private void refreshGuessLikeTags(TagGroup.OnTagClickListener listener) {
        if (!AppPrefs.getInstance().isCustomRecommend()) {
            layoutHot.setVisibility(GONE);
            return;
        }

        if (guessLikeList == null || guessLikeList.isEmpty()) {
            layoutHot.setVisibility(GONE);
            return;
        }

        layoutHot.setVisibility(VISIBLE);
        guessLikeAdapter = new KeywordTagAdapter(this, listener);
        tagGuessLike.setTagAdapter(guessLikeAdapter);
    }

    /**
     * A null list means no response yet, so visibility is left as it is; an empty list hides the
     * section. At most eight games are shown: 12 entries give a count of 8, and 5 give 5.
     */
    private void refreshHotGameTags() {
        if (hotGameList == null) {
            return;
        }
        if (hotGameList.isEmpty()) {
            layoutHotGame.setVisibility(GONE);
            return;
        } else {
            hotGameAdapter = new TagGroup.TagAdapter() {
                @Override
                public int getCount() {
                    return hotGameList.size() <= 8 ? hotGameList.size() : 8;
                }

                @Override
                public View getView(String s, final int position) {
                    return createHotGameItem(hotGameList.get(position), position);
                }
            };
            tagHotGame.setTagAdapter(hotGameAdapter);
        }
    }

    /**
     * Sets up a two-column vertical grid, resets paging to 1 and loads the first page.
     */
    @Deprecated
    private void setupGameGrid() {
        page = 1;
        final GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        gridAdapter = new GameGridAdapter(activity);
        recyclerView.setAdapter(gridAdapter);
        loadGameList(page);
    }

    private void loadBottomTabs() {
        // The loading view stays visible until a response with data arrives or the call fails.
        tvLoading.setVisibility(VISIBLE);
        GameApi.getInstance().getSearchHotData(activity, new ApiCallback<SearchBottomTabData>() {
            @Override
            public void onSuccess(SearchBottomTabData searchBottomTabData) {
                if (searchBottomTabData != null &&
                        searchBottomTabData.getData() != null) {
                    tvLoading.setVisibility(GONE);
                    renderBottomTabs(searchBottomTabData.getData());
                }
            }

            @Override
            public void onFail(int errCode, String message) {
                tvLoading.setVisibility(GONE);
            }
        });
    }

    private int maxHeight;

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 记录布局出现过的最大高度
        int height = bottom - top;
        // Keeps the tallest height seen across layouts: passes of 800px and then 600px leave
        // maxHeight at 800.
        if (height > maxHeight) maxHeight = height;
    }

    /**
     * Returns at most ten stored searches, newest UpdatedAt first. Each call gets a fresh list
     * from the database.
     */
    public List<LBeanSearchHistory> queryHistoryList() {
        return historyDao.queryBuilder()
                .orderDesc(LBeanSearchHistoryDao.Properties.UpdatedAt)
                .limit(10)
                .list();
    }

    /**
     * Rebuilds the history section from a new query. Empty history hides the section and its clear
     * button and removes old tag views. Otherwise the adapter shows each entry and then one
     * footer, so count + 1 views: with 3 entries, positions 0 to 2 are rows and 3 is the footer.
     */
    private void refreshHistoryTags() {
        List<LBeanSearchHistory> historyList = queryHistoryList();
        if (historyList.isEmpty()) {
            layoutHistory.setVisibility(GONE);
            btnClearHistory.setVisibility(GONE);
            tagHistory.removeAllViews();
        } else {
            layoutHistory.setVisibility(VISIBLE);
            btnClearHistory.setVisibility(VISIBLE);
            final int count = historyList.size();
            tagHistory.setTagAdapter(new TagGroup.TagAdapter() {
                @Override
                public int getCount() {
                    return count + 1;
                }

                @Override
                public View getView(String text, int position) {
                    if (position == count) {
                        return getHistoryFooterView();
                    } else {
                        return createHistoryItem(historyClickListener, historyList.get(position));
                    }
                }
            });
            // The clear button asks for confirmation, then deletes every stored search and
            // rebuilds the record pills. That hides the record section, since the database is now
            // empty.
            RxView.clicks(btnClearHistory)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            DialogUtil.showConfirm(activity, "清空历史搜索", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    historyDao.deleteAll();
                                    tagHistory.removeAllViews();
                                    refreshHistoryRecordTags();
                                }
                            });
                        }
                    });
        }
    }


    /**
     * Rebuilds the history pills from a new query, with no footer; empty history hides the section
     * and drops old views.
     */
    private void refreshHistoryRecordTags() {
        List<LBeanSearchHistory> historyList = queryHistoryList();
        if (historyList.isEmpty()) {
            layoutHistoryRecord.setVisibility(GONE);
            tagHistoryRecord.removeAllViews();
        } else {
            layoutHistoryRecord.setVisibility(VISIBLE);
            tagHistoryRecord.setTagAdapter(new TagGroup.TagAdapter() {
                @Override
                public int getCount() {
                    return historyList.size();
                }

                @Override
                public View getView(String text, int position) {
                    return createHistoryRecordItem(historyClickListener, historyList.get(position));
                }
            });
            // Clearing here deletes all history, empties and hides this section, then rebuilds the
            // row list. The row list hides too, because the query now returns nothing.
            RxView.clicks(btnClearHistoryRecord)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            DialogUtil.showConfirm(activity, "清空历史搜索", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    historyDao.deleteAll();
                                    tagHistoryRecord.removeAllViews();
                                    layoutHistoryRecord.setVisibility(GONE);
                                    refreshHistoryTags();
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Releases the grid adapter when setupGameGrid has created it; otherwise nothing happens.
     */
    public void release() {
        if (gridAdapter != null) {
            gridAdapter.release();
        }
    }

    /**
     * Both refresh buttons shuffle their list in place, then set the same adapter again so its
     * views are built from the new order.
     */
    @OnClick({R.id.ll_refresh, R.id.ll_guess_like_refresh})
    public void onButterClick(View view) {
        switch (view.getId()) {
            case R.id.ll_refresh:
                Collections.shuffle(hotGameList);
                if (hotGameAdapter != null) {
                    tagHotGame.setTagAdapter(hotGameAdapter);
                }
                break;
            case R.id.ll_guess_like_refresh:
                Collections.shuffle(guessLikeList);
                if (guessLikeAdapter != null) {
                    tagGuessLike.setTagAdapter(guessLikeAdapter);
                }
                break;
        }
    }

    /**
     * Entry point after construction: stores the activity and the listeners that later requests,
     * dialogs and clicks use, so it must come before any load. The history click listener also
     * serves the guess-like keywords. refreshHotGameTags does nothing on a first show, because the
     * list is still null, but reuses earlier data on later shows.
     */
    public void show(AppCompatActivity mainActivity, TagGroup.OnTagClickListener mainSearchCallback, TagGroup.OnTagClickListener historyClick) {
        activity = mainActivity;
        searchCallback = mainSearchCallback;
        historyClickListener = historyClick;
        setVisibility(VISIBLE);
        loadHotSearch(historyClick);
        refreshHotGameTags();
        refreshHistoryRecordTags();
        loadBottomTabs();
    }
}
