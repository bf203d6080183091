/*
 * Shows image URLs one per row, and a tap opens ImageViewerActivity over the whole set. Each tap
 * rebuilds a PhotoItem list from the adapter's current items. It skips null URLs and uses each URL
 * as both the full image and the thumbnail. It then passes the tapped image view and the row's
 * position to the viewer.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.view.ViewGroup
import app.image.ImageLoader
import cn.melsavio.libraries.base.HMBaseViewHolder
import cn.melsavio.libraries.photoviewer.PhotoItem
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.databinding.ItemUpResDetailsImageBinding
import com.a3733.gamebox.ui.etc.ImageViewerActivity
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class UpResDetailsImageAdapter(activity: Activity) : BaseVBAdapter<String?>(activity) {
    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return ImageHolder(getBinding(parent, R.layout.item_up_res_details_image))
    }

    inner class ImageHolder(val binding: ItemUpResDetailsImageBinding) : HMBaseViewHolder(binding.root) {
        override fun onBind(position: Int) {
            val item = getItem(position)
            // The adapter holds String?, so item may be null; it is handed to the loader as is.
            ImageLoader.loadPlain(mActivity, item, binding.ivImage)
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    val list = ArrayList<PhotoItem>()
                    for (url in items) {
                        if (url != null) {
                            val photo = PhotoItem()
                            photo.setImgUrl(url)
                            photo.setThumbUrl(url)
                            list.add(photo)
                        }
                    }

                    // adapterPosition is read when the tap fires, so it reflects the row's current
                    // place rather than the position given to onBind.
                    ImageViewerActivity.start(mActivity, binding.ivImage, list, adapterPosition)
                }
        }
    }

}
