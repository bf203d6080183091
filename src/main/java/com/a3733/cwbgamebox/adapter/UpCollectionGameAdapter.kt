/*
 * Shows one game in a grid cell: its title, a rounded icon loaded at quality 95, a download
 * button, and a tap that opens the game detail screen. The icon view is passed to
 * GameDetailActivity.start along with the game.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.view.ViewGroup
import app.image.ImageLoader
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.databinding.ItemUpCollectionGameBinding
import com.a3733.gamebox.ui.game.GameDetailActivity
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class UpCollectionGameAdapter(activity: Activity) : BaseVBAdapter<BeanGame>(activity) {

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return GameHolder(getBinding(parent, R.layout.item_up_collection_game) as ItemUpCollectionGameBinding)
    }

    inner class GameHolder(val binding: ItemUpCollectionGameBinding) : HMBaseViewHolder(binding.root) {
        override fun onBind(position: Int) {
            val item = getItem(position)
            binding.tvName.text = item.title
            ImageLoader.loadRoundedWithQuality(
                mActivity, item.titlepic, binding.ivIcon,
                12f, R.drawable.shape_place_holder, 95
            )
            // The download button is given the activity and the whole game bean, not just an id.
            binding.downloadBtn.init(mActivity, item)
            // Clicks are throttled to the first one in each 500 ms window, so rapid taps open the
            // detail screen once.
            RxView.clicks(itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    GameDetailActivity.start(mActivity, item, binding.ivIcon)
                }
        }
    }
}
