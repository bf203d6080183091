/*
 * Displays a game's built-in plugins as rows of icon, title and description. onCreate inflates the
 * plug layout, and PlugHolder.onBind copies those three fields from the item at that position.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.view.ViewGroup
import app.image.ImageLoader
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.bean.JBeanGameDetail
import com.a3733.gamebox.databinding.ItemGameDetailsPlugsBinding
import com.bayuol.qqss.R

class UpPlugsAdapter(activity: Activity) : BaseVBAdapter<JBeanGameDetail.BuiltInPlugins>(activity) {
    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return PlugHolder(getBinding(parent, R.layout.item_game_details_plugs))
    }

    inner class PlugHolder(val binding: ItemGameDetailsPlugsBinding) : HMBaseViewHolder(binding.root) {
        override fun onBind(position: Int) {
            // No click handler is set, so these rows only show data.
            val item = getItem(position)
            ImageLoader.loadPlain(mActivity, item.icon, binding.ivIcon)
            binding.tvTitle.text = item.title
            binding.tvDesc.text = item.desc
        }
    }
}
