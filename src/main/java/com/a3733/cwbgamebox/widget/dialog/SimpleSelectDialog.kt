/*
 * Shows a centered dialog with a title and a wheel of strings that starts at selectPos, and
 * reports the user's choice through onClickLister. The constructor builds the view before it wires
 * the buttons, because both steps read the lateinit binding. Confirm and cancel both pass the
 * wheel's current index, with a flag telling which button was pressed, and then close the dialog.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.a3733.gamebox.databinding.DialogSimpleSelectBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import app.util2.DisplayUtil2
import java.util.concurrent.TimeUnit

class SimpleSelectDialog(
    val activity: Activity,
    val title: String?,
    private val selectPos: Int = 0,
    val dataList: ArrayList<String>
) :
    Dialog(activity, R.style.DialogStyleCenter) {
    lateinit var binding: DialogSimpleSelectBinding
    /**
     * Receives true for confirm or false for cancel, plus the wheel index; it is not called when
     * the dialog closes by an outside touch or back.
     */
    var onClickLister: ((Boolean, Int) -> Unit)? = null

    init {
        initView()
        bindClickEvents()
    }

    @SuppressLint("CheckResult")
    fun bindClickEvents() {
        // throttleFirst drops further taps within 500 ms, so one press fires the callback only
        // once before dismiss.
        RxView.clicks(binding.btnConfirm)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                onClickLister?.invoke(true, binding.mWheelView.seletedIndex)
                dismiss()
            }
        RxView.clicks(binding.btnCancel)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                onClickLister?.invoke(false, binding.mWheelView.seletedIndex)
                dismiss()
            }
    }

    fun initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.dialog_simple_select,
            null,
            false
        )
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        val params = window?.attributes
        params?.gravity = Gravity.CENTER
        // Width is the screen width minus 76 dp: on a 1080 px screen where dpToPx(76F) returns
        // 228, the dialog is 852 px wide.
        params?.width = context.resources.displayMetrics.widthPixels - DisplayUtil2.dpToPx(76F).toInt()
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = params
        binding.tvTitle.text = title
        binding.mWheelView.setItems(dataList)
        binding.mWheelView.setSeletion(selectPos)
        binding.mWheelView.setOnWheelViewListener(SimpleSelectDialogWheelListener())
    }
}
