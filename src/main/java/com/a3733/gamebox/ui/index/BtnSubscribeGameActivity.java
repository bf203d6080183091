/*
 * Paged list: onRefresh starts from page 1, onLoadMore asks for the page in lastPosition, and
 * loadData fetches that page of reservable games into GameSubscribeAdapter, replacing the rows on
 * page 1 and appending them afterwards.
 */
package com.a3733.gamebox.ui.index;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameSubscribeAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

/**
 * BT games open for reservation (action 1011); the adapter's buttons do the (login-gated)
 * subscribing.
 */
public class BtnSubscribeGameActivity extends BaseRecyclerActivity {

    public GameSubscribeAdapter adapter;

    @Override
    public void initToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.subscribe_game);
        super.initToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new GameSubscribeAdapter(baseActivity);
        recyclerView.setAdapter(adapter);
    }

    public final void loadData(final int page) {
        GameApi.getInstance().getSubscribedGames(page, baseActivity, new ApiCallback<JBeanGameList>() {
            @Override
            public void onSuccess(JBeanGameList jBean) {
                List<BeanGame> list = jBean.getData().getList();
                // Replacing on page 1 means a pull-to-refresh drops the rows of every earlier
                // page.
                adapter.addItems(list, page == 1);
                // lastPosition becomes the next page to request, so it is 2 after page 1 succeeds.
                // A failure leaves it unchanged, so load-more retries the same page.
                lastPosition++;
                // A null or empty page tells the recycler view there is no more data, and the
                // server message is passed along.
                recyclerView.onOk(list != null && list.size() > 0, jBean.getMsg());
            }

            @Override
            public void onFail(int code, String msg) {
                // The error code and message go straight to the recycler view, which shows the
                // failure state.
                recyclerView.onNg(code, msg);
            }
        });
    }

    @Override
    public void onRefresh() {
        lastPosition = 1;
        loadData(lastPosition);
    }

    @Override
    public void onLoadMore() {
        loadData(lastPosition);
    }
}
