/*
 * Shows the games a given user has published, in pages, with an empty view that depends on whether
 * that user is the one signed in. The user id reaches readArguments through the newInstance
 * bundle. It feeds both the owner check in showEmptyView and each getUpGameList request. onRefresh
 * resets lastPosition to 1 and onLoadMore keeps it; loadGames requests that page and advances the
 * counter after each non-null response.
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
import com.a3733.gamebox.bean.BeanGameList;
import com.a3733.gamebox.ui.BaseRecyclerFragment;
import com.a3733.gamebox.ui.up.GoToUpActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.GameApi;

import app.proto.CollectionUtils;

import app.user.UserManager;

import app.util2.ActivityUtils;

public class UpPublishFragment extends BaseRecyclerFragment {

    public UpGameListAdapter adapter;
    public String userId;

    public static UpPublishFragment newInstance(String userId) {
        UpPublishFragment fragment = new UpPublishFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_swipe_recycler;
    }

    @Override
    public void readArguments() {
        if (getArguments() != null)
            userId = getArguments().getString("id");
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);

        // Runs before the adapter exists. It relies on readArguments having set userId, or equals
        // throws.
        showEmptyView();

        adapter = new UpGameListAdapter(activity);
        adapter.setType(4);
        recyclerView.setAdapter(adapter);
    }

    public final void showEmptyView() {
        View view;
        // The owner gets a layout with a publish button, and every other user id gets the plain
        // no-data view.
        if(userId.equals(UserManager.getInstance().getUserId())) {
            view = View.inflate(activity, R.layout.layout_myself_up_publish_empty, null);
            View btnPublish = view.findViewById(R.id.btnPublish);
            // throttleFirst lets only the first click in each 1000 ms window through, so a quick
            // double tap opens GoToUpActivity once.
            RxView.clicks(btnPublish).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    ActivityUtils.startActivity(activity, GoToUpActivity.class);
                }
            });
        } else {
            view = View.inflate(activity, R.layout.layout_xiao_hao_empty, null);
            view.setBackgroundColor(Color.TRANSPARENT);
            ((TextView) view.findViewById(R.id.tvEmpty)).setText(R.string.no_data);
        }
        emptyLayout.setEmptyView(view);
    }

    public final void loadGames() {
        GameApi.getInstance().getUpGameList(getActivity(), userId, lastPosition, new ApiCallback<BeanGameList>() {
            @Override
            public void onSuccess(BeanGameList bean) {
                // A null bean is ignored: lastPosition stays the same and onOk is not called, so
                // the next load-more asks for the same page.
                if (bean != null) {
                    List<BeanGame> list = bean.getData().getGameList();
                    // The flag is true only when this is page 1. A refresh loads page 1 with true
                    // and the counter becomes 2; load-more then sends page 2 with false.
                    adapter.addItems(list, lastPosition == 1);
                    // onOk gets false when CollectionUtils.isEmpty reports the returned page as
                    // empty.
                    recyclerView.onOk(!CollectionUtils.isEmpty(list), null);
                    lastPosition++;
                }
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
        loadGames();
    }

    @Override
    public void onLoadMore() {
        loadGames();
    }
}
