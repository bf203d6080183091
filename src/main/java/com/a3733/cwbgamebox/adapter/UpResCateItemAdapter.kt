/*
 * Shows category items as rows with a rounded image and a title, and reports taps through
 * onItemClickListener with the item's id. The adapter does no navigation itself: the owner assigns
 * the callback and decides what an id leads to.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.view.ViewGroup
import app.image.ImageLoader
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.bean.JBeanUpCate
import com.a3733.gamebox.databinding.ItemUpCateListBinding
import com.bayuol.qqss.R

class UpResCateItemAdapter(activity: Activity) : BaseVBAdapter<JBeanUpCate.BeanUpCateItem>(activity) {
    /**
     * Receives the tapped item's id. While it is null, taps do nothing.
     */
    var onItemClickListener: ((id: String) -> Unit)? = null

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return GameHolder(getBinding(parent, R.layout.item_up_cate_list))
    }

    inner class GameHolder(val binding: ItemUpCateListBinding) : HMBaseViewHolder(binding.root) {

        override fun onBind(position: Int) {
            val item = getItem(position)
            ImageLoader.loadRounded(mActivity, item.img, binding.ivIcon, 8f, R.drawable.shape_place_holder)
            binding.tvTitle.text = item.title

            binding.root.setOnClickListener {
                // Items with a null id are ignored, so the callback never receives null.
                item.id?.let { onItemClickListener?.invoke(it) }
            }
        }
    }
}
