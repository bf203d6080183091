/*
 * Lists cloud devices in single-must-one-selected mode. A tap selects that device and then reports
 * it through the optional onItemClick callback. onBind copies each bean's isSelected flag onto the
 * row root, so the highlighted row follows the selection state.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.bean.BeanCloudEquipment
import com.a3733.gamebox.adapter.SelectAdapter
import com.a3733.gamebox.databinding.ItemCloudSelectEquipmentBinding
import select.SelectManager
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class CloudSelectEquipmentAdapter(
    activity: Activity,
) :
    SelectAdapter<BeanCloudEquipment.EquipmentBean>(activity) {
    init {
        // This mode is set in init, before any row is bound or tapped.
        selectManager.setSelectMode(SelectManager.SelectMode.SINGLE_MUST_ONE_SELECTED)
    }

    inner class ItemHolder(val binding: ItemCloudSelectEquipmentBinding) : HMBaseViewHolder(
        binding.getRoot()
    ) {

        override fun onBind(position: Int) {
            val bean = getItem(position)

            binding.pos = position
            binding.bean = bean

            // The selected state goes on the whole row root, unlike the screen config list, which
            // marks only the name view.
            binding.root.isSelected = bean.isSelected

            RxView.clicks(binding.root)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe {
                    // select always runs before the callback, and it is always called with true,
                    // so a tap never asks to deselect.
                    selectManager.select(bean, true)
                    onItemClick?.invoke(bean)
                }
        }
    }

    /**
     * This callback is set by the owner after construction. While it is null, taps only change the
     * selection.
     */
    var onItemClick: ((equipment: BeanCloudEquipment.EquipmentBean) -> Unit)? = null

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return ItemHolder(
            DataBindingUtil.inflate(
                mActivity.layoutInflater,
                R.layout.item_cloud_select_equipment, parent, false
            )
        )
    }
}
