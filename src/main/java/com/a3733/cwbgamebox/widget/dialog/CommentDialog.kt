/*
 * Bottom sheet for writing a reply to a comment and submitting it. The constructor inflates the
 * view, points the input hint at the target, opens the keyboard, and wires the throttled send
 * button. Sending posts the text under classId with the parent comment's ids and, when set, the
 * reply target's id. Success closes the dialog, and dismiss always clears the draft and the reply
 * target.
 */
package com.a3733.cwbgamebox.widget.dialog

import com.a3733.gamebox.bean.BeanPoints
import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.JBeanBase
import com.a3733.gamebox.bean.cy.BeanComment
import com.a3733.gamebox.databinding.DialogCommentBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import app.api.ApiCallback
import api.ApiManager
import app.util.PackageUtils
import app.util2.ProgressDialogUtils
import app.util2.ToastUtil
import ui.KeyboardUtils
import java.util.concurrent.TimeUnit

class CommentDialog(
    val mActivity: Activity,
    val classId: Int,
    val comment: BeanComment?,
    var replyComment: BeanComment?
) : Dialog(mActivity, R.style.DialogStyleBottom) {
    lateinit var binding: DialogCommentBinding
    
    init {
        initView()
        initData()
    }
    
    private fun onReplyClicked(o: Any?) {
        sendComment()
    }
    
    private fun showReplyHint(bean: BeanComment?) {
        binding!!.llComment.etReply.hint =
            String.format(mActivity.getString(R.string.reply_a), bean?.user?.nickname)
        binding!!.llComment.etReply.requestFocus()
        KeyboardUtils.showSoftInput(binding!!.llComment.etReply)
    }
    
    private fun initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        
        val inflater = LayoutInflater.from(mActivity)
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_comment, null, false)
        setContentView(binding!!.root)
        setCanceledOnTouchOutside(true)
        
        val params = window?.attributes
        params?.gravity = Gravity.BOTTOM
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A dim amount of 0 keeps the screen behind the sheet undimmed.
        window?.setDimAmount(0f)
        window?.attributes = params
        // The hint names the reply target's author when there is one, otherwise the top comment's
        // author. The nickname is filled into the reply_a format string.
        showReplyHint(replyComment ?: comment)
    }
    
    private fun clearReply() {
        // Once replyComment is dropped, a later send from this instance targets only the top
        // comment.
        replyComment = null
        binding!!.llComment.etReply.clearFocus()
        binding!!.llComment.etReply.hint = mActivity.getString(R.string.reply_comment)
        binding!!.llComment.etReply.setText("")
        KeyboardUtils.hideSoftInput(binding!!.llComment.etReply)
    }
    
    private fun sendComment() {
        val content: String = binding!!.llComment.etReply.text.toString()
        // Empty text shows a prompt and sends nothing.
        if (content.isEmpty()) {
            ToastUtil.showToast(mActivity, mActivity.getString(R.string.please_enter_comments))
            return
        }
        ProgressDialogUtils.showWaiting(mActivity)
        val game: BeanGame? = comment?.game
        // Reports whether the comment's game is installed locally. It is false when the comment
        // has no game.
        val isHaveGameInstall =
            game != null && PackageUtils.isPackageInstalled(mActivity, game.packageName)
        ApiManager.getInstance().submitComment(
            classId.toString(),
            0, comment?.sourceId, comment?.commentId,
            replyComment?.commentId,
            content,
            null,
            false,
            isHaveGameInstall,
            mActivity,
            object : ApiCallback<JBeanBase>() {
                // Set when the points dialog took over the waiting state
                var pointsShown = false
                
                override fun onSuccess(bean: JBeanBase) {
                    ToastUtil.showToast(mActivity, bean.msg)
                    KeyboardUtils.hideSoftInput(binding!!.llComment.etReply)
                    // If the points dialog already closed the waiting spinner, only dismiss runs;
                    // otherwise the spinner is closed here. dismiss itself clears the reply in
                    // both branches.
                    if ((pointsShown)) {
                        dismiss()
                    } else {
                        ProgressDialogUtils.dismissProgressDialog()
                        clearReply()
                        dismiss()
                    }
                }
                
                override fun onFail(errCode: Int, errMsg: String) {
                    // On failure the spinner closes, but the dialog and the typed text stay so the
                    // user can retry.
                    ProgressDialogUtils.dismissProgressDialog()
                }
                
                override fun showPointsDialog(activity: Activity, points: List<BeanPoints>) {
                    // Records that the spinner is already closed, so onSuccess does not close it
                    // again.
                    pointsShown = true
                    ProgressDialogUtils.dismissProgressDialog()
                }
            })
    }
    
    override fun dismiss() {
        clearReply()
        super.dismiss()
    }
    
    private fun initData() {
        // Taps within 500 ms of an accepted tap are dropped, so one press cannot submit twice.
        RxView.clicks(binding!!.llComment.tvReply).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { o: Any? -> onReplyClicked(o) }
    }
    
    companion object {
        /**
         * Same as calling the constructor directly; the dialog is built but not shown.
         */
        fun create(
            mActivity: Activity, classId: Int, comment: BeanComment?,
            replyComment: BeanComment?
        ): CommentDialog {
            return CommentDialog(mActivity, classId, comment, replyComment)
        }
    }
    
}
