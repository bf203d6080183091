/*
 * Click handler for a special-zone game item. Games whose classid is "120" start as a mini app by
 * their appId through the mini-game manager, and all other games open the game detail screen with
 * the item's icon view.
 */
package com.a3733.cwbgamebox.adapter

import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.databinding.ItemUpHomeSpecialZoneBinding
import com.a3733.gamebox.ui.game.GameDetailActivity
import com.tencent.qqminisdk.manager.QQMiniGameManager

class CsjsClickAction(private val game: BeanGame, private val adapter: UpIndexItemAdapter,private val binding: ItemUpHomeSpecialZoneBinding ) : () -> Unit {
    override fun invoke() {
        if (game.classid == "120") {
            QQMiniGameManager.get()
                .startMiniAppById(adapter.mActivity, game.appId.toString())
        } else {
            GameDetailActivity.start(adapter.mActivity, game, binding.ivIcon)
        }
    }
}
