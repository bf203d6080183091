/*
 * Shows question entries through data binding: each row sets the bean variable on its
 * item_my_it_bo binding and leaves the rendering to the layout. This adapter does not handle
 * clicks itself but passes the tapped item to the onItemClickListener lambda given at
 * construction.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.view.ViewGroup
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.bean.JBeanIndexExtra
import com.a3733.gamebox.databinding.ItemMyItBoBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class MyItBoAdapter(
    activity: Activity,
    val onItemClickListener: (bean: JBeanIndexExtra.QuestionBean) -> Unit,
) : BaseVBAdapter<JBeanIndexExtra.QuestionBean>(activity) {

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return ItemHolder(getBinding(parent, R.layout.item_my_it_bo))
    }

    inner class ItemHolder(val binding: ItemMyItBoBinding) : HMBaseViewHolder(binding.root) {
        override fun onBind(position: Int) {
            val item = getItem(position)
            binding.bean = item
            // Taps after the first within 1000 ms are dropped, so the callback runs at most once
            // per second for a row.
            RxView.clicks(itemView)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(Consumer { v: Any? -> onItemClickListener(item) })
        }
    }


}
