/*
 * Shows paged search results for one search type inside PublishSearchActivity's pager. Nothing
 * loads on first show. A KeywordEvent starts a search at once if the page is visible, or sets
 * pendingUpdate so onShownChanged runs it later. Each request reads the query from the host's
 * etSearch and passes a source string that differs by caller: the event value, "4" for refresh,
 * "5" for load-more and "6" for a deferred update. lastPosition holds the next page number and
 * advances only on success.
 */
package com.a3733.gamebox.ui.player;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melsavio.libraries.widget.HMEmptyLayout;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.player.PublishSearchResultGameAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanSearchIndex;
import com.a3733.gamebox.ui.BaseRecyclerFragment;
import com.a3733.gamebox.ui.index.MakeWishActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.RxBus;

import app.api.GameApi;
import app.api.ApiCallback;

public class PublishSearchResultFragment extends BaseRecyclerFragment {


    public static final String SEARCH_TYPE = "search_type";
    /**
     * True when a keyword event arrived while the page was hidden; loadPage clears it.
     */
    private boolean pendingUpdate;
    private String searchType;
    private boolean hasDraft;
    private PublishSearchActivity searchActivity;
    private PublishSearchResultGameAdapter gameAdapter;
    private Disposable resultSubscription;
    /**
     * Chosen on page 1 and kept, so load-more pages follow the first page's footer choice.
     */
    private boolean showWishFooter;
    public static String HAS_DRAFT = "isHasDraft";

    public static PublishSearchResultFragment newInstance(String type, boolean hasDraft) {
        PublishSearchResultFragment fragment = new PublishSearchResultFragment();
        Bundle data = new Bundle();
        data.putString(SEARCH_TYPE, type);
        data.putBoolean(HAS_DRAFT, hasDraft);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_swipe_recycler;
    }

    @Override
    public void readArguments() {
        // searchActivity stays null unless the host is PublishSearchActivity, and loadPage reads
        // the query through it.
        if (activity instanceof PublishSearchActivity) {
            searchActivity = (PublishSearchActivity) activity;
        }

        Bundle data = getArguments();
        if (data != null) {
            searchType = data.getString(SEARCH_TYPE);
            hasDraft = data.getBoolean(HAS_DRAFT);
        }
    }

    @Override
    public void initViews(View rootView, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(rootView, container, savedInstanceState);

        swipeRefreshLayout.setBackgroundColor(0xffffffff);
        // Only type "1" gets an adapter and an empty view; with any other type gameAdapter stays
        // null.
        switch (searchType) {
            case "1": {
                gameAdapter = new PublishSearchResultGameAdapter(activity, hasDraft);
                recyclerView.setAdapter(gameAdapter);
                
                setupEmptyView();
            }
        }

        // a keyword event reloads the results now or once this page is shown again
        resultSubscription = RxBus.getDefault().observeEvent(PublishSearchActivity.KeywordEvent.class)
                .subscribe(new Consumer<PublishSearchActivity.KeywordEvent>() {
                    @Override
                    public void accept(@NonNull PublishSearchActivity.KeywordEvent keyWordEvent) throws Exception {
                        if (isShown())
                            restartSearch(keyWordEvent.getKeyword());
                        else
                            pendingUpdate = true;
                    }
                });
    }

    private void restartSearch(String source) {
        // Restarts from page 1 and empties the list before loading, so the first-page response
        // replaces everything.
        lastPosition = 1;
        emptyLayout.startLoading(true);
        if (gameAdapter != null) gameAdapter.clear();
        loadPage(lastPosition, source);
    }

    @Override
    public void onLoadMore() {
        // Continues from lastPosition, which the last successful load already advanced.
        loadPage(lastPosition, "5");
    }

    @Override
    public void onRefresh() {
        restartSearch("4");
    }

    private void loadPage(final int page, final String source) {

        // Any load, including refresh or load-more, satisfies a pending keyword update.
        pendingUpdate = false;

        String name = getTrimmedText(searchActivity.etSearch);
        GameApi.getInstance().searchIndexWithSize(searchType, name, source,
                1, "", page, activity, new ApiCallback<JBeanSearchIndex>() {
                    @Override
                    public void onFail(int code, String msg) {
                        // lastPosition is not advanced on failure, so the next load-more retries
                        // the same page.
                        recyclerView.onNg(code, msg);
                    }


                    @Override
                    public void onSuccess(JBeanSearchIndex data) {
                        JBeanSearchIndex.DataBean list = data.getData();
                        list.getGameCate();
                        switch (searchType) {
                            case "1": {  // 游戏
                                List<BeanGame> games = list.getGameList();
                                // count is taken before the placeholder is inserted.
                                int count = games != null ? games.size() : 0;
                                if (page == 1) {
                                    // With more than ten games on page 1, a wish row goes in at
                                    // index 9 as the tenth row. For example, 20 games give 21
                                    // rows: results 1 to 9, the wish row, then results 10 to 20.
                                    // With ten or fewer games, no row is inserted and the adapter
                                    // shows a wish footer instead.
                                    if (count > 10) {
                                        showWishFooter = false;
                                        // wish entry placed after the ninth result
                                        BeanGame placeholder = new BeanGame();
                                        placeholder.setViewType(PublishSearchResultGameAdapter.TYPE_WISH);
                                        games.add(9, placeholder);
                                    } else {
                                        showWishFooter = true;
                                    }
                                }

                                gameAdapter.setShowWishFooter(showWishFooter);
                                gameAdapter.addItems(games, page == 1);
                                // More pages are offered only when the response held at least 20
                                // games: 20 gives true, 19 gives false.
                                recyclerView.onOk(count >= 20, data.getMsg());
                            }
                            break;
                            default:
                                // Other types report no further pages.
                                recyclerView.onOk(false, data.getMsg());
                                break;
                        }

                        // Advanced for every successful response, whatever the type.
                        lastPosition++;
                    }
                });

    }

    private void setupEmptyView() {

        View emptyView = View.inflate(getContext(), R.layout.layout_search_empty,
                null);

        final TextView textView = emptyView.findViewById(R.id.tvEmptyMsg);
        TextView wishTextView = emptyView.findViewById(R.id.btnMakeWish);

        // Errors and empty results both show their title in the same message view.
        emptyLayout.setEmptyView(emptyView,
                new HMEmptyLayout.EmptyCallback() {
                    @Override
                    public void onEmpty(String title) {
                        textView.setText(title);
                    }

                    @Override
                    public void onError(String title) {
                        textView.setText(title);
                    }
                });

        // Layout params are read only after setEmptyView, because View.inflate with a null root
        // leaves the view without any.
        ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        emptyView.requestLayout();


        // throttleFirst passes the first tap and ignores further taps for 500 ms.
        RxView.clicks(wishTextView)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        MakeWishActivity.start(getContext());
                    }
                });

    }

    @Override
    public boolean isAutoRefreshFirstTime() {
        // No automatic first load; results appear only after a keyword event.
        return false;
    }

    @Override
    public void onShownChanged(boolean isShown, boolean lazyLoadViews) {
        super.onShownChanged(isShown, lazyLoadViews);
        if (isShown) {
            if (pendingUpdate) {
                restartSearch("6");
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing before the view is torn down stops keyword events from reaching restartSearch
        // once its views are gone.
        RxBus.dispose(resultSubscription);
        super.onDestroyView();
    }
}
