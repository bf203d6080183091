/*
 * Runs one game purchase at a time through a shared singleton. startPay creates an order, and
 * BuyGameCallback stores it and asks createPayOrder for payment data. The payway key then picks a
 * browser link, an in-app page, a QR code dialog or an immediate confirmation. The fields game,
 * payway, order, orderResult and confirmDialog carry state between the asynchronous callbacks, so
 * startPay must run first because it resets them. onPayResult asks the user whether payment
 * succeeded; checkPayStatus then queries the server and clears order and orderResult.
 */
package app.cloud

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.api.ApiCallback
import app.api.ApiEndpoints
import app.api.GameApi
import app.core.RxBus
import app.model.GamePaidEvent
import app.user.AppPrefs
import app.util2.ProgressDialogUtils
import app.util2.ToastUtil
import com.a3733.cwbgamebox.bean.BuyGameInfo
import com.a3733.cwbgamebox.bean.CreateBuyGameOrder
import com.a3733.cwbgamebox.bean.CreateBuyGameOrder2
import com.a3733.cwbgamebox.ui.mine.PayLoadingActivity
import com.a3733.cwbgamebox.widget.dialog.ConfirmNewDialog
import com.a3733.cwbgamebox.widget.dialog.GamePayQrcodeDialog
import com.a3733.cwbgamebox.widget.dialog.GamePaySuccessDialog
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.ui.etc.WebViewActivity
import com.bayuol.qqss.R

class GamePayManager {
    private var game: BeanGame? = null
    private var payway: BuyGameInfo.PaywayList? = null
    /**
     * Set by BuyGameCallback from the create-order response, even when its code is not positive;
     * checkPayStatus reuses its orderId and orderType.
     */
    private var order: CreateBuyGameOrder? = null
    /**
     * Set from the pay-URL response; onPayResult does nothing while this or order is null.
     */
    private var orderResult: CreateBuyGameOrder2? = null
    /**
     * Built at most once per startPay and reused, so repeated onPayResult calls show the same
     * dialog instead of new ones.
     */
    private var confirmDialog: ConfirmNewDialog? = null

    companion object {
        /**
         * Created lazily under the companion's lock, so every caller shares the same payment
         * state.
         */
        private var instance: GamePayManager? = null

        @Synchronized
        fun getInstance(): GamePayManager {
            if (instance == null) {
                instance = GamePayManager()
            }
            return instance as GamePayManager
        }
    }

    @Synchronized
    fun onPayResult(activity: Activity?, from: Int) {
        synchronized(Unit) {
            // A from value of 1 never leads to the prompt; the QR dialog passes 2 and the
            // platform-coin branch passes 3.
            if (from != 1) {
                if (order == null) return
                if (orderResult == null) return
                showConfirmDialog(activity)
            }
        }
    }

    fun createPayOrder(activity: Activity?, data: CreateBuyGameOrder.Data?) {
        GameApi.getInstance().getPayUrl(
            activity,
            data?.orderId,
            data?.orderType.toString(),
            payway?.key,
            object : ApiCallback<CreateBuyGameOrder2>() {
                override fun onSuccess(bean: CreateBuyGameOrder2?) {
                    orderResult = bean
                    // Only a positive code continues; otherwise the progress dialog closes and
                    // nothing else is shown, though orderResult still holds the response.
                    if (bean!!.code > 0) {
                        ProgressDialogUtils.dismissProgressDialog()
                        // Keys not listed here end the flow once the progress dialog has closed.
                        // For "ptb" the prompt appears at once because no external page is opened.
                        when (payway?.key) {
                            "zfb" -> {
                                openPayUrl(activity, 0, bean)
                            }
                            "wx" -> {
                                openPayUrl(activity, 1, bean)
                            }
                            "wx_ewm", "zfb_dmf_ewm" -> {
                                bean.data?.qrCode?.let { showQrcodeDialog(activity, it) }
                            }
                            "ptb" -> {
                                onPayResult(activity, 3)
                            }
                        }
                    } else {
                        ProgressDialogUtils.dismissProgressDialog()
                    }
                }

                override fun onFail(code: Int, msg: String?) {
                    ProgressDialogUtils.dismissProgressDialog()
                }
            }
        )
    }

    fun startPay(activity: Activity?, beanGame: BeanGame?, payModeBean: BuyGameInfo.PaywayList?) {
        // Clearing these first keeps leftover state from an earlier purchase from triggering the
        // prompt before the new order exists.
        confirmDialog = null
        order = null
        orderResult = null
        ProgressDialogUtils.showProgress(activity, "唤起支付中,请稍等...")
        game = beanGame
        payway = payModeBean
        GameApi.getInstance().createBuyGameOrder(activity, game?.id, payway?.key,
            BuyGameCallback(activity, this)
        )
    }

    /**
     * A type of 0 reads the Alipay fields and any other value reads the WeChat fields; each branch
     * prefers an external URL, then an in-app page, then a toast.
     */
    fun openPayUrl(activity: Activity?, type: Int, bean: CreateBuyGameOrder2?) {
        if (type == 0) {
            if (!TextUtils.isEmpty(bean?.data?.alipay_url)) {
                bean?.data?.alipay_url?.let {
                    openUrlInBrowser(activity, it)
                }
            } else if (!TextUtils.isEmpty(bean?.data?.html)) {
                PayLoadingActivity.start(activity, bean?.data?.html)
            } else {
                ToastUtil.showToast(activity, "支付链接或者数据不存在")
            }
        } else {
            if (!TextUtils.isEmpty(bean?.data?.param_url)) {
                bean?.data?.param_url?.let {
                    openUrlInBrowser(activity, it)
                }
            } else if (!TextUtils.isEmpty(bean?.data?.url)) {
                WebViewActivity.start(activity, bean?.data?.url)
            } else {
                ToastUtil.showToast(activity, "支付链接或者数据不存在")
            }
        }
    }

    fun checkPayStatus(activity: Activity?) {
        GameApi.getInstance()
            .getOrderStatus(activity, order?.data?.orderId, order?.data?.orderType.toString(),
                object : ApiCallback<CreateBuyGameOrder2>() {
                    override fun onSuccess(bean: CreateBuyGameOrder2?) {
                        // Success is shown only for a positive code, but order and orderResult are
                        // cleared in every outcome, so the prompt cannot reappear for this order.
                        if (bean!!.code > 0) {
                            ToastUtil.showToast(activity, "支付成功")
                            val successDialog = activity?.let {
                                GamePaySuccessDialog(
                                    it,
                                    order?.data?.orderId,
                                    order?.data?.orderInfo?.amount
                                )
                            }
                            // GamePaidEvent is posted only when the user clicks the success
                            // dialog.
                            successDialog?.onClickLister = {
                                RxBus.getDefault().post(GamePaidEvent(game))
                            }
                            successDialog?.show()
                        }
                        order = null
                        orderResult = null
                    }

                    override fun onFail(code: Int, msg: String?) {
                        order = null
                        orderResult = null
                    }
                })
    }

    fun showQrcodeDialog(activity: Activity?, url: String) {
        val dialog = activity?.let { GamePayQrcodeDialog(it, url) }
        // The user taps this button after paying by QR code, which leads to the confirmation
        // prompt.
        dialog?.onBtnClickListener = {
            onPayResult(activity, 2)
        }
        dialog?.show()
    }

    fun openUrlInBrowser(activity: Activity?, url: String?) {
        // Any failure, such as no app able to open the link, is only logged.
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val content_url = Uri.parse(url)
            intent.data = content_url
            activity?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showConfirmDialog(activity: Activity?) {
        if (confirmDialog == null) {
            confirmDialog = activity?.let {
                ConfirmNewDialog(
                    it,
                    "是否支付成功",
                    "否",
                    "是"
                )
            }
        }
        // Reassigned on each call so that the check uses the latest activity, even when the dialog
        // was built earlier.
        confirmDialog?.onDismissClickLister = {
            checkPayStatus(activity)
        }
        confirmDialog?.show()
    }

    class BuyGameCallback(private val activity: Activity?, private val payManager: GamePayManager) :
        ApiCallback<CreateBuyGameOrder>() {

        override fun onSuccess(bean: CreateBuyGameOrder?) {
            payManager.order = bean
            if (bean!!.code > 0) {
                payManager.createPayOrder(activity, bean.data)
            } else {
                ProgressDialogUtils.dismissProgressDialog()
            }
        }

        override fun onFail(code: Int, msg: String?) {
            ProgressDialogUtils.dismissProgressDialog()
            // Code -33 gets a prompt about insufficient platform coins; its button 1 opens the
            // recharge page with a menu linking to coin details. Other codes only close the
            // progress dialog.
            if (code == -33) {
                activity?.let {
                    val dialog =
                        ConfirmNewDialog(it, "您的平台币不足，请充值后进行购买~", "", "去充值")
                    dialog.onClickLister = {
                        if (it == 1) {
                            WebViewActivity.start(
                                activity,
                                AppPrefs.getInstance().cardPageUrl,
                                WebViewActivity.CustomMenu(
                                    activity.getString(R.string.platform_currency_details),
                                    ApiEndpoints.FloatPages.platCoinDetailUrl()
                                ),
                                true
                            )
                        }
                    }
                    dialog.show()
                }
            }
        }
    }
}
