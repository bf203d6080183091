/*
 * Binds a game's exclusive benefits into rows with an icon, a title, a description and one of two
 * subtitle views, and turns a tap into a navigation action. If the user is logged out, a tap opens
 * the login screen instead. Otherwise a BeanAction is filled from the tapped item and the
 * adapter-wide gameId, then handed to ActionNavigator. gameId is lateinit, so it must be assigned
 * before any row is tapped, or reading it throws.
 */
package com.a3733.cwbgamebox.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.image.ImageLoader
import app.user.UserManager
import app.util.ActionNavigator
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.bean.BeanAction
import com.a3733.gamebox.bean.JBeanGameDetail
import com.a3733.gamebox.databinding.ItemGameDetailsOnlyWelfareBinding
import com.a3733.gamebox.ui.account.LoginActivity
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class GameDetailOnlyWelfareAdapter(activity: Activity) : BaseVBAdapter<JBeanGameDetail.ExclusiveBenefits>(activity) {
    lateinit var gameId: String
    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        val binding = getBinding(parent, R.layout.item_game_details_only_welfare) as ItemGameDetailsOnlyWelfareBinding
        return WelfareHolder(binding)
    }

    inner class WelfareHolder(val binding: ItemGameDetailsOnlyWelfareBinding) : HMBaseViewHolder(binding.root) {
        @SuppressLint("CheckResult")
        override fun onBind(position: Int) {
            val item = getItem(position)

            // 加载图标
            ImageLoader.loadPlain(mActivity, item.getIcon(), binding.ivIcon)

            // 设置标题
            binding.tvTitle.text = if (TextUtils.isEmpty(item.getTitle())) "" else item.getTitle()

            // 设置描述
            binding.tvDesc.text = if (TextUtils.isEmpty(item.getDesc())) "" else item.getDesc()

            // 设置副标题
            if (TextUtils.isEmpty(item.getSubtitle())) {
                binding.tvSubtitle.visibility = View.GONE
                binding.tvSubtitle2.visibility = View.GONE
            } else {
                // Action code 21 shows the text in tvSubtitle2. Code 13 keeps tvSubtitle visible
                // but blank. Any other code, say 5, shows the subtitle in tvSubtitle. Every branch
                // sets the visibility of both views, so nothing from an earlier bind of this row
                // is left showing.
                if (item.getAction_code() == 21) {
                    binding.tvSubtitle.visibility = View.GONE
                    binding.tvSubtitle2.visibility = View.VISIBLE
                    binding.tvSubtitle2.text = item.getSubtitle()
                } else {
                    binding.tvSubtitle.visibility = View.VISIBLE
                    binding.tvSubtitle2.visibility = View.GONE
                    if (item.getAction_code() == 13) {
                        binding.tvSubtitle.text = ""
                    } else {
                        binding.tvSubtitle.text = item.getSubtitle()
                    }
                }
            }

            // 添加点击事件
            RxView.clicks(binding.root)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Login is checked when the tap happens, not at bind time, so a user who logs
                    // in later can use the same row without it being bound again.
                    if (!UserManager.getInstance().isLoggedIn()) {
                        LoginActivity.start(mActivity)
                        return@subscribe
                    }

                    // 构建 action 数据
                    val action: BeanAction = BeanAction()
                    action.setWebUrl(item.getWeb_url())
                    action.setActionCode(item.getAction_code())
                    action.setText1(item.getTitle())
                    action.setExtraId(gameId)
                    ActionNavigator.dispatchAction(mActivity, action)
                }
        }
    }
}
