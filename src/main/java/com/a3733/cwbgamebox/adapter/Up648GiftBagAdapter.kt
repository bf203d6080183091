/*
 * Binds gift card rows. Each shows the linked game's icon, title and dotted type list, the
 * remaining percentage and a get button tied to the card. Tapping a row with a game opens that
 * game's detail screen. The get button hands a card pass back, which is stored on the card item.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.view.ViewGroup

import cn.melsavio.libraries.base.HMBaseViewHolder

import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.bean.BeanCard
import com.a3733.gamebox.databinding.ItemUpWelfareCenter648Binding
import com.a3733.gamebox.ui.game.GameDetailActivity
import com.bayuol.qqss.R

import app.image.ImageLoader

import app.ui.ext.clickEventNoFast

class Up648GiftBagAdapter(activity: Activity) : BaseVBAdapter<BeanCard>(activity) {
    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return CardHolder(
            getBinding(
                parent,
                R.layout.item_up_welfare_center_648
            ) as ItemUpWelfareCenter648Binding
        )
    }

    inner class CardHolder(private val binding: ItemUpWelfareCenter648Binding) :
        HMBaseViewHolder(binding.root) {
        override fun onBind(pos: Int) {
            val item = getItem(pos)
            // When game is null the icon, title, type and click handler are cleared so a recycled
            // holder shows nothing from its last card.
            item.game?.let { game ->
                ImageLoader.loadRounded(mActivity, game.titlepic, binding.ivIcon, 12f, 0)
                // item.click_id is passed along as the click's eventId.
                itemView.clickEventNoFast(eventId = item.click_id, listener = {
                    GameDetailActivity.start(mActivity, game)
                })
                binding.tvTitle.text = game.title
                // Joins the type strings with ".", adding a dot only after the first one. For
                // example, ["RPG","Card"] gives "RPG.Card", and an empty list gives "".
                binding.tvType.text = game.type.fold("") { acc, s ->
                    "$acc${if (acc.isNotEmpty()) "." else ""}$s"
                }
            } ?: run {
                binding.ivIcon.setImageDrawable(null)
                itemView.setOnClickListener(null)
                binding.tvTitle.text = ""
                binding.tvType.text = ""
            }
            // Shows remain followed by a percent sign. For example, remain 35 displays 剩余35%.
            binding.tvRemain.text = "剩余${item.remain}%"
            // The lambda writes whatever value btnGet hands back into item.cardpass, so a later
            // bind of this position gets the updated card.
            binding.btnGet.setCard(item) { item.cardpass = it }

        }
    }
}
