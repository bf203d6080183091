/*
 * Lists announcements, each with a coloured tag name and a title. Tapping one opens the target
 * chosen by its type: type 0 opens newsUrl in a web view, type 1 opens collection details for
 * otherId, and type 2 opens newsUrl in a web view without a toolbar.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.graphics.Color
import android.view.ViewGroup

import cn.melsavio.libraries.base.HMBaseViewHolder

import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.cwbgamebox.ui.home.UpCollectionDetailsActivity
import com.a3733.gamebox.bean.JBeanGameDetail
import com.a3733.gamebox.databinding.ItemUpAnnouncementBinding
import com.a3733.gamebox.ui.etc.WebViewActivity
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView

import java.util.concurrent.TimeUnit

class UpAnnouncementAdapter(activity: Activity) :
    BaseVBAdapter<JBeanGameDetail.TagInformationBean>(activity) {
    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return AnnouncementHolder(
            getBinding(parent, R.layout.item_up_announcement) as ItemUpAnnouncementBinding
        )
    }

    inner class AnnouncementHolder(val binding: ItemUpAnnouncementBinding) : HMBaseViewHolder(binding.root) {
        override fun onBind(pos: Int) {
            val item = getItem(pos)

            binding.tvName.text = item.tagName
            // A null or empty tagColor falls back to #FF7A00. A non-empty tagColor that is not a
            // valid color string makes Color.parseColor throw IllegalArgumentException.
            binding.tvName.setTextColor(
                Color.parseColor(if (item.tagColor.isNullOrEmpty()) "#FF7A00" else item.tagColor)
            )
            binding.tvContent.text = item.infomationTitle
            // Only the first tap in each 500 ms window is acted on.
            RxView.clicks(itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe{
                    // The when has no else branch, so any type other than 0, 1 or 2 does nothing
                    // on tap.
                    when(item.type){
                        0 -> WebViewActivity.start(mActivity, item.newsUrl)
                        // Launches collection details with item.otherId and null as the third
                        // argument.
                        1 -> UpCollectionDetailsActivity.launch(mActivity, item.otherId, null)
                        2 -> WebViewActivity.startNoToolBar(mActivity, item.newsUrl)
                    }
                }

        }
    }
}
