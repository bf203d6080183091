/*
 * Pages through accounts on sale, optionally narrowed to one picked game. readArguments supplies
 * the padding flag and the style, and initViews uses them to choose the adapter and layout and
 * install the empty view. Both onRefresh and onLoadMore go through loadTransactions, which shares
 * lastPosition and chosenGameId with the rest of the class. Picking a game in the chooser sets
 * chosenGameId and refreshes; tapping the chip clears it and refreshes. A trace: refresh sets page
 * 1, success replaces the list and moves to 2, and load more then fetches and appends page 2,
 * moving to 3.
 */
package com.a3733.gamebox.tab.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.melsavio.libraries.base.HMBaseAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanXiaoHaoTrade;
import com.a3733.gamebox.bean.JBeanXiaoHaoTrade;
import com.a3733.gamebox.tab.activity.TransactionXiaoHaoChooseGameActivity;
import com.a3733.gamebox.adapter.BuyXiaoHaoAdapter;
import com.a3733.gamebox.adapter.BuyXiaoHaoStaggeredAdapter;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import app.api.GameApi;
import app.api.ApiCallback;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;
import app.util2.ClickGuard;

/**
 * Buy tab of the tab shell: accounts on sale, optionally narrowed to one picked game. Style 2 shows
 * them in two staggered columns, any other style one per row.
 */
public class HomeBuyXiaoHaoFragment extends BaseRecyclerFragment {
    /**
     * Together with the next three constants, it is sent to getTradeList as a string on every page
     * request.
     */
    public static final int TYPE_ON_SALE = 0;
    /**
     * The style value that selects two staggered columns; any other value gives one row per trade.
     */
    public static final int STYLE_STAGGERED = 2;
    public static final int DEFAULT_TYPE_ALL = 1;
    public static final int FILTER_NONE = 0;
    public static final int SORT_DEFAULT = 0;
    public static final int STATUS_ALL = 0;
    /**
     * The value chosenGameId is reset to when the chip is cleared, equal to the field's starting
     * value.
     */
    public static final String EMPTY_GAME_ID = "";

    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.llChooseGameGreen)
    LinearLayout llChooseGameGreen;
    @BindView(R.id.tvChooseGameGreen)
    TextView tvChooseGameGreen;

    /**
     * Read from the arguments, defaulting to true when the flag is absent.
     */
    public boolean transStatusBar;
    /**
     * Typed as the base adapter so either layout's adapter fits; loadTransactions only calls
     * addItems on it.
     */
    public HMBaseAdapter<BeanXiaoHaoTrade> transactionAdapter;
    /**
     * A missing style argument reads as 0, which is not STYLE_STAGGERED, so the list gets one
     * trade per row.
     */
    public int style;
    /**
     * Passed as the game filter on every page request; set only from a picked game with a non-null
     * id.
     */
    public String chosenGameId = "";

    public static HomeBuyXiaoHaoFragment newInstance(boolean transStatusBar, int style) {
        HomeBuyXiaoHaoFragment fragment = new HomeBuyXiaoHaoFragment();
        Bundle args = new Bundle();
        args.putBoolean("trans_status_bar", transStatusBar);
        args.putInt("style", style);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_transaction;
    }

    @Override
    public void readArguments() {
        transStatusBar = getArguments().getBoolean("trans_status_bar", true);
        style = getArguments().getInt("style");
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view,container,savedInstanceState);
        if (style == STYLE_STAGGERED) {
            transactionAdapter = new BuyXiaoHaoStaggeredAdapter(activity, true);
            // Only the staggered branch sets a layout manager here; the other branch keeps
            // whatever the recycler view already has.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        } else {
            transactionAdapter = new BuyXiaoHaoAdapter(activity, true);
        }
        recyclerView.setAdapter(transactionAdapter);
        // The empty view is installed before any load, so an empty result shows the on-sale
        // message.
        showEmptyView();
        if (transStatusBar) {
            // Top padding equal to the status bar height keeps the content below a transparent
            // status bar.
            rootLayout.setPadding(0, DisplayUtil2.getStatusBarHeight(getResources()), 0, 0);
        }
    }

    @OnClick({R.id.tvSearch, R.id.llChooseGameGreen})
    public void OnClick(View view) {
        // A click that comes too soon after the last one is ignored entirely.
        if (ClickGuard.isFastClick()) return;
        switch (view.getId()) {

            // Clearing the chosen game puts the search entry back, resets the filter to all games
            // and reloads from page one.
            case R.id.llChooseGameGreen:
                tvSearch.setVisibility(View.VISIBLE);
                llChooseGameGreen.setVisibility(View.GONE);
                chosenGameId = EMPTY_GAME_ID;
                onRefresh();
                break;

            case R.id.tvSearch:
                // Request code 1 here has to match the requestCode check in onActivityResult, or
                // the picked game is ignored.
                ActivityUtils.startFragmentForResult(this,
                        TransactionXiaoHaoChooseGameActivity.class,
                        1);
                break;
        }
    }

    public final void showEmptyView() {
        View emptyView = View.inflate(activity, R.layout.layout_xiao_hao_empty, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tvEmpty);
        tvEmpty.setText(R.string.no_information_on_sale);
        emptyLayout.setEmptyView(emptyView);
    }

    /**
     * Fetches one page of trades for the current lastPosition, filtered by chosenGameId when one
     * is set.
     */
    public final void loadTransactions() {
        // The page number comes from lastPosition, and the game filter from chosenGameId, as it is
        // when the request is made.
        GameApi.getInstance().getTradeList(activity,
                lastPosition,
                String.valueOf(TYPE_ON_SALE),
                String.valueOf(FILTER_NONE),
                String.valueOf(SORT_DEFAULT),
                String.valueOf(STATUS_ALL),
                String.valueOf(chosenGameId),
                "",
                new ApiCallback<JBeanXiaoHaoTrade>() {
                    @Override
                    public void onFail(int code, String msg) {
                        // A failure that arrives after the fragment is destroyed is dropped
                        // without touching the views.
                        if (destroyed) return;
                        recyclerView.onNg(code, msg);
                    }

                    @Override
                    public void onSuccess(JBeanXiaoHaoTrade result) {
                        // When data is null nothing is added and lastPosition stays put, so the
                        // next load asks for the same page again.
                        JBeanXiaoHaoTrade.DataBean data = result.getData();
                        if (data != null) {
                            List<BeanXiaoHaoTrade> transactions = data.getList();
                            // Page 1 replaces the adapter contents and later pages are appended,
                            // so lastPosition has to be reset to 1 before a fresh load.
                            transactionAdapter.addItems(transactions, lastPosition == 1);
                            // The first argument tells the recycler view whether this page had any
                            // trades.
                            recyclerView.onOk(transactions.size() > 0, null);
                            // lastPosition only advances after a page has been applied, so a
                            // failed request retries the same page.
                            lastPosition++;
                        }
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // Continues from the page after the last one applied.
        loadTransactions();
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the next result replace the list instead of appending to it.
        lastPosition = 1;
        loadTransactions();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and the result code have to equal 1, and an intent without extras
        // is ignored.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            // The game is read under the key game_bean; if the extra is missing, the cast gives
            // null and the method returns.
            BeanGame game = (BeanGame) data.getSerializableExtra("game_bean");
            if (game == null) return;
            String id = game.getId();
            // The chip shows the picked title even when the id is null, but the list only reloads
            // when there is an id to filter on.
            tvSearch.setVisibility(View.GONE);
            llChooseGameGreen.setVisibility(View.VISIBLE);
            tvChooseGameGreen.setText(game.getTitle());
            if (id != null) {
                chosenGameId = id;
                onRefresh();
            }
        }
    }

}
