/*
 * Paged home feed: onRefresh resets lastPosition to 1, and loadPage requests that page, passing
 * the virtual-phone flag from AppPrefs; onLoadMore requests the page lastPosition has reached.
 * Successful pages either replace the adapter's rows (page 1) or extend them, and the recycler
 * view learns whether more may follow. refresh and refreshRedPointView are called from outside and
 * guard against views that have not been built yet.
 */
package com.a3733.gamebox.ui.gamehall;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.homepage.MainHomeAdapter;
import com.a3733.gamebox.bean.BeanCommon;
import com.a3733.gamebox.bean.homepage.JBeanHomePage;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;
import app.user.AppPrefs;

/**
 * Home page feed: the sections of the home index, each row drawn by MainHomeAdapter after its
 * view type.
 */
public class MainHomePageFragment extends BaseRecyclerFragment {

    public MainHomeAdapter adapter;

    public static MainHomePageFragment newInstance() {
        return new MainHomePageFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_list;
    }

    @Override
    public void readArguments() {
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        adapter = new MainHomeAdapter(activity);
        // The adapter is created only here, so it is null until initViews runs, which is why
        // refreshRedPointView checks it.
        recyclerView.setAdapter(adapter);
    }

    public final void loadPage(final int page) {
        GameApi.getInstance().getHomePage(activity, AppPrefs.getInstance().getIsVirtualPhone(), page,
                new ApiCallback<JBeanHomePage>() {
                    @Override
                    public void onSuccess(JBeanHomePage jBean) {
                        // A response without data gives a null list. addItems gets it as it is,
                        // and onOk then reports no more data.
                        List<BeanCommon> list = jBean.getData() == null ? null : jBean.getData().getList();
                        adapter.addItems(list, page == 1);
                        // lastPosition moves to the next page only on success; after a failure,
                        // the next load-more asks for the same page again.
                        lastPosition++;
                        recyclerView.onOk(list != null && !list.isEmpty(), jBean.getMsg());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        recyclerView.onNg(code, msg);
                    }
                });
    }

    /**
     * Tab re-tap from MainActivity: back to the top and load the feed again.
     */
    public void refresh() {
        // recyclerView is null before the views exist, so a re-tap that early does nothing.
        if (recyclerView == null) {
            return;
        }
        scrollToTop();
        // The loading state is shown first so the user sees the reload; onRefresh then starts
        // again from page 1.
        emptyLayout.startLoading(true);
        onRefresh();
    }

    /**
     * The read state of the messages changed: the rows are drawn again so the ones that show it
     * pick it up.
     */
    public void refreshRedPointView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        lastPosition = 1;
        loadPage(lastPosition);
    }

    @Override
    public void onLoadMore() {
        loadPage(lastPosition);
    }
}
