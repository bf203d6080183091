/*
 * Lists the servers of one game in a two-column grid, paging through GameApi.getServerList. The
 * game id comes from EXTRA_GAME_ID, and onCreate sets up the adapter and grid, installs an empty
 * view and triggers the first load itself. Refresh and load-more share currentPage: refresh resets
 * it to 1 and each successful response advances it by one. After a refresh and one success, a
 * load-more therefore asks for page 2.
 */
package com.a3733.gamebox.ui.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameServerListAdapter;
import com.a3733.gamebox.bean.BeanServer;
import com.a3733.gamebox.bean.JBeanServerList;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.List;

import app.api.GameApi;
import app.api.ApiCallback;

import app.util.AppTagUtils;

import app.util2.DisplayUtil2;

public class GameServerListActivity extends BaseRecyclerActivity {

    public String gameId;
    public GameServerListAdapter adapter;
    public int currentPage;
    /**
     * Intent key under which startActivity stores the game id and readIntentExtras reads it back.
     */
    public static String EXTRA_GAME_ID = "extra_game_id";

    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, GameServerListActivity.class);
        intent.putExtra(EXTRA_GAME_ID, id);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_game_server_list;
    }

    @Override
    public void readIntentExtras() {
        if (getIntent() != null) {
            gameId = getIntent().getStringExtra(EXTRA_GAME_ID);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new GameServerListAdapter(activity, 2);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(0xffffffff);

        // Sets 12dp of side padding and keeps the existing top and bottom padding.
        recyclerView.setPadding(DisplayUtil2.dpToPx(12.0f), recyclerView.getPaddingTop(),
                DisplayUtil2.dpToPx(12.0f), recyclerView.getPaddingBottom());

        showEmptyView("");
        // This screen loads its first page here, not again from the base after onCreate.
        skipAutoRefresh = true;
        onRefresh();
    }

    /**
     * Inflates a fresh empty-state layout on each call and installs it on emptyLayout. A null or
     * empty msg falls back to the no_data string.
     */
    public final void showEmptyView(String msg) {
        View emptyView = View.inflate(activity, R.layout.layout_xiao_hao_empty, null);
        TextView empty = (TextView) emptyView.findViewById(R.id.tvEmpty);
        empty.setText(isEmptyText(msg) ? getString(R.string.no_data) : msg);
        emptyLayout.setEmptyView(emptyView);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitleText(getString(R.string.service_opening_table));
        setupToolbar();
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        loadServers();
    }

    @Override
    public void onLoadMore() {
        loadServers();
    }

    public final void loadServers() {
        // Without a game id no request is made, and only the empty view is shown.
        if (isEmptyText(gameId)) {
            showEmptyView("");
            return;
        }

        GameApi.getInstance().getServerList(null, gameId, null, currentPage, activity, new ApiCallback<JBeanServerList>() {
            @Override
            public void onFail(int state, String msg) {
                recyclerView.onNg(state, msg);
            }

            @Override
            public void onSuccess(JBeanServerList jBean) {
                List<BeanServer> servers = jBean.getData();
                // The list goes through AppTagUtils.initServerTime before it reaches the adapter.
                AppTagUtils.initServerTime(servers);
                // Only the first page decides the empty state. An empty first page shows the
                // server's message as the empty text, and a non-empty one clears the adapter's
                // header holder.
                if (currentPage == 1) {
                    if (servers.isEmpty()) {
                        showEmptyView(jBean.getMsg());
                    } else {
                        adapter.setHeaderViewHolder(null);
                    }
                }
                // The second argument is true only for a response to page 1.
                adapter.addItems(servers, currentPage == 1);

                ++currentPage;

                recyclerView.onOk(servers.size() > 0, jBean.getMsg());
            }
        });
    }

}
