/*
 * Loads the new-game tab page by page, building each page's rows with buildItems before handing
 * them to the adapter along with the whole response. Refresh resets the shared counter
 * lastPosition to 1 and load more asks for the page it holds. The counter moves on only after a
 * successful load.
 */
package com.a3733.gamebox.ui.index;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameNewGameAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

/**
 * New-game tab of the game page. Page 1 starts with a reservation entry row (view type 3) when
 * games are open for reservation, then today's games (type 1) and yesterday's (type 2); every page
 * then carries the plain list.
 */
public class TabNewGameFragment extends BaseRecyclerFragment {

    public GameNewGameAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_list;
    }

    @Override
    public void readArguments() {
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        adapter = new GameNewGameAdapter(activity);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Static and free of view state, it only tags and orders rows. With two games open for
     * reservation, three today, one yesterday and ten plain games, page 1 gives 1 + 3 + 1 + 10 =
     * 15 rows; page 2 with ten plain games gives 10.
     */
    public static List<BeanGame> buildItems(JBeanGameList.DataBean data, int page) {
        List<BeanGame> items = new ArrayList<>();
        if (page == 1) {
            List<BeanGame> subscribeList = data.getSubscribeList();
            if (subscribeList != null && !subscribeList.isEmpty()) {
                // An empty game that stands for the reservation row; only its view type is set.
                BeanGame entry = new BeanGame();
                entry.setViewType(3);
                items.add(entry);
            }
            List<BeanGame> todayList = data.getTodayList();
            if (todayList != null) {
                for (BeanGame game : todayList) {
                    // Tags the response's own objects in place.
                    game.setViewType(1);
                }
                items.addAll(todayList);
            }
            List<BeanGame> yesterdayList = data.getYesterdayList();
            if (yesterdayList != null) {
                for (BeanGame game : yesterdayList) {
                    game.setViewType(2);
                }
                items.addAll(yesterdayList);
            }
        }
        // Plain games keep the view type they arrived with.
        if (data.getList() != null) {
            items.addAll(data.getList());
        }
        return items;
    }

    public final void loadPage(final int page) {
        GameApi.getInstance().getNewGameList(page, activity, new ApiCallback<JBeanGameList>() {
            @Override
            public void onSuccess(JBeanGameList jBean) {
                List<BeanGame> items = buildItems(jBean.getData(), page);
                // The adapter gets the whole response on every page, before the rows are added.
                adapter.setJBeanGameList(jBean);
                adapter.addItems(items, page == 1);
                lastPosition++;
                // Counts all built rows, so a page 1 with only today's games still offers more.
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
        loadPage(lastPosition);
    }

    @Override
    public void onLoadMore() {
        loadPage(lastPosition);
    }
}
