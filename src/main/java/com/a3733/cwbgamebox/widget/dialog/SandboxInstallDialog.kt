/*
 * Shows a bottom-anchored install-progress dialog that Back and outside taps cannot close; the
 * tvBackstage button shows a toast and dismisses it. Each show() starts an ad load into
 * expressAdContainer, through AdLoader or AdManagerHolder depending on which is initialized with a
 * non-empty slot id. When both qualify, the static DownloadFragment.adTimes counter, shared with
 * other code, picks one, and a failed first try falls back once to the other. Loaded ad objects
 * are kept in fields so dismiss() can destroy them.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.a3733.gamebox.databinding.DialogSandboxInstallBinding
import com.a3733.gamebox.ui.manage.DownloadFragment
import com.bayuol.qqss.R
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.qq.e.ads.nativ.NativeExpressADView
import ad.AdLoader
import ad2.AdManagerHolder
import app.util2.ToastUtil
import java.util.Random

class SandboxInstallDialog(val activity: Activity) : Dialog(activity, R.style.DialogStyleBottom) {

    lateinit var binding: DialogSandboxInstallBinding

    init {
        initView()
    }

    private fun onTvBackstageClick(view: View?) {
        ToastUtil.show(context, "游戏正安装至辅助空间，请稍等~")
        dismiss()
    }

    private fun initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val layoutInflater = LayoutInflater.from(activity)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_sandbox_install, null, false)
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        val window = window
        val params = window?.attributes
        params?.gravity = Gravity.BOTTOM
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = params

        binding.tvBackstage.setOnClickListener { view -> onTvBackstageClick(view) }
    }

    /**
     * Set by the load callbacks and destroyed in dismiss(); they stay null when no ad loaded.
     */
    private var nativeExpressAd: TTNativeExpressAd? = null
    private var nativeAdView: NativeExpressADView? = null

    private fun loadAd() {
        val ttOk = AdManagerHolder.initialized && !TextUtils.isEmpty(AdManagerHolder.nativeCodeId)
        val ylhOk = AdLoader.initialized && !TextUtils.isEmpty(AdLoader.bannerPosId)
        if (ttOk && ylhOk) {
            // Both networks are available: alternate between them, starting at a random one
            if (DownloadFragment.adTimes == 0) {
                DownloadFragment.adTimes = Random().nextInt(2)
            } else {
                DownloadFragment.adTimes++
            }
            if (DownloadFragment.adTimes % 2 == 0) {
                loadNativeAd(true)
            } else {
                loadTtExpressAd(true)
            }
        } else if (ttOk) {
            loadTtExpressAd(false)
        } else if (ylhOk) {
            loadNativeAd(false)
        }
    }


    /**
     * The flag allows a single hop to the other network; the fallback call passes false, so the
     * two loaders cannot keep calling each other after repeated failures.
     */
    private fun loadNativeAd(loadTtOnFail: Boolean) {
        AdLoader.loadNativeExpress(activity, AdLoader.bannerPosId, binding.expressAdContainer, object : AdLoader.NativeListener {
            override fun onLoad(nativeExpressADView: NativeExpressADView) {
                nativeAdView = nativeExpressADView
            }

            override fun onFail() {
                if (loadTtOnFail) {
                    loadTtExpressAd(false)
                }
            }

        })
    }

    /**
     * Mirrors loadNativeAd with the networks swapped; the full-screen callback does nothing here.
     */
    private fun loadTtExpressAd(loadYlhOnFail: Boolean) {
        AdManagerHolder.loadNativeAd(activity, AdManagerHolder.nativeCodeId, 600, 0,
            binding.expressAdContainer, object : AdManagerHolder.AdLoadCallback {
                override fun onNativeAdLoad(ttNativeExpressAd: TTNativeExpressAd) {
                    nativeExpressAd = ttNativeExpressAd
                }

                override fun onError() {
                    if (loadYlhOnFail) {
                        loadNativeAd(false)
                    }
                }

                override fun onFullScreenAdLoad(ad: TTFullScreenVideoAd) {}
            })
    }

    override fun dismiss() {
        super.dismiss()
        nativeExpressAd?.destroy()
        nativeAdView?.destroy()
    }

    /**
     * The ad load starts only after the window is showing, so every show() requests a new ad into
     * the same container.
     */
    override fun show() {
        super.show()
        loadAd()
    }

    /**
     * A null or empty name falls back to a generic installing message; otherwise the name fills
     * the brackets of the formatted text.
     */
    fun setAppName(appName: String?) {
        val msg: String = if (appName.isNullOrEmpty()) {
            "安装中..."
        } else {
            String.format("正在为您安装【%s】至双开", appName)
        }
        binding.tvMsg.text = msg
    }

}
