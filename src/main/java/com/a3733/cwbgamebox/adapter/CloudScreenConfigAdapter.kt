/*
 * Lists screen configuration options in single-must-one-selected mode. A tap on an option's name
 * asks selectManager to select it. onBind copies each bean's isSelected onto the name view, so the
 * highlighted option follows the selection state.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.bean.BeanCloudScreenConfig
import com.a3733.gamebox.adapter.SelectAdapter
import com.a3733.gamebox.databinding.ItemCloudScreenConfigBinding
import select.SelectManager
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class CloudScreenConfigAdapter(activity: Activity) :
    SelectAdapter<BeanCloudScreenConfig>(activity) {

    init {
        selectManager.setSelectMode(SelectManager.SelectMode.SINGLE_MUST_ONE_SELECTED)
    }

    inner class ItemHolder(val binding: ItemCloudScreenConfigBinding) : HMBaseViewHolder(
        binding.getRoot()
    ) {

        override fun onBind(position: Int) {
            val bean = getItem(position)

            // The row index is bound alongside the bean, for layout expressions that depend on
            // position.
            binding.pos = position
            binding.bean = bean

            // Setting the selected state on tvName lets selector drawables or colors mark the
            // chosen option.
            binding.tvName.isSelected = bean.isSelected

            // Only the name view takes taps. select is always called with true, so a tap never
            // asks to deselect, and taps within 500 ms of the first are dropped.
            RxView.clicks(binding.tvName)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe{ selectManager.select(bean, true) }
        }
    }

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return ItemHolder(
            DataBindingUtil.inflate(
                mActivity.layoutInflater,
                R.layout.item_cloud_screen_config, parent, false
            )
        )
    }
}
