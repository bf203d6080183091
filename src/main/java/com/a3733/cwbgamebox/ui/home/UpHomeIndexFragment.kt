/*
 * Home tab fragment that adds a group of floating welfare icons on top of the index list it
 * inherits. initViews loads each icon image from the HomeConfig levitated-sphere config and hides
 * the container of any icon that has no image. It then wires throttled click handlers: a
 * logged-out user is sent to login, while a logged-in user opens a web page or the VIP center, or
 * triggers an API call whose callback dismisses the waiting dialog and may show a dialog. Icon
 * visibility is recomputed when the fragment becomes shown and on auto refresh, and RxBus string
 * events switch single icons on or off. The RxBus subscription is kept in floatImageDisposable and
 * released in onDestroy.
 */
package com.a3733.cwbgamebox.ui.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.api.ApiCallback
import app.api.GameApi
import app.core.RxBus
import app.image.ImageLoader
import app.user.AppPrefs
import app.user.HomeConfig
import app.user.UserManager
import app.util.ActionNavigator
import app.util.AppNavigator
import app.util.ChannelVisibility
import app.util.CouponHelper
import app.util2.ActivityUtils
import app.util2.ProgressDialogUtils
import app.util2.ToastUtil
import com.a3733.gamebox.bean.BeanUserEx
import com.a3733.gamebox.bean.JBeanCouponFisrtReceive
import com.a3733.gamebox.bean.JBeanFirstCoupon
import com.a3733.gamebox.bean.JBeanUserEx
import com.a3733.gamebox.bean.JBeanUserRegression
import com.a3733.gamebox.databinding.FragmentUpRecyclerIndexBinding
import com.a3733.gamebox.ui.account.LoginActivity
import com.a3733.gamebox.ui.etc.WebViewActivity
import com.a3733.gamebox.widget.dialog.CertificationCheckDialog
import com.a3733.gamebox.widget.dialog.OldUserComeBackDialog
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class UpHomeIndexFragment : UpIndexFragment() {

    /**
     * Assigned only in initRxBus and read in onDestroy, so initRxBus must have run before
     * destruction or the lateinit access throws UninitializedPropertyAccessException.
     */
    lateinit var floatImageDisposable: Disposable

    override fun initViews(view: View?, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(view, container, savedInstanceState)
        // Click handlers are bound straight after super.initViews because they subscribe to views
        // in binding, which the superclass call makes usable here.
        bindClickEvents()

        recyclerView.setAutoScrollToTop(false)

        binding.llWelfareEnter?.visibility = View.VISIBLE
        // If the config object is null, apply is skipped and every icon container keeps its layout
        // default visibility.
        val indexIconBean = HomeConfig.getInstance().levitatedSphere
        indexIconBean?.apply {
            // Each of the five icons follows the same rule: a null or empty URL hides the whole ll
            // container, not just the image. A GONE container therefore overrides any later
            // visibility change the other methods make to the inner image view.
            if (!getGold_levitated_sphere().isNullOrEmpty()) {
                ImageLoader.loadPlain(mActivity,
                    getGold_levitated_sphere(),
                    binding.ivGoldCenter)
            } else {
                binding.llGoldCenter.visibility = View.GONE
            }

            if (!getReturn_benefits().isNullOrEmpty()) {
                ImageLoader.loadPlain(mActivity,
                    getReturn_benefits(),
                    binding.ivUserRegression)
            } else {
                binding.llUserRegression.visibility = View.GONE
            }

            if (!getSvip().isNullOrEmpty()) {
                ImageLoader.loadPlain(mActivity,
                    getSvip(),
                    binding.ivSvip)
            } else {
                binding.llSvip.visibility = View.GONE
            }

            if (!getLimited_time_benefits().isNullOrEmpty()) {
                ImageLoader.loadPlain(mActivity,
                    getLimited_time_benefits(),
                    binding.ivLimitWelfareCertification)
            } else {
                binding.llLimitWelfareCertificatio.visibility = View.GONE
            }

            if (!getSend_first_charge().isNullOrEmpty()) {
                ImageLoader.loadPlain(mActivity,
                    getSend_first_charge(),
                    binding.ivFirstReceiveCoupon)
            } else {
                binding.llFirstReceiveCoupon.visibility = View.GONE
            }
        }
    }

    /**
     * A logged-out user always sees the SVIP icon; a logged-in user sees it only when not already
     * SVIP. Only the image is toggled here, so a container hidden in initViews stays hidden.
     */
    fun updateSvipVisibility() {
        if (!UserManager.getInstance().isLoggedIn) {
            binding.ivSvip.visibility = View.VISIBLE
        } else {
            if (UserManager.getInstance().isSvip) {
                binding.ivSvip.visibility = View.GONE
            } else {
                binding.ivSvip.visibility = View.VISIBLE
            }
        }
    }


    fun checkFirstCouponState() {
        GameApi.getInstance().isFirstCouponReceivable(mActivity,
            object : ApiCallback<JBeanCouponFisrtReceive?>() {
            // A failed check leaves the coupon icon as it was.
            override fun onFail(errCode: Int, errMsg: String) {
            }

            override fun onSuccess(bean: JBeanCouponFisrtReceive?) {
                // A missing bean or data counts as not received, so the icon is shown.
                val isReceive: Boolean =
                    bean?.data?.let { it.isIsReceive }?:false
                // On a CPS channel the icon is hidden whatever the receive state is.
                if (!ChannelVisibility.isCpsChannel(mActivity)){
                    if (isReceive) binding?.ivFirstReceiveCoupon?.visibility = View.GONE else binding?.ivFirstReceiveCoupon?.visibility = View.VISIBLE
                }else{
                    binding?.ivFirstReceiveCoupon?.visibility = View.GONE
                }
            }
        })
    }

    fun requestFirstCoupon() {
        // The waiting dialog is dismissed on both success and failure. A failure or a null data
        // re-shows the icon so the user can try again.
        ProgressDialogUtils.showWaiting(mActivity)
        GameApi.getInstance().getFirstCoupon(mActivity, object : ApiCallback<JBeanFirstCoupon?>() {
            override fun onFail(errCode: Int, errMsg: String) {
                binding?.ivFirstReceiveCoupon?.visibility = View.VISIBLE
                ProgressDialogUtils.dismissProgressDialog()
            }

            override fun onSuccess(bean: JBeanFirstCoupon?) {
                ProgressDialogUtils.dismissProgressDialog()
                val data = bean?.data

                if (data != null) {
                    showFirstCoupon(data.coupon)
                } else {
                    binding?.ivFirstReceiveCoupon?.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Handles the getUserInfoEx result for the limited-time certification icon, holding a
     * reference to the fragment for its activity and strings.
     */
    class CertificationCheckCallback constructor(private val fragment: UpHomeIndexFragment) :
        ApiCallback<JBeanUserEx?>() {
        override fun onFail(errCode: Int, errMsg: String) {
            ProgressDialogUtils.dismissProgressDialog()
        }

        override fun onSuccess(bean: JBeanUserEx?) {
            ProgressDialogUtils.dismissProgressDialog()
            // A missing payload falls back to a default BeanUserEx, and that default's authStatus
            // picks the branch.
            val user = bean?.data ?:BeanUserEx()
            // already verified users cannot take part
            if (user.authStatus == 2) {
                // The response arrives asynchronously, so the activity is checked before a toast
                // or dialog is attached to it.
                if (ActivityUtils.isActivityDead(fragment.mActivity) ) return
                ToastUtil.showToast(
                    fragment.mActivity, fragment.getString(
                        R.string.authenticated_users_cannot_participate_in_activities
                    )
                )
            } else {
                if (ActivityUtils.isActivityDead(fragment.mActivity) ) return
                val dialog = CertificationCheckDialog(fragment.mActivity)
                dialog.show()
            }
        }

    }

    /**
     * throttleFirst lets the first click through and drops the rest in the window. For example,
     * two taps on the gold center 300 ms apart open one page; the certification and coupon icons
     * use a 1000 ms window.
     */
    fun bindClickEvents() {
        RxView.clicks(binding.ivGoldCenter as View).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(Consumer {
                if (!UserManager.getInstance().isLoggedIn) {
                    LoginActivity.startForResult(mActivity)
                } else {
                    AppNavigator.openServiceWeb(mActivity)
                }
            })

        RxView.clicks(binding.ivUserRegression as View).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(Consumer {
                // A logged-out user's tap on the regression icon does nothing, and no login screen
                // is opened.
                if (UserManager.getInstance().isLoggedIn) {
                    ProgressDialogUtils.showWaiting(mActivity)
                    GameApi.getInstance().isRegressionV1(mActivity, OldUserComeBackCallback(this))
                }
            })

        RxView.clicks(binding.ivLimitWelfareCertification as View)
            .throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(Consumer {
                if (UserManager.getInstance().isLoggedIn) {
                    ProgressDialogUtils.showWaiting(mActivity)
                    GameApi.getInstance().getUserInfoEx(mActivity, CertificationCheckCallback(this))
                }
                // The certification icon is hidden after any tap, logged in or not, until a show
                // event arrives on RxBus.
                binding.ivLimitWelfareCertification?.visibility = View.GONE
            })

        RxView.clicks(binding.ivFirstReceiveCoupon as View)
            .throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(Consumer {
                if (!UserManager.getInstance().isLoggedIn) {
                    LoginActivity.startForResult(mActivity)
                } else {
                    // The destination comes from the welfareUrl stored in AppPrefs, not from the
                    // coupon API.
                    WebViewActivity.startNoToolBar(mActivity, AppPrefs.getInstance().welfareUrl)
                }
            })

        RxView.clicks(binding.ivSvip as View).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(Consumer {
                if (!UserManager.getInstance().isLoggedIn) LoginActivity.startForResult(mActivity) else ActionNavigator.openVipCenter(
                    mActivity
                )
            })
    }

    /**
     * The gold icon shows only for a logged-in user whose current user exists and has gold above
     * zero. For example, gold 0 or a null user hides it.
     */
    fun updateGoldCenterVisibility() {
        if (!UserManager.getInstance().isLoggedIn ) {
            binding.ivGoldCenter?.visibility = View.GONE
        } else {
            val user = UserManager.getInstance().currentUser
            binding.ivGoldCenter?.visibility = if (user != null && user.gold > 0) View.VISIBLE else View.GONE
        }
    }

    override fun autoRefresh() {
        // After the inherited refresh, the gold icon is recomputed, since the user's gold may have
        // changed.
        super.autoRefresh()
        updateGoldCenterVisibility()
    }

    override fun initRxBus() {
        super.initRxBus()
        // Only the eight exact strings below act; any other String event on the bus is ignored.
        floatImageDisposable =
            RxBus.getDefault().observeEvent(String::class.java).subscribe { s ->
                if ("float_image_certification_show" == s) {
                    binding.ivLimitWelfareCertification.visibility = View.VISIBLE
                } else if ("float_image_certification_hide" == s) {
                    binding.ivLimitWelfareCertification.visibility = View.GONE
                } else if ("float_image_first_coupon_show" == s) {
                    // The first-coupon show event is ignored on CPS channels, which matches the
                    // rule in checkFirstCouponState.
                    if (!ChannelVisibility.isCpsChannel(mActivity)) {
                        binding.ivFirstReceiveCoupon.visibility = View.VISIBLE
                    }
                } else if ("float_image_first_coupon_hide" == s) {
                    binding.ivFirstReceiveCoupon.visibility = View.GONE
                } else if ("float_image_user_regression_show" == s) {
                    binding.ivUserRegression.visibility = View.VISIBLE
                } else if ("float_image_user_regression_hide" == s) {
                    binding.ivUserRegression.visibility = View.GONE
                } else if ("float_image_svip_show" == s) {
                    binding.ivSvip.visibility = View.VISIBLE
                } else if ("float_image_svip_hide" == s) {
                    binding.ivSvip.visibility = View.GONE
                }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the RxBus subscription so events no longer reach this fragment's views after
        // destruction.
        RxBus.dispose(floatImageDisposable)
    }

    /**
     * Handles the isRegressionV1 result started by the regression icon click.
     */
    class OldUserComeBackCallback constructor(private val fragment: UpHomeIndexFragment) :
        ApiCallback<JBeanUserRegression?>() {
        override fun onFail(errCode: Int, errMsg: String) {
            ProgressDialogUtils.dismissProgressDialog()

        }

        override fun onSuccess(bean: JBeanUserRegression?) {
            ProgressDialogUtils.dismissProgressDialog()
            val dataBean = bean?.data
            // The comeback dialog opens only when data is present and isRegression is true;
            // otherwise the call just closes the waiting dialog.
            if (dataBean != null) {
                if (dataBean.isRegression) {
                    val dialog = OldUserComeBackDialog(fragment.mActivity)
                    dialog.initData(dataBean)
                    dialog.show()
                }
            }
        }

    }


    override fun onShownChanged(isShown: Boolean, isFirstShown: Boolean) {
        super.onShownChanged(isShown, isFirstShown)
        // Work runs only when the fragment becomes shown; hiding it changes nothing. Gold, coupon
        // and SVIP states are refreshed each time, so login changes made elsewhere take effect on
        // return.
        if (!isShown) return
        updateGoldCenterVisibility()
        checkFirstCouponState()
        updateSvipVisibility()
    }

    fun showFirstCoupon(couponBean: List<JBeanFirstCoupon.CouponBean>?) {
        // CouponHelper shows the coupon using only the activity.
        CouponHelper.getInstance().showCoupon(mActivity)
    }

    companion object {
        /**
         * Values go into the arguments bundle under the keys "type", "is_full_screen" and
         * "height". Fragment arguments are kept across recreation, unlike constructor parameters.
         */
        fun newInstance(
            type: String,
            isFullScreen: Boolean,
            height: Int
        ): UpHomeIndexFragment {
            val fragment = UpHomeIndexFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putBoolean("is_full_screen", isFullScreen)
            bundle.putInt("height", height)
            fragment.arguments = bundle
            return fragment
        }
    }

}
