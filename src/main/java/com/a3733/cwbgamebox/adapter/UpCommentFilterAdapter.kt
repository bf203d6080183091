/*
 * Shows a list of string filter options and keeps one of them selected in mFilter, marking the
 * matching row with isSelected. Tapping another option stores it through setFilter, which redraws
 * every row so the old and new selections both update.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.view.ViewGroup
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.databinding.ItemUpCommentFilterBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class UpCommentFilterAdapter(activity: Activity) : BaseVBAdapter<String>(activity) {
    var mFilter = ""

    fun setFilter(mFilter: String) {
        this.mFilter = mFilter
        notifyDataSetChanged()
    }

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return FilterHolder(
            getBinding(
                parent,
                R.layout.item_up_comment_filter
            ) as ItemUpCommentFilterBinding
        )
    }

    internal inner class FilterHolder(val binding: ItemUpCommentFilterBinding) :
        HMBaseViewHolder(binding.root) {
        override fun onBind(
            position: Int
        ) {
            val item = getItem(position)
            binding.tvFilter.text = item
            binding.tvFilter.isSelected = mFilter == item
            RxView.clicks(itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Tapping the option that is already selected is ignored, which avoids a full
                    // redraw.
                    if (mFilter == item) return@subscribe
                    setFilter(item)
                }
        }
    }
}
