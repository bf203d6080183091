/*
 * Paged list of online games. onRefresh reloads from page 1, and onLoadMore asks for the page held
 * in lastPosition. Each successful response appends its games to the adapter, replacing them for
 * page 1, and moves lastPosition on by one.
 */
package com.a3733.gamebox.sjw.activity.action;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameSjwAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanOnline;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

/**
 * Online (network) games of the sjw shell, paged.
 */
public class OnlineGameSjwActivity extends BaseRecyclerActivity {

    public GameSjwAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycler;
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        toolbar.setTitle("网游");
        super.initToolbar(toolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new GameSjwAdapter(activity);
        recyclerView.setAdapter(adapter);
    }

    public final void loadPage(final int page) {
        GameApi.getInstance().getOnlineList(activity, page, new ApiCallback<JBeanOnline>() {
            @Override
            public void onFail(int code, String msg) {
                // Errors go to the list view with the server's code and message; the items are
                // left unchanged.
                recyclerView.onNg(code, msg);
            }

            @Override
            public void onSuccess(JBeanOnline bean) {
                List<BeanGame> list = bean.getData().getList();
                adapter.addItems(list, page == 1);
                // Counts the pages loaded: after a refresh lastPosition is 2, so the next
                // load-more fetches page 2. A failure leaves it unchanged, so the same page is
                // asked for again.
                lastPosition++;
                recyclerView.onOk(list.size() > 0, bean.getMsg());
            }
        });
    }

    @Override
    public void onRefresh() {
        lastPosition = 1;
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        loadPage(lastPosition);
    }
}
