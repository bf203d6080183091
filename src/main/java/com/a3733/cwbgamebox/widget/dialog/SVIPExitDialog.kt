/*
 * Shows a centered dialog offering an SVIP discount, with the current and struck-through original
 * price and the coupon and offer texts taken from nested SVIPCloseDialogData. Construction
 * inflates the layout, sizes the window, fills in the data, and then binds throttled clicks. The
 * purchase button opens the discount recharge URL and closes the dialog. When the URL is missing,
 * the dialog stays open and shows a toast instead. Close simply dismisses.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.a3733.cwbgamebox.bean.SVIPCloseDialogData
import com.a3733.gamebox.databinding.DialogSvipExitBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import app.util.ActionNavigator
import app.util2.DisplayUtil2
import app.util2.ToastUtil
import app.util2.CountFormatter
import java.util.concurrent.TimeUnit

class SVIPExitDialog(
    val activity: Activity,
    val data: SVIPCloseDialogData?
) : Dialog(activity, R.style.DialogStyleCenter) {

    lateinit var binding: DialogSvipExitBinding

    init {
        initView()
        bindClicks()
    }

    private fun onPanicBuyClick() {
        val url = data?.data?.vip_discounts_url
        // An empty or null URL keeps the dialog open, so the user can still close it after seeing
        // the failure toast.
        if (!TextUtils.isEmpty(url)) {
            ActionNavigator.openRechargeUrl(activity, url)
            dismiss()
        } else {
            ToastUtil.show(activity, "获取抢购链接失败")
        }
    }

    private fun onCloseClick() {
        dismiss()
    }

    /**
     * The Disposables returned by subscribe are not kept, which is why the CheckResult lint is
     * suppressed.
     */
    @SuppressLint("CheckResult")
    private fun bindClicks() {
        RxView.clicks(binding.tvPanicBuy)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { onPanicBuyClick() }

        RxView.clicks(binding.ivClose)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { onCloseClick() }
    }

    @SuppressLint("SetTextI18n")
    private fun bindData() {
        // If data or its inner data is null, nothing is set and the layout's default texts remain.
        data?.data?.let { d ->
            // SVIP prices
            d.info?.svip?.let { svip ->
                val payText = d.text_list?.pay_symbol
                // The pay symbol is prefixed to both amounts, so a symbol "¥" with amount 68 shows
                // "¥68".
                binding.tvNewPrice.text = "${payText}${svip.amount}"
                binding.tvOldPrice.text = "${payText}${svip.show_amount}"
                CountFormatter.setStrikeThrough(binding.tvOldPrice)
            }

            // Discount texts
            d.discounts_info?.let { info ->
                binding.tvTitle.text = info.title ?: ""
                val coupon = info.coupon
                binding.tvRDesc1.text = coupon?.title ?: ""
                binding.tvRDesc2.text = coupon?.subtitle ?: ""
                binding.tvDiscount.text = coupon?.discount ?: ""
                binding.tvPriceDescBefore.text = info.offer_information ?: ""
                binding.tvPanicBuy.text = info.button_text ?: ""
            }
        }
    }

    private fun initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.dialog_svip_exit,
            null, false
        )
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        var params: WindowManager.LayoutParams? = null
        window?.let { window ->
            params = window.attributes
            params?.gravity = Gravity.CENTER
            // The dialog is the screen width minus a 70 dp margin; for example, if dpToPx(70f)
            // returns 210 px, a 1080 px wide screen gives an 870 px dialog.
            params?.width = context.resources.displayMetrics.widthPixels - DisplayUtil2.dpToPx(70f)
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = params
        }

        // Called after setContentView because it writes into views of the binding inflated above.
        bindData()
    }
}
