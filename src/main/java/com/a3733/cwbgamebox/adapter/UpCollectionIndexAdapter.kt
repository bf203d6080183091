/*
 * Renders collection cards, each with an optional banner, optional quote text and an optional
 * four-column game grid. Any part whose data is null or empty is hidden. Every bind builds a new
 * UpCollectionGameAdapter for the card's game_list. A tap needs a logged-in user: otherwise the
 * login screen is opened for a result. Only logged-in users reach the collection details, which
 * open with the card's id and title.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.image.ImageLoader
import app.ui.ext.clickEventNoFast
import app.user.UserManager
import cn.melsavio.libraries.base.HMBaseAdapter
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.cwbgamebox.ui.home.UpCollectionDetailsActivity
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.homepage.BeanHomeCollect
import com.a3733.gamebox.databinding.ItemUpCollectionBinding
import com.a3733.gamebox.ui.account.LoginActivity
import com.bayuol.qqss.R

class UpCollectionIndexAdapter(activity: Activity) : BaseVBAdapter<BeanHomeCollect>(activity) {

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return CollectionHolder(getBinding(parent, R.layout.item_up_collection) as ItemUpCollectionBinding)
    }

    inner class CollectionHolder(val binding: ItemUpCollectionBinding) : HMBaseViewHolder(binding.root) {

        override fun onBind(position: Int) {
            val item = getItem(position)
            // Each part's visibility comes from a null-or-empty check on its own field. The text,
            // image and game list are still assigned below even when their view is hidden.
            binding.ivThumb.visibility =
                if (item.listBanner == null || item.listBanner.isEmpty()) View.GONE else View.VISIBLE
            binding.tvQuotations.visibility =
                if (item.desc == null || item.desc.isEmpty()) View.GONE else View.VISIBLE
            binding.rvGame.visibility =
                if (item.game_list == null || item.game_list.isEmpty()) View.GONE else View.VISIBLE

            binding.tvQuotations.text = item.desc
            ImageLoader.loadPlain(mActivity, item.listBanner, binding.ivThumb)
            val adapter: HMBaseAdapter<BeanGame> = UpCollectionGameAdapter(mActivity)
            adapter.setEnableFooter(false)
            // The game grid has four columns, and nested scrolling is off so scroll gestures stay
            // with the outer list.
            binding.rvGame.layoutManager = GridLayoutManager(mActivity, 4)
            binding.rvGame.isNestedScrollingEnabled = false
            binding.rvGame.adapter = adapter
            adapter.addItems(item.game_list, true)

            itemView.clickEventNoFast(item.click_id, true) {
                // A logged-out tap starts the login screen and returns at once, so the details
                // screen is not opened from that tap.
                if (!UserManager.getInstance().isLoggedIn) {
                    LoginActivity.startForResult(mActivity)
                    return@clickEventNoFast
                }

                UpCollectionDetailsActivity.launch(mActivity, item.id, item.title)
            }
        }
    }
}
