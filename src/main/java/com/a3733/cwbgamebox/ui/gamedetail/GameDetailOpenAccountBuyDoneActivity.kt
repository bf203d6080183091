/*
 * Shows the result of a completed opening-account purchase. readIntentExtras takes the
 * OpenAccountPayResult stored under "game" by start, and init puts its message into the
 * description and hands its data to the download button.
 */
package com.a3733.cwbgamebox.ui.gamedetail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.util2.DisplayUtil2
import com.a3733.cwbgamebox.bean.OpenAccountPayResult
import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.gamebox.databinding.ActivityGameDetailOpenAccountBuyDoneBinding
import com.bayuol.qqss.R

class GameDetailOpenAccountBuyDoneActivity : BaseVBActivity<ActivityGameDetailOpenAccountBuyDoneBinding>() {

    override fun init() {
        binding.tvSuccessDesc.setText(payResult?.msg)
        // The button's text size, height and label are set before init is called with the result's
        // data.
        binding.mDownloadButton.setTextSize(15f)
        binding.mDownloadButton.setHeight(DisplayUtil2.dpToPx(40f))
        binding.mDownloadButton.setDownloadText("下载游戏")
        binding.mDownloadButton.init(mActivity, payResult?.data)
    }

    override fun initToolbar() {
        super.initToolbar()
        toolbar?.setTextTitle("交易成功")
        setToolbarLineViewVisibility(View.GONE)
    }

    /**
     * Stays null when the extra is absent, so init uses safe calls and passes a null message and
     * null data on.
     */
    private var payResult: OpenAccountPayResult? = null

    override fun readIntentExtras() {
        val intent = getIntent()
        if (intent != null) {
            payResult = intent.getSerializableExtra("game") as OpenAccountPayResult?
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_game_detail_open_account_buy_done
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    override fun isToolbarEnabled(): Boolean {
        return false
    }

    companion object {
        /**
         * The buy screen calls this just before it finishes, so going back from here skips the
         * purchase page.
         */
        fun start(activity: Activity, payResult: OpenAccountPayResult?) {
            val intent = Intent(activity, GameDetailOpenAccountBuyDoneActivity::class.java)
            intent.putExtra("game", payResult)
            activity.startActivity(intent)
        }
    }
}
