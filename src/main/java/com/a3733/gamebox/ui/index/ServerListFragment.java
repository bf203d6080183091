/*
 * Pages the open-server list of one type into a recycler list. The type arrives as an int
 * argument, goes to the adapter at creation, and is sent as a string on every request. Refresh
 * resets the shared counter lastPosition to 1 and load more asks for the page it holds. The
 * counter moves on only after a successful load.
 */
package com.a3733.gamebox.ui.index;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.ServerListAdapter;
import com.a3733.gamebox.bean.BeanServer;
import com.a3733.gamebox.bean.JBeanServerList;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

/**
 * Open-server list of one type (today, coming, opened: the TYPE_* codes of MainServerActivity),
 * over all games.
 */
public class ServerListFragment extends BaseRecyclerFragment {

    public ServerListAdapter adapter;
    public int type;

    public static ServerListFragment newInstance(int type) {
        ServerListFragment fragment = new ServerListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_list;
    }

    @Override
    public void readArguments() {
        // Expects the arguments that newInstance sets; without a type key the value read is 0.
        type = getArguments().getInt("type");
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        adapter = new ServerListAdapter(activity, type);
        recyclerView.setAdapter(adapter);
    }

    public final void loadPage(final int page) {
        // No id filter and no game: the list covers every game.
        GameApi.getInstance().getServerList(new ArrayList<String>(), "", String.valueOf(type), page, activity, new ApiCallback<JBeanServerList>() {
            @Override
            public void onSuccess(JBeanServerList jBean) {
                // The response data is the server list itself, not wrapped in a further object.
                List<BeanServer> list = jBean.getData();
                adapter.addItems(list, page == 1);
                lastPosition++;
                // Any non-empty page offers more; an empty or null list ends paging.
                recyclerView.onOk(list != null && list.size() > 0, jBean.getMsg());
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
