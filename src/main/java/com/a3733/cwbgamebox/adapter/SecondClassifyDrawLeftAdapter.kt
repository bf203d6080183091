/*
 * Draws the left column of a two-pane category picker, with one row per Category. The row at
 * selectedPosition shows its selected icon and primary-coloured title, and every other row shows
 * its unselected icon and a grey title. Tapping a row first stores its index in selectedPosition,
 * whose setter redraws the list. It then reports the index and the category to onSelectListener,
 * so the new selection is already recorded when the listener runs.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.ViewGroup
import app.image.ImageLoader
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.bean.BeanClassifyCateAll
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.databinding.ItemSecondClassifyDrawLeftBinding
import com.bayuol.qqss.R

class SecondClassifyDrawLeftAdapter(activity: Activity) :
    BaseVBAdapter<BeanClassifyCateAll.Category>(activity) {

    /**
     * Index of the highlighted row, starting at the first row. The setter does no range check and
     * calls notifyDataSetChanged, so every row rebinds and the old and new rows swap icon and
     * colour.
     */
    var selectedPosition = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onSelectListener: ((Int, BeanClassifyCateAll.Category) -> Unit)? = null

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return ItemHolder(getBinding(parent, R.layout.item_second_classify_draw_left))
    }

    inner class ItemHolder(val binding: ItemSecondClassifyDrawLeftBinding) :
        HMBaseViewHolder(binding.root) {
        override fun onBind(position: Int) {
            val item = getItem(position)

            // Each branch either loads an image or sets a transparent drawable. A recycled view
            // therefore never keeps a stale icon when the URL is empty.
            if (position == selectedPosition) {
                if (!TextUtils.isEmpty(item.getSelected_img())) {
                    ImageLoader.loadWithPlaceholder(mActivity,
                        item.getSelected_img(),
                        binding.ivIcon, 0
                    )
                } else {
                    binding.ivIcon.setImageResource(R.color.transparent)
                }
            } else {
                if (!TextUtils.isEmpty(item.getNot_selected_img())) {
                    ImageLoader.loadWithPlaceholder(
                        mActivity, item.getNot_selected_img(),
                        binding.ivIcon, 0
                    )
                } else {
                    binding.ivIcon.setImageResource(R.color.transparent)
                }
            }

            binding.tvTitle.setTextColor(
                if (position == selectedPosition) mActivity.resources.getColor(R.color.colorPrimary)
                else mActivity.resources.getColor(R.color.color_88)
            )
            binding.tvTitle.text = item.getName()

            // The position captured here is only current until the next rebind. Because each
            // selection rebinds every row, each click handler is refreshed after every tap.
            binding.root.setOnClickListener {
                selectedPosition = position
                onSelectListener?.invoke(position, item)
            }
        }
    }
}
