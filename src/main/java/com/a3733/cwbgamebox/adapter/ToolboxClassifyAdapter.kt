/*
 * Shows a column of toolbox categories in which exactly one stays selected. Selection is kept by
 * the selectManager that comes from SelectAdapter, and each row's styling is read from
 * item.isSelected. Tapping a row that is not selected marks it through selectManager and then
 * reports its position to the onClick callback passed in by the owner.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import cn.melsavio.libraries.base.HMBaseViewHolder

import com.a3733.cwbgamebox.bean.BeanToolboxCate
import com.a3733.gamebox.adapter.SelectAdapter
import com.a3733.gamebox.databinding.ItemToolboxClassifyBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView

import select.SelectManager

import java.util.concurrent.TimeUnit

class ToolboxClassifyAdapter(
    activity: Activity,
    val onClick: (pos: Int) -> Unit

) : SelectAdapter<BeanToolboxCate>(activity) {
    /**
     * Set in init so the single, must-have-one mode is in force before any row is bound or tapped.
     */
    init {
        selectManager.setMode(SelectManager.SelectMode.SINGLE_MUST_ONE_SELECTED)
    }

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            mActivity.layoutInflater,
            R.layout.item_toolbox_classify,
            parent,
            false
        )
        return ClassifyHolder(binding as ItemToolboxClassifyBinding)
    }

    inner class ClassifyHolder(val binding: ItemToolboxClassifyBinding) :
        HMBaseViewHolder(binding.root) {
        override fun onBind(pos: Int) {
            val item = getItem(pos)
            binding.tvTitle.text = item.title
            // The selected row gets a white background, 14sp text in colorPrimary and a visible
            // sign view. Every other row is transparent, with 12sp trade_grey888 text and the sign
            // gone.
            itemView.setBackgroundResource(if (item.isSelected) R.color.white else R.color.transparent)
            binding.tvTitle.textSize = if (item.isSelected) 14f else 12f
            binding.tvTitle.setTextColor(
                mActivity.getColor(
                    if (item.isSelected) {
                        R.color.colorPrimary
                    } else {
                        R.color.trade_grey888
                    }
                )
            )
            binding.sign.visibility = if (item.isSelected) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Clicks are throttled to the first one in any 500 ms window.
            RxView.clicks(binding.root)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    // A tap on the row that is already selected does nothing, so onClick never
                    // fires again for the current category.
                    if (!item.isSelected) {
                        // Inside this branch !item.isSelected is always true, so the call always
                        // selects pos.
                        selectManager.setSelected(pos, !item.isSelected)
                        onClick(pos)
                    }
                }

        }


    }
}
