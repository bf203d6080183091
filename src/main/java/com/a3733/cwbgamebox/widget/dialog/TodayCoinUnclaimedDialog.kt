/*
 * Shows a centered prompt with the day's coin total and a take button that opens the stored gold
 * URL through AppNavigator.openWebNoToolBar and then closes. The view is built and the total
 * filled in before the take and close buttons are wired, and each button is throttled to one tap
 * per 500 ms.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.a3733.gamebox.databinding.DialogTodayCoinUnclaimedBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import app.user.AppPrefs
import app.util.AppNavigator
import app.util2.DisplayUtil2
import java.util.concurrent.TimeUnit

/**
 *今日刷币
 */
class TodayCoinUnclaimedDialog(val activity: Activity, private val totalDayGold: String?) :
    Dialog(activity, R.style.DialogStyleCenter) {
    lateinit var binding: DialogTodayCoinUnclaimedBinding
    init {
        initView()
        bindClickEvents()
    }

    @SuppressLint("CheckResult")
    fun bindClickEvents() {
        RxView.clicks(binding.btnTake)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { onTakeClick() }
        RxView.clicks(binding.ivClose)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { onCloseClick() }
    }

    private fun onTakeClick() {
        // The URL is read from AppPrefs when the button is clicked, not when the dialog is built.
        AppNavigator.openWebNoToolBar(activity, AppPrefs.getInstance().goldUrl)
        dismiss()
    }

    private fun onCloseClick() {
        dismiss()
    }

    fun initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.dialog_today_coin_unclaimed,
            null,
            false
        )
        setContentView(binding.root)
        // Touching outside closes the dialog without opening the page.
        setCanceledOnTouchOutside(true)
        val params = window?.attributes
        params?.gravity = Gravity.CENTER
        params?.width = context.resources.displayMetrics.widthPixels - DisplayUtil2.dpToPx(76F).toInt()
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = params
        // TextUtils.isEmpty covers both null and "", so a null total shows an empty label, while
        // "120" shows as 120.
        binding.tvCoin.text = if (TextUtils.isEmpty(totalDayGold)) "" else totalDayGold
    }
}
