/*
 * Shows a list of games, one row per game, with a rounded icon, the title and a short description.
 * Tapping a row opens that game's detail screen. All values are read from the BeanGame at the
 * bound position.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.ViewGroup

import cn.melsavio.libraries.base.HMBaseViewHolder

import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.databinding.ItemToolboxBinding
import com.a3733.gamebox.ui.game.GameDetailActivity
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView

import app.image.ImageLoader

import java.util.concurrent.TimeUnit

class ToolboxAdapter(activity: Activity) : BaseVBAdapter<BeanGame>(activity) {
    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return ItemHolder(
            getBinding(parent, R.layout.item_toolbox) as ItemToolboxBinding
        )
    }

    inner class ItemHolder(val binding: ItemToolboxBinding) : HMBaseViewHolder(binding.root) {
        override fun onBind(pos: Int) {
            val item = getItem(pos)
            // Loads titlepic into ivIcon with 12f corner rounding and shows shape_place_holder in
            // its place.
            ImageLoader.loadRounded(
                mActivity,
                item.titlepic,
                binding.ivIcon,
                12f,
                R.drawable.shape_place_holder
            )
            binding.tvTitle.text = item.title
            // TextUtils.isEmpty is true for both null and "", so a game whose yxftitle is missing
            // or blank shows newstext instead.
            binding.tvDesc.text = if (TextUtils.isEmpty(item.yxftitle)) {
                item.newstext
            } else {
                item.yxftitle
            }
            // RxView.clicks sets itemView's click listener, so rebinding a recycled row swaps in
            // the new item's handler. throttleFirst passes the first tap and drops any more taps
            // in the next 500 ms.
            RxView.clicks(itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Passes the icon view along with the game, not just the game.
                    GameDetailActivity.start(mActivity, item, binding.ivIcon)
                }
        }

    }

}
