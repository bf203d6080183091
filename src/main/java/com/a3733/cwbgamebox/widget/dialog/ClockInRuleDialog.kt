/*
 * Shows clock-in rules as HTML in a bottom dialog and routes taps on its links. When the base
 * dialog calls initViews, the text view's height is capped at 70% of the screen and filled from
 * the HTML string, and its URL spans are sent to openLink. The close icon dismisses the dialog.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Html
import androidx.appcompat.app.AppCompatActivity
import com.a3733.gamebox.databinding.DialogClockInRuleBinding
import com.a3733.gamebox.ui.etc.WebViewActivity
import com.a3733.gamebox.util.URLSpanUtil
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import app.util.ActionNavigator
import screen.OrientationHelper
import app.util2.ClickGuard
import java.util.concurrent.TimeUnit

class ClockInRuleDialog(
    private val activity: AppCompatActivity,
    private val content: String
) : BaseBottomDialog<DialogClockInRuleBinding>() {

    override fun initViews() {
        initContent()
        initCloseButton()
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_clock_in_rule
    }

    @SuppressLint("CheckResult")
    private fun initCloseButton() {
        RxView.clicks(binding.ivClose).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            dismiss()
        }
    }

    private fun openLink(url: String?) {
        if (ClickGuard.isFastClick()) {
            return
        }
        // Only targets that start with http open in the web view. A null, empty or any other
        // target falls back to the VIP center, which is started for a result with request code
        // 101.
        if (!url.isNullOrEmpty() && url.startsWith("http")) {
            WebViewActivity.startNoToolBar(activity, url)
        } else {
            ActionNavigator.openVipCenterForResult(activity, 101)
        }
    }

    private fun initContent() {
        val params = binding.tvContent.layoutParams
        // On a 2000 px tall screen, this gives the text area 1400 px.
        params.height = (OrientationHelper.getScreenHeight() * 0.7f).toInt()
        binding.tvContent.text = Html.fromHtml(content)
        URLSpanUtil.process(binding.tvContent, Color.parseColor("#686EFF"), true, ::openLink)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

}
