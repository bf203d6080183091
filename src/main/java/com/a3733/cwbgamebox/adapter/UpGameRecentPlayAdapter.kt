/*
 * Shows a fixed number of recently played game slots, each a game icon that opens or launches that
 * game when tapped. getItemCount reports the constructor's count rather than the data size. For
 * that reason onBind looks up each slot with getItem and, when no game is there, falls back to a
 * placeholder icon with no click action. A tap first requires a logged-in user, then routes by
 * game type to the mini-game manager, the detail screen or the installed app.
 */
package com.a3733.cwbgamebox.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.databinding.ItemUpIndexSandboxBinding
import com.a3733.gamebox.ui.account.LoginActivity
import com.a3733.gamebox.ui.game.GameDetailActivity
import com.bayuol.qqss.R
import com.tencent.qqminisdk.manager.QQMiniGameManager
import app.cloud.PackageInstallChecker
import app.image.ImageLoader
import app.ui.ext.clickEventNoFast
import app.user.UserManager
import app.util.PackageUtils

/**
 * itemCount defaults to 10 and fixes how many slots are drawn, however many games the list holds.
 */
class UpGameRecentPlayAdapter(activity: Activity, private val itemCount: Int = 10) : BaseVBAdapter<BeanGame>(activity) {

    override fun getItemCount(): Int {
        return itemCount
    }

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return ItemHolder(getBinding(parent, R.layout.item_up_index_sandbox))
    }

    inner class ItemHolder(val binding: ItemUpIndexSandboxBinding) : HMBaseViewHolder(binding.root) {

        @SuppressLint("CheckResult")
        override fun onBind(position: Int) {
            getItem(position)?.let { bean ->
                bean.titlepic?.run {
                    ImageLoader.loadWithPlaceholder(mActivity, bean.titlepic, binding.ivIcon, R.drawable.shape_place_holder)
                }

                binding.root.clickEventNoFast(bean.click_id, true) {
                    if (!UserManager.getInstance().isLoggedIn) {
                        LoginActivity.startForResult(mActivity)
                        return@clickEventNoFast
                    }

                    // Games of class "120" have no package to check, so they open in the mini-game
                    // manager by their appId.
                    if ("120" == bean.classid) { // 小程序
                        QQMiniGameManager.get().startMiniAppById(mActivity, bean.appId.toString())
                    } else {
                        val pn = bean.packageName
                        // A game that is not installed leads to the detail screen, with the icon
                        // view passed along. An installed game is launched directly by its package
                        // name.
                        if (!PackageInstallChecker.isInstalled(mActivity, pn)) {
                            GameDetailActivity.start(mActivity, bean, binding.ivIcon)
                        } else {
                            PackageUtils.launchApp(mActivity, pn)
                        }
                    }
                }
            } ?: also {
                // Clearing the listener matters because holders are recycled: a slot that earlier
                // showed a game would otherwise still run that game's tap action.
                binding.root.setOnClickListener(null)
                binding.ivIcon.setImageResource(R.drawable.ic_up_home_recently_play_list_placeholder)
            }


        }
    }
}
