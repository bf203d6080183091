/*
 * Shows a purchase screen for an opening account. It reads an OpenAccountBean from the intent and
 * fills in the game, server and price details. It converts the price into platform coins and
 * enables payment only when the user's unbound coins cover it. Pressing pay calls
 * purchaseOpeningAccount; on a positive result code it posts an RxBus message with the item id,
 * opens GameDetailOpenAccountBuyDoneActivity with the result and closes itself. The recharge
 * button opens a web page, the toolbar's rule title opens GameDetailOpenAccountRuleActivity, and
 * every resume after the first re-runs init to rebuild the balance and button state.
 */
package com.a3733.cwbgamebox.ui.gamedetail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.api.ApiCallback
import app.api.ApiEndpoints
import app.api.GameApi
import app.core.RxBus
import app.image.ImageLoader
import app.user.AppPrefs
import app.user.UserManager
import app.util2.DeviceChecker
import app.util2.ProgressDialogUtils
import util.TextStyleUtils
import com.a3733.cwbgamebox.bean.OpenAccountBean
import com.a3733.cwbgamebox.bean.OpenAccountPayResult
import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.gamebox.bean.rxbus.RxBusBaseMessage
import com.a3733.gamebox.databinding.ActivityGameDetailOpenAccountBuyBinding
import com.a3733.gamebox.ui.etc.WebViewActivity
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import display.DensityUtils

class GameDetailOpenAccountBuyActivity : BaseVBActivity<ActivityGameDetailOpenAccountBuyBinding>() {

    override fun init() {
        val gameIcon = bean.game_icon
        if (gameIcon != null) {
            ImageLoader.load(mActivity, gameIcon, binding.ivGameIcon, R.drawable.shape_place_holder)
        }
        binding.tvGameName.text = if (TextUtils.isEmpty(bean.game_name)) "" else bean.game_name
        binding.tvServerName.text = if (TextUtils.isEmpty(bean.area_text)) "" else bean.area_text
        binding.tvOldPrice.text = if (TextUtils.isEmpty(bean.price)) "" else bean.price
        TextStyleUtils.strikeThrough(binding.tvOldPrice)
        TextStyleUtils.strikeThrough(binding.yuanSign)
        val currentUser = UserManager.getInstance().currentUser
        // Falls back to "0" when no user is logged in; otherwise it shows the full ptb balance,
        // adding the bound part in brackets only when ptb_fake is non-empty and not "0" or "0.0".
        var text = "0"
        if (currentUser != null) {
            text = if (!TextUtils.isEmpty(currentUser.ptb_fake) && currentUser.ptb_fake != "0" && currentUser.ptb_fake != "0.0") {
                currentUser.ptb + " (含" + currentUser.ptb_fake + "个绑定)"
            } else {
                currentUser.ptb
            }
        }
        binding.tvRemainCoin.setText(text)

        try {
            // platform coins to pay: price x 10
            val payCoin = bean.current_price?.let {
                // Example: current_price "6.00" times ten is 60.000, stripTrailingZeros gives
                // 6E+1, and toPlainString turns it back into "60", so no exponent or trailing
                // zeros reach the label.
                BigDecimal(it).multiply(BigDecimal.TEN).stripTrailingZeros().toPlainString()
            }

            binding.tvPayCoin.setText(payCoin + "平台币")
            // bound coins cannot be used for this purchase
            val remain = payCoin?.let {
                (currentUser.ptb.toDouble() - currentUser.ptb_fake.toDouble()).compareTo(it.toDouble())
            }
            // compareTo yields -1, 0 or 1, so a spendable balance exactly equal to the cost still
            // counts as enough; for example, ptb 100 with 30 bound leaves 70, which is above 60
            // and enables paying.
            if (remain!! >= 0) {
                binding.tvPay.setEnabled(true)
                binding.tvPay.setText("立即支付")
                binding.tvChargeCoin.setVisibility(View.GONE)
                DeviceChecker.setViewWidth(binding.tvPay, DensityUtils.dpToPx(60f))
            } else {
                binding.tvPay.setEnabled(false)
                binding.tvPay.setText("平台币不足")
                binding.tvChargeCoin.setVisibility(View.VISIBLE)
                DeviceChecker.setViewWidth(binding.tvPay, DensityUtils.dpToPx(9f))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.tvNote.setText(bean.ruleDocument?.buying_remarks)

        // throttleFirst passes the first tap and drops any others within 500 ms, so a quick double
        // tap sends only one purchase request.
        RxView.clicks(binding.tvPay)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { onPayClick(it) }
        RxView.clicks(binding.tvChargeCoin)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { onChargeClick(it) }
    }

    override fun initToolbar() {
        super.initToolbar()
        toolbar?.setTextTitle("购买开局号")
        setToolbarLineViewVisibility(View.GONE)
        toolbar.setTextRightTitle("规则").setRightTitleColor(R.color.colorPrimary)
        toolbar.setRightTitleClickListener { v -> onRuleClick(v) }
    }

    override fun readIntentExtras() {
        val intent = getIntent()
        if (intent != null) {
            // The !! makes a non-null "item" extra a precondition; start puts the bean under that
            // key.
            bean = (intent.getSerializableExtra("item") as OpenAccountBean?)!!
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_game_detail_open_account_buy
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    /**
     * Set in readIntentExtras and read by init, the click handlers and requestPayment; reading it
     * before readIntentExtras has run throws, as with any lateinit property.
     */
    lateinit var bean: OpenAccountBean

    override fun isToolbarEnabled(): Boolean {
        return false
    }

    /**
     * True until the first onResume, which directly follows creation and is skipped; later
     * resumes, such as returning from the recharge page, re-run init so the coin balance is read
     * again from UserManager.
     */
    private var skipNextResume = true

    public override fun onResume() {
        super.onResume()
        if (skipNextResume) {
            skipNextResume = false
            return
        }
        init()
    }

    private fun onRuleClick(v: View?) {
        val ruleDocument = bean.ruleDocument
        if (ruleDocument != null) {
            val rule = ruleDocument.rule_description
            if (rule != null) {
                GameDetailOpenAccountRuleActivity.start(mActivity, rule)
            }
        }
    }

    private fun onPayClick(o: Any?) {
        requestPayment()
    }

    private fun onChargeClick(o: Any?) {
        WebViewActivity.start(
            mActivity,
            AppPrefs.getInstance().getCardPageUrl(),
            WebViewActivity.CustomMenu(getString(R.string.platform_currency_details), ApiEndpoints.FloatPages.platCoinDetailUrl()),
            true
        )
    }

    fun requestPayment() {
        // A missing id ends the call before any dialog is shown or any request is sent.
        val id = bean.id?.toInt() ?: return
        ProgressDialogUtils.showWaiting(mActivity)
        GameApi.getInstance().purchaseOpeningAccount(mActivity, id, object : ApiCallback<OpenAccountPayResult?>() {
            public override fun onFail(errCode: Int, errMsg: String?) {
                ProgressDialogUtils.dismissProgressDialog()
            }

            public override fun onSuccess(bean: OpenAccountPayResult?) {
                ProgressDialogUtils.dismissProgressDialog()
                if (bean == null) return
                // Only a positive code counts as success; a zero or negative code just leaves the
                // screen open once the dialog is closed.
                if (bean.code!! > 0) {
                    RxBus.getDefault().post(RxBusBaseMessage(10005, id))
                    GameDetailOpenAccountBuyDoneActivity.start(mActivity, bean)
                    finish()
                }
            }
        })
    }

    companion object {
        fun start(activity: Activity, bean: OpenAccountBean?) {
            val intent = Intent(activity, GameDetailOpenAccountBuyActivity::class.java)
            intent.putExtra("item", bean)
            activity.startActivity(intent)
        }
    }
}
