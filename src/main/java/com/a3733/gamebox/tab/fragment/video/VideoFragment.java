/*
 * Shows a paged list of video entries in a swipe-to-refresh recycler. Refresh sets the page
 * counter back to 1 and load-more keeps it, and both then call loadData. loadData requests that
 * page, parses the JSON into JBeanVideo and adds the items to the adapter. lastPosition holds the
 * page to request next and moves forward only after a page parses with a non-null list.
 */
package com.a3733.gamebox.tab.fragment.video;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.VideoTabAdapter;
import com.a3733.gamebox.bean.JBeanVideo;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import app.core.AdjustTracker;

import app.api.NewsApi;

import app.util2.GsonHolder;

public class VideoFragment extends BaseRecyclerFragment {

    public VideoTabAdapter adapter;

    public VideoFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_swipe_recycler;
    }

    @Override
    public void readArguments() {
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        adapter = new VideoTabAdapter(activity);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // Page 1 makes loadData replace the adapter's items instead of appending to them.
        lastPosition = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    public final void loadData() {
        // lastPosition is sent as the page number. On failure it is not advanced, so the next load
        // asks for the same page again.
        NewsApi.getInstance().loadAlbumPage(activity, "http://api2.host.example/api/ios_data/aList", lastPosition, new AdjustTracker() {
            @Override
            public void onSuccess(String json) {
                JBeanVideo jBeanVideo = GsonHolder.getInstance().fromJson(json, JBeanVideo.class);
                // If parsing yields null, or the list is null, nothing is added, onOk is not
                // called and the page counter stays put.
                if (jBeanVideo != null) {

                    List<JBeanVideo.DataBean> list = jBeanVideo.getData();
                    if (list != null) {
                        // The second argument is true only on page 1. For example, a refresh
                        // passes true and clears the old items, while page 3 appends.
                        adapter.addItems(list, lastPosition == 1);
                        // Passes whether this page held any items. An empty list still counts as
                        // success and still advances lastPosition.
                        recyclerView.onOk(list.size() > 0, null);
                        lastPosition++;
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // The failure code is not passed on; the recycler gets 0 together with the
                // message.
                recyclerView.onNg(0, msg);
            }
        });
    }
}
