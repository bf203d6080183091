/*
 * Builds one flat list for the new-games screen, told apart by view type, and pages it with
 * lastPosition. onRefresh resets lastPosition to 1 and loadData fetches that page. A success
 * increments it, so onLoadMore then asks for the next one. Each response gives an empty marker of
 * type 3 when the subscribe list is non-empty. Today's games follow as type 1, then yesterday's
 * games as type 2, then the main list. The whole response is also handed to the adapter.
 */
package com.a3733.gamebox.ui.index;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameNewGameAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

/**
 * 新游推荐界面
 */
@Deprecated
public class BtnNewGameActivity extends BaseRecyclerActivity {

    public GameNewGameAdapter adapter;

    @Override
    public void initToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.new_game_recommendation);
        super.initToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycler;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new GameNewGameAdapter(baseActivity);
        recyclerView.setAdapter(adapter);
    }

    public final void loadData(final int page) {
        GameApi.getInstance().getNewGameList(page, baseActivity, new ApiCallback<JBeanGameList>() {
            @Override
            public void onSuccess(JBeanGameList jBean) {
                // Worked example: 2 subscribe games, 3 today, none yesterday and 10 in the main
                // list give 1 + 3 + 10 = 14 items, and every page repeats these sections.
                List<BeanGame> items = new ArrayList();
                List<BeanGame> subscribeList = jBean.getData().getSubscribeList();
                if (subscribeList != null) {
                    if (!subscribeList.isEmpty()) {
                        BeanGame byItem = new BeanGame();
                        // Only this empty marker goes into items; the subscribe games themselves
                        // reach the adapter only inside the response passed to setJBeanGameList.
                        byItem.setViewType(3);
                        items.add(byItem);
                    }
                }

                List<BeanGame> todayList = jBean.getData().getTodayList();
                if (todayList != null) {
                    if (!todayList.isEmpty()) {
                        // Overwrites whatever view type came from the server, so today's rows (1)
                        // and yesterday's rows (2) can be told apart.
                        for (BeanGame game : todayList) {
                            game.setViewType(1);
                        }
                        items.addAll(todayList);
                    }
                }

                List<BeanGame> yesterdayList = jBean.getData().getYesterdayList();
                if (yesterdayList != null) {
                    if (!yesterdayList.isEmpty()) {
                        for (BeanGame game : yesterdayList) {
                            game.setViewType(2);
                        }
                        items.addAll(yesterdayList);
                    }
                }

                items.addAll(jBean.getData().getList());
                adapter.setJBeanGameList(jBean);
                adapter.addItems(items, page == 1);
                lastPosition++;
                // The count includes the marker and the day sections, so a page with an empty main
                // list but some games today still reports items.
                recyclerView.onOk(items.size() > 0, jBean.getMsg());
            }

            @Override
            public void onFail(int code, String msg) {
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
