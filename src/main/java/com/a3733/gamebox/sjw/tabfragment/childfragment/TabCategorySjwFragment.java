/*
 * Two-level list in one recycler view. It first shows the classes from getGameClassList; after a
 * class row is tapped, it shows that class's games from getGameListByTag in ORDER_HOT order, page
 * by page. selectedClass decides which level is shown, and onRefresh, onLoadMore and onBackPressed
 * all branch on it. showClass and onBackPressed swap the adapter and reload. The host has to call
 * onBackPressed itself and use its result to decide whether to handle back.
 */
package com.a3733.gamebox.sjw.tabfragment.childfragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameSjwAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanIdTitle;
import com.a3733.gamebox.bean.JBeanGameCateNav;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.ui.BaseRecyclerFragment;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.GameApi;

/**
 * Category tab of the sjw game page. It first lists the game classes; picking one lists that
 * class's games, and back (onBackPressed) returns to the classes.
 */
public class TabCategorySjwFragment extends BaseRecyclerFragment {

    // list order for a class's games: hot first
    public static final String ORDER_HOT = "1";

    /**
     * Both adapters live as long as the view does, so switching levels only swaps them on the
     * recycler view.
     */
    public ClassAdapter classAdapter;
    public GameSjwAdapter gameAdapter;
    // null while the class list is shown
    public BeanIdTitle selectedClass;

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
        classAdapter = new ClassAdapter(activity);
        gameAdapter = new GameSjwAdapter(activity);
        recyclerView.setAdapter(classAdapter);
    }

    /**
     * Returns true when it went back from a class's games to the class list, false when the class
     * list is already shown and the host should handle back.
     */
    public boolean onBackPressed() {
        // Before the views exist there is no list to swap, so back is left to the host.
        if (selectedClass == null || recyclerView == null) {
            return false;
        }
        // Clearing selectedClass before onRefresh makes the refresh load classes. Any games reply
        // still in flight is then dropped by loadGames, because its class no longer matches.
        selectedClass = null;
        // The games are cleared so that the next class opened does not briefly show the previous
        // class's games.
        gameAdapter.clear();
        recyclerView.setAdapter(classAdapter);
        // The class list is requested again on every return.
        onRefresh();
        return true;
    }

    /**
     * The order matters. Setting selectedClass first is what makes onRefresh call loadGames, and
     * the adapter swap comes before the refresh so that page 1 lands in gameAdapter. startLoading
     * shows the loading state while the first page is requested.
     */
    public final void showClass(BeanIdTitle cate) {
        selectedClass = cate;
        gameAdapter.clear();
        recyclerView.setAdapter(gameAdapter);
        emptyLayout.startLoading(true);
        onRefresh();
    }

    public final void loadClasses() {
        GameApi.getInstance().getGameClassList(activity, new ApiCallback<JBeanGameCateNav>() {
            @Override
            public void onFail(int code, String msg) {
                recyclerView.onNg(code, msg);
            }

            @Override
            public void onSuccess(JBeanGameCateNav bean) {
                List<BeanIdTitle> list = bean.getData().getClassList();
                classAdapter.addItems(list, true);
                // The class list comes in one piece.
                recyclerView.onOk(false, bean.getMsg());
            }
        });
    }

    public final void loadGames(final int page) {
        // The class being requested, compared by reference when the reply arrives. loadGames is
        // reached only through the branches of onRefresh and onLoadMore that have already checked
        // that selectedClass is non-null.
        final BeanIdTitle cate = selectedClass;
        GameApi.getInstance().getGameListByTag(cate.getId(), "", ORDER_HOT, "", page, activity, new ApiCallback<JBeanGameList>() {
            @Override
            public void onFail(int code, String msg) {
                recyclerView.onNg(code, msg);
            }

            @Override
            public void onSuccess(JBeanGameList bean) {
                // A reply for a class the user already left is dropped.
                if (cate != selectedClass) {
                    return;
                }
                List<BeanGame> list = bean.getData().getList();
                // Page 1 replaces the games and later pages append. lastPosition moves only on
                // success, so a failed page is asked for again on the next load-more.
                gameAdapter.addItems(list, page == 1);
                lastPosition++;
                recyclerView.onOk(list.size() > 0, bean.getMsg());
            }
        });
    }

    @Override
    public void onRefresh() {
        lastPosition = 1;
        if (selectedClass == null) {
            loadClasses();
        } else {
            loadGames(1);
        }
    }

    @Override
    public void onLoadMore() {
        // The class list arrives in one piece, so load-more at that level requests nothing.
        if (selectedClass == null) {
            recyclerView.onOk(false, null);
        } else {
            loadGames(lastPosition);
        }
    }

    public class ClassAdapter extends HMBaseAdapter<BeanIdTitle> {

        public ClassAdapter(Activity activity) {
            super(activity);
            // The class list is never paged, so this adapter is built with footerEnabled off.
            footerEnabled = false;
        }

        @Override
        public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
            return new ViewHolder(inflateView(parent, R.layout.item_category_sjw_class));
        }

        public class ViewHolder extends HMBaseViewHolder {
            TextView tvTitle;

            public ViewHolder(View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tvTitle);
            }

            @Override
            public void onBind(int position) {
                final BeanIdTitle cate = getItem(position);
                tvTitle.setText(cate.getTitle());
                // A tap opens the row's class. Taps within 500 ms of it are dropped, so a double
                // tap calls showClass once.
                RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showClass(cate);
                    }
                });
            }
        }
    }
}
