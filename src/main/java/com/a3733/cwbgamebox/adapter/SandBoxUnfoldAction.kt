/*
 * Toggles the sandbox card between folded and unfolded. It stores the state on the adapter, lets
 * the inner app list scroll only when unfolded, and passes the state and this holder's position to
 * the adapter's optional listener.
 */
package com.a3733.cwbgamebox.adapter

import android.view.View
import android.view.ViewGroup
import display.DensityUtils
import app.util2.DeviceChecker

class SandBoxUnfoldAction(private val adapter: UpIndexItemAdapter, private val holder: UpIndexItemAdapter.SandBoxHolder, private val position: Int) :
    (Boolean) -> Unit {
    override fun invoke(isUnfold: Boolean) {
        adapter.sandBoxIsUnfold= isUnfold
        holder.binding.rvApp.isNestedScrollingEnabled = isUnfold
        holder.binding.rvApp.canScroll = isUnfold
        adapter.sandBoxUnfoldListener?.invoke(isUnfold , position)
        // Unfolded means the layout fills its parent, gets a 10dp margin and shows the unfold
        // icon. Folded means it wraps its content, has no margin and hides the icon.
        holder.binding.llContent.layoutParams.height =
            (if (isUnfold) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT)
        holder.binding.ivUnfold.visibility = if (isUnfold) View.VISIBLE else View.GONE
        DeviceChecker.applyMargin(holder.binding.llContent, if (isUnfold) DensityUtils.dp2px(10f) else 0)
    }
}
