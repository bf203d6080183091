/*
 * Binds BeanGame rows, each showing a title, a rounded icon, an optional tag and a download button
 * set up from the item. Tapping a row starts that game's mini app through QQMiniGameManager,
 * passing its appId as a string.
 */
package com.tencent.qqminisdk.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.databinding.ItemQqMiniGameListBinding
import com.bayuol.qqss.R
import app.image.ImageLoader
import app.ui.ext.clickEventNoFast
import com.tencent.qqminisdk.manager.QQMiniGameManager

class QQMiniGameListAdapter(activity: Activity) : BaseVBAdapter<BeanGame>(
    activity
) {

    /**
     * The count is fixed at 4, so onBind is called for positions 0 to 3 however many items the
     * data holds.
     */
    override fun getItemCount(): Int {
        return 4
    }

    inner class GameHolder(val binding: ItemQqMiniGameListBinding) :
        HMBaseViewHolder(binding.root) {

        override fun onBind(position: Int) {
            // A null item ends the bind here and leaves the row's views as they were.
            val item = getItem(position) ?: return
            binding.tvName.text = item.title
            ImageLoader.loadRoundedWithQuality(
                mActivity,
                item.titlepic,
                binding.ivIcon,
                8f,
                0,
                95
            )
            val extraTags = item.extraTag
            // Only the first tag's name is shown; INVISIBLE, unlike GONE, keeps the tag's space,
            // so rows with and without a tag keep the same layout.
            if (extraTags != null && extraTags.isNotEmpty()) {
                binding.tvTag.text = item.extraTag.get(0).name
                binding.tvTag.visibility = View.VISIBLE
            } else {
                binding.tvTag.visibility = View.INVISIBLE
            }
            // The download button is set up from the item, and its text size is then set to 12.
            binding.downloadBtn.init(mActivity, item)
            binding.downloadBtn.setTextSize(12f)
                itemView.clickEventNoFast(item.click_id,true) {
                QQMiniGameManager.get().startMiniAppById(mActivity,item.appId.toString())
            }
        }
    }

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return GameHolder(getBinding(parent, R.layout.item_qq_mini_game_list))
    }
}
