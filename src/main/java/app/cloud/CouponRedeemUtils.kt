/*
 * Runs two claim flows from a tap to a server request: one for gift cards and one for coupons.
 * Both flows check the login first, load the user's sub-accounts, pick one, and then claim. Card
 * flow: takeCard goes to takeCardNumber directly, or through loadAccountsByCard and
 * showCardAccountDialog to redeemCard, which ends in showSignTaskDone. Coupon flow: takeCoupon
 * goes through loadAccountsByGameId and showCouponAccountDialog to redeemCouponWithAccount. A
 * waiting dialog from ProgressDialogUtils is opened before account lookups and closed in the
 * callbacks. RxBus posts let other screens react to a successful claim.
 */
package app.cloud

import android.app.Activity
import android.text.TextUtils
import app.api.ApiCallback
import app.api.GameApi
import app.core.RxBus
import app.util.ActionNavigator
import app.util.DialogFactory
import app.util2.ActivityUtils
import app.util2.ProgressDialogUtils
import app.util2.ToastUtil
import com.a3733.cwbgamebox.widget.dialog.SignTaskDoneDialog
import com.a3733.gamebox.bean.BeanCard
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.JBeanAllCoupon
import com.a3733.gamebox.bean.JBeanBase
import com.a3733.gamebox.bean.JBeanGetCardNumber
import com.a3733.gamebox.bean.JBeanXiaoHaoChooseAccount
import com.a3733.gamebox.bean.rxbus.RxBusBaseMessage
import com.a3733.gamebox.ui.closed_beta.ClosedBetaActivity
import com.a3733.gamebox.widget.dialog.XiaohaoCouponSelectDialog
import com.a3733.gamebox.widget.dialog.XiaohaoGiftSelectDialog
import com.bayuol.qqss.R

object CouponRedeemUtils {

    fun takeCard(activity: Activity, card: BeanCard?, autoXh: Int) {
        // Returns with no feedback when the activity is dead or checkLoginOrRedirect returns
        // false.
        if (ActivityUtils.isActivityDead(activity)) return

        val checkLogin = ActionNavigator.checkLoginOrRedirect(activity, true)
        if (!checkLogin) return

        val game = card?.game
        // Card already taken: show the existing code
        card?.cardpass?.let {
            // An empty cardpass is treated like null, so the card falls through to a fresh claim.
            // A non-empty cardpass makes no request at all.
            if (it.isNotEmpty()) {
                showSignTaskDone(activity, game, card.cardpass)
                return
            }
        }

        when {
            // With autoXh of 1, the install check and the account lookup are both skipped, and
            // autoXh is passed on to the claim request.
            autoXh == 1 -> takeCardNumber(activity, card, autoXh)
            !game?.downA.isNullOrEmpty() -> {
                // Game has a download: it must be installed before picking an account
                val packgeName = card?.game?.packageName
                // When the package is not installed, only a tip (mode 1) is shown, and no request
                // or waiting dialog is started.
                if (!PackageInstallChecker.isInstalled(activity, packgeName)) {
                    DialogFactory.getInstance().showTake648Tip(activity, card?.game, 1)
                } else {
                    ProgressDialogUtils.showWaiting(activity)
                    GameApi.getInstance().loadAccountsByCard(activity, card?.id, object: ApiCallback<JBeanXiaoHaoChooseAccount?>() {
                        override fun onFail(errCode: Int, errMsg: String) {
                            ProgressDialogUtils.dismissProgressDialog()
                            // Only errCode 0 shows the tip. Any other failure just closes the
                            // waiting dialog silently.
                            if (errCode == 0) {
                                DialogFactory.getInstance().showTake648Tip(activity, card?.game, 2)
                            }
                        }

                        override fun onSuccess(bean: JBeanXiaoHaoChooseAccount?) {
                            // This branch also requires bean.code > 0. A response that fails this
                            // test is ignored here.
                            if (bean != null && bean.code > 0) {
                                val list = bean.data?.list
                                if (list.isNullOrEmpty()) {
                                    ProgressDialogUtils.dismissProgressDialog()
                                    DialogFactory.getInstance().showTake648Tip(activity, card?.game, 2)
                                } else {
                                    // The waiting dialog stays open at this point. It is closed
                                    // later, either by the picker's dismiss listener or by
                                    // redeemCard's callback.
                                    showCardAccountDialog(activity, card, list)
                                }
                            }
                        }
                    })
                }
            }
            else -> {
                // Games without a downA link skip the install check but use the same account
                // lookup.
                ProgressDialogUtils.showWaiting(activity)
                GameApi.getInstance().loadAccountsByCard(activity, card?.id, object: ApiCallback<JBeanXiaoHaoChooseAccount?>() {
                    override fun onFail(errCode: Int, errMsg: String) {
                        ProgressDialogUtils.dismissProgressDialog()
                        if (errCode == 0) {
                            DialogFactory.getInstance().showTake648Tip(activity, card?.game, 2)
                        }
                    }

                    override fun onSuccess(bean: JBeanXiaoHaoChooseAccount?) {
                        // A null bean or null data counts as an empty list, so the "no account"
                        // tip (mode 2) is shown.
                        val list = bean?.data?.list
                        if (list.isNullOrEmpty()) {
                            ProgressDialogUtils.dismissProgressDialog()
                            DialogFactory.getInstance().showTake648Tip(activity, card?.game, 2)
                        } else {
                            showCardAccountDialog(activity, card, list)
                        }
                    }
                })
            }
        }
    }

    fun takeCardNumber(activity: Activity, card: BeanCard?, autoXh: Int) {
        // Claims the card without choosing an account. The fixed "0" argument and autoXh are
        // passed straight to getCard.
        GameApi.getInstance().getCard(card?.id, "0", activity, autoXh, object : ApiCallback<JBeanGetCardNumber?>() {
            override fun onFail(errCode: Int, errMsg: String?) {
                ProgressDialogUtils.dismissProgressDialog()
                DialogFactory.getInstance().showTake648TipWithText(activity, null, 3, errMsg)
            }

            override fun onSuccess(bean: JBeanGetCardNumber?) {
                // Posts the response data to subscribers before the UI updates, even if the data
                // is null.
                RxBus.getDefault().post(bean?.data)
                ProgressDialogUtils.dismissProgressDialog()
                ToastUtil.showToast(activity, bean?.msg)
                // Stores the returned code on the card object. A later takeCard with the same
                // object then shows the code instead of claiming again.
                card?.cardpass = bean?.data?.cardpass
                showSignTaskDone(activity, card?.game, card?.cardpass)
            }
        })
    }

    fun showCardAccountDialog(mActivity: Activity, card: BeanCard?, mList: List<JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean>?) {
        // Exactly one account is redeemed at once with no picker. For example, a list of [account
        // 42] calls redeemCard(card.id, "42"). A null list, an empty list or several accounts all
        // go to the picker.
        if (mList != null && mList.size == 1) {
            // If card or card.id is null, nothing is redeemed, and the waiting dialog is left as
            // it is.
            card?.id?.let { redeemCard(mActivity, it, mList[0].id.toString()) }
        } else {
            val dialog = XiaohaoGiftSelectDialog(mActivity)
            dialog.initData(mList, null)
            dialog.setOnSelectListener { bean ->
                if (bean != null && card != null) {
                    card.id?.let { redeemCard(mActivity, it, bean.id.toString()) }
                }
            }
            // Closes the waiting dialog however the picker goes away, including when the user
            // cancels it.
            dialog.setOnDismissListener { dialogInterface -> ProgressDialogUtils.dismissProgressDialog() }
            dialog.show()
        }
    }

    fun redeemCard(mActivity: Activity?, cardId: String, xhId: String?) {
        // Claims for the chosen account. The dialog shows the game and code from the server
        // response, not from the local card object.
        GameApi.getInstance().getCardWithoutAuto(cardId, xhId, mActivity, object : ApiCallback<JBeanGetCardNumber?>() {
            override fun onFail(errCode: Int, errMsg: String) {
                ProgressDialogUtils.dismissProgressDialog()
            }

            override fun onSuccess(bean: JBeanGetCardNumber?) {
                ProgressDialogUtils.dismissProgressDialog()
                showSignTaskDone(mActivity, bean?.data?.game, bean?.data?.cardpass)
                // Only ClosedBetaActivity is told to reload its list after a successful claim.
                if (mActivity is ClosedBetaActivity) {
                    mActivity.onRefresh()
                }
            }
        })
    }

    fun showSignTaskDone(activity: Activity?, beanGame: BeanGame?, cardpass: String?) {
        // The activity must be non-null; the !! throws otherwise. The button background is set
        // before show so it appears styled.
        val dialog = SignTaskDoneDialog(activity!!, beanGame, cardpass)
        dialog.setBtnBg(R.drawable.shape_orange_radius16)
        dialog.show()
    }

    fun takeCoupon(mActivity: Activity, item: JBeanAllCoupon.DataBean.BeanAllCoupon?, autoXh: Int) {
        if (ActivityUtils.isActivityDead(mActivity)) return

        val checkLogin = ActionNavigator.checkLoginOrRedirect(mActivity, true)
        if (!checkLogin) return

        // A null coupon returns only after the login check, so a logged-out user is still
        // redirected.
        if (item == null) return

        val game = item.game
        when {
            // TextUtils.isEmpty is also true when game itself is null, so a coupon with no game
            // takes this branch and sends a null game id.
            TextUtils.isEmpty(game?.downA) -> {
                ProgressDialogUtils.showWaiting(mActivity)
                GameApi.getInstance().loadAccountsByGameId(mActivity, item.game?.id, autoXh, object : ApiCallback<JBeanXiaoHaoChooseAccount?>() {
                    override fun onFail(errCode: Int, errMsg: String?) {
                        ProgressDialogUtils.dismissProgressDialog()
                    }

                    override fun onSuccess(bean: JBeanXiaoHaoChooseAccount?) {
                        // Unlike the card flow, the waiting dialog is closed before the picker
                        // opens. The picker therefore needs no dismiss listener.
                        ProgressDialogUtils.dismissProgressDialog()
                        // If bean or data is null, nothing is shown after the waiting dialog
                        // closes.
                        if (bean != null && bean.data != null) {
                            if (!bean.data.list.isNullOrEmpty()) {
                                showCouponAccountDialog(mActivity, bean.data.list, item)
                            } else {
                                ToastUtil.showToast(mActivity, "该游戏没有小号")
                                DialogFactory.getInstance().showUpCouponCenterTip(mActivity, 1, item.game, "")
                            }
                        }
                    }
                })
            }
            // Reached only when game is non-null and has a non-empty downA. It makes the same
            // request as the branch above.
            game != null -> {
                ProgressDialogUtils.showWaiting(mActivity)
                GameApi.getInstance().loadAccountsByGameId(mActivity, item.game?.id, autoXh, object : ApiCallback<JBeanXiaoHaoChooseAccount?>() {
                    override fun onFail(errCode: Int, errMsg: String?) {
                        ProgressDialogUtils.dismissProgressDialog()
                    }

                    override fun onSuccess(bean: JBeanXiaoHaoChooseAccount?) {
                        ProgressDialogUtils.dismissProgressDialog()
                        if (bean != null && bean.data != null) {
                            if (!bean.data.list.isNullOrEmpty()) {
                                showCouponAccountDialog(mActivity, bean.data.list, item)
                            } else {
                                ToastUtil.showToast(mActivity, "该游戏没有小号")
                                DialogFactory.getInstance().showUpCouponCenterTip(mActivity, 1, item.game, "")
                            }
                        }
                    }
                })
            }
        }
    }

    fun showCouponAccountDialog(mActivity: Activity, list: List<JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean>?, item: JBeanAllCoupon.DataBean.BeanAllCoupon?) {
        // Uses the same one-account shortcut as showCardAccountDialog: a single account skips the
        // picker.
        if (list != null && list.size == 1) {
            redeemCouponWithAccount(mActivity, item, list[0].id.toString())
        } else {
            val dialog = XiaohaoCouponSelectDialog(mActivity)
            // The coupon is given to the picker before initData, so the picker holds it when the
            // list is set.
            dialog.coupon = item
            dialog.initData(list, null)
            dialog.setOnSelectListener { bean ->
                if (bean != null) {
                    redeemCouponWithAccount(mActivity, item, bean.id.toString())
                }
            }
            dialog.show()
        }
    }

    fun redeemCouponWithAccount(mActivity: Activity, item: JBeanAllCoupon.DataBean.BeanAllCoupon?, xhId: String?) {
        // The coupon id is converted with toString on a nullable value, so a null item is sent as
        // the text "null".
        GameApi.getInstance().takeCoupon(mActivity, item?.id.toString(), xhId, object : ApiCallback<JBeanBase?>() {
            override fun onFail(errCode: Int, errMsg: String) {
                ProgressDialogUtils.dismissProgressDialog()
                // Only errCode 0 shows the server message (mode 5). Other failures only close the
                // waiting dialog.
                if (errCode == 0) {
                    DialogFactory.getInstance().showUpCouponCenterTip(mActivity, 5, null, errMsg)
                }
            }

            override fun onSuccess(bean: JBeanBase?) {
                ProgressDialogUtils.dismissProgressDialog()
                if (item != null) {
                    // Marks the coupon as taken before it is posted, so subscribers receive the
                    // updated object.
                    item.takeStatus = true
                }
                RxBus.getDefault().post(item)
                // A second, generic message is posted after the coupon itself. Listeners for
                // either message are notified in that order.
                RxBus.getDefault().post(RxBusBaseMessage(10000, ""))
                ToastUtil.showToast(mActivity, bean?.msg)
                DialogFactory.getInstance().showUpCouponCenterTip(mActivity, 4, item?.game, "")
            }
        })
    }
}
