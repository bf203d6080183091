/*
 * Shows BeanCloudOnHook.Peculiarity entries, handing each one to an item_cloud_on_hook_peculiarity
 * data-binding layout with no click handling.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.view.ViewGroup
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.bean.BeanCloudOnHook
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.databinding.ItemCloudOnHookPeculiarityBinding
import com.bayuol.qqss.R

class CloudPeculiarityAdapter(activity: Activity) :
    BaseVBAdapter<BeanCloudOnHook.Peculiarity?>(activity) {

    inner class ItemHolder(val binding: ItemCloudOnHookPeculiarityBinding) :
        HMBaseViewHolder(binding.root) {

        override fun onBind(position: Int) {
            // The item type is nullable, so a null entry is passed to the layout unchanged and
            // left to its bindings.
            binding.bean = getItem(position)
        }
    }

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {

        return ItemHolder(
            getBinding(
                parent,
                R.layout.item_cloud_on_hook_peculiarity
            ) as ItemCloudOnHookPeculiarityBinding
        )
    }
}
