/*
 * Shows category entries as rows with a rounded icon and a title, and passes the tapped entry's id
 * to onItemClickListener. Each row reads its item from the adapter by position at bind time, and
 * the listener is looked up only when the row is tapped.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.view.ViewGroup
import app.image.ImageLoader
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.bean.BeanClassifyCate
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.databinding.ItemUpCateListBinding
import com.bayuol.qqss.R

class UpCateItemAdapter(activity: Activity) : BaseVBAdapter<BeanClassifyCate.Item>(activity) {

    var onItemClickListener: ((String) -> Unit)? = null

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return GameHolder(getBinding(parent, R.layout.item_up_cate_list) as ItemUpCateListBinding)
    }

    inner class GameHolder(val binding: ItemUpCateListBinding) : HMBaseViewHolder(binding.root) {

        override fun onBind(position: Int) {
            val item = getItem(position)
            ImageLoader.loadRounded(mActivity, item.img, binding.ivIcon, 8f, R.drawable.shape_place_holder);
            binding.tvTitle.text = item.title
            // item 点击
            binding.root.setOnClickListener {
                // An entry without an id ignores taps, so the listener only ever receives a
                // non-null string.
                item.id?.let { id ->
                    onItemClickListener?.invoke(id)
                }
            }
        }
    }

}
