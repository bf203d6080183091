/*
 * Binds BeanGame rows, each with a title, a rounded icon and a background image taken from bgs at
 * the same index. Tapping a row starts its mini app through QQMiniGameManager by appId.
 */
package com.tencent.qqminisdk.adapter

import android.app.Activity
import android.view.ViewGroup
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.databinding.ItemQqMiniGameRecentlyPlayedBinding
import com.bayuol.qqss.R
import app.image.ImageLoader
import app.ui.ext.clickEventNoFast
import com.tencent.qqminisdk.manager.QQMiniGameManager

/**
 * 最近玩过的游戏
 */
class QQMiniGameRecentlyPlayedAdapter(activity: Activity, val bgs: List<String>) : BaseVBAdapter<BeanGame>(
    activity
) {

    /**
     * Fixed at 4, so onBind runs for positions 0 to 3 whatever the number of items or bgs entries.
     */
    override fun getItemCount(): Int {
        return 4
    }

    inner class RecentlyPlayedHolder(val binding: ItemQqMiniGameRecentlyPlayedBinding) : HMBaseViewHolder(binding.root) {
        override fun onBind(position: Int) {
            val item = getItem(position) ?: return
            binding.tvName.text = item.title
            ImageLoader.loadRoundedWithQuality(
                mActivity,
                item.titlepic,
                binding.ivIcon,
                8f,
                0,
                95
            )
            // bgs is matched to rows by position only; with two entries, positions 0 and 1 load a
            // background and positions 2 and 3 take the else branch.
            if (bgs.size > position){
                ImageLoader.loadPlain(
                    mActivity,
                    bgs[position],
                    binding.ivBg
                )
            }else{
                // Clearing the drawable keeps a reused view from showing an earlier row's
                // background.
                binding.ivBg.setImageDrawable(null)
            }
            itemView.clickEventNoFast(item.click_id,true) {
                QQMiniGameManager.get().startMiniAppById(mActivity,item.appId.toString())
            }
        }
    }

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return RecentlyPlayedHolder(getBinding(parent, R.layout.item_qq_mini_game_recently_played))
    }
}
