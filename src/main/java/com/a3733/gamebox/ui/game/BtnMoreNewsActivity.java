package com.a3733.gamebox.ui.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.NewsAdapter;
import com.a3733.gamebox.bean.BeanNews;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.List;

public class BtnMoreNewsActivity extends BaseRecyclerActivity {

    // 启动界面
    public static List<BeanNews> newsList;
    /**
     * Passes the list through a static field rather than the intent, so it need not be parcelable;
     * a null list opens nothing.
     */
    public static void start(Context context, List<BeanNews> list, String title) {
        if (list == null) return;
        // Only one screen's list is held at a time: a second start replaces the list for any
        // instance already open.
        newsList = list;
        Intent intent = new Intent(context, BtnMoreNewsActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    // 标题栏
    public static final String EXTRA_TITLE = "title";
    public String title;
    @Override
    public void setupToolbar(Toolbar toolbar) {
        // The title must be read in initData before this runs, or the toolbar shows no title.
        toolbar.setTitle(title);
        super.setupToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycler;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra(EXTRA_TITLE);
        }
    }

    public NewsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new NewsAdapter(activity);
        adapter.setShowTop(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        // Drops the static list so it is not kept after the screen closes; this also clears a list
        // set by a newer start call.
        newsList = null;
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Reads the static list on each refresh, so a refresh after the list is cleared passes
        // null to the adapter.
        adapter.addItems(newsList, true);
        recyclerView.onOk(false, null);
    }

    @Override
    public void onLoadMore() {
        // The whole list comes in on refresh, so loading more only reports that nothing further
        // exists.
        recyclerView.onOk(false, null);
    }
}
