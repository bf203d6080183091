/*
 * Lists category theme entries as text rows, and a tap opens UpOnlineClassifyListActivity for that
 * entry. Each tap passes the adapter-wide classId together with the entry's oldId, title and type.
 * classId is read when the tap fires, not when the row binds, so changing it later affects rows
 * already on screen.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.view.ViewGroup
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.cwbgamebox.ui.home.UpOnlineClassifyListActivity
import com.a3733.gamebox.bean.JBeanGameCateNav
import com.a3733.gamebox.databinding.ItemUpOnlineClassifyBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class UpOnlineClassifyAdapter(activity: Activity) : BaseVBAdapter<JBeanGameCateNav.CateThemeBean>(activity) {

    /**
     * Shared by all rows and null until assigned. It is passed unchanged to the list activity
     * right after the activity argument.
     */
    var classId: String? = null

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return CateHolder(getBinding(parent, R.layout.item_up_online_classify))
    }

    inner class CateHolder(val binding: ItemUpOnlineClassifyBinding) : HMBaseViewHolder(binding.root) {
        override fun onBind(position: Int) {
            val item = getItem(position)
            binding.tvCate.text = item.title

            // Ignore repeated taps within 500 ms
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        UpOnlineClassifyListActivity.start(mActivity, classId, item.oldId,
                                item.title, item.type)
                    }
        }
    }
}
