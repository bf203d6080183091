/*
 * Click handler that opens the game detail screen for the update's game, passing the icon view; if
 * update is null, a null game is passed.
 */
package com.a3733.cwbgamebox.adapter

import com.a3733.gamebox.bean.BeanUpBigUpdate
import com.a3733.gamebox.databinding.ItemUpHomeUpdateBinding
import com.a3733.gamebox.ui.game.GameDetailActivity

class UpdateClickAction(private val adapter: UpIndexItemAdapter, private val update: BeanUpBigUpdate?, private val binding: ItemUpHomeUpdateBinding) : () -> Unit {
    override fun invoke() {
        adapter.let { adapter ->
            GameDetailActivity.start(adapter.mActivity, update?.game, binding.ivIcon)
        }
    }
}
