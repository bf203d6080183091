/*
 * Sets up eight NewsListFragment pages in a view pager, each created with a game tag id and a tab
 * title, and links the tab layout to the pager. Each page keeps its own tag id and page counter
 * and fetches its news through NewsApi into a NewsZybAdapter. A refresh restarts at page 1, and
 * every load-more asks for the next page.
 */
package com.a3733.gamebox.zyb.news;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.melsavio.libraries.base.HMFragmentPagerAdapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.NewsZybAdapter;
import com.a3733.gamebox.bean.JBeanZybNews;
import com.a3733.gamebox.ui.BaseRecyclerFragment;
import com.a3733.gamebox.ui.BaseTabFragment;

import java.util.List;

import app.api.NewsApi;
import app.api.ApiCallback;

/**
 * News tab of the zyb shell: one news list per game category, with the same categories (and tag
 * ids) as the circle tab. Each article opens its detail.
 */
public class NewsZybTabFragment extends BaseTabFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_zyb_tablayout;
    }

    @Override
    public void readArguments() {
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        pagerAdapter = new HMFragmentPagerAdapter(getChildFragmentManager());
        // Tag ids are strings sent to the list request unchanged; the order of these calls is the
        // tab order.
        pagerAdapter.addItem(NewsListFragment.newInstance("1"), "英雄联盟");
        pagerAdapter.addItem(NewsListFragment.newInstance("15"), "守望先锋");
        pagerAdapter.addItem(NewsListFragment.newInstance("54"), "自走棋");
        pagerAdapter.addItem(NewsListFragment.newInstance("3"), "地下城与勇士");
        pagerAdapter.addItem(NewsListFragment.newInstance("67"), "云顶之弈");
        pagerAdapter.addItem(NewsListFragment.newInstance("59"), "单机综合");
        pagerAdapter.addItem(NewsListFragment.newInstance("62"), "手游综合");
        pagerAdapter.addItem(NewsListFragment.newInstance("38"), "王者荣耀");
        // setupWithViewPager takes the tab titles from the pager adapter, so the adapter has to be
        // set first.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The news of one game tag, paged.
     */
    public static class NewsListFragment extends BaseRecyclerFragment {

        /**
         * Argument key for the tag id; newInstance writes it and readArguments reads it.
         */
        public static final String TAG_ID_KEY = "game_tag_id";

        public String gameTagId;
        public NewsZybAdapter adapter;

        /**
         * Pages must be created here, because readArguments reads getArguments without a null
         * check.
         */
        public static NewsListFragment newInstance(String gameTagId) {
            NewsListFragment fragment = new NewsListFragment();
            Bundle args = new Bundle();
            args.putString(TAG_ID_KEY, gameTagId);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getLayoutId() {
            return R.layout.include_swipe_recycler;
        }

        @Override
        public void readArguments() {
            gameTagId = getArguments().getString(TAG_ID_KEY);
        }

        @Override
        public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
            super.initViews(view, container, savedInstanceState);
            adapter = new NewsZybAdapter(activity);
            recyclerView.setAdapter(adapter);
        }

        /**
         * Requests one page for gameTagId and hands the outcome to the recycler view: onOk with
         * whether the page had items, or onNg with the error code and message. page == 1 is the
         * flag given to addItems, which separates a refresh from a later page.
         */
        public final void loadPage(final int page) {
            NewsApi.getInstance().loadNewsList(activity, gameTagId, page, new ApiCallback<JBeanZybNews>() {
                @Override
                public void onSuccess(JBeanZybNews result) {
                    List<JBeanZybNews.DataBeanX> data = result.getData();
                    // A null list ends the load with no items and without advancing lastPosition,
                    // so the next load-more asks for the same page again.
                    if (data == null) {
                        recyclerView.onOk(false, null);
                        return;
                    }
                    adapter.addItems(data, page == 1);
                    // Advances after every successful page, even an empty one. Refresh sets 1,
                    // page 1 arrives and makes it 2, so load-more then requests 2 and later 3.
                    lastPosition++;
                    recyclerView.onOk(data.size() > 0, null);
                }

                @Override
                public void onFail(int code, String msg) {
                    recyclerView.onNg(code, msg);
                }
            });
        }

        @Override
        public void onRefresh() {
            // Reset before the request, so the success handler moves it to 2 for the next
            // load-more.
            lastPosition = 1;
            loadPage(1);
        }

        @Override
        public void onLoadMore() {
            loadPage(lastPosition);
        }
    }
}
