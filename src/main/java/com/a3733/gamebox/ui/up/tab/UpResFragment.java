/*
 * Lists a fixed game collection in pages with no per-user input, so newInstance passes an empty
 * bundle and readArguments has nothing to read. initViews installs a static no-data empty view and
 * the adapter. onRefresh resets lastPosition to 1, and both it and onLoadMore call loadResources,
 * which fetches that page of the collection.
 */
package com.a3733.gamebox.ui.up.tab;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a3733.cwbgamebox.adapter.UpGameListAdapter;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

public class UpResFragment extends BaseRecyclerFragment {

    public UpGameListAdapter adapter;

    public static UpResFragment newInstance() {
        UpResFragment fragment = new UpResFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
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

        showEmptyView();

        adapter = new UpGameListAdapter(activity);
        adapter.setType(7);
        recyclerView.setAdapter(adapter);
    }

    public final void showEmptyView() {
        View view = View.inflate(activity, R.layout.layout_xiao_hao_empty, null);
        view.setBackgroundColor(Color.TRANSPARENT);
        ((TextView) view.findViewById(R.id.tvEmpty)).setText(R.string.no_data);
        emptyLayout.setEmptyView(view);
    }

    public final void loadResources() {
        // The first two arguments are fixed here, so only lastPosition changes between requests.
        GameApi.getInstance().getCollectionGames(String.valueOf(3), "40", lastPosition, activity, new ApiCallback<JBeanGameList>() {
            @Override
            public void onSuccess(JBeanGameList bean) {
                List<BeanGame> list = bean.getData().getList();
                // The flag is true only for page 1, and the counter moves on before onOk is
                // called.
                adapter.addItems(list, lastPosition == 1);
                lastPosition++;
                // onOk gets whether the page had games, plus the response message, which the other
                // tabs pass as null.
                recyclerView.onOk(list.size() > 0, bean.getMsg());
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
        loadResources();
    }

    @Override
    public void onLoadMore() {
        loadResources();
    }

}
