/*
 * Opens on a post id, optionally with the post itself: both start overloads write the id, and the
 * bean overload also writes the post. initData reads them, onCreate shows any passed post at once,
 * and loadPage asks the server for the post by id and replaces the single row with the copy it
 * returns. The item field holds the most recent copy received.
 */
package com.a3733.gamebox.ui.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.Dynamic2SquareAdapter;
import com.a3733.gamebox.bean.BeanSquareDetailHeads;
import com.a3733.gamebox.bean.JBeandDynamic;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

/**
 * One community post (dynamic/detail): the post as the lists show it, fetched by id, so a post
 * opened from a notification or a comment shows its current state.
 */
public class Dynamic2SquareDetailActivity extends BaseRecyclerActivity {

    public static final String EXTRA_ID = "id";
    public static final String EXTRA_ITEM = "item";
    public static final int LIST_ROWS = 20;

    public int sourceId;
    public JBeandDynamic.DataBean.Dynamic2SquareBean item;
    public Dynamic2SquareAdapter adapter;

    public static void start(Activity activity, JBeandDynamic.DataBean.Dynamic2SquareBean item) {
        // A null activity or post starts nothing.
        if (activity == null || item == null) {
            return;
        }
        Intent intent = new Intent(activity, Dynamic2SquareDetailActivity.class);
        // The id is written alongside the post, so loadPage can fetch by id without reading the
        // bean.
        intent.putExtra(EXTRA_ID, item.getId());
        intent.putExtra(EXTRA_ITEM, item);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, int id) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, Dynamic2SquareDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycler;
    }

    @Override
    public void initData() {
        // A missing id reads as 0, which is sent to the server as it is.
        sourceId = getIntent().getIntExtra(EXTRA_ID, 0);
        item = (JBeandDynamic.DataBean.Dynamic2SquareBean) getIntent().getSerializableExtra(EXTRA_ITEM);
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.dynamic_detail);
        super.setupToolbar(toolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new Dynamic2SquareAdapter(activity);
        recyclerView.setAdapter(adapter);
        // The post the list already had shows at once; the request then brings it up to date.
        if (item != null) {
            List<JBeandDynamic.DataBean.Dynamic2SquareBean> list = new ArrayList<>();
            list.add(item);
            adapter.setData(list, Dynamic2SquareAdapter.REFRESH);
        }
    }

    public final void loadPage(final int page) {
        // Each request sends the id, the page, and LIST_ROWS as the row count.
        GameApi.getInstance().getSquareDetail(sourceId, page, LIST_ROWS, activity, new ApiCallback<BeanSquareDetailHeads>() {
            @Override
            public void onSuccess(BeanSquareDetailHeads result) {
                JBeandDynamic.DataBean.Dynamic2SquareBean fresh = result.getData() == null ? null : result.getData().getDynamic();
                List<JBeandDynamic.DataBean.Dynamic2SquareBean> list = new ArrayList<>();
                // A response without data or without a post leaves item as it was and produces an
                // empty list.
                if (fresh != null) {
                    item = fresh;
                    list.add(fresh);
                }
                if (page == 1) {
                    // On page 1 the adapter receives the list even when it is empty, so a response
                    // with no post clears the row shown from the intent. Later pages leave the
                    // adapter untouched.
                    adapter.setData(list, Dynamic2SquareAdapter.REFRESH);
                }
                lastPosition++;
                // The list holds at most one post, so with LIST_ROWS at 20 the more-data flag
                // passed here is false.
                recyclerView.onOk(list.size() >= LIST_ROWS, result.getMsg());
            }

            @Override
            public void onFail(int errorCode, String msg) {
                recyclerView.onNg(errorCode, msg);
            }
        });
    }

    @Override
    public void onRefresh() {
        lastPosition = 1;
        // This always requests page 1, and lastPosition moves to 2 once that page succeeds.
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        loadPage(lastPosition);
    }
}
