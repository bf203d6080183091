/*
 * Shows ten game icon slots and decides on each tap how to open the game. onBind draws the icon,
 * or a placeholder for a null item, and routes clicks to onPlayClick. That method chooses among a
 * mini game launch, an in-app H5 player, the login screen, the installed app and the game detail
 * page.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.ViewGroup
import app.image.ImageLoader
import app.cloud.PackageInstallChecker
import app.user.HomeConfig
import app.user.UserManager
import app.util.PackageUtils
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.databinding.ItemOnlinePlayBinding
import com.a3733.gamebox.ui.account.LoginActivity
import com.a3733.gamebox.ui.etc.H5GamePipActivity
import com.a3733.gamebox.ui.game.GameDetailActivity
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import com.tencent.qqminisdk.manager.QQMiniGameManager
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class OnlinePlayAdapter(activity: Activity) : BaseVBAdapter<BeanGame?>(activity) {

    /**
     * Any value other than 0 sends every game whose classid is not "120" straight to the detail
     * page; 0 enables the H5 and installed-app shortcuts.
     */
    var type = 0

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        val itemBinding = getBinding<ItemOnlinePlayBinding>(parent, R.layout.item_online_play)
        return ItemHolder(itemBinding)
    }

    // Fixed number of slots; missing games show a placeholder
    override fun getItemCount(): Int {
        return 10
    }

    inner class ItemHolder(val binding: ItemOnlinePlayBinding) : HMBaseViewHolder(binding.getRoot()) {
        override fun onBind(position: Int) {
            val item = getItem(position)
            // A null item still gets a clickable row, but onPlayClick returns at once for it.
            if (item == null) {
                binding.ivIcon.setImageResource(R.drawable.ic_up_home_recently_play_list_placeholder)
            } else {
                ImageLoader.loadRounded(mActivity, item.titlepic, binding.ivIcon, 8f, 0)
            }

            RxView.clicks(itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(Consumer { v: Any? -> onPlayClick(item, this) })
        }
    }

    fun onPlayClick(item: BeanGame?, holder: ItemHolder) {
        if (item == null) return

        // classid "120" always goes to the mini game manager, whatever type is, with appId
        // converted to a string.
        if ("120" == item.classid) {
            QQMiniGameManager.get().startMiniAppById(mActivity, item.appId.toString())
        } else {
            if (type == 0) {
                if (!TextUtils.isEmpty(item.h5Url)) {
                    // An H5 game needs a login: without one the login screen opens for a result
                    // and nothing else happens on this tap.
                    if (!UserManager.getInstance().isLoggedIn) {
                        LoginActivity.startForResult(mActivity)
                        return
                    }

                    // The in-app player opens only when shareEnabled() returns 0 and the game
                    // needs no payment; otherwise the detail page opens.
                    if (HomeConfig.getInstance()
                            .shareEnabled() == 0 && !item.isNeedPay
                    ) {
                        H5GamePipActivity.start(
                            mActivity,
                            item.h5Url,
                            item.screenOrientation == 1,
                            item.title
                        )
                    } else {
                        GameDetailActivity.start(mActivity, item, holder.binding.ivIcon)
                    }
                } else {
                    // For a game with no h5Url, an installed package is launched directly.
                    // Example: type 0, an empty h5Url and an installed package lead to launchApp.
                    if (!PackageInstallChecker
                            .isInstalled(mActivity, item.packageName)
                    ) {
                        GameDetailActivity.start(mActivity, item, holder.binding.ivIcon)
                    } else {
                        PackageUtils.launchApp(mActivity, item.packageName)
                    }
                }
            } else {
                GameDetailActivity.start(mActivity, item, holder.binding.ivIcon)
            }
        }
    }
}
