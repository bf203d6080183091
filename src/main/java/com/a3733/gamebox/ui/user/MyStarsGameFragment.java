/*
 * Shows the user's collected games as a paged list with slide menus and lets the user remove one
 * game or a checked set. loadGames fetches pages, and its success handler adds items to the
 * adapter, advances lastPosition and updates hasData and the delete bar. Edit mode belongs to the
 * hosting MyStarsActivity: when this page is shown it copies the activity's flag and registers
 * itself as the activity's listener. From then on it shows checkboxes and the delete bar and turns
 * off slide menus and pull-to-refresh while editing. Both delete paths send ids to collectResource
 * with false and then reload or trim the list on success.
 */
package com.a3733.gamebox.ui.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.MyStarsGameAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.bean.JBeanGameStars;
import com.a3733.gamebox.ui.BaseRecyclerFragment;
import com.a3733.gamebox.widget.SlideRecyclerView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.GameApi;
import app.api.ApiCallback;

import app.util2.ToastUtil;

public class MyStarsGameFragment extends BaseRecyclerFragment {

    @BindView(R.id.recyclerView)
    SlideRecyclerView recyclerView;
    @BindView(R.id.cbAll)
    CheckBox cbAll;
    @BindView(R.id.btnDelete)
    TextView btnDelete;
    @BindView(R.id.itemEdt)
    RelativeLayout itemEdt;

    /**
     * Holds the loaded games and the checkbox selection that both delete paths read.
     */
    public MyStarsGameAdapter adapter;
    /**
     * Local copy of the activity's flag, refreshed in loadGames and onShownChanged.
     */
    public boolean editMode; // 是否编辑模式
    /**
     * True when the adapter holds at least one game; the delete bar is shown only when this and
     * edit mode are both true.
     */
    public boolean hasData; //判断数据源是否有数据

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stars_child;
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        // The adapter must exist before bindListeners runs, because that method registers
        // callbacks on it.
        adapter = new MyStarsGameAdapter(activity);
        recyclerView.setAdapter(adapter);
        bindListeners();
    }

    @Override
    public void readArguments() {

    }

    /**
     * 删除选中的N个游戏
     */
    public final void deleteSelectedGames() {
        // An empty selection stops here with a prompt, so no request is sent.
        if (adapter.getSelectGameIds().size() == 0) {
            ToastUtil.show(activity, getString(R.string.please_select_the_game_to_delete));
            return;
        }

        // Selected ids are joined through List.toString with the brackets stripped, so ids 12 and
        // 34 become "12, 34", keeping the space after the comma.
        String ids = adapter.getSelectGameIds().toString();
        ids = ids.replace("[", "").replace("]", "");
        GameApi.getInstance().collectResource(String.valueOf(3)
                , ids, false, activity, new ApiCallback<JBeanGameStars>() {
                    @Override
                    public void onSuccess(JBeanGameStars jBeanStar) {
                        ToastUtil.show(activity, jBeanStar.getMsg());
                        // Checkboxes are hidden and the list reloads from page 1 so the removed
                        // games disappear.
                        adapter.setShowCheckBox(false);
                        onRefresh();
                        //关闭编辑模式
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // After a 100 ms delay, edit mode is turned off through the host
                                // activity, which resets the toolbar label and calls the
                                // registered listener; the cast assumes this fragment lives in
                                // MyStarsActivity.
                                MyStarsActivity act = (MyStarsActivity) activity;
                                act.setEditMode(false);
                            }
                        }, 100);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtil.show(activity, msg);
                    }
                });
    }


    /**
     * The delete button takes at most one click per 500 ms, so a double tap cannot send a second
     * delete.
     */
    public final void bindListeners() {
        // 全选
        RxView.clicks(cbAll)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Passes the select-all box's new checked state to the adapter.
                        adapter.setCheckAll(cbAll.isChecked());
                    }
                });

        // 删除
        RxView.clicks(btnDelete).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        deleteSelectedGames();
                    }
                });

        // The adapter reports whether every item is checked, keeping the select-all box in step
        // with single-item taps.
        adapter.setOnCheckChangeListener(new MyStarsGameAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(boolean isAllChecked) {
                cbAll.setChecked(isAllChecked);
            }
        });

        //单条删除
        adapter.setOnDeleteClickListener(new MyStarsGameAdapter.OnDeleteClickListener() {
            @Override
            public void onDelete(View view, int position) {
                removeItem(position);
            }
        });
    }

    /**
     * The item is captured when the click happens and looked up again when the reply comes back,
     * since the list may have changed in between.
     */
    public final void removeItem(final int position) {
        final BeanGame item = adapter.getItem(position);
        String id = item.getId();
        GameApi.getInstance().collectResource(String.valueOf(3), id, false, activity,
                new ApiCallback<JBeanGameStars>() {
                    @Override
                    public void onSuccess(JBeanGameStars jBeanGameStars) {
                        ToastUtil.show(activity, jBeanGameStars.getMsg());

                        // An index of -1 means the item has already left the list, so nothing is
                        // removed.
                        int index = adapter.getItems().indexOf(item);
                        if (index >= 0) {
                            adapter.getItems().remove(index);
                            adapter.notifyItemRemoved(index);
                            // Items after the removed one are rebound so their positions update;
                            // with 5 items and index 2 removed, 4 remain and positions 2 and 3 are
                            // refreshed. Removing the last item skips this because nothing follows
                            // it.
                            if (index != adapter.getItems().size()) {
                                adapter.notifyItemRangeChanged(index, adapter
                                        .getItems().size() - index);
                            }
                        }
                        //删除需要关闭侧滑菜单
                        recyclerView.closeMenu();
                        // Removing the last game reloads page 1, which also recomputes hasData and
                        // hides the delete bar.
                        if (adapter.getItems().size() == 0) {
                            onRefresh();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtil.show(activity, msg);
                    }

                });
    }

    public final void loadGames(final int page) {
        GameApi.getInstance().getCollectionGames(String.valueOf(3), null, page, activity, new ApiCallback<JBeanGameList>() {
            @Override
            public void onSuccess(JBeanGameList jBeanGameList) {
                List<BeanGame> gameList = jBeanGameList.getData().getList();
                // The second argument is true only for page 1, so a refresh is told apart from a
                // later page.
                adapter.addItems(gameList, page == 1);
                // Advanced only on success, so after a refresh to 1 it becomes 2, and a failed
                // page is requested again by the next load-more.
                lastPosition++;
                // The first argument is false when the page came back empty.
                recyclerView.onOk(gameList.size() > 0, jBeanGameList.getMsg());

                if (adapter.getItems().size() > 0) {
                    hasData = true;
                } else {
                    hasData = false;
                }
                // The flag is read again here because the reply may arrive after the toolbar was
                // toggled.
                editMode = ((MyStarsActivity) activity).isEditMode();
                itemEdt.setVisibility(hasData && editMode ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(int code, String msg) {
                recyclerView.onNg(code, msg);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // After each successful load, lastPosition already points to the next page.
        loadGames(lastPosition);
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes addItems receive true.
        lastPosition = 1;
        loadGames(lastPosition);
    }

    @Override
    public void onShownChanged(boolean shown, boolean firstShown) {
        super.onShownChanged(shown, firstShown);
        // Hidden pages do nothing, so only the page being shown takes the activity's single
        // listener slot.
        if (shown) {
            editMode = ((MyStarsActivity) activity).isEditMode();
            // Outside edit mode, select-all is cleared so the next edit starts unchecked.
            if (!editMode)
                cbAll.setChecked(false);
            adapter.setShowCheckBox(editMode);
            itemEdt.setVisibility(hasData && editMode ? View.VISIBLE : View.GONE);

            // Slide menus and pull-to-refresh are off while editing and on otherwise.
            recyclerView.setIsSlide(!editMode);
            setRefreshEnable(!editMode);
            ((MyStarsActivity) activity).setOnEditListener(new MyStarsActivity.EditModeListener() {
                @Override
                public void callback(boolean isEditMode) {
                    // Each toggle, in either direction, clears select-all and applies the same
                    // view changes as showing the page.
                    cbAll.setChecked(false);
                    adapter.setShowCheckBox(isEditMode);
                    itemEdt.setVisibility(hasData && isEditMode ? View.VISIBLE : View.GONE);
                    recyclerView.setIsSlide(!isEditMode);
                    setRefreshEnable(!isEditMode);
                }
            });
        }
    }
}
