/*
 * Shows a single list of games for one game-library entry, whose id arrives through the "id"
 * intent extra set by start. initData reads the id, and onRefresh resets lastPosition to 1 and
 * requests the entry. On success, the callback puts the response title in the toolbar and hands
 * the games to the adapter. Load-more is disabled on the recycler and the adapter footer is off,
 * so refresh is the only path that loads data. Failures go to the recycler's error state, and a
 * missing payload shows the empty view built in initEmptyView.
 */
package com.a3733.gamebox.ui.up;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameLibraryMoreAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanGameLibraryMore;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

public class GameLibraryMoreActivity extends BaseRecyclerActivity {

    @BindView(R.id.viewStatusBar)
    View viewStatusBar;
    @BindView(R.id.swipeRefreshLayout)
    View swipeRefreshLayout;


    public String gameId;
    public GameLibraryMoreAdapter adapter;

    /**
     * The id is stored under "id", the key initData reads back.
     */
    public static void start(Context context, String gameId) {
        Intent i = new Intent(context, GameLibraryMoreActivity.class);
        i.putExtra("id", gameId);
        context.startActivity(i);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_library_more;
    }

    @Override
    public void onRefresh() {
        // Marks this load as the first page, which the success callback passes on to the adapter.
        lastPosition = 1;
        loadData(gameId);
    }

    @Override
    public void onLoadMore() {

    }

    public final void loadData(String dataId) {
        GameApi.getInstance().getSpMore(this, dataId, new ApiCallback<BeanGameLibraryMore>() {
            @Override
            public void onFail(int code, String msg) {
                recyclerView.onNg(code, msg);
            }

            @Override
            public void onSuccess(BeanGameLibraryMore more) {
                // A null response or null data shows the empty view and leaves the title and list
                // untouched.
                if (more == null || more.getData() == null) {
                    emptyLayout.onNg(true, null);
                    return;
                }
                setTitleText(more.getData().getTitle());
                List<BeanGame> data = more.getData().getGameList();
                // The flag is true whenever lastPosition is 1, which onRefresh sets before each
                // request.
                adapter.addItems(data, lastPosition == 1);
                recyclerView.onOk(false, null);
            }
        });
    }

    @Override
    public void initData() {
        gameId = getIntent().getStringExtra("id");
    }

    public final void initEmptyView() {
        // The empty view is made transparent so the white background given to the refresh layout
        // shows through.
        View emptyView = View.inflate(context, R.layout.layout_xiao_hao_empty, null);
        emptyView.setBackgroundColor(Color.TRANSPARENT);
        TextView tvEmpty = emptyView.findViewById(R.id.tvEmpty);
        tvEmpty.setText(R.string.no_data);
        emptyLayout.setEmptyView(emptyView);
    }

    public final void initAdapter() {
        adapter = new GameLibraryMoreAdapter(this);
        // No footer is needed because paging is turned off below and onLoadMore does nothing.
        adapter.setEnableFooter(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBackButton();
        setToolbarLineViewVisibility(View.GONE);
        swipeRefreshLayout.setBackgroundResource(R.color.white);

        recyclerView.setLoadMoreEnabled(false);
        initAdapter();
        initEmptyView();
    }
}
