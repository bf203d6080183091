/*
 * Base for a tab that lists saved items of one type, loads them page by page and deletes them
 * either in bulk or one at a time. The host must be a MyStarsActivity: the fragment casts to it to
 * read and end its edit mode and, when shown, to register itself as its edit listener. Edit mode
 * shows the checkboxes and the bottom bar and turns off swiping and pull-to-refresh; outside it, a
 * row's swipe menu deletes that single item through removeItem.
 */
package com.a3733.gamebox.ui.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.melsavio.libraries.base.HMBaseAdapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanBase;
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

/**
 * Tab of saved items of one collection type (the subclass's CLASS_ID). The type is passed to both the list and delete
 * requests; bulk delete in edit mode, swipe delete outside it, as MyStarsGameFragment does for games.
 * The subclasses give the type, their adapter and its listeners, and the list request.
 */
public abstract class MyStarsListFragment<T, J extends JBeanBase, A extends HMBaseAdapter<T>> extends BaseRecyclerFragment {

    @BindView(R.id.recyclerView)
    SlideRecyclerView recyclerView;
    @BindView(R.id.cbAll)
    CheckBox cbAll;
    @BindView(R.id.btnDelete)
    TextView btnDelete;
    @BindView(R.id.itemEdt)
    RelativeLayout itemEdt;

    public A adapter;
    /**
     * Copy of the activity's edit mode, refreshed on each load and whenever the tab is shown.
     */
    public boolean editMode;
    /** The bottom edit bar shows only when there is data and edit mode is on. */
    public boolean hasData;

    /** The collection type passed to the list and delete requests. */
    public abstract String getClassId();

    /**
     * Called once from initViews; the result is stored in adapter and set on the list.
     */
    public abstract A createAdapter();

    /** Sets the adapter's own check-change and delete-click listeners to onAllCheckChanged and removeItem. */
    public abstract void bindAdapterListeners();

    /**
     * Sends the request for one page; loadPage supplies the callback that fills the list.
     */
    public abstract void requestPage(int page, ApiCallback<J> callback);

    /**
     * Must not return null, since loadPage uses its size directly.
     */
    public abstract List<T> getList(J result);

    /** The id of an item as the delete request takes it. */
    public abstract String getItemId(T item);

    // The adapters' own methods of these names; they share no type that has them.

    public abstract List<String> getSelectGameIds();

    public abstract void setCheckAll(boolean checkedAll);

    public abstract void setShowCheckBox(boolean showCheckBox);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stars_child;
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        // Runs after the adapter exists, because bindAdapterListeners sets listeners on it.
        bindListeners();
    }

    @Override
    public void readArguments() {

    }

    public final void deleteSelected() {
        if (getSelectGameIds().size() == 0) {
            ToastUtil.show(activity, getString(R.string.please_select_the_game_to_delete));
            return;
        }
        // For the usual list types the text form is the ids joined by ", " inside brackets, so
        // stripping the brackets turns ids 12 and 34 into "12, 34".
        String ids = getSelectGameIds().toString();
        ids = ids.replace("[", "").replace("]", "");
        GameApi.getInstance().collectResource(getClassId(), ids, false, activity, new ApiCallback<JBeanGameStars>() {
            @Override
            public void onSuccess(JBeanGameStars jBeanStar) {
                ToastUtil.show(activity, jBeanStar.getMsg());
                // After success the checkboxes are hidden, page 1 is reloaded, and 100 ms later
                // the activity leaves edit mode, which reaches the shown tab's listener.
                setShowCheckBox(false);
                onRefresh();
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((MyStarsActivity) activity).setEditMode(false);
                    }
                }, 100);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show(activity, msg);
            }
        });
    }

    public final void bindListeners() {
        RxView.clicks(cbAll)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Reacts only to taps on the box, so setting it from onAllCheckChanged
                        // does not loop back into setCheckAll.
                        setCheckAll(cbAll.isChecked());
                    }
                });
        // Taps within 500 ms of the last accepted one are dropped, so one press sends one delete
        // request.
        RxView.clicks(btnDelete).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        deleteSelected();
                    }
                });
        bindAdapterListeners();
    }

    public final void onAllCheckChanged(boolean isAllChecked) {
        cbAll.setChecked(isAllChecked);
    }

    public final void removeItem(final int position) {
        // The item is captured before the request, since rows may shift while it runs.
        final T item = adapter.getItem(position);
        String id = getItemId(item);
        GameApi.getInstance().collectResource(getClassId(), id, false, activity, new ApiCallback<JBeanGameStars>() {
            @Override
            public void onSuccess(JBeanGameStars jBeanGameStars) {
                ToastUtil.show(activity, jBeanGameStars.getMsg());
                // Looked up again with indexOf because its position may have changed; if it is
                // already gone, no row is removed.
                int index = adapter.getItems().indexOf(item);
                if (index >= 0) {
                    adapter.getItems().remove(index);
                    adapter.notifyItemRemoved(index);
                    // Rows after the removed one are rebound so their positions are current, e.g.
                    // removing index 2 of 5 leaves 4 rows and rebinds indexes 2 to 3; removing the
                    // last row needs no rebind.
                    if (index != adapter.getItems().size()) {
                        adapter.notifyItemRangeChanged(index, adapter.getItems().size() - index);
                    }
                }
                recyclerView.closeMenu();
                // Deleting the last shown item reloads from page 1.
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

    public final void loadPage(final int page) {
        requestPage(page, new ApiCallback<J>() {
            @Override
            public void onSuccess(J result) {
                List<T> list = getList(result);
                adapter.addItems(list, page == 1);
                lastPosition++;
                recyclerView.onOk(list.size() > 0, result.getMsg());
                // The edit bar is worked out again after each load, since the rows may have become
                // empty or non-empty.
                hasData = adapter.getItems().size() > 0;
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
        loadPage(lastPosition);
    }

    @Override
    public void onRefresh() {
        // Page 1 replaces the rows; success then advances lastPosition to 2.
        lastPosition = 1;
        loadPage(lastPosition);
    }

    @Override
    public void onShownChanged(boolean shown, boolean firstShown) {
        super.onShownChanged(shown, firstShown);
        if (shown) {
            // The shown tab takes the current mode and becomes the activity's only listener.
            editMode = ((MyStarsActivity) activity).isEditMode();
            // Leaving edit mode also clears the select-all box.
            if (!editMode)
                cbAll.setChecked(false);
            setShowCheckBox(editMode);
            itemEdt.setVisibility(hasData && editMode ? View.VISIBLE : View.GONE);
            recyclerView.setIsSlide(!editMode);
            setRefreshEnable(!editMode);
            ((MyStarsActivity) activity).setOnEditListener(new MyStarsActivity.EditModeListener() {
                @Override
                public void callback(boolean isEditMode) {
                    // Every mode change starts with select-all cleared.
                    cbAll.setChecked(false);
                    setShowCheckBox(isEditMode);
                    itemEdt.setVisibility(hasData && isEditMode ? View.VISIBLE : View.GONE);
                    recyclerView.setIsSlide(!isEditMode);
                    setRefreshEnable(!isEditMode);
                }
            });
        }
    }
}
