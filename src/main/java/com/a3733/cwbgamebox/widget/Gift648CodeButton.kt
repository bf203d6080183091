/*
 * A list-row button for claiming a card code. setCard stores the card and a listener, subscribes
 * to clicks and sets the label. A click that gets past the login check either shows the done
 * dialog for a code already held, or asks GameApi for one. A successful fetch is broadcast on
 * RxBus, passed to the listener and written back into the card, and then the label and dialog are
 * refreshed. The two nested callbacks handle an account-list response: a non-empty list opens the
 * account picker, and an empty one shows a tip.
 */
package com.a3733.cwbgamebox.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import app.api.ApiCallback
import app.api.GameApi
import app.cloud.CouponRedeemUtils
import app.core.RxBus
import app.util.ActionNavigator
import app.util.DialogFactory
import app.util2.ActivityUtils
import app.util2.ProgressDialogUtils
import app.util2.ToastUtil
import com.a3733.cwbgamebox.widget.dialog.SignTaskDoneDialog
import com.a3733.gamebox.bean.BeanCard
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.JBeanGetCardNumber
import com.a3733.gamebox.bean.JBeanXiaoHaoChooseAccount
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

/**
 * Every constructor applies the same background, centring and white text, so styling from XML
 * attributes for these is overridden.
 */
class Gift648CodeButton : AppCompatTextView {

    /**
     * Read on each click and in every callback, so replacing it changes what later clicks and
     * responses act on.
     */
    var card: BeanCard? = null
    var onGetCodeListener: ((String?) -> Unit)? = null

    constructor(context: Context) : super(context) {
        setBackgroundResource(R.drawable.selector_task_btn_bg)
        gravity = android.view.Gravity.CENTER
        setTextColor(context.getColor(R.color.white))
    }

    constructor(context: Context, attrs: android.util.AttributeSet) : super(context, attrs) {
        setBackgroundResource(R.drawable.selector_task_btn_bg)
        gravity = android.view.Gravity.CENTER
        setTextColor(context.getColor(R.color.white))
    }

    constructor(context: Context, attrs: android.util.AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setBackgroundResource(R.drawable.selector_task_btn_bg)
        gravity = android.view.Gravity.CENTER
        setTextColor(context.getColor(R.color.white))
    }

    @SuppressLint("CheckResult")
    fun bindClick() {
        // throttleFirst lets only the first click in each 500 ms window through, so two taps 200
        // ms apart start one request.
        RxView.clicks(this)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    // This cast requires the view to be inflated with an Activity context; any
                    // other context throws ClassCastException here and in the methods below.
                    val activity = context as Activity
                    if (ActivityUtils.isActivityDead(activity)) return@subscribe

                    if (!ActionNavigator.checkLoginOrRedirect(activity, true)) return@subscribe

                    val game = card?.game
                    val cardNo = card?.cardpass
                    // Both null and an empty cardpass count as not yet claimed, so either one
                    // leads to a request.
                    if (!cardNo.isNullOrEmpty()) {
                        // 已领取，显示签到任务完成对话框
                        showSignTaskDialog(game, card?.cardpass)
                        return@subscribe
                    }
                    requestCode()
                }
    }

    fun showSignTaskDialog(game: BeanGame?, cardPass: String?) {
        val activity = context as Activity
        val dialog = SignTaskDoneDialog(activity, game, cardPass)
        dialog.setBtnBg(R.drawable.shape_orange_radius16)
        dialog.show()
    }

    /**
     * The ApiCallback receives the Activity, so the request is tied to it. The response drives all
     * later label and dialog changes, and both branches dismiss the progress dialog.
     */
    fun requestCode() {
        GameApi.getInstance().getCard(
            card?.id,
            "0",
            context as Activity,
            1,
            object : ApiCallback<JBeanGetCardNumber>() {
                override fun onSuccess(bean: JBeanGetCardNumber?) {
                    RxBus.getDefault().post(bean?.data)
                    ProgressDialogUtils.dismissProgressDialog()

                    val activity = context as Activity
                    ToastUtil.show(activity, bean?.msg)

                    // The listener runs before the card is updated, so inside it the new code
                    // comes only from the argument, and card.cardpass still holds the old value.
                    onGetCodeListener?.invoke(bean?.data?.cardpass)

                    // Storing the code makes refresh show the used state, and it makes the next
                    // click open the dialog instead of requesting again.
                    card?.cardpass = bean?.data?.cardpass
                    card?.let { refresh(it) }

                    showSignTaskDialog(card?.game, card?.cardpass)
                }

                override fun onFail(errCode: Int, errMsg: String?) {
                    ProgressDialogUtils.dismissProgressDialog()
                    val activity = context as Activity
                    DialogFactory.getInstance().showTake648TipWithText(activity, null, 3, errMsg)
                }
            }
        )
    }

    /**
     * The label depends on the card's state, in order: a held code enables it, zero remaining
     * disables it, and otherwise it offers claiming. For example, an empty cardpass with remain 0
     * gives the disabled state.
     */
    fun refresh(card: BeanCard) {
        val cardStatus: String
        val cardPass = card.cardpass
        if (!cardPass.isNullOrEmpty()) {
            isEnabled = true
            cardStatus = "去使用"
        } else if (card.remain == 0) {
            isEnabled = false
            cardStatus = "已抢完"
        } else {
            isEnabled = true
            cardStatus = "领取"
        }
        text = cardStatus
    }

    /**
     * setCard must run before clicks do anything, because card and the click subscription are set
     * only here.
     */
    fun setCard(card: BeanCard, onGetCodeListener: (String?) -> Unit) {
        this@Gift648CodeButton.card = card
        this@Gift648CodeButton.onGetCodeListener = onGetCodeListener

        bindClick()
        refresh(card)
    }

    /**
     * 选择账号回调
     */
    class ChooseAccountCallback(
        val activity: Activity,
        val button: Gift648CodeButton
    ) : ApiCallback<JBeanXiaoHaoChooseAccount>() {

        /**
         * A failure only dismisses the progress dialog, so the user sees no message.
         */
        override fun onFail(errCode: Int, errMsg: String) {
            ProgressDialogUtils.dismissProgressDialog()
        }

        override fun onSuccess(bean: JBeanXiaoHaoChooseAccount?) {
            val list = bean?.data?.list
            // A null response, missing data or an empty list all lead to the same tip dialog.
            if (list.isNullOrEmpty()) {
                ProgressDialogUtils.dismissProgressDialog()
                DialogFactory.getInstance().showTake648Tip(activity, button.card?.game, 2)
            } else {
                // The progress dialog is not dismissed on this branch, so it stays up when the
                // account picker opens.
                CouponRedeemUtils.showCardAccountDialog(activity, button.card, list)
            }
        }
    }

    /**
     * 选择账号回调
     */
    class ChooseAccountRetryCallback(
        val activity: Activity,
        val button: Gift648CodeButton
    ) : ApiCallback<JBeanXiaoHaoChooseAccount>() {

        override fun onFail(errCode: Int, errMsg: String) {
            ProgressDialogUtils.dismissProgressDialog()
        }

        /**
         * This has the same body as ChooseAccountCallback.onSuccess, so a change to one does not
         * reach the other.
         */
        override fun onSuccess(bean: JBeanXiaoHaoChooseAccount?) {
            val list = bean?.data?.list
            if (list.isNullOrEmpty()) {
                ProgressDialogUtils.dismissProgressDialog()
                DialogFactory.getInstance().showTake648Tip(activity, button.card?.game, 2)
            } else {
                CouponRedeemUtils.showCardAccountDialog(activity, button.card, list)
            }
        }
    }
}
