/*
 * Shows a paged speed-up game list for one type, filtered only by the size chosen in the host
 * BtnSpeedupGameSjwListActivity. Refresh, load-more, becoming visible and a "game_list" string on
 * RxBus all reach requestPage. requestPage stores the current size, calls getSpeedUpGames and adds
 * the page to the adapter, advancing lastPosition on success. The stored size lets onShownChanged
 * skip a reload when nothing changed.
 */
package com.a3733.gamebox.sjw.activity.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameSjwAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.sjw.activity.action.BtnSpeedupGameSjwListActivity;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import app.core.RxBus;

import app.api.GameApi;
import app.api.ApiCallback;

public class BtnSpeedupGameSjwListFragment extends BaseRecyclerFragment {

    public BtnSpeedupGameSjwListActivity activity;
    public GameSjwAdapter adapter;
    public String type;
    public String sizeId;
    public Disposable subscription;

    public BtnSpeedupGameSjwListFragment() {
    }

    public static BtnSpeedupGameSjwListFragment newInstance(String type) {
        BtnSpeedupGameSjwListFragment fragment = new BtnSpeedupGameSjwListFragment();

        Bundle args = new Bundle();

        args.putString("type", type);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_list;
    }

    @Override
    public void readArguments() {
        // Only type comes from the arguments; the activity reference is set later in initViews.
        type = getArguments().getString("type");
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        // The activity is resolved here rather than in readArguments. The host must be a
        // BtnSpeedupGameSjwListActivity.
        activity = (BtnSpeedupGameSjwListActivity) getActivity();
        adapter = new GameSjwAdapter(hostActivity);
        recyclerView.setAdapter(adapter);

        // Disposed in onDestroyView so the callback stops once the views are gone.
        subscription = RxBus.getDefault().observeEvent(String.class).subscribe(new Consumer<String>() {
            @Override
            public void accept(@NonNull String updateText) throws Exception {
                if ("game_list".equals(updateText)) {
                    // Hidden fragments ignore the event; they reload through onShownChanged when
                    // the size filter changed.
                    if (!isShown()) {
                        return;
                    }
                    adapter.clear();
                    emptyLayout.startLoading(true);
                    onRefresh();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        lastPosition = 1;
        // Resets paging, so a successful first page moves lastPosition to 2.
        requestPage(1);
    }

    @Override
    public void onLoadMore() {
        requestPage(lastPosition);
    }

    @Override
    public void onShownChanged(boolean isShown, boolean alreadyIsShown) {
        super.onShownChanged(isShown, alreadyIsShown);
        if (isShown) {
            // The reload is skipped only when the last request's sizeId is non-null and equal to
            // the activity's. A null sizeId, as before the first request, always reloads: stored
            // "2" with the activity on "2" skips, but stored null reloads.
            if (sizeId != null && sizeId.equals(activity.getSizeId())) {
                return;
            }
            adapter.clear();
            emptyLayout.startLoading(true);
            onRefresh();
        }
    }

    public final void requestPage(final int page) {

        // Stored on every request, so onShownChanged compares with the size actually last fetched.
        sizeId = activity.getSizeId();

        GameApi.getInstance().getSpeedUpGames(page, type, sizeId,
                hostActivity, new ApiCallback<JBeanGameList>() {
                    @Override
                    public void onFail(int i, String msg) {
                        recyclerView.onNg(i, msg);
                    }

                    @Override
                    public void onSuccess(JBeanGameList jBeanGameList) {
                        List<BeanGame> gameList = jBeanGameList.getData().getList();
                        adapter.addItems(gameList, page == 1);

                        // Advances only on success, so a failed load-more retries the same page.
                        lastPosition++;
                        recyclerView.onOk(gameList.size() > 0, jBeanGameList.getMsg());
                    }
                });
    }

    @Override
    public void onDestroyView() {
        RxBus.dispose(subscription);
        super.onDestroyView();
    }
}
