/*
 * Supplies the saved-trades tab's hooks to MyStarsListFragment: the collection type, a new
 * adapter, a page request through getCollectionTrades, and how to pull items and ids out of a
 * response. Selection, check-all and check-box visibility are passed straight through to the
 * adapter, which owns that state. bindAdapterListeners connects the adapter's all-checked callback
 * to onAllCheckChanged and its per-row delete click to removeItem, so it must run after the
 * adapter is created.
 */
package com.a3733.gamebox.ui.user;

import android.view.View;

import com.a3733.gamebox.adapter.MyStarsRoleAdapter;
import com.a3733.gamebox.bean.BeanXiaoHaoTrade;
import com.a3733.gamebox.bean.JBeanXiaoHaoTrade;

import java.util.List;

import app.api.GameApi;
import app.api.ApiCallback;

/**
 * Tab of saved trade (role) listings. The collection type 5 is passed to both the list and delete requests.
 * Bulk delete in edit mode and swipe delete outside it are in MyStarsListFragment.
 */
public class MyStarsRoleFragment extends MyStarsListFragment<BeanXiaoHaoTrade, JBeanXiaoHaoTrade, MyStarsRoleAdapter> {

    /**
     * Returned by getClassId and sent with every page request, so both always name the same
     * collection type.
     */
    public static final String CLASS_ID = "5";

    @Override
    public String getClassId() {
        return CLASS_ID;
    }

    @Override
    public MyStarsRoleAdapter createAdapter() {
        return new MyStarsRoleAdapter(activity);
    }

    @Override
    public void bindAdapterListeners() {
        adapter.setOnCheckChangeListener(new MyStarsRoleAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(boolean isAllChecked) {
                onAllCheckChanged(isAllChecked);
            }
        });
        adapter.setOnDeleteClickListener(new MyStarsRoleAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(View view, int position) {
                removeItem(position);
            }
        });
    }

    @Override
    public void requestPage(int page, ApiCallback<JBeanXiaoHaoTrade> callback) {
        // The same type string is sent with each page; only the page number changes between calls.
        GameApi.getInstance().getCollectionTrades(CLASS_ID, page, activity, callback);
    }

    @Override
    public List<BeanXiaoHaoTrade> getList(JBeanXiaoHaoTrade result) {
        return result.getData().getList();
    }

    @Override
    public String getItemId(BeanXiaoHaoTrade item) {
        // The id is sent as text, for example 7 becomes "7".
        return String.valueOf(item.getId());
    }

    @Override
    public List<String> getSelectGameIds() {
        // The selected ids are kept by the adapter, not by this fragment.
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
