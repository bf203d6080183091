/*
 * Shows BeanGame rows, each with a rounded icon and a title, and passes taps back to the caller.
 * onCreate builds a GameHolder for each row and onBind fills it. A throttled click stream then
 * hands the tapped game's appId, as a string, to the onGameClick function given to the
 * constructor.
 */
package com.tencent.qqminisdk.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.databinding.ItemQqMiniGameLikeBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import app.image.ImageLoader
import java.util.concurrent.TimeUnit

/**
 * 你可能也喜欢
 */
class QQMiniGameLikeAdapter(activity: Activity, val onGameClick: (String)-> Unit) : BaseVBAdapter<BeanGame>(
    activity
) {

    inner class GameHolder(val binding: ItemQqMiniGameLikeBinding) :
        HMBaseViewHolder(binding.root) {

        /**
         * throttleFirst lets one click through and drops any more for the next 1000 ms, so of taps
         * at 0, 400 and 1200 ms only the first and the last reach handleClick.
         */
        @SuppressLint("CheckResult")
        override fun onBind(position: Int) {
            val item = getItem(position)
            ImageLoader.loadRoundedWithQuality(
                mActivity,
                item.titlepic,
                binding.ivIcon,
                8f,
                R.drawable.shape_place_holder,
                95
            )
            binding.tvName.text = item.title
            //点击事件
            RxView.clicks(itemView)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe { handleClick(item,this@QQMiniGameLikeAdapter,it) }
        }
        
        /**
         * Does nothing when gameVal is null; the event argument is never read.
         */
        private fun handleClick(gameVal: BeanGame?,adapter: QQMiniGameLikeAdapter,event: Any) {
            gameVal?.let {
                adapter.onGameClick.invoke(it.appId.toString())
            }
        }
    }
    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return GameHolder(getBinding(parent, R.layout.item_qq_mini_game_like))
    }

}
