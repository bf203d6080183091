/*
 * Connects an OpenAccountServersFilterAdapter.ItemHolder to the views of its row. The constructor
 * finds the name TextView and the tick view by id and stores them in the holder. unbind clears
 * those fields and the stored holder reference.
 */
package com.a3733.gamebox.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;

public class OpenAccountServersFilterAdapter$ItemHolder_ViewBinding
        implements Unbinder {
    public OpenAccountServersFilterAdapter.ItemHolder holder;

    /**
     * The lookups require both tv_name and iv_tick to be present in the given view, since the
     * holder's fields are assigned straight from them.
     */
    @UiThread
    public OpenAccountServersFilterAdapter$ItemHolder_ViewBinding(
            OpenAccountServersFilterAdapter.ItemHolder itemHolder, View view) {
        this.holder = itemHolder;
        itemHolder.tvName =
                Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        itemHolder.tick = Utils.findRequiredView(view, R.id.iv_tick, "field 'tick'");
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenAccountServersFilterAdapter.ItemHolder itemHolder = this.holder;
        // A second unbind finds holder already null and throws, so each binding can be cleared
        // only once.
        if (itemHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        itemHolder.tvName = null;
        itemHolder.tick = null;
    }
}
