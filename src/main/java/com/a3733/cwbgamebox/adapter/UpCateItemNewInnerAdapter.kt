/*
 * Fills one subcategory grid cell with an optional icon and a title. A tap goes through
 * clickEventNoFast with the item's click_id, and inside that callback the item's big_id picks
 * which screen to open.
 */
package com.a3733.cwbgamebox.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup
import app.image.ImageLoader
import app.ui.ext.clickEventNoFast
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.bean.BeanClassifyCate
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.cwbgamebox.ui.home.SecondClassifyActivity
import com.a3733.cwbgamebox.ui.home.UpCollectionDetailsActivity
import com.a3733.gamebox.databinding.ItemUpCateNewInnerBinding
import com.bayuol.qqss.R

class UpCateItemNewInnerAdapter(activity: Activity) : BaseVBAdapter<BeanClassifyCate.Item>(activity) {

    var onItemClickListener: ((String) -> Unit)? = null

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return GameHolder(getBinding(parent, R.layout.item_up_cate_new_inner) as ItemUpCateNewInnerBinding)
    }

    inner class GameHolder(val binding: ItemUpCateNewInnerBinding) : HMBaseViewHolder(binding.root) {

        @SuppressLint("CheckResult")
        override fun onBind(position: Int) {
            val item = getItem(position)

            // The icon is loaded only when img is non-null.
            item.img?.let {
                ImageLoader.loadPlain(mActivity, it, binding.ivIcon)
            }

            binding.tvTitle.text = item.title

            binding.root.clickEventNoFast(item.click_id) {
                // A null big_id or any non-zero big_id opens SecondClassifyActivity with big_id as
                // text. For example, 5 is passed as "5", and a null is passed as the string "null"
                // by toString. Only big_id equal to 0 opens UpCollectionDetailsActivity, with a
                // null title.
                if (item.big_id == null || item.big_id != 0) {
                    SecondClassifyActivity.startWithKeyValue(mActivity, item.big_id.toString(), item.id, item.title)
                } else {
                    UpCollectionDetailsActivity.launch(mActivity, item.id, null)
                }
            }
        }
    }

}
