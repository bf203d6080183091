/*
 * Lists gift codes, each shown after a fixed label, and hands a row's code to the onCopy callback
 * when its copy button is tapped; the adapter only forwards the string and leaves the copying to
 * the caller.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.view.ViewGroup

import cn.melsavio.libraries.base.HMBaseViewHolder

import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.databinding.ItemCardPassBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView

import java.util.concurrent.TimeUnit

class CardPassAdapter(activity: Activity, val onCopy: (String) -> Unit) : BaseVBAdapter<String>(activity) {

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return CardPassHolder(getBinding(parent, R.layout.item_card_pass))
    }

    inner class CardPassHolder(val binding: ItemCardPassBinding) : HMBaseViewHolder(binding.root) {
        override fun onBind(position: Int) {
            val cardPass = getItem(position)

            binding.tvCardpass.text = "礼包码:" + cardPass

            // Taps within 500 ms of the last one are ignored, so a quick double tap calls onCopy
            // once.
            RxView.clicks(binding.tvCopy)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe {
                    onCopy(cardPass)
                }
        }
    }
}
