/*
 * Pages the UP users' BT games into a recycler list. readIntentExtras takes the action passed by
 * start, and its extra id becomes the order sent with every request. Refresh resets the shared
 * counter lastPosition to 1 and load more asks for the page it holds. The counter moves on only
 * after a successful load.
 */
package com.a3733.gamebox.ui.index.up;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameAdapter;
import com.a3733.gamebox.bean.BeanAction;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

/**
 * BT games uploaded by UP users (action 1038). The action's text1 is the title and its extra id,
 * when set, the list order.
 */
public class BtUpGameListActivity extends BaseRecyclerActivity {

    public static final String EXTRA_ACTION = "action";

    public BeanAction action;
    /**
     * Empty unless the action carries an extra id.
     */
    public String order = "";
    public GameAdapter adapter;

    public static void start(Activity activity, BeanAction action) {
        Intent intent = new Intent(activity, BtUpGameListActivity.class);
        // The action goes in whole as a serializable extra and is read back in readIntentExtras.
        intent.putExtra(EXTRA_ACTION, action);
        activity.startActivity(intent);
    }

    @Override
    public void readIntentExtras() {
        // Missing extras leave the action null and the order empty.
        action = (BeanAction) getIntent().getSerializableExtra(EXTRA_ACTION);
        if (action != null && action.getExtraId() != null) {
            order = action.getExtraId();
        }
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        // A missing action or text1 gives an empty title.
        toolbar.setTitle(action == null || action.getText1() == null ? "" : action.getText1());
        super.initToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new GameAdapter(baseActivity);
        recyclerView.setAdapter(adapter);
    }

    public final void loadData(final int page) {
        GameApi.getInstance().getBtUpGames(baseActivity, page, order, "", new ApiCallback<JBeanGameList>() {
            @Override
            public void onSuccess(JBeanGameList jBean) {
                List<BeanGame> list = jBean.getData().getList();
                adapter.addItems(list, page == 1);
                lastPosition++;
                // Any non-empty page offers more; paging ends on an empty or null list.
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
        // Refresh rewinds to page 1, whatever page had been reached.
        lastPosition = 1;
        loadData(lastPosition);
    }

    @Override
    public void onLoadMore() {
        loadData(lastPosition);
    }
}
