/*
 * Paged news list. Refresh resets page to 1 and load-more requests the current page. Each
 * successful response appends to a NewsAdapter and advances page.
 */
package com.a3733.gamebox.ui.game;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.NewsAdapter;
import com.a3733.gamebox.bean.BeanNews;
import com.a3733.gamebox.bean.JBeanNewsList;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import app.api.GameApi;
import app.api.ApiCallback;

@Deprecated
public class NewsListFragment extends BaseRecyclerFragment {

    @Override
    public int getLayoutId() {
        return R.layout.include_swipe_recycler;
    }

    @Override
    public void initViews(View parent, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(parent, container, savedInstanceState);
        adapter = new NewsAdapter(activity);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void readArguments() {

    }

    @Override
    public void onRefresh() {
        page = 1;
        loadNews(page);
    }

    @Override
    public void onLoadMore() {
        loadNews(page);
    }

    public NewsAdapter adapter;

    /**
     * The parameter shadows the page field and records which page this request was for. The
     * first-page flag therefore stays tied to this request even if the field changes before the
     * response.
     */
    public final void loadNews(final int page) {
        GameApi.getInstance().getNewsIndex(null, "23", page, activity, new ApiCallback<JBeanNewsList>() {
            @Override
            public void onFail(int state, String msg) {
                recyclerView.onNg(state, msg);
            }

            @Override
            public void onSuccess(JBeanNewsList jBeanNewsList) {
                List<BeanNews> newses = jBeanNewsList.getData().getList();
                adapter.addItems(newses, page == 1);
                // The field is incremented, not the parameter, so the next load-more asks for the
                // following page.
                ++NewsListFragment.this.page;

                recyclerView.onOk(newses.size() > 0, jBeanNewsList.getMsg());
            }
        });
    }


}
