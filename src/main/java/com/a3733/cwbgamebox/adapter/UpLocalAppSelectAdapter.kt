/*
 * Lists installed apps as AppInfo rows in one of two layouts, and the shared type field picks the
 * layout. Both row kinds fill icon, name and select marker through bindAppInfo, and a throttled
 * tap toggles the item through selectManager. isEdit shows or hides the marker. In type 0, a tap
 * that would add an app while selectCount is 5 is refused with a toast. Nothing in this adapter
 * changes selectCount; it is only read.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.gamebox.adapter.SelectAdapter
import com.a3733.gamebox.databinding.ItemSandboxBinding
import com.a3733.gamebox.databinding.ItemSandboxManageBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import select.SelectManager
import app.util2.ToastUtil
import app.apps.model.AppInfo

class UpLocalAppSelectAdapter(activity: Activity) : SelectAdapter<AppInfo>(activity) {

    /**
     * Returned for every position, so all rows share one layout at a time: 1 gives the manage
     * layout and any other value the plain one.
     */
    var type = 0
    var isEdit = false
    var selectCount = 0
    var mPackageManager: PackageManager = activity.packageManager


    /**
     * Multi mode lets several positions be selected together instead of only one.
     */
    init {
        selectManager.mode = SelectManager.SelectMode.MULTI
    }


    override fun getItemViewType(position: Int, item: AppInfo?): Int {
        return type
    }


    /**
     * Views are looked up by id rather than through the typed binding, so this serves both binding
     * classes. A view missing from a layout is skipped through the nullable calls.
     */
    fun bindAppInfo(binding: ViewDataBinding, appInfo: AppInfo) {
        val ivIcon = binding.root.findViewById<ImageView?>(R.id.ivIcon)
        val tvName = binding.root.findViewById<TextView?>(R.id.tvName)
        val ivSelect = binding.root.findViewById<ImageView?>(R.id.ivSelect)
        ivIcon?.setImageDrawable(appInfo.icon)
        tvName?.setText(appInfo.name)
        ivSelect?.visibility = if (isEdit) View.VISIBLE else View.GONE
        // The selected state is applied even while the marker is hidden, so it is already right
        // when isEdit turns on.
        ivSelect?.isSelected = appInfo.isSelected
    }


    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        val holder: HMBaseViewHolder
        if (viewType == 1) {
            val binding: ItemSandboxManageBinding = DataBindingUtil.inflate(
                mActivity.layoutInflater,
                R.layout.item_sandbox_manage,
                parent,
                false
            )
            holder = ManageHolder(binding)
        } else {
            val binding: ItemSandboxBinding = DataBindingUtil.inflate(
                mActivity.layoutInflater,
                R.layout.item_sandbox,
                parent,
                false
            )
            holder = AppHolder(binding)
        }
        return holder
    }

    inner class AppHolder(val binding: ItemSandboxBinding) : HMBaseViewHolder(binding.getRoot()
    ) {
        override fun onBind(position: Int) {
            val appInfo = getItem(position)
            bindAppInfo(binding, appInfo)
            // throttleFirst keeps the first tap and drops further taps within 500 ms.
            RxView.clicks(binding.getRoot()).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { o: Any? ->
                    if (selectCount == 5 && !appInfo.isSelected && type == 0) {
                        ToastUtil.show(mActivity, "一次性最多导入5款应用哦~")
                        return@subscribe
                    }
                    // The new state is the opposite of the item's current flag, applied at the
                    // position captured when the row was bound.
                    selectManager.setSelected(position, !appInfo.isSelected)
                }
        }
    }

    inner class ManageHolder(val binding: ItemSandboxManageBinding) : HMBaseViewHolder(binding.getRoot()
    ) {
        override fun onBind(position: Int) {
            val appInfo = getItem(position)
            bindAppInfo(binding, appInfo)
            RxView.clicks(binding.getRoot()).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { o: Any? -> selectManager.setSelected(position, !appInfo.isSelected) }
        }
    }

}
