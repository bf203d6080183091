/*
 * Shows each BeanAction as a tile with an icon and a title. A tap hands the whole action object to
 * ActionNavigator.dispatchAction, which decides where it leads. onCreate inflates the tile layout,
 * and ItemHolder.onBind fills it for one position.
 */
package com.a3733.cwbgamebox.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup
import app.image.ImageLoader
import app.ui.ext.clickEventNoFast
import app.util.ActionNavigator
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.bean.BeanAction
import com.a3733.gamebox.databinding.ItemNetGameTabActionBinding
import com.bayuol.qqss.R

class UpNetGameTabActionAdapter(activity: Activity) : BaseVBAdapter<BeanAction>(activity) {
    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return ItemHolder(getBinding(parent, R.layout.item_net_game_tab_action))
    }

    inner class ItemHolder(val binding: ItemNetGameTabActionBinding) : HMBaseViewHolder(binding.root) {
        @SuppressLint("CheckResult")
        override fun onBind(position: Int) {
            // Null items are skipped, and the tile is left as it was last bound.
            val item = getItem(position) ?: return
            // The icon view's ratio comes from the action's scale, converted to Float before the
            // image is requested.
            binding.ivIcon.setRatio(item.scale.toFloat())
            item.iconUrl?.let { ImageLoader.loadWithPlaceholder(mActivity, it, binding.ivIcon, R.drawable.shape_place_holder) }
            binding.tvTitle.text = item.text1
            binding.root.clickEventNoFast(item.click_id) {
                ActionNavigator.dispatchAction(mActivity, item)
            }
        }
    }
}
