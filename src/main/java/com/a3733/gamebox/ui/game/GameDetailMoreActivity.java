/*
 * Paged activity news for one game: start puts the game under "item", readIntentExtras reads it
 * back, and onCreate wires a GameDetailNewsAdapter that also holds the game. Refresh starts again
 * at page 1 and load-more asks for lastPosition. Each success moves lastPosition on; page 1
 * replaces rows and later pages append.
 */
package com.a3733.gamebox.ui.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameDetailNewsAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanNews;
import com.a3733.gamebox.bean.JBeanNewsList;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

/**
 * The running activities of one game (game news of type 1 that are not over yet), opened from the
 * activities row of the game detail.
 */
public class GameDetailMoreActivity extends BaseRecyclerActivity {

    public static final String EXTRA_GAME = "item";

    public BeanGame game;
    public GameDetailNewsAdapter adapter;

    public static void start(Context context, BeanGame game) {
        Intent intent = new Intent(context, GameDetailMoreActivity.class);
        intent.putExtra(EXTRA_GAME, game);
        context.startActivity(intent);
    }

    @Override
    public void readIntentExtras() {
        game = (BeanGame) getIntent().getSerializableExtra(EXTRA_GAME);
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        // An empty title, not a placeholder, when no game came along.
        toolbar.setTitle(game == null || game.getTitle() == null ? "" : game.getTitle());
        super.initToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new GameDetailNewsAdapter(activity);
        adapter.setGame(game);
        recyclerView.setAdapter(adapter);
    }

    public final void loadData(final int page) {
        // isOverdue 0: only activities that are still running.
        GameApi.getInstance().getGameNewsListBySize(activity, game == null ? "" : game.getId(),
                GameDetailNewsFragment.NEWS_TYPE_ACTIVITY, page, "20", 0, new ApiCallback<JBeanNewsList>() {
                    @Override
                    public void onSuccess(JBeanNewsList jBean) {
                        // A reply without data gives a null list, which goes to the adapter as is
                        // and which onOk reports as nothing more.
                        List<BeanNews> list = jBean.getData() == null ? null : jBean.getData().getList();
                        adapter.addItems(list, page == 1);
                        // e.g. after page 2 succeeds, load-more asks for page 3; a failure leaves
                        // the value, so the same page is asked for again.
                        lastPosition++;
                        // The server message goes to the recycler along with whether any rows
                        // came.
                        recyclerView.onOk(list != null && !list.isEmpty(), jBean.getMsg());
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
