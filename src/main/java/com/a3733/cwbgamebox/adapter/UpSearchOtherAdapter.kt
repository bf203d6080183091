/*
 * Shows coupon items in a list. onCreate inflates item_up_search_coupon into a CouponHolder, and
 * its onBind fills the money, threshold, title and period text from the item at that position and
 * wires the action button. A tap on the button first passes a 500 ms throttle and then the
 * inherited isClickTooFast check, and only then opens CouponListActivity for the coupon's game.
 */
package com.a3733.cwbgamebox.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup

import cn.melsavio.libraries.base.HMBaseViewHolder

import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.bean.JBeanAllCoupon
import com.a3733.gamebox.databinding.ItemUpSearchCouponBinding
import com.a3733.gamebox.ui.coupon.mine.CouponListActivity
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView

import java.util.concurrent.TimeUnit

/**
 * 搜索页面相关折扣红包
 */
class UpSearchOtherAdapter(activity: Activity) : BaseVBAdapter<JBeanAllCoupon.DataBean.BeanAllCoupon>(activity) {
    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return CouponHolder(getBinding(parent, R.layout.item_up_search_coupon) as ItemUpSearchCouponBinding)
    }

    inner class CouponHolder(val binding: ItemUpSearchCouponBinding) : HMBaseViewHolder(
        binding.root
    ) {
        @SuppressLint("CheckResult")
        override fun onBind(position: Int) {
            val item = getItem(position)
            binding.tvMoney.text = item.money
            // The reachMoney value sits between two fixed pieces of text to form the
            // spend-threshold label.
            binding.tvReachMoney.text = "满" + item.reachMoney + "元可用"
            binding.tvRemark.text = item.title
            binding.tvPeriod.text = item.periodTitle
            // throttleFirst lets through only the first click in each 500 ms window. For example,
            // taps at 0, 200 and 600 ms pass at 0 and 600.
            RxView.clicks(binding.tvAction)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { o: Any? -> onCouponClick(item, o) }
        }

        fun onCouponClick(item: JBeanAllCoupon.DataBean.BeanAllCoupon?, o: Any?) {
            // This inherited check stops a click that already got past the Rx throttle.
            if (isClickTooFast) return
            // A null item ends the click without doing anything.
            item?.apply {
                // gameId is turned into a string before it is handed to CouponListActivity
                // together with the flag true.
                CouponListActivity.startWithCoupon(mActivity, gameId.toString(), true)
            }
        }
    }
}
