/*
 * Shows a paged game list for one tag id and sort order, drawn by GameSjwCrackAdapter and filtered
 * by the type and size chosen in the host BtnCrackGameSjwListActivity. Refresh, load-more,
 * becoming visible and a "game_list" string on RxBus all go through requestPage. requestPage
 * records the filters it used, fetches the page, adds it to the adapter and advances lastPosition
 * on success. When the fragment is shown, it reloads only if those stored filters differ from the
 * activity's current ones.
 */
package com.a3733.gamebox.sjw.activity.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameSjwCrackAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.sjw.activity.action.BtnCrackGameSjwListActivity;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import app.core.RxBus;

import app.api.GameApi;
import app.api.ApiCallback;

public class BtnCrackGameSjwListFragment extends BaseRecyclerFragment {

    public BtnCrackGameSjwListActivity activity;
    public GameSjwCrackAdapter adapter;
    public String id;
    public Disposable subscription;
    public String order;

    public BtnCrackGameSjwListFragment() {
    }

    public static BtnCrackGameSjwListFragment newInstance(String id, String order) {
        BtnCrackGameSjwListFragment fragment = new BtnCrackGameSjwListFragment();

        Bundle args = new Bundle();

        args.putString("id", id);
        args.putString("order", order);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_list;
    }

    @Override
    public void readArguments() {
        id = getArguments().getString("id");
        order = getArguments().getString("order");

        // hostActivity must be a BtnCrackGameSjwListActivity, or this cast throws
        // ClassCastException.
        activity = (BtnCrackGameSjwListActivity) hostActivity;
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        adapter = new GameSjwCrackAdapter(hostActivity);
        recyclerView.setAdapter(adapter);

        // Disposed in onDestroyView so the callback never touches views that are gone.
        subscription = RxBus.getDefault().observeEvent(String.class).subscribe(new Consumer<String>() {
            @Override
            public void accept(@NonNull String updateText) throws Exception {
                if ("game_list".equals(updateText)) {
                    // A hidden fragment ignores the event and relies on onShownChanged to reload
                    // when its filters are out of date.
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
        // Page 1 goes out with lastPosition reset, so a successful response moves lastPosition to
        // 2 for the next load-more.
        requestPage(1);
    }

    @Override
    public void onLoadMore() {
        requestPage(lastPosition);
    }

    /**
     * Filters of the last request; both are null until requestPage first runs.
     */
    public String typeId;
    public String sizeId;

    @Override
    public void onShownChanged(boolean isShown, boolean alreadyIsShown) {
        super.onShownChanged(isShown, alreadyIsShown);
        // Runs on every call with isShown true, even if the fragment was already shown, but the
        // check below stops a reload when the filters are unchanged.
        if (isShown) {
            // A null or empty stored typeId always forces a reload, while a null stored sizeId
            // matches any current size.
            if (!isEmptyText(typeId) && typeId.equals(activity.getTypeId())
                    && (sizeId == null || sizeId.equals(activity.getSizeId()))) {
                return;
            }
            adapter.clear();
            emptyLayout.startLoading(true);
            onRefresh();
        }
    }

    public final void requestPage(final int page) {

        // Read at request time, so load-more pages follow the activity's current filters.
        typeId = activity.getTypeId();
        sizeId = activity.getSizeId();

        GameApi.getInstance().getGameListByTag(typeId, order, id, sizeId, page,
                hostActivity, new ApiCallback<JBeanGameList>() {
                    @Override
                    public void onFail(int i, String msg) {
                        recyclerView.onNg(i, msg);
                    }

                    @Override
                    public void onSuccess(JBeanGameList jBeanGameList) {
                        List<BeanGame> gameList = jBeanGameList.getData().getList();
                        adapter.addItems(gameList, page == 1);

                        // Only success advances the page, so after a failure the next load-more
                        // retries the same page.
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
