/*
 * Lists cloud feedback entries whose rows unfold or fold on tap. Multi-select mode lets several
 * rows stay open at once. Each DataBean's isSelected flag holds the open state, and onBind reads
 * it to set the arrow.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.bean.BeanCloudFeedback
import com.a3733.gamebox.adapter.SelectAdapter
import com.a3733.gamebox.databinding.ItemCloudFeedbackBinding
import select.SelectManager
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class CloudFeedbackAdapter(activity: Activity) :
    SelectAdapter<BeanCloudFeedback.DataBean>(activity) {

    init {
        // The mode is set in init, so it is in place before any tap reaches select.
        selectManager.setSelectMode(SelectManager.SelectMode.MULTI)
    }

    inner class ItemHolder(val binding: ItemCloudFeedbackBinding) : HMBaseViewHolder(binding.root) {

        override fun onBind(position: Int) {

            val dataBean = getItem(position)
            binding.bean = dataBean
            // A selected entry turns the arrow 180 degrees to mark it unfolded. Any other entry
            // sets it back to 0.
            binding.ivUnfold.rotation = if (dataBean.isSelected) 180f else 0f
            // Each tap flips the entry's selection. Taps within 500 ms after the first are
            // ignored.
            RxView.clicks(binding.root)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe { selectManager.select(dataBean, !dataBean.isSelected) }
        }
    }

    /**
     * The layout is inflated with attachToRoot false, so the list attaches the row itself.
     */
    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return ItemHolder(
            DataBindingUtil.inflate(
                mActivity.layoutInflater,
                R.layout.item_cloud_feedback, parent, false
            )
        )
    }
}
