/*
 * Lists collections as rows with a rounded banner and a title, built from item_more_collect. On
 * bind it loads listBanner with a 6f corner radius and a placeholder. A click opens the collection
 * details screen using the collection's id and title.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.view.ViewGroup
import app.image.ImageLoader
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.cwbgamebox.ui.home.UpCollectionDetailsActivity
import com.a3733.gamebox.bean.homepage.BeanHomeCollect
import com.a3733.gamebox.databinding.ItemMoreCollectBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class MoreCollectAdapter(activity: Activity) : BaseVBAdapter<BeanHomeCollect>(activity) {
    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return CollectHolder(getBinding(parent, R.layout.item_more_collect))
    }

    inner class CollectHolder(val binding: ItemMoreCollectBinding) : HMBaseViewHolder(binding.getRoot()) {
        override fun onBind(position: Int) {
            val item = getItem(position)
            ImageLoader.loadRounded(mActivity, item.listBanner, binding.ivIcon, 6f, R.drawable.shape_place_holder)
            binding.tvTitle.text = item.title
            // Only the first click in any 500 ms window gets through, so rapid taps start the
            // details screen once.
            RxView.clicks(itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(Consumer { v: Any? ->
                    UpCollectionDetailsActivity.launch(mActivity, item.id, item.title)
                })
        }
    }
}
