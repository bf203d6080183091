package com.a3733.cwbgamebox.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.bean.BeanCard
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.databinding.ItemOnlineGiftBagBinding
import com.a3733.gamebox.databinding.ItemOnlineGiftBagListBinding
import com.a3733.gamebox.ui.game.GameGiftDetailActivity
import com.bayuol.qqss.R
import com.blankj.utilcode.util.ToastUtils
import com.jakewharton.rxbinding2.view.RxView
import display.DensityUtils
import app.ui.ext.clickEventNoFast
import app.image.ImageLoader
import app.util2.DeviceChecker
import app.util2.SystemUtils
import java.util.concurrent.TimeUnit

@SuppressLint("StaticFieldLeak")
class UpGiftBagCenterListAdapter(activity: Activity) : BaseVBAdapter<BeanGame>(activity) {

    /**
     * Holds one game row; each of the game's gift cards is inflated into llGiftBag at bind time
     * rather than through a nested adapter.
     */
    inner class ItemHolder(val binding: ItemOnlineGiftBagBinding): HMBaseViewHolder(binding.root) {
        override fun onBind(position: Int) {
            val bean = getItem(position)
            ImageLoader.loadRounded(mActivity, bean.titlepic, binding.ivIcon, 8f, R.drawable.shape_place_holder)
            binding.tvGameTitle.text = bean.title
            binding.tvContent.text = bean.cardContent
            // Recycled holders still carry the previous game's cards, so the container is cleared
            // before new ones are added.
            binding.llGiftBag.removeAllViews()
            val beanList = bean.cardList
            // An empty cardList leaves llGiftBag with no children.
            beanList.forEachIndexed { index, data ->
                val giftBinding = getBinding(
                    binding.llGiftBag,
                    R.layout.item_online_gift_bag_list
                ) as ItemOnlineGiftBagListBinding
                val giftView = bindCardView(giftBinding, data)
                // 设置礼包卡片的 LayoutParams
                giftView.layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // 将卡片视图添加到容器中
                binding.llGiftBag.addView(giftView)
                // Only the first card sits flush; each later card gets a 10dp gap above it, e.g.
                // three cards give gaps of 0, 10 and 10dp.
                DeviceChecker.setTopMargin(giftView, if (index == 0) 0 else DensityUtils.dp2px(10f))
            }
        }
    }

    companion object {
        @SuppressLint("SetTextI18n")
        private fun onGiftCodeClick(bean: BeanCard, adapter: UpGiftBagCenterListAdapter, o: Any?) {
            // With no code held yet, the button opens the detail page instead of copying.
            if (bean.cardpass.isNullOrEmpty()) {
                GameGiftDetailActivity.start(adapter.mActivity, bean.id, null)
            } else {
                // 点击按钮，复制礼包码
                SystemUtils.copyText(adapter.mActivity, bean.cardpass)
                ToastUtils.OoooOOO("礼包码复制成功")
            }
        }
    }

    /**
     * Sets the button's label and colours from cardpass and remain, and wires its clicks.
     */
    @SuppressLint("SetTextI18n")
    fun bindCardView(binding: ItemOnlineGiftBagListBinding, bean: BeanCard): View {
        // 更新剩余数量
        binding.progressBar.progress = bean.remain
        binding.tvTitle.text = bean.title
        binding.tvDescribe.text = bean.cardbody
        binding.tvRemain.text = String.format(mActivity.getString(R.string.up_remaining_percentage),
            bean.remain)

        // A non-empty cardpass always shows the copy style, whatever remain is; otherwise remain
        // of zero or below shows the sold-out style.
        if (bean.cardpass.isNullOrEmpty()) {
            // 按钮默认文本与背景
            if(bean.remain<=0){
                // 设置按钮的文本、背景和颜色变化
                binding.tvGet.text = "已抢完"
                binding.tvGet.setTextColor(Color.WHITE)
                binding.tvGet.setBackgroundResource(R.drawable.shape_e9e9e9_co20)
            }else {
                // 设置按钮的文本、背景和颜色变化
                binding.tvGet.text = "领取"
                binding.tvGet.setTextColor(Color.WHITE)
                binding.tvGet.setBackgroundResource(R.drawable.shape_gradient_ff7a00_ffb03a_co20)
            }
        } else {
            // 设置按钮的文本、背景和颜色变化
            binding.tvGet.text = "复制"
            binding.tvGet.setBackgroundResource(R.drawable.shape_f37c0d_str1_co20)
            binding.tvGet.setTextColor(Color.parseColor("#F37C0D"))
        }

        // 防抖点击
        RxView.clicks(binding.tvGet).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe { o ->
            onGiftCodeClick(bean, this, o)
        }

        // Tapping anywhere on the card opens the gift detail page, while the button follows
        // onGiftCodeClick.
        binding.root.clickEventNoFast(bean.click_id) {
            GameGiftDetailActivity.start(mActivity, bean.id, null)
        }
        return binding.root
    }

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return ItemHolder(
            getBinding(
                parent,
                R.layout.item_online_gift_bag
            ) as ItemOnlineGiftBagBinding
        )
    }

}
