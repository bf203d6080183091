/*
 * Binds SVIP coupon cards and runs the claim flow when a card's action button is tapped. A tap
 * checks login and SVIP status, then builds a BeanGame from the coupon's game fields and hands it
 * to takeCouponForGame. That method asks for the game's sub-accounts either at once or, for games
 * with a download address, only after the game's package is found installed. showAccountSelect
 * then claims directly or through a reused selection dialog, and takeCoupon sends the request,
 * marks the item taken, rebinds the list and posts RxBus events. Every network step shows a
 * waiting dialog and dismisses it in both the success and the failure callback.
 */
package com.a3733.cwbgamebox.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.ViewGroup
import app.api.ApiCallback
import app.api.GameApi
import app.cloud.PackageInstallChecker
import app.core.RxBus
import app.user.UserManager
import app.util.ActionNavigator
import app.util.DialogFactory
import app.util2.ProgressDialogUtils
import app.util2.ToastUtil
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.BeanUser
import com.a3733.gamebox.bean.JBeanAllCoupon.DataBean.BeanAllCoupon
import com.a3733.gamebox.bean.JBeanBase
import com.a3733.gamebox.bean.JBeanXiaoHaoChooseAccount
import com.a3733.gamebox.bean.rxbus.RxBusBaseMessage
import com.a3733.gamebox.databinding.ItemUpCouponSvipBinding
import com.a3733.gamebox.widget.dialog.XiaohaoCouponSelectDialog
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class UpCouponSVIPAdapter(activity: Activity) : BaseVBAdapter<BeanAllCoupon>(activity) {

    /**
     * Created on first use and reused afterwards; each use overwrites its coupon, account data and
     * select listener, so only the latest coupon is claimed from it.
     */
    var couponDialog: XiaohaoCouponSelectDialog? = null

    /**
     * Sends the claim for one coupon and sub-account; the coupon id is turned into a string by
     * concatenation before it is sent.
     */
    fun takeCoupon(item: BeanAllCoupon?, xhId: String?) {
        ProgressDialogUtils.showWaiting(mActivity)
        GameApi.getInstance().takeCoupon(mActivity, "" + item?.id, xhId,
            object : ApiCallback<JBeanBase?>() {
                override fun onSuccess(bean: JBeanBase?) {
                    ProgressDialogUtils.dismissProgressDialog()

                    // The flag is changed on the item in place, so the rebind below shows it as
                    // received and a later tap stops at the isTakeStatus check in onBind.
                    item?.isTakeStatus = true

                    //刷新之前的状态
                    notifyDataSetChanged()
                    // Posts the updated coupon object itself and a RxBusBaseMessage with code
                    // 10000 so subscribers elsewhere can react to the claim.
                    RxBus.getDefault().post(item)
                    RxBus.getDefault().post(RxBusBaseMessage(10000, ""))

                    ToastUtil.showToast(mActivity, bean?.msg)
                }

                // On failure only the waiting dialog is closed; the item stays unclaimed and no
                // message is shown.
                override fun onFail(errCode: Int, errMsg: String) {
                    ProgressDialogUtils.dismissProgressDialog()
                }
            })
    }

    fun showAccountSelect(
        list: List<JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean>?,
        item: BeanAllCoupon?
    ) {
        // Exactly one account is claimed without asking; a null list or two or more accounts go to
        // the dialog instead.
        if (list != null && list.size == 1) {
            takeCoupon(item, list[0].id.toString())
        } else {
            if (couponDialog == null) couponDialog = XiaohaoCouponSelectDialog(mActivity)
            couponDialog?.setCoupon(item)
            couponDialog?.initData(list, null)
            // A null selection from the dialog is ignored, so nothing is claimed.
            couponDialog?.setOnSelectListener { bean ->
                if (bean != null) {
                    //领取优惠券
                    takeCoupon(item, bean.id.toString())
                }
            }
            couponDialog?.show()
        }
    }

    fun takeCouponForGame(coupon: BeanAllCoupon?, game: BeanGame?) {
        // A null or empty download address skips the install check entirely.
        if (TextUtils.isEmpty(game?.downA)) {//如果该游戏没有下载地址，则说明专属优惠券只能直接领取，无需下载即可领取。
            ProgressDialogUtils.showWaiting(mActivity)
            GameApi.getInstance()
                .loadXiaoHaoAccounts(mActivity, game?.id, object :
                    ApiCallback<JBeanXiaoHaoChooseAccount?>() {
                    override fun onSuccess(bean: JBeanXiaoHaoChooseAccount?) {
                        ProgressDialogUtils.dismissProgressDialog()
                        // If the response or its data is null, nothing follows after the waiting
                        // dialog closes.
                        if (bean != null && bean.data != null) {
                            // An empty or null account list shows a toast and tip dialog type 1
                            // instead of the account chooser.
                            if (bean.data?.list.isNullOrEmpty()) {
                                ToastUtil.showToast(mActivity, "该游戏没有小号")
                                DialogFactory.getInstance()
                                    .showUpCouponCenterTip(mActivity, 1, game, "")
                            } else {
                                showAccountSelect(bean.data?.list, coupon)
                            }
                        }
                    }

                    override fun onFail(errCode: Int, errMsg: String?) {
                        ProgressDialogUtils.dismissProgressDialog()
                    }
                })
        } else {//如果该游戏支持下载，说明都需要下载后，登录游戏才能领取，所以需要检测该游戏是否已下载。
            // For downloadable games the package must be installed locally; otherwise a toast and
            // tip dialog type 3 are shown and no request is made.
            val installed = PackageInstallChecker.isInstalled(mActivity, game?.packageName)
            if (!installed) {
                ToastUtil.showToast(mActivity, "使用需登录游戏，领取前请先下载安装～")
                DialogFactory.getInstance().showUpCouponCenterTip(mActivity, 3, game, "");
                return
            }
            ProgressDialogUtils.showWaiting(mActivity)
            // From here on the flow matches the branch for games without a download address.
            GameApi.getInstance()
                .loadXiaoHaoAccounts(mActivity, game?.id, object :
                    ApiCallback<JBeanXiaoHaoChooseAccount?>() {
                    override fun onSuccess(bean: JBeanXiaoHaoChooseAccount?) {
                        ProgressDialogUtils.dismissProgressDialog()
                        if (bean != null && bean.data != null) {
                            if (bean.data?.list.isNullOrEmpty()) {
                                ToastUtil.showToast(mActivity, "该游戏没有小号")
                                DialogFactory.getInstance()
                                    .showUpCouponCenterTip(mActivity, 1, game, "")
                            } else {
                                showAccountSelect(bean.data?.list, coupon)
                            }
                        }
                    }

                    override fun onFail(errCode: Int, errMsg: String?) {
                        ProgressDialogUtils.dismissProgressDialog()
                    }
                })
        }
    }

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return CouponHolder(getBinding(parent, R.layout.item_up_coupon_svip))
    }

    inner class CouponHolder(val binding: ItemUpCouponSvipBinding) :
        HMBaseViewHolder(binding.root) {

        @SuppressLint("CheckResult")
        override fun onBind(position: Int) {
            val item = getItem(position)

            binding.tvMoney.text = item.money
            binding.tvReachMoney.text = "满" + item.reachMoney + "元可用"
            binding.tvRemark.text = item.title
            binding.tvPeriod.text = item.periodTitle

            // Order sets priority: a claimed coupon shows received even when remainPercent is 0;
            // the button is selected only when the coupon can be claimed.
            if (item.isTakeStatus) {
                binding.tvAction.isSelected = false
                binding.tvAction.setText(R.string.received)
            } else if (item.remainPercent == 0) {
                binding.tvAction.isSelected = false
                binding.tvAction.setText(R.string.run_out)
            } else {
                binding.tvAction.isSelected = true
                binding.tvAction.setText(R.string.receive)
            }

            var itemView = binding.tvAction
            // throttleFirst keeps the first tap and drops further taps within 500 ms, which avoids
            // duplicate claim requests.
            RxView.clicks(itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { o ->
                    run {
                        // When the user is not logged in, the check handles the redirect and the
                        // tap ends here.
                        if (!ActionNavigator.checkLoginOrRedirect(mActivity, true)) {
                            return@subscribe
                        }

                        // If no current user is returned, the SVIP check is skipped and the flow
                        // continues.
                        var user: BeanUser? = UserManager.getInstance().currentUser
                        if (user != null) {
                            if (!user.isSvip) {
                                // Non-SVIP users get tip dialog type 2, with no game, and cannot
                                // claim.
                                DialogFactory.getInstance()
                                    .showUpCouponCenterTip(mActivity, 2, null, "");
                                return@subscribe
                            }
                        }


                        if (item.isTakeStatus) {
                            ToastUtil.showToast(mActivity, mActivity.getString(R.string.received))
                            return@subscribe
                        } else {
                            // The game fields needed by takeCouponForGame are copied from the
                            // coupon; gameId becomes a string by concatenation.
                            var game = BeanGame()
                            game.id = "" + item.gameId
                            game.titlepic = item.titlepic
                            game.downA = item.down_a
                            game.title = item.game_title
                            game.packageName = item.packageName
                            game.classid = item.game_classid
                            game.versionCode = item.version_code
                            game.version = item.version

                            takeCouponForGame(item, game)
                        }
                    }
                }
        }
    }
}
