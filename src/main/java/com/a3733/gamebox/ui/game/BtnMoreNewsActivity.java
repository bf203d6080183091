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
        // Only one list is held here at a time: a second start replaces it, while a screen
        // already open keeps the list it took.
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
    // The list this screen took from newsList when it was made.
    public List<BeanNews> list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = newsList;
        // A page that Android makes anew in a new process has no list to show, and closes.
        if (list == null) finish();
        adapter = new NewsAdapter(activity);
        adapter.setShowTop(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        // Drops the static list so it is not kept after the screen closes, unless the screen is
        // made anew (a turn) and takes it again, or a newer start set another list.
        if (!isChangingConfigurations() && newsList == list) newsList = null;
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Each refresh shows this screen's own list again.
        adapter.addItems(list, true);
        recyclerView.onOk(false, null);
    }

    @Override
    public void onLoadMore() {
        // The whole list comes in on refresh, so loading more only reports that nothing further
        // exists.
        recyclerView.onOk(false, null);
    }
}
