/*
 * Keeps a SelectManager in single-select mode in step with the adapter's list and mirrors
 * selection changes back onto the items. The constructor registers the adapter as the manager's
 * listener. onSelected and onNormal then set the selected flag on items that implement Selectable
 * and refresh the row. Each add or replace of items reaches the manager only after the base
 * adapter has updated its own list.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;

import cn.melsavio.libraries.base.HMBaseAdapter;

import java.util.List;

import select.SelectManager;

public abstract class SelectAdapter<T> extends HMBaseAdapter<T> implements SelectManager.SelectListener<T> {
    public SelectManager<T> selectManager = new SelectManager<>();

    public SelectAdapter(Activity activity) {
        super(activity);
        initSelection();
    }

    public final void initSelection() {
        setupSingleSelect();
    }

    public final void setupSingleSelect() {
        getSelectManager().setMode(SelectManager.SelectMode.SINGLE);
        getSelectManager().addListener(this);
    }

    public SelectManager<T> getSelectManager() {
        return selectManager;
    }

    public int indexOf(T item) {
        // Returns -1 for null without searching; otherwise it uses the list's equals-based
        // indexOf.
        return item != null ? getItems().indexOf(item) : -1;
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    @Override
    public void addItem(T item) {
        super.addItem(item);
        // The added item is registered; it starts selected only if its own flag says so.
        getSelectManager().addItem(item);
    }

    @Override
    public void addItems(List<T> data, boolean addFooterIfNeed) {
        super.addItems(data, addFooterIfNeed);
        // With addFooterIfNeed true, the manager's items are replaced by this batch; otherwise the
        // batch is passed to the manager's addItems.
        if (addFooterIfNeed) {
            getSelectManager().replaceItems(data);
        } else {
            getSelectManager().addItems(data, true);
        }
        // Synced to all the adapter's rows, so a further page keeps the earlier pages' items.
        getSelectManager().syncItems(getItems());
    }

    @Override
    public void onNormal(int position, T item) {
        // On deselection, rows whose item is not Selectable are still refreshed, unlike
        // onSelected, which refreshes only Selectable items.
        if (item instanceof SelectManager.Selectable) {
            ((SelectManager.Selectable) item).setSelected(false);
        }
        refreshItem(position);
    }

    @Override
    public void onSelected(int position, T item) {
        if (item instanceof SelectManager.Selectable) {
            ((SelectManager.Selectable) item).setSelected(true);
            refreshItem(position);
        }
    }

    @Override
    public void removeItem(T item) {
        super.removeItem(item);
        if (indexOf(item) != -1)
            getSelectManager().deselectAt(indexOf(item), false);
    }

    @Override
    public void setItems(List<T> data) {
        super.setItems(data);
        // Passes the new list to the manager and then syncs the manager to it, so the manager's
        // items match the adapter's rows.
        getSelectManager().addItems(data, true);
        getSelectManager().syncItems(data);
    }
}
