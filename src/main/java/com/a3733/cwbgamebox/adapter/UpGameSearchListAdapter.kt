/*
 * Lists game search results, reusing UpGameListAdapter's game row for every result except the
 * first, which gets its own layout. Position 0 maps to view type 0 and the first-item binding.
 * Every other position maps to type 1 and the inherited GameHolder.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.view.ViewGroup
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.databinding.ItemUpGameFirstItemBinding
import com.a3733.gamebox.databinding.ItemUpGameListBinding
import com.bayuol.qqss.R

class UpGameSearchListAdapter(activity: Activity) : UpGameListAdapter(activity) {

    override fun getItemViewType(position: Int, item: BeanGame?): Int {
        return if (position == 0) 0 else 1
    }

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return if (viewType == 0) SearchGameHolder(getBinding(parent, R.layout.item_up_game_first_item))
        else GameHolder(getBinding(parent, R.layout.item_up_game_list))
    }

    inner class SearchGameHolder(val binding: ItemUpGameFirstItemBinding) : HMBaseViewHolder(binding.root) {

        override fun onBind(position: Int) {
            val item = getItem(position)
            // The first row is filled through the inherited setGameInfo and setNewItemMore
            // helpers, just with the first-item binding.
            setGameInfo(binding, item, position)
            setNewItemMore(binding, item)
        }

    }
}
