/*
 * Lists games as rows with a rounded icon and a title, each built from the item_instant_play
 * binding. Each bind loads the game's titlepic with a 12f corner radius and a placeholder shape.
 * It also wires a click that opens the game detail page, passing the icon view along with the
 * game.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.view.ViewGroup
import app.image.ImageLoader
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.databinding.ItemInstantPlayBinding
import com.a3733.gamebox.ui.game.GameDetailActivity
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class InstantPlayAdapter(activity: Activity) : BaseVBAdapter<BeanGame>(activity) {
    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        val itemBinding = getBinding<ItemInstantPlayBinding>(parent, R.layout.item_instant_play)
        return GameHolder(itemBinding)
    }

    inner class GameHolder(val binding: ItemInstantPlayBinding) : HMBaseViewHolder(binding.getRoot()) {
        override fun onBind(position: Int) {
            val item = getItem(position)
            ImageLoader.loadRounded(mActivity, item.titlepic, binding.ivIcon,
                12f, R.drawable.shape_place_holder)
            binding.tvName.text = item.title
            // throttleFirst lets through only the first click in each 500 ms window, so a double
            // tap opens a single detail page.
            RxView.clicks(itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(Consumer { v: Any? -> GameDetailActivity.start(mActivity, item, binding.ivIcon) })
        }
    }
}
