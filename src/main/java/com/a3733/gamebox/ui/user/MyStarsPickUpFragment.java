/*
 * Supplies the pick-up tab's hooks to MyStarsListFragment: the collection type, a new adapter, a
 * page request, and how to pull items and ids out of a response. Selection, check-all and
 * check-box visibility all go straight to the adapter, which holds that state.
 * bindAdapterListeners routes the adapter's all-checked changes and per-row delete clicks into the
 * inherited onAllCheckChanged and removeItem, so the adapter has to exist before it is called.
 */
package com.a3733.gamebox.ui.user;

import android.view.View;

import com.a3733.gamebox.adapter.MyStarsPickUpAdapter;
import com.a3733.gamebox.bean.BeanPickUp;
import com.a3733.gamebox.bean.JBeanPickUp;

import java.util.List;

import app.api.GameApi;
import app.api.ApiCallback;

/**
 * Tab of saved pick-up (leak-picking) roles. The collection type 6 is passed to both the list and delete requests.
 * Bulk delete in edit mode and swipe delete outside it are in MyStarsListFragment.
 */
public class MyStarsPickUpFragment extends MyStarsListFragment<BeanPickUp, JBeanPickUp, MyStarsPickUpAdapter> {

    /**
     * getClassId and requestPage both read this one value, so the list shown and the collection
     * type reported stay the same.
     */
    public static final String CLASS_ID = "6";

    @Override
    public String getClassId() {
        return CLASS_ID;
    }

    @Override
    public MyStarsPickUpAdapter createAdapter() {
        return new MyStarsPickUpAdapter(activity);
    }

    @Override
    public void bindAdapterListeners() {
        // The flag passed on tells whether every row is now checked.
        adapter.setOnCheckChangeListener(new MyStarsPickUpAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(boolean isAllChecked) {
                onAllCheckChanged(isAllChecked);
            }
        });
        adapter.setOnDeleteClickListener(new MyStarsPickUpAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(View view, int position) {
                removeItem(position);
            }
        });
    }

    @Override
    public void requestPage(int page, ApiCallback<JBeanPickUp> callback) {
        // The activity goes in as the request's context, and the callback comes from the caller.
        GameApi.getInstance().getPickUpCollection(CLASS_ID, page, activity, callback);
    }

    @Override
    public List<BeanPickUp> getList(JBeanPickUp result) {
        return result.getData().getList();
    }

    @Override
    public String getItemId(BeanPickUp item) {
        // The numeric id is returned as its decimal string, so id 42 gives "42".
        return String.valueOf(item.getId());
    }

    @Override
    public List<String> getSelectGameIds() {
        // This fragment keeps no selection of its own; the adapter's list is returned as it is.
        return adapter.getSelectGameIds();
    }

    @Override
    public void setCheckAll(boolean checkedAll) {
        adapter.setCheckAll(checkedAll);
    }

    @Override
    public void setShowCheckBox(boolean showCheckBox) {
        adapter.setShowCheckBox(showCheckBox);
    }
}
