/*
 * Shows a full-width dialog at the bottom of the screen with two grids of text choices, one for
 * sort order and one for device scope, and reports the confirmed pair through filterLister.
 * Construction first inflates the layout, then sets the default labels, fills both adapters and
 * wires the throttled button clicks. Each label list has a matching id list, and a label is turned
 * into its id by its position. show() hands the stored labels to the adapters, and confirming
 * reads each adapter's mFilter back.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.a3733.cwbgamebox.adapter.UpCommentFilterAdapter
import com.a3733.cwbgamebox.widget.RecycleViewItemDecoration
import com.a3733.gamebox.databinding.DialogUpCommentFilterBinding
import com.bayuol.qqss.R
import com.blankj.utilcode.util.DeviceUtils
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import display.DensityUtils

class UpCommentFilterDialog(val activity: Activity) : Dialog(activity, R.style.DialogStyleBottom) {

    /**
     * orders and orderIds must keep the same length and order, because getOrder looks up the id by
     * the label's index.
     */
    private val orders: ArrayList<String> = arrayListOf("默认排序", "最新评论", "最新回复")
    private val orderIds: ArrayList<Int> = arrayListOf(0, 2, 12)
    private val devices: ArrayList<String> = arrayListOf("全部", "相同机型")
    /**
     * Parallel to devices: "全部" maps to an empty id, meaning no device filter; the second entry
     * holds the value from DeviceUtils.getModel().
     */
    private val deviceIds: ArrayList<String> = arrayListOf("", DeviceUtils.getModel())

    private lateinit var mOrder: String
    private lateinit var mDevice: String
    private lateinit var mOrderAdapter: UpCommentFilterAdapter
    lateinit var mDeviceAdapter: UpCommentFilterAdapter
    lateinit var binding: DialogUpCommentFilterBinding

    /**
     * Receives the order id and the device id string, not the labels; it is only invoked from
     * onSureClicked.
     */
    var filterLister: ((Int, String) -> Unit)? = null

    /**
     * initView must run first because initRecyclerViews and bindClickListeners both read binding.
     */
    init {
        initView()

        initSelections()
        initRecyclerViews()

        bindClickListeners()
    }

    private fun initSelections() {
        // The default order is index 1, so getOrder returns orderIds[1] = 2 until the user
        // confirms another choice; the device starts at index 0, whose id is empty.
        mOrder = orders[1]
        mDevice = devices[0]
    }

    private fun bindClickListeners() {
        // throttleFirst keeps the first tap and drops any more taps in the next 500 ms, so a
        // double tap reaches the handler once.
        RxView.clicks(binding.tvCancel)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { onCancelClicked(it) }

        RxView.clicks(binding.tvSure)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { onSureClicked(it) }
    }

    private fun initRecyclerViews() {
        mOrderAdapter = UpCommentFilterAdapter(activity)
        with(binding.rvOrder) {
            isNestedScrollingEnabled = false
            // The grid has three columns, so the two device labels fill two cells of a single row.
            layoutManager = GridLayoutManager(activity, 3)
            addItemDecoration(RecycleViewItemDecoration(0, DensityUtils.dp2px(16f), false))
            adapter = mOrderAdapter
        }

        with(mOrderAdapter) {
            setEnableFooter(false)
            addItems(orders, true)
        }

        mDeviceAdapter = UpCommentFilterAdapter(activity)
        with(binding.rvDevice) {
            isNestedScrollingEnabled = false
            layoutManager = GridLayoutManager(activity, 3)
            addItemDecoration(RecycleViewItemDecoration(0, DensityUtils.dp2px(16f), false))
            adapter = mDeviceAdapter
        }

        with(mDeviceAdapter) {
            setEnableFooter(false)
            addItems(devices, true)
        }
    }

    private fun initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.dialog_up_comment_filter,
            null,
            false
        )
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)

        // 获取Window的LayoutParams
        val attributes = window?.attributes
        // Bottom gravity, match-parent width and wrap-content height place the dialog as a
        // full-width sheet, and assigning attributes back applies them to the window.
        attributes?.gravity = Gravity.BOTTOM
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = attributes
    }

    private fun onCancelClicked(it: Any) {
        dismiss()
    }

    private fun onSureClicked(it: Any) {
        // If filterLister is null, the tap neither stores the selection nor dismisses the dialog.
        filterLister?.let { listener ->
            val selectedOrderText = mOrderAdapter?.mFilter
            val selectedDeviceText = mDeviceAdapter?.mFilter
            // Keep the previous selection when nothing is picked in an adapter
            mOrder = if (selectedOrderText.isNullOrEmpty()) mOrder else selectedOrderText
            mDevice = if (selectedDeviceText.isNullOrEmpty()) mDevice else selectedDeviceText
            // For example, when mOrder is "最新回复", indexOf gives 2, so the listener receives
            // orderIds[2] = 12.
            listener.invoke(getOrder(), getDevice())
            dismiss()
        }
    }

    fun getDevice(): String {
        // "相同机型" sits at index 1, so it maps to the DeviceUtils.getModel() value stored in
        // deviceIds.
        return deviceIds[devices.indexOf(mDevice)]
    }

    fun getOrder(): Int {
        return orderIds[orders.indexOf(mOrder)]
    }

    override fun show() {
        super.show()
        // Cancel leaves mOrder and mDevice unchanged, so each opening passes the adapters the last
        // confirmed labels.
        mOrderAdapter.setFilter(mOrder)
        mDeviceAdapter?.setFilter(mDevice)
    }
}
