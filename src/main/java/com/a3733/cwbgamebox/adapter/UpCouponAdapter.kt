/*
 * Binds each BeanGame to a row showing its rounded icon, title and text above a nested horizontal
 * list of that game's coupons. Each bind of CouponHolder builds a fresh UpCouponListAdapter, while
 * one spacing decoration owned by the outer adapter is shared by every nested list. Tapping a row
 * opens the game's detail screen, and throttleFirst drops further taps within 500 ms.
 */
package com.a3733.cwbgamebox.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.melsavio.libraries.base.HMBaseAdapter
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.cwbgamebox.widget.RecycleViewItemDecoration
import com.a3733.gamebox.bean.BeanCoupon
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.databinding.ItemUpCouponBinding
import com.a3733.gamebox.ui.game.GameDetailActivity
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import app.image.ImageLoader
import display.DensityUtils
import java.util.concurrent.TimeUnit

class UpCouponAdapter(activity: Activity) : BaseVBAdapter<BeanGame>(activity) {

    /**
     * Shared by all nested coupon lists. Init creates it with 10 dp spacing before any holder is
     * bound.
     */
    var itemDecoration: RecycleViewItemDecoration
    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return CouponHolder(
            getBinding(
                parent,
                R.layout.item_up_coupon
            )
        )
    }

    init {
        itemDecoration = RecycleViewItemDecoration(DensityUtils.dp2px(10f), false)
    }

    internal inner class CouponHolder(private val binding: ItemUpCouponBinding) :
        HMBaseViewHolder(binding.getRoot()) {

        @SuppressLint("CheckResult")
        override fun onBind(position: Int) {
            val item = getItem(position)
            ImageLoader.loadRounded(mActivity, item.titlepic, binding.ivIcon, 8f, R.drawable.shape_place_holder)
            binding.tvTitle.text = item.title
            binding.tvContent.text = item.newstext
            //用来存放金额的Adapter
            binding.rvCoupon.removeItemDecoration(itemDecoration)
            // A new inner adapter on every bind, so a recycled row never keeps the coupons of the
            // game it showed before.
            val adapter: HMBaseAdapter<BeanCoupon> = UpCouponListAdapter(mActivity)
            binding.rvCoupon.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
            binding.rvCoupon.isNestedScrollingEnabled = false
            // A recycled row already carries this shared decoration from its last bind. It is
            // removed just above and then added back here, so each rebind does not stack another
            // copy and widen the gaps.
            binding.rvCoupon.addItemDecoration(itemDecoration)
            binding.rvCoupon.adapter = adapter
            adapter.addItems(item.couponList, true)
            adapter.setEnableFooter(false)
            //根布局点击
            RxView.clicks(binding.getRoot()).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { GameDetailActivity.start(mActivity, item, binding.ivIcon) }
        }
    }
}
