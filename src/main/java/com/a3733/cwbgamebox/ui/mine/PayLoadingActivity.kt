/*
 * Shows a payment HTML snippet, passed in the launching intent, inside a WebView and closes as
 * soon as the screen loses the foreground. init reads the extra, sets up the WebView with the
 * client from getWebViewClient, enables third-party cookies and a wide viewport, and then loads
 * the markup. The client first offers each URL to WebViewUtils.interceptPayUrl. Subclasses can
 * replace the client by overriding getWebViewClient, and closing the screen plays no exit
 * animation.
 */
package com.a3733.cwbgamebox.ui.mine

import android.content.Context
import android.content.Intent
import android.webkit.CookieManager
import android.webkit.WebView
import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.gamebox.databinding.ActivityPayLoadingBinding
import com.a3733.gamebox.util.WebViewUtils
import com.bayuol.qqss.R

open class PayLoadingActivity : BaseVBActivity<ActivityPayLoadingBinding>() {

    /**
     * Exposed as a plain field for Java callers. It stays null when the extra is missing, and then
     * nothing is loaded.
     */
    @JvmField
    var htmlData: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_pay_loading
    }

    override fun initEvent() {
    }

    override fun finish() {
        super.finish();
        // Calling this right after finish suppresses the default exit transition.
        overridePendingTransition(0, 0);
    }

    open fun getWebViewClient(): WebViewUtils.MyWebViewClient? {
        return object : WebViewUtils.MyWebViewClient(null) {
            private var expectedUrl: String? = null
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
            }

            /**
             * Returning true keeps the WebView from navigating on its own; false lets it load the
             * URL itself.
             */
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // 拦截支付 跳转
                if (WebViewUtils.interceptPayUrl(mActivity, view, url, "")) {
                    return true
                }
                // 检查是否为预期的 URL
                if (expectedUrl != null && expectedUrl == url) {
                    view.loadUrl(url)
                    return true
                }

                return false
            }
        }

    }

    override fun init() {
        super.init()
        val intent = intent
        // 从intent中获取数据
        htmlData = intent?.getStringExtra(INTENT_KEY_HTML_DATA)

        WebViewUtils.setupWebView(binding.mWebView, mActivity, null, null, getWebViewClient())
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptThirdPartyCookies(binding.mWebView, true)
        binding.mWebView.settings.useWideViewPort = true;
        if (htmlData != null) {
            // With a null base URL, relative links in the markup have no origin to resolve
            // against.
            binding.mWebView.loadDataWithBaseURL(null, htmlData!!, "text/html", "UTF-8", null)
        }

    }

    override fun onDestroy() {
        // The WebView is destroyed before the activity's own teardown runs.
        binding.mWebView.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen, for example to hand off to a payment app, closes it. The guard skips
        // finish when the activity is already finishing or destroyed.
        if (mActivity != null && !mActivity.isFinishing && !mActivity.isDestroyed) {
            finish()
        }
    }

    companion object {
        private const val INTENT_KEY_HTML_DATA = "html_data"
        fun start(packageContext: Context?, htmlData: String?) {
            val intent = Intent(packageContext, PayLoadingActivity::class.java)
            intent.putExtra(INTENT_KEY_HTML_DATA, htmlData)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // 以新的任务栈启动 activity
            // A null context builds the intent but starts nothing.
            packageContext?.startActivity(intent)
        }

    }
}
