/*
 * Shows a centred prompt telling the user they must install or play a game before commenting, with
 * a cancel button and a confirm button. Construction inflates the layout, sizes the window and
 * sets the texts before wiring the clicks, so the binding exists before any click handler reads
 * it. Callers set onClickLister to learn which button was pressed (1 confirm, 0 cancel) and
 * onDismissClickLister to hear of each dismissal.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import app.util2.DisplayUtil2
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.databinding.DialogCommentTipBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class CommentTipDialog(
    private val activity: Activity,
    private val beanGame: BeanGame?,
    private val type: Int?
) : Dialog(activity, R.style.DialogStyleCenter) {

    lateinit var binding: DialogCommentTipBinding

    var onClickLister: ((Int) -> Unit)? = null
    var onDismissClickLister: (() -> Unit)? = null

    init {
        setupView()
        bindClicks()
    }

    private fun setupView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val inflater = LayoutInflater.from(activity)
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_comment_tip, null, false)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)

        window?.attributes?.apply {
            gravity = Gravity.CENTER
            // The width is the screen width minus a 76 dp margin. For example, if dpToPx(76f)
            // gives 228 on a 1080 px screen, the width is 852.
            width = context.resources.displayMetrics.widthPixels - DisplayUtil2.dpToPx(76f)
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }.also { window?.attributes = it }

        // type 1: the game is not installed yet, otherwise it has to be played first
        binding.tvContent.text = when (type) {
            1 -> activity.getString(R.string.you_need_to_install_the_game_first)
            else -> "发表评论需先试玩该游戏，请先玩一会游戏再来哦~"
        }
        binding.btnCancel.text = "稍后再试"
        // A null type, or any value other than 1, takes the else branch.
        binding.btnConfirm.text = when (type) {
            1 -> "下载游戏"
            else -> "打开游戏"
        }

        // The download button is set up with the same game, so the confirm click can hand its work
        // to this button's own click handling.
        binding.mDownloadButton.init(activity, beanGame)
    }

    @SuppressLint("CheckResult")
    private fun bindClicks() {
        RxView.clicks(binding.btnConfirm)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                onClickLister?.invoke(1)
                // Order on confirm: the listener gets 1 first, then the download button is
                // clicked, then dismiss fires onDismissClickLister.
                binding.mDownloadButton.performClick()
                dismiss()
            }

        RxView.clicks(binding.btnCancel)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                onClickLister?.invoke(0)
                dismiss()
            }
    }

    override fun dismiss() {
        // This runs on every dismiss, including touches outside the dialog, because cancelling a
        // Dialog goes through dismiss().
        onDismissClickLister?.invoke()
        super.dismiss()
    }
}
