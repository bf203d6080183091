/*
 * Shows a centered dialog with a gift exchange code for a game, and decides once, at construction,
 * whether that game counts as installed. If it does, the main button copies the code; if not, the
 * dialog starts the game's download straight away and the button opens GameDetailActivity. The
 * flag also picks the hint and button texts and is never rechecked, so an install that finishes
 * while the dialog is open does not change the button.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.databinding.DialogSignTaskDoneBinding
import com.a3733.gamebox.ui.game.GameDetailActivity
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import app.cloud.PackageInstallChecker
import app.util2.DisplayUtil2
import app.util2.SystemUtils
import app.util2.ToastUtil
import java.util.concurrent.TimeUnit

class SignTaskDoneDialog(val activity: Activity, val mGame: BeanGame?, val code: String?) : Dialog(activity, R.style.DialogStyleCenter) {

    lateinit var binding: DialogSignTaskDoneBinding

    private var gameInstalled = false

    init {
        initView()
        bindClicks()
    }

    /**
     * Copies the text shown in tvExchangeCode, which is code, or an empty string when code is
     * null; both branches dismiss afterwards.
     */
    private fun onBtnClick() {
        if (gameInstalled) {
            SystemUtils.copyText(activity, binding.tvExchangeCode.text.toString())
            ToastUtil.show(activity, "已复制到剪切板")
        } else {
            ToastUtil.show(activity, "已开始自动下载...")
            GameDetailActivity.start(activity, mGame)
        }
        dismiss()
    }

    private fun onCloseClick() {
        dismiss()
    }

    /**
     * The Disposables returned by subscribe are discarded, which is what the suppressed lint check
     * flags.
     */
    @SuppressLint("CheckResult")
    private fun bindClicks() {
        RxView.clicks(binding.tvBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { onBtnClick() }

        RxView.clicks(binding.ivClose)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { onCloseClick() }
    }

    private fun initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val layoutInflater = LayoutInflater.from(activity)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_sign_task_done, null, false)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        val window = window
        val params = window?.attributes
        params?.gravity = Gravity.CENTER
        params?.width = context.resources.displayMetrics.widthPixels - DisplayUtil2.dpToPx(76f)
        params?.height = LinearLayout.LayoutParams.WRAP_CONTENT
        window?.attributes = params

        // A game without a download link is treated as already installed
        gameInstalled = TextUtils.isEmpty(mGame?.downA) || PackageInstallChecker.isInstalled(activity, mGame?.packageName)

        // With a null mGame, mGame?.downA is null, TextUtils.isEmpty returns true and the game
        // counts as installed, so the copy branch is used and no download starts.
        binding.tvToCheck.text = if (gameInstalled) "在\"我的-我的礼包\"查看" else "已放到\"我的-我的礼包\"\n需登录游戏使用，已为您预下载游戏~"
        binding.tvBtn.text = if (gameInstalled) "复制" else "我知道了"

        binding.tvTitle.text = mGame?.title
        binding.tvTitle.visibility = if (mGame ==null || TextUtils.isEmpty(mGame.title)) View.GONE else View.VISIBLE

        binding.tvExchangeCode.text = code

        if (!gameInstalled) {
            // init must bind the game before performClick simulates a tap that starts the download
            // without user input.
            binding.mDownloadButton.init(activity, mGame)
            binding.mDownloadButton.performClick()
        }
    }

    /**
     * Takes a drawable resource id; binding exists from construction, so this can be called any
     * time after the constructor.
     */
    fun setBtnBg(bg: Int) {
        binding.tvBtn.setBackgroundResource(bg)
    }

}
