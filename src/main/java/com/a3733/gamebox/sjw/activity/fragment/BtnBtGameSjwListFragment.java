/*
 * Shows a paged game list for one tag id and sort order, filtered by the type and size chosen in
 * the host BtnBtGameSjwListActivity. Refresh, load-more, becoming visible and a "game_list" string
 * on RxBus all end in requestPage. requestPage reads the activity's current filters, fetches a
 * page, adds it to the adapter and advances the inherited lastPosition counter. When id is "10003"
 * and a user is logged in, a refresh first fetches page 1 of downloaded games and wraps any it
 * gets in one beanGame row, which requestPage puts at the top of page 1.
 */
package com.a3733.gamebox.sjw.activity.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameSjwAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.sjw.activity.action.BtnBtGameSjwListActivity;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import app.core.RxBus;

import app.api.GameApi;
import app.api.ApiCallback;

import app.user.UserManager;

public class BtnBtGameSjwListFragment extends BaseRecyclerFragment {

    public BtnBtGameSjwListActivity activity;
    public GameSjwAdapter adapter;
    public String id;
    /**
     * Created in initViews and disposed in onDestroyView, so bus events stop reaching this
     * fragment once its views are gone.
     */
    public Disposable subscription;
    public String order;
    /**
     * typeId and sizeId hold the filters used by the latest requestPage, and onShownChanged
     * compares them with the activity's current filters.
     */
    public String typeId;
    public String sizeId;
    // Header item prepended to the first page when it is not null
    public BeanGame beanGame;

    public BtnBtGameSjwListFragment() {}

    /**
     * Arguments go through a Bundle so the framework can recreate the fragment with the same id
     * and order, and readArguments reads them back.
     */
    public static BtnBtGameSjwListFragment newInstance(String id, String order) {
        BtnBtGameSjwListFragment fragment = new BtnBtGameSjwListFragment();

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

        // hostActivity must be a BtnBtGameSjwListActivity, or this cast throws ClassCastException;
        // requestPage and onShownChanged read filters from it.
        activity = (BtnBtGameSjwListActivity) hostActivity;
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        adapter = new GameSjwAdapter(hostActivity);
        recyclerView.setAdapter(adapter);

        subscription = RxBus.getDefault().observeEvent(String.class).subscribe(new Consumer<String>() {
            @Override
            public void accept(@NonNull String updateText) throws Exception {
                if ("game_list".equals(updateText)) {
                    // Hidden fragments ignore the event, so only the visible list clears and
                    // reloads; a hidden one catches up in onShownChanged if its filters changed.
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

    /**
     * Continues with requestPage whether the call succeeds or fails; on failure or an empty list,
     * beanGame is cleared so no stale header row is shown.
     */
    public final void loadInitialList() {
        GameApi.getInstance().getDownloadedGamesPage(1, hostActivity, true, new ApiCallback<JBeanGameList>() {
            @Override
            public void onFail(int i, String msg) {
                beanGame = null;
                requestPage(lastPosition);
            }

            @Override
            public void onSuccess(JBeanGameList jBeanGameList) {
                List<BeanGame> gameList = jBeanGameList.getData().getList();
                if (gameList != null && !gameList.isEmpty()) {
                    // Wraps the whole list in one row of the recently-played view type, so three
                    // downloaded games become one header item holding three games.
                    beanGame = new BeanGame();
                    beanGame.setViewType(GameSjwAdapter.VIEW_TYPE_RECENTLY_PLAY);
                    beanGame.setGameList(jBeanGameList.getData().getList());
                } else {
                    beanGame = null;
                }
                requestPage(lastPosition);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resets paging so the next request is page 1.
        lastPosition = 1;
        if ("10003".equals(id)) {
            if (UserManager.getInstance().isLoggedIn()) {
                loadInitialList();
            } else {
                // When logged out, any header kept from an earlier logged-in refresh is dropped.
                beanGame = null;
                requestPage(lastPosition);
            }
        } else {
            requestPage(lastPosition);
        }
    }

    @Override
    public void onLoadMore() {
        requestPage(lastPosition);
    }

    @Override
    public void onShownChanged(boolean isShown, boolean alreadyIsShown) {
        super.onShownChanged(isShown, alreadyIsShown);
        if (isShown && !alreadyIsShown) {
            // Skips the reload when the last request used a non-empty typeId equal to the
            // activity's, and sizeId was null or matches. Example: stored typeId "5" with sizeId
            // null and the activity now on "5" means no reload; the activity on "6" means clear
            // and refresh.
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

        // Filters are read at request time and stored, so each load-more page uses the activity's
        // current filters.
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
                        // Only page 1 gets the header, inserted at index 0 of the returned list
                        // before it reaches the adapter.
                        if (beanGame != null && page == 1) {
                            gameList.add(0, beanGame);
                        }
                        adapter.addItems(gameList, page == 1);

                        // Advances only on success, so a failed load-more asks for the same page
                        // again; after page 1 succeeds it becomes 2.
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
