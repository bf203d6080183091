/*
 * Lists gift-bag cards in one of two layouts, default or game-detail, chosen for the whole adapter
 * through viewType rather than per item. Both holders store their position in the item view's tag
 * and hand off to bindGiftView. That method looks up views by id and fills whichever ones the
 * inflated layout contains. The claim button and the click into the detail screen both read
 * xiaoHaoId, and a click also passes along the card after the tapped one, taken from getOtherCard.
 */
package com.a3733.cwbgamebox.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.bean.BeanCard
import com.a3733.gamebox.databinding.ItemUpDetailsGiftBagBinding
import com.a3733.gamebox.databinding.ItemUpGiftBagBinding
import com.a3733.gamebox.ui.game.CwbGameGiftDetailActivity
import com.a3733.gamebox.widget.GiftCodeButton
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import app.image.ImageLoader
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class UpGiftBagAdapter(activity: Activity) : BaseVBAdapter<BeanCard>(activity) {

    /**
     * This value is returned for every position, so all rows share one layout: 1 selects the
     * game-detail layout and any other value the default one.
     */
    var viewType:Int = 0 //布局样式 0默认 1 游戏详情样式
    var xiaoHaoId: String? = null // 小号ID

    override fun getItemViewType(position: Int, item: BeanCard?): Int {
        return viewType
    }

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        if (viewType==1) {
            return DetailsGiftBagHolder(getBinding(parent, R.layout.item_up_details_gift_bag))
        } else {
            return GiftBagHolder(getBinding(parent, R.layout.item_up_gift_bag))
        }
    }

    fun setTipXiaoHaoId(xiaoHaoId: String?) {
        this.xiaoHaoId = xiaoHaoId
    }

    inner class GiftBagHolder(val binding: ItemUpGiftBagBinding) : HMBaseViewHolder(binding.root) {

        override fun onBind(position: Int) {
            val bean = getItem(position)
            // The tag carries the position into the click handler, where it is used to pick the
            // neighbouring card.
            itemView.tag = position
            bindGiftView(itemView, bean)
        }

    }

    inner class DetailsGiftBagHolder(val binding: ItemUpDetailsGiftBagBinding) : HMBaseViewHolder(binding.root) {

        override fun onBind(position: Int) {
            val bean = getItem(position)
            itemView.tag = position
            bindGiftView(itemView, bean)
        }

    }

    @SuppressLint("SetTextI18n")
    fun bindGiftView(view: View, bean: BeanCard) {
        view.apply {
            // Each lookup may return null, and each view is only filled when the current layout
            // has it, which lets both layouts share this one binding method.
            val progressBar = findViewById<ProgressBar>(R.id.progressBar)
            val tvTitle = findViewById<TextView>(R.id.tvTitle)
            val tvDescribe = findViewById<TextView>(R.id.tvDescribe) // 礼包详情
            val tvRemain = findViewById<TextView>(R.id.tvRemain) // 礼包剩余数量余额百分比
            val ivIcon = findViewById<ImageView>(R.id.ivIcon) // 礼包图标
            val cwbTvGet = findViewById<GiftCodeButton>(R.id.tvGet) // 领取按钮
            val tvDate = findViewById<TextView>(R.id.tvDate) // 有效期

            progressBar?.run { this.progress = bean.remain }
            tvTitle?.run { this.text = bean.title }
            tvDescribe?.run { this.text = bean.cardbody }
            tvRemain?.run {
                this.text =
                    String.format(mActivity.getString(R.string.up_remaining_percentage), bean.remain)
            }

            @SuppressLint("SimpleDateFormat")
            val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            // endtime is in seconds while Date expects milliseconds, hence the multiply by 1000;
            // for example, 86400 becomes 86,400,000.
            tvDate?.run {
                this.text = String.format(
                    mActivity.getString(R.string.date_end_time),
                    sdf.format(Date(bean.endtime * 1000))
                )
            }

            ivIcon?.run { ImageLoader.loadRounded(mActivity, bean.titlepic, ivIcon, 8f, R.drawable.shape_place_holder) }

            cwbTvGet?.let {
                // The init callback hands back a card whose cardpass is copied into this bean, so
                // the pass stays on the list's own item.
                it.init(mActivity) { copyCardPass(bean, it) }
                it.setTipXiaoHaoId(xiaoHaoId)
                it.setDetailGift(true)
                it.refresh(bean)
            }

            // Clicks are throttled, so further taps within 500 ms of the first are dropped and one
            // tap opens the detail screen once.
            RxView.clicks(view)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    CwbGameGiftDetailActivity.start(
                        mActivity,
                        bean.id,
                        xiaoHaoId,
                        getOtherCard(view.tag as Int)
                    )
                }
        }
    }

    private fun copyCardPass(bean: BeanCard, card: BeanCard) {
        bean.cardpass = card.cardpass
    }

    fun getOtherCard(position: Int): BeanCard? {
        // The index wraps to the start: with 3 items, position 2 yields index 0, so the last card
        // is paired with the first.
        val cardIndex = (position + 1) % items.size
        return getItem(cardIndex)
    }

}
