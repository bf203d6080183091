/*
 * Shows search suggestions as a list of games and returns a tapped game's title through
 * clickListener. The caller gets a name string, not the game object. onCreate binds
 * item_cloud_search_think, and onBind gives the layout the game and its row index.
 */
package com.a3733.cwbgamebox.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.databinding.ItemCloudSearchThinkBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class CloudSearchThinkAdapter(val activity: Activity,val clickListener: (name: String) -> Unit) : BaseVBAdapter<BeanGame>(activity) {

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return ItemHolder(getBinding(parent, R.layout.item_cloud_search_think) as ItemCloudSearchThinkBinding)
    }

    inner class ItemHolder(val binding: ItemCloudSearchThinkBinding) :
        HMBaseViewHolder(binding.root) {

        @SuppressLint("CheckResult")
        override fun onBind(position: Int) {
            val game = getItem(position)

            binding.game = game
            binding.pos = position

            // Only the first tap in each 500 ms window passes, so a double tap sends the title
            // once. The title is passed directly to a non-null String parameter.
            RxView.clicks(binding.root)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe{ clickListener(game.title) }
        }
    }
}
