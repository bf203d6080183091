/*
 * Loads wallpaper albums page by page, parses the JSON text with the shared Gson instance and
 * shows the entries in a two-column grid. onRefresh restarts at page 1 and onLoadMore continues
 * from lastPosition. lastPosition advances only after a page has been parsed and added.
 */
package com.a3733.gamebox.tab.fragment.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.HomeWallPaperAdapter;
import com.a3733.gamebox.bean.JBeanWallPaper;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import app.core.AdjustTracker;

import app.api.NewsApi;

import app.util2.GsonHolder;

/**
 * 首页壁纸
 */
public class HomeWallPaperFragment extends BaseRecyclerFragment {
    public HomeWallPaperAdapter wallPaperAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.include_swipe_recycler;
    }

    @Override
    public void readArguments() {

    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view,container,savedInstanceState);
        wallPaperAdapter = new HomeWallPaperAdapter(activity);
        // Two wallpapers per row.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wallPaperAdapter);
    }

    public final void loadWallPapers() {
        NewsApi.getInstance().loadAlbumList(activity, "http://box.dwstatic.com/apiAlbum.php"
                , lastPosition, new AdjustTracker() {
                    @Override
                    public void onSuccess(String result) {
                        // The raw response string is parsed here rather than by the API layer. A
                        // null parse result leaves both the list and the page counter unchanged.
                        JBeanWallPaper jBeanWallPaper = GsonHolder.getGson().fromJson(result, JBeanWallPaper.class);
                        if (jBeanWallPaper == null) {
                            return;
                        }
                        List<JBeanWallPaper.DataBean> dataBeans = jBeanWallPaper.getData();
                        if (dataBeans != null) {
                            // The first page replaces the existing items and later pages append,
                            // because lastPosition is incremented only afterwards.
                            wallPaperAdapter.addItems(dataBeans, lastPosition == 1);
                            recyclerView.onOk(dataBeans.size() > 0, null);
                            lastPosition++;
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // The error code is not forwarded, so the view always receives 0 together
                        // with the message.
                        recyclerView.onNg(0, errMsg);
                    }
                });
    }

    @Override
    public void onRefresh() {
        lastPosition = 1;
        loadWallPapers();
    }

    @Override
    public void onLoadMore() {
        loadWallPapers();
    }
}
