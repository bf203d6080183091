/*
 * Shows a centered tip whose text, button label and close icon depend on type: 1 and 2 ask the
 * user to download or open the game first, and 3 shows the caller's msg with a confirm label. For
 * types 1 and 2, the hidden download button is initialised with the game, and the main button
 * forwards its tap to it before closing. initView must run before bindClickEvents because both
 * read the lateinit binding.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.databinding.DialogTake648TipBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import app.util2.DisplayUtil2
import java.util.concurrent.TimeUnit

class Take648TipDialog(
   val activity: Activity,
   val mGame: BeanGame?,
   val type : Int?,//1 下载游戏，2 打开游戏，3 显示 msg
   val msg : String?
) : Dialog(activity, R.style.DialogStyleCenter) {
    lateinit var binding: DialogTake648TipBinding

    init {
        initView()
        bindClickEvents()
    }

    fun initView() {
        // The no-title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.dialog_take648_tip,
            null,
            false
        )
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        val params = window?.attributes
        params?.gravity = Gravity.CENTER
        params?.width = context.resources.displayMetrics.widthPixels - DisplayUtil2.dpToPx(76F).toInt()
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = params
        // A null type, or any value other than 1, 2 or 3, matches no branch and leaves the
        // layout's own text and close-icon visibility.
        when(type){
            1->{
                binding.tvContent.text ="抱歉，您当前尚未创建角色，\n请先下载游戏并创建角色~"
                binding.tvBtn.text = "下载游戏"
                binding.mDownloadButton.init(activity, mGame)
                binding.ivClose.visibility = View.VISIBLE
            }
            2->{
                binding.tvContent.text ="抱歉，您当前尚未创建角色，\n请先进入游戏创建角色~"
                binding.tvBtn.text = "打开游戏"
                binding.mDownloadButton.init(activity, mGame)
                binding.ivClose.visibility = View.VISIBLE
            }
            3->{
                binding.tvContent.text =msg
                binding.tvBtn.text = "确认"
                // Type 3 hides the close icon, so the only ways out are the main button, an
                // outside touch or back.
                binding.ivClose.visibility = View.GONE
            }
        }

    }

    @SuppressLint("CheckResult")
    fun bindClickEvents() {
        RxView.clicks(binding.tvBtn)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { onTipButtonClick() }
        RxView.clicks(binding.ivClose)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { onCloseClick() }
    }

    private fun onTipButtonClick() {
        // Types 1 and 2 behave the same here; for type 3 or any other value, the tap only
        // dismisses.
        if (type == 1){
            binding.mDownloadButton.performClick()
        }else if (type == 2){
            binding.mDownloadButton.performClick()
        }
        dismiss()
    }

    private fun onCloseClick() {
        dismiss()
    }

}
