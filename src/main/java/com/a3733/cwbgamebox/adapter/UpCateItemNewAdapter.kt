/*
 * Lists top-level categories, each with a name, a two-column grid of its subcategories and a
 * "more" area. Every bind builds a fresh UpCateItemNewInnerAdapter and fills it from that item's
 * subclass list, so a recycled row never keeps another category's grid. Taps on the more area hand
 * the whole item, not just an id, to onMoreClickListener.
 */
package com.a3733.cwbgamebox.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import cn.melsavio.libraries.base.HMBaseAdapter
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.bean.BeanClassify
import com.a3733.cwbgamebox.bean.BeanClassifyCate
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.databinding.ItemUpCateNewBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class UpCateItemNewAdapter(activity: Activity) : BaseVBAdapter<BeanClassify.Item>(activity) {

    var onMoreClickListener: ((BeanClassify.Item) -> Unit)? = null

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return GameHolder(getBinding(parent, R.layout.item_up_cate_new) as ItemUpCateNewBinding)
    }

    inner class GameHolder(val binding: ItemUpCateNewBinding) : HMBaseViewHolder(binding.root) {

        @SuppressLint("CheckResult")
        override fun onBind(position: Int) {
            // A null item at this position returns early, so nothing in the row is rebound.
            val item = getItem(position) ?: return
            binding.tvTitle.text = item.name

            item.subclass.let {
                if (!it.isNullOrEmpty()) {
                    binding.recyclerInner.visibility = View.VISIBLE
                    // Nested scrolling is turned off so the inner grid leaves scroll gestures to
                    // the outer list, and its footer is disabled.
                    binding.recyclerInner.layoutManager = GridLayoutManager(mActivity, 2)
                    binding.recyclerInner.isNestedScrollingEnabled = false
                    val adapter: HMBaseAdapter<BeanClassifyCate.Item> = UpCateItemNewInnerAdapter(mActivity)
                    adapter.setEnableFooter(false)
                    binding.recyclerInner.adapter = adapter
                    adapter.addItems(item.subclass, true)
                } else {
                    // A null or empty subclass list hides the grid with GONE, so it takes no space
                    // in the row.
                    binding.recyclerInner.visibility = View.GONE
                }
            }

            // throttleFirst keeps the first click and drops any more clicks in the next 400 ms. A
            // quick double tap therefore calls onMoreClickListener once.
            RxView.clicks(binding.clMore)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .subscribe {
                    onMoreClickListener?.invoke(item)
                }
        }
    }

}
