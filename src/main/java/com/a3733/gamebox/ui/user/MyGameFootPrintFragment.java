/*
 * Shows the user's game records as a paged list that supports two kinds of delete: one row at a
 * time through a swipe menu, or several rows at once through checkboxes while the hosting
 * MyGameTabActivity is in edit mode. onRefresh sets page to 1 and calls loadPage, which fills the
 * adapter and then advances page for the next onLoadMore. Edit mode is owned by the activity. This
 * fragment reads it after each load and whenever it becomes visible, and it registers a listener
 * so toolbar toggles update the checkboxes, the bottom edit bar, swiping and pull-to-refresh.
 */
package com.a3733.gamebox.ui.user;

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

import app.api.ApiCallback;
import app.api.GameApi;

import app.util2.ToastUtil;

public class MyGameFootPrintFragment extends BaseRecyclerFragment {

    @BindView(R.id.cbAll)
    CheckBox cbAll;
    @BindView(R.id.btnDelete)
    TextView btnDelete;
    @BindView(R.id.itemEdt)
    RelativeLayout itemEdt;
    @BindView(R.id.recyclerView)
    SlideRecyclerView recyclerView;

    public MyStarsGameAdapter starsAdapter;
    /**
     * Local copy of the activity's edit mode, re-read in loadPage and onShownChanged; the edit
     * listener uses its own parameter and does not update this field.
     */
    public boolean editMode;
    /**
     * True when the adapter held at least one item after the last successful load; together with
     * editMode it decides whether the bottom edit bar is shown.
     */
    public boolean hasItems;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_stars_child;
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        // The adapter is created before initListeners runs, because that method attaches listeners
        // to it.
        starsAdapter = new MyStarsGameAdapter(activity);
        recyclerView.setAdapter(starsAdapter);

        initListeners();
    }

    @Override
    public void readArguments() {
    }

    /**
     * Deletes every checked game in one request, then reloads page 1 and tells the activity to
     * leave edit mode.
     */
    public final void deleteSelected() {
        if (starsAdapter.getSelectGameIds().size() == 0) {
            ToastUtil.show(activity,getString(R.string.please_select_the_game_to_delete));
            return;
        }

        // Turns the selected ids into one comma-separated string; for a standard List the text [3,
        // 7] becomes 3, 7, so the space after each comma is kept.
        String ids = starsAdapter.getSelectGameIds().toString().replace("[", "")
                .replace("]", "");
        GameApi.getInstance().deleteGameRecords(ids, activity,new ApiCallback<JBeanGameStars>() {
            @Override
            public void onSuccess(JBeanGameStars jBean) {
                ToastUtil.show(activity,jBean.getMsg());
                starsAdapter.setShowCheckBox(false);
                onRefresh();
                // Edit mode is switched off 100 ms after the refresh starts; setEditMode also
                // resets the toolbar label and calls this fragment's edit listener.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((MyGameTabActivity) activity).setEditMode(false);
                    }
                }, 100);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show(activity,msg);
            }
        });
    }

    /**
     * The adapter receives true as its second argument only for page 1, which marks a fresh first
     * page rather than a later page.
     */
    public final void loadPage(int page) {
        GameApi.getInstance().getGameRecords(page, activity,new ApiCallback<JBeanGameList>() {
            @Override
            public void onSuccess(JBeanGameList jBeanGameList) {
                List<BeanGame> items = jBeanGameList.getData().getList();
                starsAdapter.addItems(items, page == 1);
                // page advances only on success, so a failed load leaves it unchanged and the next
                // onLoadMore asks for the same page again.
                MyGameFootPrintFragment.this.page++;
                // Tells the list whether this page returned any items at all.
                recyclerView.onOk(items.size() > 0, jBeanGameList.getMsg());

                if (starsAdapter.getItems().size() > 0) {
                    hasItems = true;
                } else {
                    hasItems = false;
                }
                // Edit mode is re-read so the bar appears only when the activity is editing and
                // the list is non-empty.
                editMode = ((MyGameTabActivity) activity).isEditMode();
                itemEdt.setVisibility(hasItems && editMode ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(int code, String msg) {
                recyclerView.onNg(code,msg);
            }
        });
    }

    /**
     * position is the adapter index at the time delete was tapped, and the same index is removed
     * when the request succeeds.
     */
    public final void deleteItem(final int position) {
        String id = starsAdapter.getItem(position).getId();
        GameApi.getInstance().deleteGameRecords(id, activity,new ApiCallback<JBeanGameStars>() {
            @Override
            public void onSuccess(JBeanGameStars jBean) {
                ToastUtil.show(activity,jBean.getMsg());
                starsAdapter.getItems().remove(position);
                starsAdapter.notifyItemRemoved(position);
                // Rebinds the rows after the removed one so they pick up their new positions; for
                // example, removing position 2 of 5 leaves 4 rows and notifies the range from
                // index 2 with a count of 2.
                if (position != starsAdapter.getItems().size()) {//如果移除的是最后一个，忽略
                    starsAdapter.notifyItemRangeChanged(position, starsAdapter.getItems().size() - position);
                }
                recyclerView.closeMenu();
                // When the last row is gone, page 1 is reloaded so that loadPage recomputes
                // hasItems and hides the edit bar.
                if (starsAdapter.getItems().size() == 0) {
                    onRefresh();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show(activity,msg);
            }
        });
    }

    public final void initListeners() {
        RxView.clicks(cbAll)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        starsAdapter.setCheckAll(cbAll.isChecked());
                    }
                });
        // throttleFirst accepts only the first tap in each 500 ms window, so a quick double tap
        // sends only one delete request.
        RxView.clicks(btnDelete).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        deleteSelected();
                    }
                });

        // The adapter reports whether every row is checked, which keeps the select-all box in step
        // with individual checks.
        starsAdapter.setOnCheckChangeListener(new MyStarsGameAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(boolean isAllChecked) {
                cbAll.setChecked(isAllChecked);
            }
        });

        starsAdapter.setOnDeleteClickListener(new MyStarsGameAdapter.OnDeleteClickListener() {
            @Override
            public void onDelete(View view, int position) {
                deleteItem(position);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // page already points past the last loaded page, because loadPage incremented it on
        // success.
        loadPage(page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadPage(page);
    }

    /**
     * Applies the activity's current edit state when this page becomes visible. It then installs
     * this fragment as the activity's only edit listener, replacing whichever page registered
     * before.
     */
    @Override
    public void onShownChanged(boolean isFragmentVisible, boolean isReusedFragment) {
        super.onShownChanged(isFragmentVisible, isReusedFragment);
        if (isFragmentVisible) {
            editMode = ((MyGameTabActivity) activity).isEditMode();
            if (!editMode) {
                cbAll.setChecked(false);
            }
            starsAdapter.setShowCheckBox(editMode);
            itemEdt.setVisibility(hasItems && editMode ? View.VISIBLE : View.GONE);
            // Swipe menus and pull-to-refresh are turned off while checkboxes are shown.
            recyclerView.setIsSlide(!editMode);
            setRefreshEnable(!editMode);

            ((MyGameTabActivity) activity).setOnEditListener(new MyGameTabActivity.EditListener() {
                @Override
                public void callback(boolean editMode) {
                    cbAll.setChecked(false);
                    starsAdapter.setShowCheckBox(editMode);
                    itemEdt.setVisibility(hasItems && editMode ? View.VISIBLE : View.GONE);
                    recyclerView.setIsSlide(!editMode);
                    setRefreshEnable(!editMode);
                }
            });
        }
    }

}
