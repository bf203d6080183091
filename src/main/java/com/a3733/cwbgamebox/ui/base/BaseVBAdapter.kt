/*
 * Adapter base whose helpers inflate item layouts through data binding with the activity's layout
 * inflater. The view is never attached to the parent. The caller's expected binding type chooses
 * T, which shadows the item type T.
 */
package com.a3733.cwbgamebox.ui.base

import android.app.Activity
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import cn.melsavio.libraries.base.HMBaseAdapter

abstract class BaseVBAdapter<T>(activity: Activity) : HMBaseAdapter<T>(activity) {

    /**
     * With a null parent, the root's XML layout params are not resolved against any container.
     */
    fun <T : ViewDataBinding> getBinding(@LayoutRes res: Int): T {
        return getBinding(null, res);
    }

    fun <T : ViewDataBinding> getBinding(parent: ViewGroup?, @LayoutRes res: Int): T {
        return DataBindingUtil.inflate(activity.layoutInflater, res, parent, false)
    }
}
