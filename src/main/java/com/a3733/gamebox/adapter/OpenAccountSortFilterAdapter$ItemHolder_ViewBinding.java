/*
 * Connects an OpenAccountSortFilterAdapter.ItemHolder to its row's views. The constructor finds
 * the title TextView and the nested HMRecyclerView by id and stores them in the holder. unbind
 * clears both fields and drops the holder reference.
 */
package com.a3733.gamebox.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melsavio.libraries.widget.HMRecyclerView;

import com.a3733.gamebox.R;

public class OpenAccountSortFilterAdapter$ItemHolder_ViewBinding
        implements Unbinder {
    public OpenAccountSortFilterAdapter.ItemHolder holder;

    /**
     * Both tv_name and sort_inner_rv must exist in the passed view, because their results are
     * assigned directly to the holder's fields.
     */
    @UiThread
    public OpenAccountSortFilterAdapter$ItemHolder_ViewBinding(
            OpenAccountSortFilterAdapter.ItemHolder itemHolder, View view) {
        this.holder = itemHolder;
        itemHolder.tvName =
                Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        itemHolder.rv = Utils.findRequiredViewAsType(view, R.id.sort_inner_rv, "field 'rv'",
                HMRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenAccountSortFilterAdapter.ItemHolder itemHolder = this.holder;
        // Calling unbind again after the holder was cleared throws, so a binding is released only
        // once.
        if (itemHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        itemHolder.tvName = null;
        itemHolder.rv = null;
    }
}
