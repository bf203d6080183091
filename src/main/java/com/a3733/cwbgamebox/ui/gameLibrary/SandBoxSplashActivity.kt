/*
 * Splash screen shown before a game that lives in the sandbox is started. checkAndStart checks
 * login, the package name and the sandbox install, asks the server to init the sandbox, stores the
 * returned data and opens this activity with a delay extra. onCreate builds the countdown timer
 * and a package-removed receiver, then loadGameInfo reads the sandbox package, picks an ad and
 * checks the ABI. A supported ABI runs the timer and launches the game when it ends; otherwise
 * fetchSdkInfo decides whether to start the companion ext launcher directly or through an install
 * or uninstall dialog.
 */
package com.a3733.cwbgamebox.ui.gameLibrary

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import app.api.ApiCallback
import app.api.GameApi
import app.cloud.PackageInstallChecker
import app.user.AppPrefs
import app.user.UserManager
import app.util2.ActivityUtils
import calendar.lunar.DateUtil
import app.util2.ToastUtil
import ad.AdLoader
import ad2.AdManagerHolder
import com.a3733.cwbgamebox.bean.BeanSandboxInit
import com.a3733.cwbgamebox.bean.BeanSandboxSdkInfo
import com.a3733.cwbgamebox.bean.BeanSandboxSdkInfo.BeanInfo
import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.cwbgamebox.utils.SandboxMagic
import com.a3733.cwbgamebox.widget.dialog.SandboxExtDialog
import com.a3733.cwbgamebox.widget.dialog.SandboxExtUninstallDialog
import com.a3733.gamebox.databinding.ActivitySandboxSplashBinding
import com.a3733.gamebox.ui.account.LoginActivity
import com.a3733.gamebox.ui.manage.DownloadFragment
import com.bayuol.qqss.R
import com.blankj.utilcode.util.AppUtils
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.qq.e.ads.nativ.NativeExpressADView
import io.reactivex.Observable
import java.util.Random
import java.util.concurrent.TimeUnit

/**
 * 沙盒游戏启动页
 */
class SandBoxSplashActivity : BaseVBActivity<ActivitySandboxSplashBinding>() {

    /**
     * Package and app name come back from the "content" and "name" extras; mUserName is derived
     * from the sandbox data directory in loadGameInfo, and launchGame and onPause do nothing while
     * it is null.
     */
    var mPackageName: String? = null
    var mAppName: String? = null
    var mUserName: String? = null

    private var expressAd: TTNativeExpressAd? = null
    private var nativeAdView: NativeExpressADView? = null


    /**
     * Sandbox PackageInfo set by loadGameInfo; checkArch and launchGame return without acting
     * while it is null.
     */
    var info: PackageInfo? = null

    var dialog: SandboxExtDialog? = null
    var dialogTips: SandboxExtUninstallDialog? = null
    /**
     * Latest ext SDK info from fetchSdkInfo, kept so the package-removed receiver can reopen the
     * install dialog after the ext package is uninstalled.
     */
    var extSdkBean: BeanInfo? = null

    /**
     * Built once in initView from the current mDelayTime, so changing mDelayTime afterwards does
     * not change the countdown length.
     */
    lateinit var mTimer: CountDownTimer
    /**
     * Countdown length in milliseconds; a value of 0 or less also skips ad selection in
     * loadGameInfo.
     */
    var mDelayTime = 2000

    /**
     * Companion package used to run games whose ABI the sandbox reports as unsupported.
     */
    private val extPackageName = "com.bayuol.qqss.ext"

    companion object {
        /**
         * Checks run in order and stop at the first failure: login, then a non-empty package name,
         * then a sandbox install, and only then the server init call.
         */
        fun checkAndStart(context: Context, mPackageName: String, mAppName: String) {
            if (!UserManager.getInstance().isLoggedIn) {
                LoginActivity.start(context as Activity)
                return
            }

            if (mPackageName.isEmpty()) {
                ToastUtil.showToast(context, "包名错误")
                return
            }

            if (SandboxMagic.getSandboxPackageInfo(mPackageName) == null) {
                ToastUtil.showToast(context, "游戏未安装到沙盒中，启动失败")
                return
            }

            val api = GameApi.getInstance()
            api.initSandbox(context as Activity, mPackageName, mAppName, object :
                ApiCallback<BeanSandboxInit?>() {
                override fun isShowLoading(): Boolean = false

                override fun onFail(errCode: Int, errMsg: String?) {
                    // Failures with code -31 are silent; every other failure shows the server
                    // message.
                    if (errCode != -31) {
                        ToastUtil.showToast(context, errMsg)
                    }
                }

                override fun onSuccess(bean: BeanSandboxInit?) {
                    // With a null bean the splash waits 1000 ms; otherwise it uses the server's
                    // delay_time.
                    var delayTime: Int? = 1000
                    if (bean != null) {
                        SandboxMagic.saveBean(mPackageName, bean.data)
                        delayTime = bean.data.delay_time
                    }
                    launch(context, mPackageName, mAppName, delayTime)
                }
            })
        }

        /**
         * Extras are written under the keys "name", "content" and "number", which readIntentExtras
         * reads back.
         */
        fun launch(context: Context, mPackageName: String, mAppName: String, delayTime: Int?) {
            val intent = Intent(context, SandBoxSplashActivity::class.java)
            intent.putExtra("name", mAppName)
            intent.putExtra("content", mPackageName)
            intent.putExtra("number", delayTime)
            context.startActivity(intent)
        }
    }

    override fun isToolbarEnabled(): Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_sandbox_splash

    override fun readIntentExtras() {
        val intent = intent
        if (intent != null) {
            mAppName = intent.getStringExtra("name")
            mPackageName = intent.getStringExtra("content")
            // A missing "number" extra falls back to 2000 ms.
            mDelayTime = intent.getIntExtra("number", 2000)
        }
    }

    /**
     * Supported ABI leads to the countdown and a sandbox launch; unsupported ABI leads to the ext
     * launcher path through fetchSdkInfo.
     */
    private fun checkArch() {
        val pkg = info
        if (pkg != null) {
            val applicationInfo = pkg.applicationInfo
            val abi = SandboxMagic.isSupportedAbi(applicationInfo)
            if (!abi) {
                Log.e("sqss", "sqss check result 32 ......")
                fetchSdkInfo()
            } else {
                Log.e("sqss", "sqss check result 64 ......")
                startLoading()
            }
        }
    }

    private fun startExt() {
        Log.e("sqss", "sqss start ext......")
        SandboxMagic.startExtLauncher(this, mPackageName)
        // finish goes through runOnUiThread so it runs on the main thread whichever callback calls
        // startExt.
        this.runOnUiThread { this@SandBoxSplashActivity.finish() }
    }

    private fun fetchSdkInfo() {
        GameApi.getInstance().getLastSdk(this, extPackageName, object :
            ApiCallback<BeanSandboxSdkInfo?>() {
            override fun onFail(errCode: Int, errMsg: String?) {
                // Any failure to fetch SDK info closes the splash.
                finish()
            }

            // Example decisions: ext not installed shows the install dialog; installed 1050 and
            // server 1100 crosses the 1100 boundary and shows the uninstall dialog; installed 1100
            // and server 1200 shows the install dialog; installed 1200 and server 1200 starts ext
            // directly.
            override fun onSuccess(bean: BeanSandboxSdkInfo?) {
                val isInstalled = PackageInstallChecker.isInstalled(mActivity, extPackageName)
                val info = bean?.data?.info
                if (info == null) {
                    if (isInstalled) {
                        startExt()
                    } else {
                        ToastUtil.showToast(mActivity, "游戏启动失败")
                        finish()
                    }
                } else {
                    extSdkBean = info
                    val localVcode = AppUtils.getAppVersionCode(extPackageName)
                    if (!isInstalled) {
                        showExtDialog(info)
                    } else if (localVcode < info.version) {
                        if (localVcode < 1100 && info.version >= 1100) {
                            showUninstallDialog(info)
                        } else {
                            showExtDialog(info)
                        }
                    } else {
                        startExt()
                    }
                }
            }
        })
    }

    private fun startLoading() {
        resetProgress()
    }

    /**
     * Called from the timer's onFinish; it needs both the package info and the sandbox user id,
     * hands them to SandboxMagic and closes the splash.
     */
    private fun launchGame() {
        info ?: return

        val userName = mUserName ?: return

        binding.tvMsg.setText(
            if (mAppName.isNullOrEmpty()) "游戏启动中，请稍后..."
            else String.format("%s启动中，请稍后...", mAppName)
        )

        SandboxMagic.launchPackage(userName, mPackageName)
        finish()
    }

    /**
     * The flag says whether a failure may fall back to the other ad provider; the fallback call
     * passes false, so at most one retry happens and the two never loop.
     */
    private fun showNativeAd(showExpress: Boolean) {
        AdLoader.loadNativeExpress(
            mActivity,
            AdLoader.bannerPosId, binding.expressAdContainer, object : AdLoader.NativeListener {
                override fun onLoad(adView: NativeExpressADView) {
                    nativeAdView = adView
                }

                override fun onFail() {
                    if (showExpress) {
                        showExpressAd(false)
                    }
                }
            }
        )
    }

    /**
     * Same fallback rule as showNativeAd, with the roles swapped; width 600 and height 0 are
     * passed straight to the ad loader.
     */
    private fun showExpressAd(showNative: Boolean) {
        val width = 600
        val height = 0
        AdManagerHolder.loadNativeAd(
            mActivity,
            AdManagerHolder.nativeCodeId, width, height, binding.expressAdContainer,
            object : AdManagerHolder.AdLoadCallback {
                override fun onError() {
                    if (showNative) {
                        showNativeAd(false)
                    }
                }

                override fun onNativeAdLoad(ad: TTNativeExpressAd) {
                    expressAd = ad
                }

                override fun onFullScreenAdLoad(ad: TTFullScreenVideoAd) {

                }
            }
        )
    }

    /**
     * When both providers are ready, the shared counter DownloadFragment.adTimes alternates them:
     * 0 is replaced by a random 0 or 1, and other values are incremented. For example, 1 shows
     * express, then 2 shows native, then 3 shows express. A random 0 shows native and leaves the
     * counter at 0, so the next call picks randomly again.
     */
    private fun chooseAd() {
        val isExpressReady = AdManagerHolder.initialized
                && !AdManagerHolder.nativeCodeId.isNullOrEmpty()
        val isNativeReady = AdLoader.initialized
                && !AdLoader.bannerPosId.isNullOrEmpty()

        if (isExpressReady && isNativeReady) {
            if (DownloadFragment.adTimes == 0) {
                DownloadFragment.adTimes = Random().nextInt(2)
            } else {
                DownloadFragment.adTimes++
            }

            if (DownloadFragment.adTimes % 2 == 0) {
                showNativeAd(true)
            } else {
                showExpressAd(true)
            }
        } else if (isExpressReady) {
            showExpressAd(false)
        } else if (isNativeReady) {
            showNativeAd(false)
        }
    }

    /**
     * The user id is read before the null check, so mUserName stays null when the game is not in
     * the sandbox and the splash finishes.
     */
    private fun loadGameInfo() {
        val packageInfo = SandboxMagic.getSandboxPackageInfo(mPackageName)
        info = packageInfo
        if (packageInfo != null) {
            val dataDir = packageInfo.applicationInfo.dataDir
            mUserName = SandboxMagic.getUserId(dataDir)
        }

        if (packageInfo == null) {
            ToastUtil.showToast(this, "游戏未安装到沙盒中，启动失败")
            finish()
            return
        }

        if (mDelayTime > 0) {
            chooseAd()
        }

        val icon = packageManager.getApplicationIcon(packageInfo.applicationInfo)
        val name = packageManager.getApplicationLabel(packageInfo.applicationInfo).toString()

        binding.ivIcon.setImageDrawable(icon)
        binding.tvName.setText(name)

        // Runs after the icon and name are set, so they are visible even if the ext path closes
        // the splash.
        checkArch()
    }

    /**
     * The dialog is created once and reused; its callback starts ext when isStart is true and
     * closes the splash otherwise. It is shown only while the activity is alive.
     */
    private fun showExtDialog(bean: BeanInfo) {
        if (dialog == null) {
            dialog = SandboxExtDialog(this, bean)
            dialog!!.clickCallback = { isStart ->
                if (isStart) {
                    startExt()
                } else {
                    finish()
                }
            }
        }
        if (!ActivityUtils.isActivityDead(this)) {
            dialog?.show()
        }
    }

    /**
     * When the user has opted out of the tip, or the saved tip time is within the cooldown, ext
     * starts directly without the dialog; otherwise the dialog's onStart runs startExt.
     */
    private fun showUninstallDialog(bean: BeanInfo) {
        val enable = AppPrefs.getInstance().isSandboxExtUninstallNotTips
        val yes = DateUtil.isWithinCooldown(
            System.currentTimeMillis(),
            AppPrefs.getInstance().sandboxExtUninstallNotTipsTime
        )
        if (enable || yes) {
            startExt()
            return
        }

        if (dialogTips == null) {
            dialogTips = SandboxExtUninstallDialog(mActivity)
            dialogTips!!.onStart = { startExt() }
        }
        dialogTips?.setMsg(bean.update_msg)
        if (!ActivityUtils.isActivityDead(this)) {
            dialogTips?.show()
        }
    }

    /**
     * Sets the bar back to 0 and restarts the countdown from its full length.
     */
    private fun resetProgress() {
        binding.progress.progress = 0
        binding.tvProgress.text = "加载中..0%"

        if (mTimer != null) {
            mTimer.cancel()
        }
        mTimer?.start()
    }

    fun initView() {
        binding.tvMsg.setText("正在为你准备游戏环境，请耐心等待")

        // Ticks every 100 ms. Example: mDelayTime 2000 and millisUntilFinished 1500 give (500 ×
        // 100) / 2000 = 25, so the bar shows 25 and the text reads "加载中..25.0%". The value is
        // capped at 99, and onFinish shows 99 before launching.
        mTimer = object : CountDownTimer(mDelayTime.toLong(), 100) {
            override fun onTick(millisUntilFinished: Long) {
                if (ActivityUtils.isActivityDead(mActivity)) {
                    mTimer.cancel()
                    return
                }

                var percent = (mDelayTime - millisUntilFinished) * 100f / mDelayTime
                if (percent > 99) {
                    percent = 99f
                }
                binding.progress.progress = percent.toInt()
                binding.tvProgress.text = "加载中.." + percent + "%"
            }

            override fun onFinish() {
                val percent = 99
                binding.progress.progress = percent
                binding.tvProgress.text = "加载中.." + percent + "%"
                launchGame()
            }
        }

        // Listens for package removals so the ext uninstall flow can continue after the user
        // removes the old ext package.
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        filter.addDataScheme("package")
        registerReceiver(receiver, filter)
    }

    /**
     * Any removal clears the SandboxMagic debug flag; removal of the ext package also closes the
     * uninstall tip and, 500 ms later, reopens the install dialog from extSdkBean.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (Intent.ACTION_PACKAGE_REMOVED == intent.action) {
                SandboxMagic.setDebugEnabled(false)

                val uri = intent.data
                if (extPackageName == uri?.schemeSpecificPart) {
                    dialogTips?.dismiss()
                    binding.tvMsg?.postDelayed({ showSdkDialog() }, 500)
                }
            }
        }

        private fun showSdkDialog() {
            extSdkBean?.let {
                showExtDialog(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        loadGameInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mTimer != null) {
            mTimer.cancel()
        }
        if (expressAd != null) {
            expressAd!!.destroy()
        }
        if (nativeAdView != null) {
            nativeAdView!!.destroy()
        }
        // Pairs with the registerReceiver call in initView.
        unregisterReceiver(receiver)
    }

    /**
     * Once the game has launched or is blocked, and the debug flag is off, the splash closes after
     * 2 seconds; nothing happens while the ext dialog is open or while the package or user id is
     * missing.
     */
    override fun onPause() {
        super.onPause()

        val packageName = mPackageName ?: return
        val userName = mUserName ?: return

        if (dialog != null && dialog!!.isShowing) {
            return
        }

        if (!SandboxMagic.isDebugEnabled() && (SandboxMagic.isPackageLaunched(userName, packageName) ||
                    SandboxMagic.isPackageBlocked(packageName))) {
            Observable.just(1).delay(2000, TimeUnit.MILLISECONDS).subscribe { finish() }
        }
    }

    override fun onResume() {
        super.onResume()

        // When the debug flag is set on return, ext starts after 500 ms if it is installed; the
        // flag is cleared at once, so this runs only once per flag.
        if (SandboxMagic.isDebugEnabled()) {
            if (binding.tvMsg != null) {
                binding.tvMsg.postDelayed({
                    if (PackageInstallChecker.isInstalled(mActivity, "com.bayuol.qqss.ext")) {
                        startExt()
                    }
                }, 500)
            }
            SandboxMagic.setDebugEnabled(false)
        }

        // Refreshes the open ext dialog when the user returns, for example after leaving to
        // install the ext package.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.refreshView()
        }
    }
}
