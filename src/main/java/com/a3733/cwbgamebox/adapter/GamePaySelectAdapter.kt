/*
 * Lists payment methods as a single-choice list, where each row shows an icon, a name, an optional
 * priority subtitle and a checkbox checked only at selectPos. Tapping a row moves the selection,
 * rebinds all rows, then reports the chosen item through onItemClickListener.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import cn.melsavio.libraries.base.HMBaseViewHolder

import com.a3733.cwbgamebox.bean.BuyGameInfo
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.databinding.ItemGamePaySelectBinding
import com.bayuol.qqss.R

import app.image.ImageLoader

class GamePaySelectAdapter(activity: Activity) :
    BaseVBAdapter<BuyGameInfo.PaywayList>(activity) {

    /**
     * Starts at 0, so the first row shows as checked before any tap.
     */
    var selectPos: Int = 0
    var onItemClickListener: ((BuyGameInfo.PaywayList) -> Unit)? = null

    override fun onCreate(
        parent: ViewGroup?,
        viewType: Int
    ): HMBaseViewHolder {
        return ItemHolder(getBinding(parent, R.layout.item_game_pay_select))
    }

    inner class ItemHolder(private val binding: ItemGamePaySelectBinding) :
        HMBaseViewHolder(binding.root) {

        override fun onBind(position: Int) {
            val item = getItem(position)
            item.icon?.let {
                ImageLoader.loadWithPlaceholder(
                    mActivity,
                    it,
                    binding.ivIcon,
                    R.drawable.shape_place_holder
                )
            }
            binding.tvTitle.text = item.name
            if (item.is_priority == 1) {
                binding.tvSubTitle.visibility = View.VISIBLE
            } else {
                binding.tvSubTitle.visibility = View.GONE
            }
            if (selectPos == position) {
                binding.ivCheckbox.setImageResource(R.mipmap.ic_game_pay_checked)
            } else {
                binding.ivCheckbox.setImageResource(R.mipmap.ic_game_pay_unchecked)
            }
            // The position is captured at bind time. notifyDataSetChanged runs before the
            // callback, so the checkmark moves even when the listener is null.
            binding.root.setOnClickListener {
                selectPos = position
                notifyDataSetChanged()
                onItemClickListener?.invoke(item)
            }


        }
    }

}
