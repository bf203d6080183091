/*
 * Binds CategoryItem tags into the cells of a grid. Each cell shows the tag's title and passes
 * throttled taps to onItemClickListener. It is styled by the tag's checked and enable flags. A
 * checked tag shows its check icon and primary colour and stays enabled. An unchecked tag is
 * greyed and disabled only when its enable flag is explicitly false.
 */
package com.a3733.cwbgamebox.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.bean.BeanClassifyCateAll
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.databinding.ItemSecondClassifyDrawRightInnerBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class SecondClassifyDrawRightInnerAdapter(activity: Activity) :
    BaseVBAdapter<BeanClassifyCateAll.CategoryItem>(activity) {

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return ItemHolder(getBinding(parent, R.layout.item_second_classify_draw_right_inner))
    }

    inner class ItemHolder(val binding: ItemSecondClassifyDrawRightInnerBinding) :
        HMBaseViewHolder(binding.root) {
        @SuppressLint("CheckResult")
        override fun onBind(position: Int) {
            val item = getItem(position)

            binding.tvName.text = item.getTitle()

            // Subscribed again on every bind. throttleFirst(400 ms) drops repeat taps inside that
            // window. A disabled itemView delivers no clicks, so greyed tags never reach the
            // listener.
            RxView
                .clicks(binding.root)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .subscribe {
                    onItemClickListener?.invoke(item)
                }

            // Checked wins over the enable flag, so a checked tag is always shown enabled.
            if (item.isChecked() == true) {
                binding.tvName.isSelected = true
                binding.tvName.setTextColor(mActivity.resources.getColor(R.color.colorPrimary))
                itemView.isEnabled = true
                binding.ivCheck.visibility = View.VISIBLE
            } else {
                binding.ivCheck.visibility = View.GONE
                binding.tvName.isSelected = false
                // A null enable flag counts as enabled, so tags never given a flag stay tappable.
                if (item.isEnable() == null || item.isEnable() == true) {
                    itemView.isEnabled = true
                    binding.tvName.setTextColor(mActivity.resources.getColor(R.color.text_333))
                } else {
                    itemView.isEnabled = false
                    binding.tvName.setTextColor(mActivity.resources.getColor(R.color.cccccc))
                }
            }
        }
    }

    /**
     * Receives the tapped tag itself. SecondClassifyDrawRightAdapter sets this to its
     * toggle-and-limit logic.
     */
    var onItemClickListener: ((BeanClassifyCateAll.CategoryItem) -> Unit)? = null
}
