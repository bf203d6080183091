/*
 * A dialog the user can cancel, which offers WeChat or QQ login. Tapping either icon passes that
 * platform's ShareSDK name to tpLoginClickListener and then dismisses the dialog. The constructor
 * inflates the layout before wiring the clicks, because the click bindings read the binding.
 */
package com.tencent.qqminisdk.dialog

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.Window
import androidx.databinding.DataBindingUtil
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import com.a3733.gamebox.databinding.DialogQqMiniGameOpenLoginBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class QQMiniGameOpenLoginDialog(
    var activity: Activity,
    var tpLoginClickListener: (String) -> Unit
) : Dialog(activity) {

    lateinit var binding: DialogQqMiniGameOpenLoginBinding

    fun initView() {
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // This must run before setContentView, because Android rejects window feature requests
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.dialog_qq_mini_game_open_login, null, false
        )
        setContentView(binding.root)
        this.setCancelable(true)
        this.setCanceledOnTouchOutside(true)
    }

    fun bindClicks() {
        // Taps within 1000 ms of a handled tap are ignored, so one burst of taps reports the
        // platform only once.
        RxView.clicks(binding.ivWeChat)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                tpLoginClickListener(Wechat.NAME)
                this@QQMiniGameOpenLoginDialog.dismiss()
            }
        RxView.clicks(binding.ivQQ)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                tpLoginClickListener(QQ.NAME)
                this@QQMiniGameOpenLoginDialog.dismiss()
            }
    }

    /**
     * initView runs first because bindClicks needs the inflated binding.
     */
    init {
        initView()
        bindClicks()
    }
}
