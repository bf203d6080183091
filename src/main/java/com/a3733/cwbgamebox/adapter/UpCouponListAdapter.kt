/*
 * Binds each BeanCoupon to a card in a horizontal strip. Each card shows the amount, the
 * minimum-spend text, the remaining share as both a progress bar and a label, and the period
 * title. Tapping a card opens the coupon list for the coupon's gameId, and taps within 500 ms of
 * the last one are dropped.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.view.ViewGroup
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.bean.BeanCoupon
import com.a3733.gamebox.databinding.ItemUpCouponListBinding
import com.a3733.gamebox.ui.coupon.mine.CouponListActivity
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import app.util2.DeviceChecker
import display.DensityUtils
import java.util.concurrent.TimeUnit

class UpCouponListAdapter(activity: Activity) : BaseVBAdapter<BeanCoupon>(activity) {
    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return CouponListHolder(
            getBinding(
                parent,
                R.layout.item_up_coupon_list
            )
        )
    }

    internal inner class CouponListHolder(private val binding: ItemUpCouponListBinding) :
        HMBaseViewHolder(binding.getRoot()) {
        override fun onBind(position: Int) {
            val item = getItem(position)
            //填充数据
            binding.tvAmount.text = item.money
            // Fills reachMoney into the full_yuan_available string template.
            binding.tvDoorSill.text = String.format(
                mActivity.getString(R.string.full_yuan_available),
                item.reachMoney
            )
            // The same remainPercent drives both the bar and the up_remaining_percentage label, so
            // the two always agree.
            binding.progressBar.progress = item.remainPercent
            binding.tvRemain.text = String.format(
                mActivity.getString(R.string.up_remaining_percentage),
                item.remainPercent
            )
            binding.tvLimit.text = item.periodTitle
            //头部添加左间距，尾部添加右间距
            if (position == 0) {
                // Edge cards get an 18 dp outer margin. With three coupons, position 0 gets 18 dp
                // on the left, position 2 gets 18 dp on the right, and position 1 falls to the
                // else branch.
                DeviceChecker.setMarginLeft(binding.cl, DensityUtils.dp2px(18f))
            } else if (position == items.size - 1) {
                DeviceChecker.setMarginRight(binding.cl, DensityUtils.dp2px(18f))
            } else {
                // Holders are recycled, so a middle card resets all margins. Otherwise it could
                // keep the 18 dp left from when it last showed an edge item.
                DeviceChecker.setMargins(binding.cl, 0, 0, 0, 0)
            }
            RxView.clicks(binding.getRoot()).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { CouponListActivity.start(mActivity, item.gameId) }
        }
    }
}
