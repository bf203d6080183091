/*
 * Fills each sign-in list row from a BeanSignInList item: game icon, title, description, an
 * optional subtitle and the sign-in window shown as a month-day range. SignInHolder is created in
 * onCreate and filled in onBind from getItem(position). A tap on the row opens the game detail
 * page. A tap on the sign button checks the login state at that moment and opens either the login
 * screen or the sign-in detail page for the game.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.image.ImageLoader
import app.user.UserManager
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.bean.BeanSignInList
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.cwbgamebox.ui.gamedetail.GameDetailSignDetailActivity
import com.a3733.gamebox.databinding.ItemMoreGameSignInBinding
import com.a3733.gamebox.ui.account.LoginActivity
import com.a3733.gamebox.ui.game.GameDetailActivity
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class GameSignInListAdapter(activity: Activity) : BaseVBAdapter<BeanSignInList>(activity) {

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return SignInHolder(getBinding(parent, R.layout.item_more_game_sign_in) as ItemMoreGameSignInBinding)
    }

    inner class SignInHolder(val binding: ItemMoreGameSignInBinding) : HMBaseViewHolder(binding.root) {

        override fun onBind(position: Int) {
            val list = getItem(position)
            ImageLoader.loadRounded(mActivity, list.game_titlepic, binding.ivIcon, 8f, R.drawable.shape_place_holder)
            binding.tvTitle.text = list.game_title
            binding.tvDesc.text = list.desc
            val subTitle = list.game_subtitle
            // The subtitle row takes no space when the subtitle is null or empty, so the layout
            // closes up instead of leaving a blank line.
            binding.tvSubTitle.visibility = if (TextUtils.isEmpty(subTitle)) View.GONE else View.VISIBLE
            binding.tvSubTitle.text = subTitle
            // The pattern has no year, so a window that crosses a year end still shows only month
            // and day. Formatting uses the device's default time zone.
            var dateFomat = SimpleDateFormat("MM-dd")
            // start_time and end_time are multiplied by 1000 because Date expects milliseconds, so
            // the fields are read as seconds. A start_time of 1000 becomes Date(1000000).
            binding.tvTime.text = String.format(
                    mActivity.getString(R.string.game_sign_limit_time),
                    String.format("%s - %s", dateFomat.format(Date(list.start_time * 1000)), dateFomat.format(Date(list.end_time * 1000))))
            // throttleFirst passes the first click and drops any further clicks within the next
            // 500 ms, so a double tap opens the page once.
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                GameDetailActivity.start(mActivity, list.game_id, list.game_classid)
            }
            RxView.clicks(binding.tvSign).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                // Login is checked when the button is tapped, not when the row is bound, so a
                // login made after the list appears takes effect without rebinding.
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.start(mActivity)
                } else {
                    GameDetailSignDetailActivity.start(mActivity, list.game_id)
                }
            }
        }
    }
}
