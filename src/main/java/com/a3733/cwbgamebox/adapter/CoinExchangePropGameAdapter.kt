/*
 * Shows the games that have coin-exchange props, with one game selected at a time. Each item's
 * isSelect flag chooses the view type: the selected game gets a detailed layout with name,
 * subtitle and discount, and the others show only an icon. Tapping an icon row moves the selection
 * through selectPos, reports the new item to onItemClickListener and redraws the list so both rows
 * swap layouts. Tapping the selected row opens the game's detail page. selectPos starts at 0 and
 * is cleared on the next tap, so it has to point at the item already marked selected.
 */
package com.a3733.cwbgamebox.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.image.ImageLoader
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.PropExchangeData
import com.a3733.gamebox.databinding.ItemCoinExchangePropGameNBinding
import com.a3733.gamebox.databinding.ItemCoinExchangePropGamePBinding
import com.a3733.gamebox.ui.game.GameDetailActivity
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class CoinExchangePropGameAdapter(activity: Activity) :
    BaseVBAdapter<PropExchangeData>(activity) {
    /**
     * Index of the selected item; onItemSelected clears this index before reading the new one.
     */
    var selectPos: Int = 0
    var onItemClickListener: ((Int, PropExchangeData) -> Unit)? = null

    /**
     * Type 1 is the selected, detailed layout; a null or unselected item gets type 0.
     */
    override fun getItemViewType(position: Int, item: PropExchangeData?): Int {
        if (item != null && item.isSelect) {
            return 1
        }
        return 0
    }

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        if (viewType == 1) {
            val binding =
                getBinding(parent, R.layout.item_coin_exchange_prop_game_p) as ItemCoinExchangePropGamePBinding
            return PropGamePHolder(binding)
        } else {
            val binding =
                getBinding(parent, R.layout.item_coin_exchange_prop_game_n) as ItemCoinExchangePropGameNBinding
            return PropGameNHolder(binding)
        }
    }

    inner class PropGameNHolder(val binding: ItemCoinExchangePropGameNBinding) :
        HMBaseViewHolder(binding.getRoot()) {
        @SuppressLint("CheckResult", "NotifyDataSetChanged")
        override fun onBind(position: Int) {
            val item = getItem(position)
            if (item == null) {
                return
            }

            ImageLoader.loadPlain(
                mActivity,
                item.gameInfo.titlepic,
                binding.ivIcon
            )
            // The bound position is stored on the icon so the click handler can read it back
            // later.
            binding.ivIcon.setTag(R.id.ivIcon, position)

            RxView.clicks(binding.getRoot())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { o: Any? -> onItemSelected(o) }
        }

        private fun onItemSelected(o: Any?) {
            // The order matters: the old flag is cleared before selectPos changes, the new item is
            // marked, the listener sees the updated item, and then the list is redrawn.
            items[selectPos].isSelect = false
            selectPos = binding.ivIcon.getTag(R.id.ivIcon) as Int
            items[selectPos].isSelect = true
            onItemClickListener?.invoke(selectPos, items[selectPos])
            notifyDataSetChanged()
        }
    }

    inner class PropGamePHolder(val binding: ItemCoinExchangePropGamePBinding) :
        HMBaseViewHolder(binding.getRoot()) {
        @SuppressLint("CheckResult", "NotifyDataSetChanged")
        override fun onBind(position: Int) {
            val item = getItem(position)
            if (item == null) {
                return
            }
            val beanGame: BeanGame = item.gameInfo
            ImageLoader.loadPlain(
                mActivity,
                beanGame.titlepic,
                binding.ivIcon
            )
            binding.tvName.text = (beanGame.title)
            binding.tvSubTitle.text = (beanGame.subtitle)

            if (!TextUtils.isEmpty(beanGame.payRebate)) {
                val payRebate = beanGame.payRebate
                // Any rebate string containing "100" is treated as no discount and hides the
                // label.
                if (!payRebate.contains("100")) {
                    binding.llDiscount.visibility = View.VISIBLE
                    var discount = 0.0
                    try {
                        // For example, "85" becomes 8.5 and shows 8.5折直充; a value that cannot be
                        // parsed leaves 0.0.
                        discount = beanGame.payRebate.toDouble() / 10
                    } catch (e: Exception) {
                    }
                    binding.tvDiscount.text = discount.toString() + "折直充"
                } else {
                    binding.llDiscount.visibility = View.GONE
                }
            } else {
                binding.llDiscount.visibility = View.GONE
            }
            binding.ivIcon.setTag(R.id.ivIcon, position)

            RxView.clicks(binding.getRoot())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { o: Any? -> openGameDetail(item, o) }
        }

        /**
         * Opens the detail page for the item's game; the click event itself is not used.
         */
        private fun openGameDetail(item: PropExchangeData, o: Any?) {
            GameDetailActivity.start(mActivity, item.gameInfo)
        }
    }
}
