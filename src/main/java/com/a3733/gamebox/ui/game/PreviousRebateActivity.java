/*
 * Shows a game's earlier rebate activities as up to three titled groups in a list. The game
 * arrives through the launching intent in initData, and initView then sets up the adapter and the
 * empty view and switches off pull-to-refresh. Refresh and load-more both go through requestNews.
 * On each success it adds the page to loadedNews, which holds every item fetched since the last
 * page-1 result, and regroups all of them with groupNews, so the adapter gets the complete grouped
 * list. lastPosition holds the next page number to request.
 */
package com.a3733.gamebox.ui.game;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavio.libraries.widget.HMEmptyLayout;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameDetailNewsFanliAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanNews;
import com.a3733.gamebox.bean.JBeanNewsList;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

public class PreviousRebateActivity extends BaseRecyclerActivity {

    /**
     * Codes compared against BeanNews.getTimeType() in groupNews; an item with any other code
     * falls into no group and is not shown.
     */
    public static final int TYPE_LONG_TERM = 1;    //长期活动
    public static final int TYPE_TIME_LIMITED = 2; //限时活动
    public static final int TYPE_CURRENCY = 3;     //货币返利

    public GameDetailNewsFanliAdapter adapter;
    public BeanGame game;
    /**
     * Raw, ungrouped items from each page received since the last page-1 result, kept so that a
     * new page can be grouped together with the earlier ones.
     */
    private final List<BeanNews> loadedNews = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_previous_rebate;
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            // Stays null when the extra is absent, and initView then sets nothing up.
            game = (BeanGame) getIntent().getSerializableExtra("extra_game");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public final void initView() {
        // Without a game there is no id to query, so the adapter and empty view are left unset.
        if (game == null) {
            return;
        }

        //返利列表
        adapter = new GameDetailNewsFanliAdapter(activity, game, true);
        recyclerView.setAdapter(adapter);

        initEmptyView();

        if (swipeRefreshLayout != null) {
            // Turns off the pull-to-refresh gesture for this screen.
            swipeRefreshLayout.setEnabled(false);
        }
    }

    public final void requestNews(int page) {
        GameApi.getInstance().getGameNewsListBySize(activity, game.getId(), 1, page, "40", 1,
                new ApiCallback<JBeanNewsList>() {
                    @Override
                    public void onSuccess(JBeanNewsList bean) {
                        List<BeanNews> pageNews = bean.getData().getList();
                        // Grouped from this page alone and used only to tell onOk whether the page
                        // held any item with a known code; a page whose items all carry other
                        // codes counts as empty.
                        List<BeanNews> beanList = groupNews(pageNews);
                        // Page 1 starts the list over; any later page is merged with the pages
                        // before it and the whole list is grouped again.
                        if (page == 1) {
                            loadedNews.clear();
                        }
                        loadedNews.addAll(pageNews);
                        // Regrouping the whole accumulated list lets items from a new page join
                        // the existing group headers instead of producing a second header for the
                        // same group.
                        adapter.addItems(groupNews(loadedNews), true);
                        // Advances the page counter: after onRefresh sets it to 1 and page 1
                        // succeeds, it becomes 2, so the next onLoadMore asks for page 2.
                        lastPosition++;
                        String emptyText = getString(R.string.no_previous_activities);
                        recyclerView.onOk(beanList.size() > 0, emptyText);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // lastPosition is not advanced on failure, so the next load-more asks for
                        // the same page again.
                        recyclerView.onNg(code, msg);
                    }
                });
    }

    public final void initEmptyView() {
        View emptyViewLayout = View.inflate(activity, R.layout.layout_empty, null);
        View rootLayout = (LinearLayout) emptyViewLayout.findViewById(R.id.llRoot);
        TextView tvEmpty = (TextView) emptyViewLayout.findViewById(R.id.tvEmpty);
        // The empty state and the error state both show their text in the same TextView.
        emptyLayout.setEmptyView(emptyViewLayout, new HMEmptyLayout.OnEmptyTextListener() {
            @Override
            public void onEmpty(String text) {
                tvEmpty.setText(text);
            }

            @Override
            public void onError(String text) {
                tvEmpty.setText(text);
            }
        });
        swipeRefreshLayout.setBackgroundColor(Color.WHITE);
        rootLayout.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
        // The view was inflated with no parent, so it has layout params only once setEmptyView has
        // placed it; this line must stay after that call.
        emptyViewLayout.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
        emptyViewLayout.requestLayout();
    }

    @Override
    public void onRefresh() {
        // Resets paging, so the success handler clears loadedNews and the counter continues from
        // page 1.
        lastPosition = 1;
        requestNews(1);
    }

    @Override
    public void onLoadMore() {
        requestNews(lastPosition);
    }

    /**
     * 分组合并
     */
    public final List<BeanNews> groupNews(List<BeanNews> newsList) {
        List<BeanNews> beanList = new ArrayList<>();

        List<BeanNews> longTermBeanNewsList = new ArrayList<>();    //长期活动
        List<BeanNews> timeLimitedBeanNewsList = new ArrayList<>(); //限时活动
        List<BeanNews> currencyBeanNewsList = new ArrayList<>();    //货币返利
        // For codes [1, 3, 1, 5] the result is a currency header holding one item and a long-term
        // header holding two; the 5 is dropped.
        for (BeanNews news : newsList) {
            if (news.getTimeType() == TYPE_LONG_TERM) {
                longTermBeanNewsList.add(news);
            } else if (news.getTimeType() == TYPE_TIME_LIMITED) {
                timeLimitedBeanNewsList.add(news);
            } else if (news.getTimeType() == TYPE_CURRENCY) {
                currencyBeanNewsList.add(news);
            }
        }

        // Output order is fixed: currency, then time-limited, then long-term. Each group is a
        // header BeanNews holding its items in input order, and an empty group gets no header.
        if (currencyBeanNewsList.size() > 0) {
            BeanNews currencyRebate = new BeanNews();
            currencyRebate.setTitle(getString(R.string.currency_rebate));
            currencyRebate.setBeanNewsList(currencyBeanNewsList);
            beanList.add(currencyRebate);
        }

        if (timeLimitedBeanNewsList.size() > 0) {
            BeanNews timeLimitedNews = new BeanNews();
            timeLimitedNews.setTitle(getString(R.string.time_limited_activities));
            timeLimitedNews.setBeanNewsList(timeLimitedBeanNewsList);
            beanList.add(timeLimitedNews);
        }

        if (longTermBeanNewsList.size() > 0) {
            BeanNews longTermNews = new BeanNews();
            longTermNews.setTitle(getString(R.string.long_term_activities));
            longTermNews.setBeanNewsList(longTermBeanNewsList);
            beanList.add(longTermNews);
        }

        return beanList;
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitleText(getString(R.string.previous_activities));
        setupToolbar();
    }
}
