/*
 * Shows the games the user has booked as a paged list. initViews attaches one adapter, onRefresh
 * and onLoadMore both go through loadPage, and loadPage fills the adapter and reports the outcome
 * to the recycler view. lastPosition holds the next page to request and only moves forward after a
 * page arrives.
 */
package com.a3733.gamebox.ui.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameSubscribeAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import app.api.GameApi;
import app.api.ApiCallback;

/**
 * Games the user has booked (subscribed to before release).
 */
public class MySubscribeGameFragment extends BaseRecyclerFragment {


    /**
     * Created in initViews; every page load adds to this same instance.
     */
    public GameSubscribeAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.include_swipe_recycler;
    }

    @Override
    public void readArguments() {

    }

    @Override
    public void initViews(View rootView, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(rootView, container, savedInstanceState);
        adapter = new GameSubscribeAdapter(activity);

        recyclerView.setAdapter(adapter);
    }

    public final void loadPage(final int page) {
        GameApi.getInstance().getSubscribedGames2(page, activity, new ApiCallback<JBeanGameList>() {
            @Override
            public void onSuccess(JBeanGameList result) {
                // A response with no data object or no list is treated as an empty page, so
                // loading ends instead of throwing.
                List<BeanGame> list = result.getData() == null ? null : result.getData().getList();
                if (list == null) {
                    recyclerView.onOk(false, result.getMsg());
                    return;
                }
                // Page 1 replaces the list, later pages append; an empty page ends loading.
                adapter.addItems(list, page == 1);
                // After page 1 succeeds this becomes 2, so the next load-more asks for page 2; a
                // failed request leaves it unchanged, so a later load-more repeats that page.
                lastPosition++;
                recyclerView.onOk(list.size() > 0, result.getMsg());
            }

            @Override
            public void onFail(int errorCode, String msg) {
                recyclerView.onNg(errorCode, msg);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reset before loading so a refresh always starts from the first page, however far paging
        // had gone.
        lastPosition = 1;
        loadPage(lastPosition);
    }

    @Override
    public void onLoadMore() {
        loadPage(lastPosition);
    }
}
