/*
 * Shows the trial card of the cloud on-hook screen: a list of feature items and a try button whose
 * text and enabled state come from the bound data. Each constructor inflates the layout and calls
 * initView, which needs the context to be CloudOnHookActivity and sets up the list. Data then
 * arrives through the bindCloudTryData adapter.
 */
package com.a3733.cwbgamebox.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.a3733.cwbgamebox.adapter.CloudPeculiarityAdapter
import com.a3733.cwbgamebox.bean.BeanCloudOnHook
import com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudOnHookActivity
import com.a3733.gamebox.databinding.ViewCloudTryBinding
import com.a3733.gamebox.widget.BaseView
import com.bayuol.qqss.R
import display.DensityUtils

class CloudTryView : BaseView {

    val binding: ViewCloudTryBinding

    constructor(context: Context) : super(context) {
        binding = ViewCloudTryBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ViewCloudTryBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewCloudTryBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        initView()
    }

    fun initView() {
        binding.apply {
            activity = context as CloudOnHookActivity

            // Items are stacked vertically with a 16dp decoration between them and no footer row.
            rvPeculiarity.apply {
                adapter = CloudPeculiarityAdapter(this@CloudTryView.context as Activity).apply {
                    setEnableFooter(false)
                }
                layoutManager = LinearLayoutManager(this@CloudTryView.context)
                addItemDecoration(RecycleViewItemDecoration(DensityUtils.dp2px(16f), 0, false))
            }
        }
    }

    fun showData(data: BeanCloudOnHook.DataBean?) {
        if (data != null) {
            binding.tvTry.text = data.btn_text
            binding.bean = data
        } else {
            // The bean is left unchanged here, so the layout keeps showing the last bound data.
            binding.tvTry.text = getString(R.string.purchase_equipment)
        }
        // The button is enabled only when data exists and available_devices is exactly 1; any
        // other value disables it.
        binding.tvTry.isEnabled = data != null && data.available_devices == 1
    }

    object BindingAdapters {

        @BindingAdapter("bindCloudTryData")
        @JvmStatic
        fun setTryData(view: CloudTryView, data: BeanCloudOnHook.DataBean?) {
            // Null data is ignored here, so a null binding keeps the previous state. showData's
            // null branch is reached only through direct calls.
            data?.let { view.showData(it) }
        }
    }
}
