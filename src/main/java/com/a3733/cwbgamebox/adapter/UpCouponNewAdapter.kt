/*
 * Binds each CouponCenterBean to a game card. The card shows an icon, name, optional subtitle, a
 * row of tag views, a rating, the game's type names joined in one line, and the count and total
 * value of its coupons. Rows whose gameInfo is null return before any view is touched. Tapping the
 * card opens the game detail screen, and tapping the get-coupon button opens that game's coupon
 * list. Both clicks drop repeats within 500 ms.
 */
package com.a3733.cwbgamebox.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.bean.CouponCenterBean
import com.a3733.gamebox.databinding.ItemUpCouponNewBinding
import com.a3733.gamebox.ui.game.GameDetailActivity
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import app.image.ImageLoader
import app.util.AppNavigator
import app.util.AppTagUtils
import display.DensityUtils
import java.util.concurrent.TimeUnit

/**
 * 优惠卷Adapter
 */
class UpCouponNewAdapter(activity: Activity) : BaseVBAdapter<CouponCenterBean>(activity) {

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return CouponHolder(
            getBinding(
                parent,
                R.layout.item_up_coupon_new
            )
        )
    }

    internal inner class CouponHolder(private val binding: ItemUpCouponNewBinding) :
        HMBaseViewHolder(binding.getRoot()) {

        @SuppressLint("CheckResult")
        override fun onBind(position: Int) {
            // When gameInfo is null, nothing below runs, so the recycled holder keeps the views
            // set by its previous bind.
            val data = getItem(position).gameInfo ?: return
            val image = data.titlepic
            // The icon is loaded only for a non-null titlepic; otherwise ivIcon is left as it was.
            if (image != null) {
                ImageLoader.loadPlain(mActivity, image, binding.ivIcon)
            }
            binding.tvName.text = data.title
            // The subtitle is hidden when it is null or empty.
            binding.tvSubTitle.visibility =
                if (TextUtils.isEmpty(data.subtitle)) View.GONE else View.VISIBLE
            binding.tvSubTitle.text = data.subtitle
            // Old tags are cleared first; otherwise a recycled card would append new tags after
            // the previous game's.
            binding.layoutTag.removeAllViews()
            // The position of each tag is passed to createTagItemView, counting from 0.
            var index = 0
            data.extraTag?.forEach { item ->
                val view = AppTagUtils.createTagItemView(
                    mActivity,
                    index,
                    item.name,
                    "",
                    0,
                    11,
                    R.drawable.shape_white_co4,
                    R.color.half_black,
                    data.isAccelerate
                )

                // Each tag wraps its width, is 20 dp tall and has 6 dp of space after it.
                val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(20f))

                lp.rightMargin = DensityUtils.dp2px(6f)
                view.layoutParams = lp
                binding.layoutTag.addView(view)
                index++
            }
            // The rating shows only when its text form is not "0", "0.0" or "0.00". A rating of
            // 8.5 shows "8.5分", and 0.0 hides the view.
            if (data.rating != null && data.rating?.rating.toString() != "0" && data.rating?.rating.toString() != "0.0" && data.rating?.rating.toString() != "0.00") {
                binding.tvMark.text = "${data.rating?.rating}分"
                binding.tvMark.visibility = View.VISIBLE

            } else {
                binding.tvMark.visibility = View.GONE
            }
            // Type names are joined with " | ", and a separator is added only before the last
            // index. For example, ["RPG", "Card"] becomes "RPG | Card" with no trailing bar.
            if (!data.type.isNullOrEmpty()) {
                binding.tvType.visibility = View.VISIBLE
                val buffer = StringBuffer()
                data.type?.forEachIndexed { index, s ->
                    buffer.append(s)
                    if (index < data.type.size - 1) {
                        buffer.append(" | ")
                    }
                }
                binding.tvType.text = buffer.toString()
            } else {
                // The text is cleared as well as hidden, so a recycled view carries no stale
                // types.
                binding.tvType.visibility = View.GONE
                binding.tvType.text = ""
            }
            //优惠券多少张
            val couponInfo = getItem(position)
            // The coupon count fills the coupons_in_total template, and sum_money is shown as the
            // price.
            couponInfo?.let {
                binding.tvTotalCount.text = String.format(mActivity.getString(R.string.coupons_in_total), couponInfo.couponInfo?.count)
                //设置优惠券价格
                binding.tvPrice.text = couponInfo.couponInfo?.sum_money
            }

            //游戏卡片点击
            RxView.clicks(binding.root).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { GameDetailActivity.start(mActivity, data, binding.ivIcon) }
            //领券按钮
            RxView.clicks(binding.tvGetCoupon).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { AppNavigator.openCouponList(mActivity, data) }

        }
    }

}
