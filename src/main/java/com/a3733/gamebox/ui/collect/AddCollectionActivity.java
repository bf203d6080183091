/*
 * Shows the current user's up-collections page by page. onRefresh and onLoadMore both go through
 * loadPage, which asks GameApi for one page by the user id and hands the items to the adapter.
 * lastPosition is the page counter they share: refresh resets it to 1, and each successful load
 * moves it on by one.
 */
package com.a3733.gamebox.ui.collect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.a3733.cwbgamebox.adapter.UpCollectionListAdapter;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.homepage.BeanHomeCollect;
import com.a3733.gamebox.bean.BeanHomeCollectIndex;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;
import app.user.UserManager;
import app.util2.ActivityUtils;

/**
 * The logged-in user's own collections ("my collections"), opened from the add button of the
 * collection lists. The list is read page by page from the up-collection list of the user.
 */
public class AddCollectionActivity extends BaseRecyclerActivity {

    /**
     * Created in onCreate after the base setup, so it is null before then; every page loadPage
     * receives is written into it.
     */
    public UpCollectionListAdapter adapter;

    /**
     * Takes no extras; the callers check the login first.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AddCollectionActivity.class);
        ActivityUtils.startIntent(context, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycler;
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.my_collection);
        super.initToolbar(toolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new UpCollectionListAdapter(activity);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The flag passed to addItems is true only for page 1, which is the refresh case. onOk gets
     * true only when the page held at least one item, so an empty or null page ends load-more.
     */
    public final void loadPage(final int page) {
        GameApi.getInstance().getUpCollectList(activity, UserManager.getInstance().getUserId(), page,
                new ApiCallback<BeanHomeCollectIndex>() {
                    @Override
                    public void onFail(int code, String msg) {
                        recyclerView.onNg(code, msg);
                    }

                    @Override
                    public void onSuccess(BeanHomeCollectIndex bean) {
                        List<BeanHomeCollect> list = bean.getData() == null ? null : bean.getData().getList();
                        adapter.addItems(list, page == 1);
                        // The page only advances on success, so a failed load-more retries it.
                        lastPosition++;
                        recyclerView.onOk(list != null && list.size() > 0, null);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Trace: refresh sets 1 and loads page 1; on success the counter becomes 2, so the next
        // load-more asks for page 2, then 3, and so on.
        lastPosition = 1;
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        loadPage(lastPosition);
    }
}
