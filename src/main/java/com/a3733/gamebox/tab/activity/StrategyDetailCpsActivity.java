/*
 * Shows one article and its related articles as one list. The news id travels as a string in the
 * intent. onRefresh calls getStrategyCpsDetail once and builds the rows: a TYPE_HEADER row
 * carrying the article info, then one TYPE_ARTICLE row for each related item.
 * StrategyDetailAdapter renders the rows by type, and load-more never fetches anything.
 */
package com.a3733.gamebox.tab.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanIntroduceList;
import com.a3733.gamebox.bean.BeanStrategyDetailMultiple;
import com.a3733.gamebox.bean.JBeanStrategyCpsDetail;
import com.a3733.gamebox.tab.adapter.StrategyDetailAdapter;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;
import app.util2.ActivityUtils;

/**
 * An article of a game's strategy page: the article itself as the header row, followed by the
 * related articles, each opening in this screen again.
 */
public class StrategyDetailCpsActivity extends BaseRecyclerActivity {

    public static final String EXTRA_ID = "news_id";
    // StrategyDetailAdapter row types
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_ARTICLE = 2;

    public String newsId;
    public StrategyDetailAdapter adapter;

    /**
     * The int id is stored as a string, the form that parseIntent reads and getStrategyCpsDetail
     * is given.
     */
    public static void startActivity(Context context, int id) {
        Intent intent = new Intent(context, StrategyDetailCpsActivity.class);
        intent.putExtra(EXTRA_ID, String.valueOf(id));
        ActivityUtils.startIntent(context, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycler;
    }

    @Override
    public void parseIntent() {
        newsId = getIntent().getStringExtra(EXTRA_ID);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new StrategyDetailAdapter(activity);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        GameApi.getInstance().getStrategyCpsDetail(activity, newsId, new ApiCallback<JBeanStrategyCpsDetail>() {
            @Override
            public void onFail(int code, String msg) {
                recyclerView.onNg(code, msg);
            }

            @Override
            public void onSuccess(JBeanStrategyCpsDetail bean) {
                JBeanStrategyCpsDetail.DataBean data = bean.getData();
                // With no data, the list is told there is nothing more, using the reply's message,
                // and the rows are left as they were.
                if (data == null) {
                    recyclerView.onOk(false, bean.getMsg());
                    return;
                }
                List<BeanIntroduceList.NewList> related = data.getList();
                // The raw related list is handed to the adapter as well as being wrapped in rows
                // below.
                adapter.setList(related);
                List<BeanStrategyDetailMultiple> rows = new ArrayList<>();
                // The header always comes first, even with no related articles. Example: three
                // related items give four rows, with the header at position 0.
                rows.add(new BeanStrategyDetailMultiple(TYPE_HEADER, data.getInfo(), null));
                // A null related list gives the header row alone.
                if (related != null) {
                    for (BeanIntroduceList.NewList item : related) {
                        rows.add(new BeanStrategyDetailMultiple(TYPE_ARTICLE, null, item));
                    }
                }
                // true replaces any earlier rows, so a repeated refresh does not duplicate them.
                adapter.addItems(rows, true);
                // The article and its related list come in one reply: there is no next page.
                recyclerView.onOk(false, bean.getMsg());
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Everything arrives in the single refresh reply, so load-more only ends the loading
        // state.
        recyclerView.onOk(false, null);
    }
}
