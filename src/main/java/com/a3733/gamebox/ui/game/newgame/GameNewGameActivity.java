/*
 * Paged list of new games: onRefresh resets lastPosition to 1 and loadData fetches that page,
 * while onLoadMore fetches whatever page lastPosition has reached. Each successful response goes
 * through TabNewGameFragment.buildItems, is handed whole to the adapter, and is then appended, or
 * swapped in on page 1. The recycler view is then told whether more may follow. The type read from
 * the intent reaches the adapter only when onCreate builds it.
 */
package com.a3733.gamebox.ui.game.newgame;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameNewGameAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.ui.BaseRecyclerActivity;
import com.a3733.gamebox.ui.index.TabNewGameFragment;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;
import app.util.AppNavigator;

/**
 * New games and reservations. The optional int extra AppNavigator.IntentExtras.extraType is
 * handed to the adapter as its display type (0 when absent).
 */
public class GameNewGameActivity extends BaseRecyclerActivity {

    public int type;
    public GameNewGameAdapter adapter;

    @Override
    public void readIntentExtras() {
        type = getIntent().getIntExtra(AppNavigator.IntentExtras.extraType, 0);
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.new_game);
        super.initToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new GameNewGameAdapter(baseActivity);
        // The type is applied only here, so a later change to the type field does not reach the
        // adapter.
        adapter.setType(type);
        recyclerView.setAdapter(adapter);
    }

    public final void loadData(final int page) {
        GameApi.getInstance().getNewGameList(page, baseActivity, new ApiCallback<JBeanGameList>() {
            @Override
            public void onSuccess(JBeanGameList jBean) {
                // The page number goes to buildItems along with the data, so the items it builds
                // may depend on which page this is.
                List<BeanGame> items = TabNewGameFragment.buildItems(jBean.getData(), page);
                adapter.setJBeanGameList(jBean);
                adapter.addItems(items, page == 1);
                // lastPosition is the next page to ask for: after page 1 succeeds it becomes 2, so
                // the next onLoadMore requests page 2. A failure leaves it unchanged, so load-more
                // retries the same page.
                lastPosition++;
                // An empty page reports no more data, and the response message goes along to the
                // recycler view.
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
