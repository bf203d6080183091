/*
 * Shows a paged game list in a swipe-to-refresh recycler layout, with the adapter set to the type
 * given to newInstance. Refresh resets to page 1, load-more requests lastPosition, and each
 * success adds the page to the adapter and advances lastPosition. There is no bus subscription or
 * filter tracking, and becoming visible only redraws the rows already loaded.
 */
package com.a3733.gamebox.sjw.activity.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameSjwListAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import app.api.GameApi;
import app.api.ApiCallback;

public class GMSjwListFragment extends BaseRecyclerFragment {

    public GameSjwListAdapter adapter;
    public int type;

    public GMSjwListFragment() {
    }

    public static GMSjwListFragment newInstance(int type) {
        GMSjwListFragment fragment = new GMSjwListFragment();

        Bundle args = new Bundle();
        args.putInt("type", type);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_swipe_recycler;
    }

    @Override
    public void readArguments() {
        // getInt yields 0 when the argument is absent.
        type = getArguments().getInt("type");
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        adapter = new GameSjwListAdapter(hostActivity);
        // type reaches only the adapter; the request below sends the same fixed arguments for
        // every type.
        adapter.setType(type);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        lastPosition = 1;
        requestPage(lastPosition);
    }

    @Override
    public void onLoadMore() {
        requestPage(lastPosition);
    }

    @Override
    public void onShownChanged(boolean isShown, boolean alreadyIsShown) {
        super.onShownChanged(isShown, alreadyIsShown);
        // Only on the change from hidden to shown does the adapter redraw its current rows; no new
        // request is made.
        if (!alreadyIsShown && isShown) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void requestPage(final int page) {

        // Only page changes between calls; the other request arguments are constant.
        GameApi.getInstance().getGameListByTypeDefault(null, "1", "43",
                page, hostActivity, new ApiCallback<JBeanGameList>() {
                    @Override
                    public void onFail(int i, String msg) {
                        recyclerView.onNg(i, msg);
                    }

                    @Override
                    public void onSuccess(JBeanGameList jBeanGameList) {
                        List<BeanGame> gameList = jBeanGameList.getData().getList();
                        adapter.addItems(gameList, page == 1);

                        // Advances only on success, so after a failure the next load-more asks for
                        // the same page.
                        lastPosition++;
                        recyclerView.onOk(gameList.size() > 0, jBeanGameList.getMsg());
                    }
                });
    }
}
