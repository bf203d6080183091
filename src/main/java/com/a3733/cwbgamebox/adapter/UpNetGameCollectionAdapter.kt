/*
 * Shows each BeanHomeCollect as a row with its banner image and description, and turns a tap on
 * the row into navigation. onCreate inflates the item layout into an ItemHolder, and onBind fills
 * it from the item at that position. A tap checks login state first: signed-out users go to
 * LoginActivity, and everyone else goes to UpCollectionDetailsActivity with the item's id and
 * title.
 */
package com.a3733.cwbgamebox.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup
import app.image.ImageLoader
import app.ui.ext.clickEventNoFast
import app.user.UserManager
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.cwbgamebox.ui.home.UpCollectionDetailsActivity
import com.a3733.gamebox.bean.homepage.BeanHomeCollect
import com.a3733.gamebox.databinding.ItemNetGameCollectionBinding
import com.a3733.gamebox.ui.account.LoginActivity
import com.bayuol.qqss.R

class UpNetGameCollectionAdapter(activity: Activity) : BaseVBAdapter<BeanHomeCollect>(activity) {
    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return ItemHolder(getBinding(parent, R.layout.item_net_game_collection))
    }

    inner class ItemHolder(val binding: ItemNetGameCollectionBinding) : HMBaseViewHolder(binding.root) {
        @SuppressLint("CheckResult")
        override fun onBind(position: Int) {
            // A null item returns early, so the row keeps the views and click handler from any
            // earlier bind.
            val item = getItem(position) ?: return
            // With no banner URL no load starts, and the icon view keeps what it showed before.
            item.listBanner?.let { ImageLoader.loadWithPlaceholder(mActivity, it, binding.ivIcon, R.drawable.shape_place_holder) }
            binding.tvDesc.text = item.desc
            binding.root.clickEventNoFast(item.click_id, true) {
                if (!UserManager.getInstance().isLoggedIn) {
                    LoginActivity.startForResult(mActivity)
                    return@clickEventNoFast
                }

                UpCollectionDetailsActivity.launch(mActivity, item.id, item.title)
            }
        }
    }
}
