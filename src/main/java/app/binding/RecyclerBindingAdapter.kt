/*
 * Feeds a bound list into the RecyclerView's existing adapter, which must be an HMBaseAdapter. If
 * no adapter is set yet, the list is ignored.
 */
package app.binding

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import cn.melsavio.libraries.base.HMBaseAdapter

object RecyclerBindingAdapter {
    @JvmStatic
    @BindingAdapter("submitList")
    fun setSubmitList(
        view: RecyclerView,
        itemList: List<Any>?,
    ) {

        view.adapter?.run {
            @Suppress("UNCHECKED_CAST")
            (this as HMBaseAdapter<Any>).addItems(itemList, true)
        }

    }
}
