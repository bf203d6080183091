/*
 * Supplies the saved-articles tab's hooks to MyStarsListFragment: the collection type, a new
 * adapter, a page request through getCollectionNews, and how to read items and ids from a
 * response. Check state and the check-box mode are delegated to the adapter, which holds them.
 * bindAdapterListeners forwards the adapter's all-checked change to onAllCheckChanged and a row's
 * delete click, with its position, to removeItem; the adapter must already exist when it runs.
 */
package com.a3733.gamebox.ui.user;

import android.view.View;

import com.a3733.gamebox.adapter.MyStarsStrategyAdapter;
import com.a3733.gamebox.bean.BeanNews;
import com.a3733.gamebox.bean.JBeanNewsList;

import java.util.List;

import app.api.GameApi;
import app.api.ApiCallback;

/**
 * Tab of saved strategy articles. The collection type 1 is passed to both the list and delete requests.
 * Bulk delete in edit mode and swipe delete outside it are in MyStarsListFragment.
 */
public class MyStarsStrategyFragment extends MyStarsListFragment<BeanNews, JBeanNewsList, MyStarsStrategyAdapter> {

    /**
     * One constant for both getClassId and requestPage keeps the listed type and the reported type
     * together.
     */
    public static final String CLASS_ID = "1";

    @Override
    public String getClassId() {
        return CLASS_ID;
    }

    @Override
    public MyStarsStrategyAdapter createAdapter() {
        return new MyStarsStrategyAdapter(activity);
    }

    @Override
    public void bindAdapterListeners() {
        adapter.setOnCheckChangeListener(new MyStarsStrategyAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(boolean isAllChecked) {
                onAllCheckChanged(isAllChecked);
            }
        });
        adapter.setOnDeleteClickListener(new MyStarsStrategyAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(View view, int position) {
                removeItem(position);
            }
        });
    }

    @Override
    public void requestPage(int page, ApiCallback<JBeanNewsList> callback) {
        // Paging is driven from outside; this call only turns the page number into a request.
        GameApi.getInstance().getCollectionNews(CLASS_ID, page, activity, callback);
    }

    @Override
    public List<BeanNews> getList(JBeanNewsList result) {
        return result.getData().getList();
    }

    @Override
    public String getItemId(BeanNews item) {
        // Ids are handled as strings, so a news id of 15 becomes "15".
        return String.valueOf(item.getId());
    }

    @Override
    public List<String> getSelectGameIds() {
        // Whatever rows are checked in the adapter at this moment are returned.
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
