/*
 * Lists prop cards that can be bought with coins for one game and runs the exchange flow for each.
 * Each row's exchange button is throttled into exchangeCard, which checks SVIP status, the game's
 * download address and install state, then loads the user's XiaoHao accounts for beanGame.
 * chooseAccount either claims the card at once for a single account or opens
 * XiaohaoGiftCardDialog; requestCardNumber calls the API, copies the card password and routes
 * failures to handleExchangeError. beanGame is read at every step for its id, download address and
 * package name, and mDialog keeps the last picker so the error dialog's confirm button can close
 * it.
 */
package com.a3733.cwbgamebox.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.api.ApiCallback
import app.api.GameApi
import app.cloud.PackageInstallChecker
import app.image.ImageLoader
import app.user.UserManager
import app.util.ActionNavigator
import app.util.DialogFactory
import app.util2.ProgressDialogUtils
import app.util2.SystemUtils
import app.util2.ToastUtil
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.bean.BeanAction
import com.a3733.gamebox.bean.BeanCard
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.BeanUser
import com.a3733.gamebox.bean.JBeanGetCardNumber
import com.a3733.gamebox.bean.JBeanXiaoHaoChooseAccount
import com.a3733.gamebox.bean.JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean
import com.a3733.gamebox.databinding.ItemCoinExchangePropBinding
import com.a3733.gamebox.widget.dialog.ConfirmDownloadDialog
import com.a3733.gamebox.widget.dialog.XiaohaoGiftCardDialog
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class CoinExchangePropAdapter(
    activity: Activity,
    val webUrl: String?
) :
    BaseVBAdapter<BeanCard>(activity) {
    /**
     * Toggled only by setExpand; while false, getItemCount caps the visible rows at three.
     */
    private var expanded: Boolean = false
    var beanGame: BeanGame? = null

    /**
     * Set only when chooseAccount opens the picker and never cleared, so later confirms in
     * handleExchangeError dismiss whichever picker was opened last.
     */
    var mDialog: XiaohaoGiftCardDialog? = null

    // Only the first three cards are shown until the list is expanded.
    override fun getItemCount(): Int {
        return if (!expanded) {
            // For example, five cards collapsed show 3 rows, while two cards show 2.
            if (items.size > 3) 3 else items.size
        } else {
            super.getItemCount()
        }
    }

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        val binding = getBinding(parent, R.layout.item_coin_exchange_prop) as ItemCoinExchangePropBinding
        return PropGameHolder(binding)
    }

    inner class PropGameHolder(val binding: ItemCoinExchangePropBinding) :
        HMBaseViewHolder(binding.getRoot()) {
        @SuppressLint("CheckResult", "NotifyDataSetChanged", "SetTextI18n")
        override fun onBind(position: Int) {
            // A null item leaves the row without any bound data.
            val item: BeanCard? = getItem(position)
            if (item == null) {
                return
            }

            ImageLoader.loadPlain(mActivity, item.titlepic, binding.ivIcon)
            binding.tvTitle.text = item.title
            // need_gold is concatenated into HTML, so a value of 50 renders as 消耗50金币 with the
            // number in red.
            binding.tvConsumeCoin.text = Html.fromHtml(
                "消耗<font color=#FF6B69>" +
                        item.need_gold +
                        "</font>金币"
            )
            binding.tvLimitCount.text = item.redeem_num_text
            // redeem_num is compared as the string "0"; only that exact value hides the limit
            // label, and a null value keeps it visible.
            binding.tvLimitCount.visibility =
                if (item.redeem_num.equals("0")) View.GONE else View.VISIBLE

            // throttleFirst keeps only the first tap in each 500 ms window, so a double tap sends
            // one exchange request.
            RxView.clicks(binding.tvExchange)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { o: Any? -> onExchangeClicked(item, o) }
        }

        /**
         * Forwards the bound card to exchangeCard; the click event itself is not used.
         */
        private fun onExchangeClicked(item: BeanCard, o: Any?) {
            exchangeCard(item)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setExpand() {
        // The item count depends on this flag, so the whole list is redrawn rather than single
        // rows.
        expanded = !expanded
        notifyDataSetChanged()
    }

    /**
     * Builds an action with code 13 and this adapter's webUrl and lets ActionNavigator open it;
     * the clicked view is not read.
     */
    private fun openEarnCoins(view: View) {
        val action = BeanAction()
        action.setActionCode(13)
        action.setWebUrl(webUrl)
        ActionNavigator.dispatchAction(mActivity, action)
    }

    /**
     * The picker reports a failure by passing no card, and its first argument is then handled as
     * an error code; with a card, the success dialog is shown.
     */
    private fun onGiftCardAction(position: Int, card: BeanCard?, s: String?) {
        if (card == null) {
            handleExchangeError(position, s)
        } else {
            DialogFactory.getInstance().showPropExchangeSuccess(mActivity, card)
        }
    }

    fun handleExchangeError(errCode: Int, errMsg: String?) {
        // -34 means too few coins and offers a link to earn more; -30 shows nothing; any other
        // code shows the download or open prompt with the server message.
        if (errCode == -34) {
            DialogFactory.getInstance().showClockInMsg(
                mActivity, 2,
                "抱歉，您当前的金币不足，可前往赚取金币！", "去赚金币"
            ) {
                openEarnCoins(it)
            }
        } else if (errCode != -30) {
            var gameOp = "打开游戏"
            // The confirm button reads 下载游戏 when the package is not installed and 打开游戏 otherwise.
            if (!PackageInstallChecker.isInstalled(mActivity, beanGame?.packageName)) {
                gameOp = "下载游戏"
            }
            DialogFactory.getInstance().showConfirmDownload(
                mActivity, beanGame, errMsg
                , gameOp, "稍后领取", object : ConfirmDownloadDialog.ConfirmDownloadCallback {
                    override fun onConfirm() {
                        // Confirming only closes the account picker, if one was opened; the cancel
                        // button does nothing.
                        mDialog?.dismiss()
                    }

                    override fun onCancel() {}
                }
            )
        }
    }

    fun exchangeCard(card: BeanCard) {
        val user: BeanUser? = UserManager.getInstance().currentUser
        // A logged-in user without SVIP gets the coupon-centre tip and the exchange stops; when no
        // user is logged in, this check is skipped.
        if (user != null && !user.isSvip) {
            DialogFactory.getInstance().showUpCouponCenterTip(mActivity, 2, null, "")
            return
        }

        // With no download address the install check is skipped and accounts are loaded at once;
        // otherwise the game must be installed first.
        if (TextUtils.isEmpty(beanGame?.downA)) {
            ProgressDialogUtils.showWaiting(mActivity)
            GameApi.getInstance()
                .loadXiaoHaoAccounts(
                    mActivity,
                    beanGame?.id,
                    object : ApiCallback<JBeanXiaoHaoChooseAccount?>() {
                        // A failed account load only closes the waiting dialog, with no message.
                        override fun onFail(errCode: Int, errMsg: String?) {
                            ProgressDialogUtils.dismissProgressDialog()
                        }

                        override fun onSuccess(bean: JBeanXiaoHaoChooseAccount?) {
                            ProgressDialogUtils.dismissProgressDialog()
                            // A null response or data ends silently; an empty list gives a toast
                            // and tip type 1 instead of a picker.
                            if (bean != null) {
                                val data = bean.data
                                if (data != null) {
                                    val list = data.list
                                    if (list != null && list.isNotEmpty()) {
                                        chooseAccount(card, list)
                                    } else {
                                        ToastUtil.showToast(mActivity, "该游戏没有小号")
                                        DialogFactory.getInstance().showExchangePropTip(
                                            mActivity,
                                            1, beanGame
                                        )
                                    }
                                }
                            }
                        }
                    })
        } else {
            // Not installed: a toast and tip type 2 are shown and no account request is sent.
            if (!PackageInstallChecker.isInstalled(mActivity, beanGame?.packageName)) {
                ToastUtil.showToast(mActivity, "使用需登录游戏，领取前请先下载安装～")
                DialogFactory.getInstance().showExchangePropTip(mActivity, 2, beanGame)
                return
            }

            ProgressDialogUtils.showWaiting(mActivity)
            GameApi.getInstance()
                .loadXiaoHaoAccounts(
                    mActivity,
                    beanGame?.id,
                    object : ApiCallback<JBeanXiaoHaoChooseAccount?>() {
                        override fun onFail(errCode: Int, errMsg: String?) {
                            ProgressDialogUtils.dismissProgressDialog()
                        }

                        override fun onSuccess(bean: JBeanXiaoHaoChooseAccount?) {
                            ProgressDialogUtils.dismissProgressDialog()
                            if (bean != null) {
                                val data = bean.data
                                if (data != null) {
                                    val list = data.list
                                    if (list != null && list.isNotEmpty()) {
                                        chooseAccount(card, list)
                                    } else {
                                        ToastUtil.showToast(mActivity, "该游戏没有小号")
                                        DialogFactory.getInstance().showExchangePropTip(
                                            mActivity,
                                            1, beanGame
                                        )
                                    }
                                }
                            }
                        }
                    })
        }
    }

    /**
     * id is the card id and xhId the chosen account id, both passed through to getCardWithoutAuto.
     */
    fun requestCardNumber(activity: Activity, id: String, xhId: String) {
        ProgressDialogUtils.showWaiting(activity)
        GameApi.getInstance()
            .getCardWithoutAuto(
                id,
                xhId,
                activity,
                object : ApiCallback<JBeanGetCardNumber?>() {
                    override fun onFail(errCode: Int, errMsg: String?) {
                        ProgressDialogUtils.dismissProgressDialog()
                        handleExchangeError(errCode, errMsg)
                    }

                    override fun onSuccess(bean: JBeanGetCardNumber?) {
                        // The waiting dialog is closed here only when the response is non-null.
                        if (bean != null) {
                            ProgressDialogUtils.dismissProgressDialog()
                            ToastUtil.showToast(activity, bean.msg)
                            val data = bean.data
                            // The card password is copied before the code is checked, so it is
                            // copied for any non-null response; the success dialog needs a code
                            // above 0.
                            SystemUtils.copyText(activity, data.cardpass)
                            if (bean.code > 0) {
                                DialogFactory.getInstance().showPropExchangeSuccess(
                                    activity,
                                    data
                                )
                            }
                        }
                    }
                })
    }

    // With a single account the card is claimed directly, otherwise the user picks one.
    fun chooseAccount(
        mCard: BeanCard?,
        mList: MutableList<XiaoHaoAccountBean>?
    ) {
        // With exactly one account the card is requested for it, and a card without an id does
        // nothing; a null or longer list goes to the picker.
        if (mList != null && mList.size == 1) {
            if (mCard != null && mCard.id != null) {
                requestCardNumber(mActivity, mCard.id.toString(), mList[0].id.toString())
            }
        } else {
            mDialog = XiaohaoGiftCardDialog(mActivity, mCard)
            mDialog!!.initData(mList)
            // The picker's first callback argument is cast to Int before onGiftCardAction treats
            // it as an error code on failure.
            mDialog?.setOnActionListener(1) { i: Any?, card: BeanCard?, s: String? ->
                onGiftCardAction(i as Int, card, s)
            }
            mDialog?.show()
        }
    }

}
