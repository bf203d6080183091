/*
 * Shows games as rows of icon, title and subtitle, and passes a tapped game to the listener given
 * in the constructor. onCreate builds a PicHolder from the item_clockin_more_game binding, and the
 * holder's onBind fills that row from the item at its position.
 */
package com.a3733.cwbgamebox.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup
import app.image.ImageLoader
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.databinding.ItemClockinMoreGameBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class ClockInMoreGameAdapter(activity: Activity,var onDialogItemClickListener: ((game: BeanGame) -> Unit)?) : BaseVBAdapter<BeanGame>(activity) {

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return PicHolder(getBinding(parent, R.layout.item_clockin_more_game) as ItemClockinMoreGameBinding)
    }

    @SuppressLint("CheckResult")
    inner class PicHolder(val binding: ItemClockinMoreGameBinding) : HMBaseViewHolder(binding.root) {

        override fun onBind(position: Int) {
            // A null item returns early, so no text, icon or click handler is set for that row.
            val item = getItem(position) ?: return
            // The icon is loaded only when titlepic is non-null.
            item.titlepic?.let { ImageLoader.loadPlain(mActivity, it, binding.icon) }

            binding.tvName.text = item.title
            binding.tvSubTitle.setText(item.subtitle)
            // Only the first tap in each 500 ms window gets through, so a quick double tap reports
            // the game once. The listener is nullable, and a null listener makes taps do nothing.
            RxView.clicks(binding.root)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe { onDialogItemClickListener?.invoke(item) }
        }
    }

}
