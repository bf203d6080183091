/*
 * Feeds coin banners to a banner view. onCreateHolder inflates banner_welfare_coin, and onBindView
 * loads each bean's image with 12f rounded corners and makes the whole item clickable. A click, at
 * most one per second, calls isLoggedIn, which opens LoginActivity for a result when the user is
 * signed out. Only signed-in users reach AppNavigator.openWebNoToolBar. Every banner opens the
 * same goldUrl from AppPrefs, whatever its bean holds.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.image.ImageLoader
import app.user.AppPrefs
import app.user.UserManager
import app.util.AppNavigator

import com.a3733.gamebox.bean.BeanWelfareCenter
import com.a3733.gamebox.databinding.BannerWelfareCoinBinding
import com.a3733.gamebox.ui.account.LoginActivity
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import com.youth.banner.adapter.BannerAdapter

import java.util.concurrent.TimeUnit

class UpWelfareCenterCoinBannerAdapter(
    private val activity: Activity,
    beans: List<BeanWelfareCenter.CoinBannerBean>?
) : BannerAdapter<BeanWelfareCenter.CoinBannerBean, UpWelfareCenterCoinBannerAdapter.BannerViewHolder>(
    beans
) {

    override fun onBindView(
        holder: BannerViewHolder?,
        data: BeanWelfareCenter.CoinBannerBean?,
        position: Int,
        size: Int
    ) {
        // When data is null, this item gets neither an image nor a click handler.
        data?.let {
            ImageLoader.loadRounded(activity, data.img, holder?.binding?.ivThumb, 12f, R.drawable.shape_place_holder)
            holder?.itemView?.apply {
                // The 1000 ms throttleFirst keeps the first tap in each one-second window and
                // drops the others.
                RxView.clicks(holder.itemView)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe {
                        // Passing true makes a signed-out tap start the login screen, and this tap
                        // then ends here without opening the url.
                        if (!isLoggedIn(true)) return@subscribe
                        AppNavigator.openWebNoToolBar(activity, AppPrefs.getInstance().goldUrl)
                    }
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(DataBindingUtil.inflate(activity.layoutInflater, R.layout.banner_welfare_coin, parent, false) as BannerWelfareCoinBinding)
    }

    class BannerViewHolder(val binding: BannerWelfareCoinBinding) : RecyclerView.ViewHolder(
        binding.getRoot()
    )

    /**
     * The flag decides whether a signed-out result also starts LoginActivity. With false, the
     * method only reports the login state.
     */
    private fun isLoggedIn(justEmptyUITipLogin: Boolean): Boolean {
        val isLoggedIn = UserManager.getInstance().isLoggedIn
        if (!isLoggedIn && justEmptyUITipLogin) {
            LoginActivity.startForResult(activity)
        }
        /**
         * The value returned is the state read before any login screen was started, so a
         * signed-out user gets false here.
         */
        return isLoggedIn
    }
}
