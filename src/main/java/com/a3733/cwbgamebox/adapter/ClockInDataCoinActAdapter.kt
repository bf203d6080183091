/*
 * Shows a list of BeanAction entries as images drawn at each item's aspect ratio. onCreate
 * inflates the item layout through BaseVBAdapter.getBinding. PropGameHolder.onBind reads the item
 * for its position, loads the icon and wires the tap through bindClickAction, which builds a fresh
 * BeanAction and hands it to ActionNavigator.
 */
package com.a3733.cwbgamebox.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.bean.BeanAction
import com.a3733.gamebox.databinding.ItemUpWelfareCenterPtflListBinding
import com.bayuol.qqss.R
import app.ui.ext.setTrackedClick
import app.image.ImageLoader
import app.util.ActionNavigator

class ClockInDataCoinActAdapter(activity: Activity) : BaseVBAdapter<BeanAction>(activity) {
    inner class PropGameHolder(private val binding: ItemUpWelfareCenterPtflListBinding) :
        HMBaseViewHolder(binding.root) {
        @SuppressLint("CheckResult", "NotifyDataSetChanged")
        override fun onBind(position: Int) {
            val item = getItem(position)
            // scale is converted to a float and set as the ratio before the image loads, so the
            // view takes the item's proportions.
            binding.ivImage.setRatio(item.scale.toFloat())
            ImageLoader.loadPlain(activity, item.iconUrl, binding.ivImage)
            bindClickAction(binding.root, item.actionCode, item.text1, item.webUrl, item.click_id)
        }
    }

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return PropGameHolder(
            getBinding(
                parent,
                R.layout.item_up_welfare_center_ptfl_list
            ) as ItemUpWelfareCenterPtflListBinding
        )
    }

    /**
     * This is public, so other views can reuse it. clickId is passed to setTrackedClick together
     * with the tap handler.
     */
    fun bindClickAction(
        view: View,
        actionCode: Int,
        title: String?,
        url: String?,
        clickId: String?
    ) {
        view.setTrackedClick(clickId) {
            // A new BeanAction is built on each tap with only the action code, title and URL set,
            // so no other field of the item is passed on.
            val action = BeanAction()
            action.actionCode = actionCode
            action.text1 = title
            action.webUrl = url
            ActionNavigator.dispatchAction(activity, action)
        }
    }
}
