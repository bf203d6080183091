/*
 * Connects an OpenAccountSortFilterInnerAdapter.ItemHolder to its row's name TextView, found by id
 * in the constructor. unbind clears that field and the stored holder.
 */
package com.a3733.gamebox.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;

public class OpenAccountSortFilterInnerAdapter$ItemHolder_ViewBinding
        implements Unbinder {
    public OpenAccountSortFilterInnerAdapter.ItemHolder holder;

    @UiThread
    public OpenAccountSortFilterInnerAdapter$ItemHolder_ViewBinding(
            OpenAccountSortFilterInnerAdapter.ItemHolder itemHolder, View view) {
        this.holder = itemHolder;
        itemHolder.tvName =
                Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // If the holder was already cleared by an earlier unbind, this throws instead of clearing
        // twice.
        OpenAccountSortFilterInnerAdapter.ItemHolder itemHolder = this.holder;
        if (itemHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        itemHolder.tvName = null;
    }
}
