/*
 * Builds a horizontal game action bar from up to four children (an online-play text button, a
 * DownloadButton, a thin divider and a sandbox-start text button), and shows, hides and restyles
 * them for a single BeanGame. A caller passes the game to init, which picks a layout from the
 * game's addSandbox value and isNeedPay flag, configures the DownloadButton, then calls
 * setButtonState with the DownloadButton's current download info. setButtonState runs again
 * whenever the DownloadButton reports new info, when a SANDBOX_REFRESH broadcast arrives, and
 * after a system-installed package is put into the sandbox. While attached to a window, the view
 * also listens for GamePaidEvent on RxBus and re-runs init when the paid game matches the shown
 * one. The game field is the shared state that every click handler and setButtonState read, so
 * nothing happens on a sandbox tap before init has stored a game.
 */
package com.a3733.cwbgamebox.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.a3733.cwbgamebox.ui.gameLibrary.SandBoxSplashActivity
import com.a3733.cwbgamebox.utils.SandboxMagic
import com.a3733.gamebox.bean.BeanAction
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.download.DownloadButton
import com.a3733.gamebox.okserver.download.DownloadInfo
import com.a3733.gamebox.ui.MainActivity
import com.a3733.gamebox.ui.account.LoginActivity
import com.a3733.gamebox.ui.etc.H5GamePipActivity
import com.a3733.gamebox.ui.manage.AppManagerActivity
import com.a3733.gamebox.widget.dialog.CommonDialog
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit.MILLISECONDS

import app.core.RxBus
import app.model.GamePaidEvent
import app.cloud.PackageInstallChecker
import app.install.ApkInstaller
import app.user.HomeConfig
import app.user.UserManager
import app.util.ActionNavigator
import app.util2.DeviceChecker
import app.util2.ToastUtil
import display.DensityUtils

@SuppressLint("CheckResult")
class SandBoxButton : LinearLayout {

    /**
     * Public and lateinit, but every constructor assigns it before any method can run, so reading
     * it after construction is always initialised.
     */
    lateinit var tvOnlinePlay: TextView
    lateinit var tvSandboxButton: TextView
    lateinit var downloadButton: DownloadButton
    /**
     * Stays null until init is called; setButtonState does nothing and the sandbox click returns
     * early while it is null.
     */
    private var game: BeanGame? = null

    /**
     * Registered in onAttachedToWindow and unregistered in onDetachedFromWindow; any matching
     * broadcast re-runs setButtonState with null, which the mode branches treat as having no
     * download record, so the sandbox button is shown again for addSandbox 1, 2 and 3.
     */
    private val refreshReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            setButtonState(null)
        }
    }

    /**
     * A 1 dp white bar between the download and sandbox buttons; only setButtonState's addSandbox
     * 1 branch can make it visible.
     */
    private lateinit var divider: View

    /**
     * Holds one listener; it is told about DownloadButton changes only when the info is non-null,
     * and only after this view has updated its own state.
     */
    private var externalListener: DownloadButton.DownloadInfoListener? = null
    /**
     * Replaced by each subscribePayEvents call and disposed through RxBus when the view is
     * detached.
     */
    private var payEventSubscription: Disposable? = null

    /**
     * Code-only constructor; the other two build the same child tree, hook up the same click
     * handlers and differ only in the superclass constructor they call.
     */
    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        tvOnlinePlay = TextView(context)
        tvOnlinePlay.layoutParams = LayoutParams(
            0, LayoutParams.MATCH_PARENT
        )
        tvOnlinePlay.gravity = Gravity.CENTER
        tvOnlinePlay.setTextColor(Color.WHITE)
        tvOnlinePlay.text = context.getString(R.string.start_playing)
        tvOnlinePlay.textSize = 14f
        tvOnlinePlay.setBackgroundResource(R.drawable.shape_ff655b_co12)

        // throttleFirst lets the first tap through and drops further taps for 500 ms. A game with
        // an empty or null h5Url does nothing. The login screen is started with the context cast
        // to Activity, so this view must sit in an Activity, not an application context.
        RxView.clicks(tvOnlinePlay).throttleFirst(500, MILLISECONDS).subscribe {
            val game = game
            if (!TextUtils.isEmpty(game?.h5Url)) {
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.startForResult(context as Activity)
                    return@subscribe
                }
                // After the login check, the H5 game opens only when shareEnabled() returns 0;
                // with any other value the tap has no effect. A screenOrientation of 1 becomes
                // true for the orientation argument, every other value false.
                if (HomeConfig.getInstance().shareEnabled() == 0) {
                    H5GamePipActivity.start(context, game?.h5Url, game?.screenOrientation == 1, game?.title)
                }
            }
        }

        downloadButton = DownloadButton(getContext())
        downloadButton.layoutParams = LayoutParams(
            0, LayoutParams.MATCH_PARENT
        )
        // Each DownloadButton change first updates this view through setButtonState and then
        // forwards non-null info to the external listener, so the caller sees the info after the
        // buttons have been rearranged.
        downloadButton.setExternalListener { downloadInfo: DownloadInfo? ->
            setButtonState(downloadInfo)
            if (downloadInfo != null) {
                externalListener?.onInfoChanged(downloadInfo)
            }
        }
        downloadButton.setTextSize(14f)

        divider = View(context)
        divider.layoutParams = LayoutParams(DensityUtils.dpToPx(1f), LayoutParams.MATCH_PARENT)
        divider.setBackgroundColor(Color.WHITE)

        tvSandboxButton = TextView(context)
        tvSandboxButton.layoutParams = LayoutParams(
            0, LayoutParams.MATCH_PARENT
        )
        tvSandboxButton.gravity = Gravity.CENTER
        tvSandboxButton.setTextColor(Color.WHITE)
        tvSandboxButton.text = context.getString(R.string.sandbox_space_start)
        tvSandboxButton.textSize = 14f

        // Checks run in a fixed order and the first match wins: pending APKs give a dialog, a
        // package already in the sandbox list gives a toast, an outdated sandbox version triggers
        // a download, a sandbox install launches, a system install is copied into the sandbox and
        // launched, and anything else triggers a download. The 1000 ms throttle drops repeat taps
        // while that chain is starting.
        RxView.clicks(tvSandboxButton)
            .throttleFirst(1000, MILLISECONDS)
            .subscribe {
                val game = game
                if (game == null) return@subscribe
                // A non-null, non-empty list of pending APKs stops the whole sandbox flow behind a
                // confirmation dialog; the return below runs straight after show(), whichever
                // choice the user makes later.
                val apks = ApkInstaller.getInstance().loadPendingApks(getContext())
                if (apks != null && apks.size > 0) {

                    val dialog = CommonDialog(getContext() as Activity, true)
                    dialog.setMsg("辅助空间升级，是否去升级")

                    dialog.setPositiveBtn(getContext().getString(R.string.yse)) { v: View? ->
                        val action = BeanAction()
                        // Action code 17 is dispatched as it stands, then MainActivity is passed
                        // to finishOtherActivities.
                        action.actionCode = 17
                        ActionNavigator.dispatchAction(getContext() as Activity, action)
                        com.blankj.utilcode.util.ActivityUtils.finishOtherActivities(MainActivity::class.java)
                    }
                    // The cancel handler is empty, so declining starts nothing further.
                    dialog.setCancelBtn(getContext().getString(R.string.no)) { v: View? -> }
                    dialog.show()
                    return@subscribe
                }
                val packageName = game.getPackageName()
                // Being in the sandbox list counts as an install in progress; the toast and return
                // keep a second tap from starting the same work again.
                val isInstalling: Boolean = SandboxMagic.isInSandboxList(packageName)
                if (isInstalling) {
                    ToastUtil.show(getContext(), "游戏正安装至辅助空间，请稍等~")
                    return@subscribe
                }

                // Checked before isInstalledInSandbox, so an outdated sandbox copy is sent to
                // download rather than launched; versionCode is widened to Long to match the call.
                val isOutdatedVersion: Boolean =
                    SandboxMagic.isOutdatedVersion(game.getPackageName(), game.versionCode.toLong())

                if (isOutdatedVersion) {
                    // The sandbox flag is set before performClick so that it is already in place
                    // when the DownloadButton handles the simulated click.
                    downloadButton.setSandBoxClick(true)
                    downloadButton.performClick()
                } else {
                    val isInstalled: Boolean = SandboxMagic.isInstalledInSandbox(packageName)
                    if (isInstalled) {
                        SandBoxSplashActivity.checkAndStart(
                            getContext() as Activity,
                            packageName,
                            game.getTitle()
                        )
                    } else {
                        // Only reached when the game is neither outdated nor in the sandbox; a
                        // copy installed on the system is reused instead of downloading the APK
                        // again.
                        val checker = PackageInstallChecker
                        val isInstalledInSystem = checker.isInstalled(getContext(), packageName)
                        if (isInstalledInSystem) {
                            // The callback ignores isSuccess and msg: it refreshes this view with
                            // null info and starts the splash screen after every completion it
                            // gets.
                            SandboxMagic.installPackage(packageName, false, { isSuccess, msg ->
                                setButtonState(null)
                                SandBoxSplashActivity.checkAndStart(
                                    getContext() as Activity,
                                    packageName,
                                    game.getTitle()
                                )
                            }, 0)
                        } else {
                            // Neither a sandbox nor a system copy exists, so the game goes through
                            // the same flagged download path as the outdated case.
                            downloadButton.setSandBoxClick(true)
                            downloadButton.performClick()
                        }
                    }
                }
            }

        // The add order sets the left-to-right order: online play, download, divider, sandbox.
        addView(tvOnlinePlay)
        addView(downloadButton)
        addView(divider)
        addView(tvSandboxButton)

        // All children start hidden until init decides what to show. The widths are 0 with weight
        // 1 set below, so visible buttons share the width equally: two visible buttons take half
        // each, and the divider keeps its fixed 1 dp plus 10 dp top and bottom margins.
        tvOnlinePlay.setVisibility(GONE)
        divider.visibility = GONE
        tvSandboxButton.visibility = GONE
        downloadButton.setVisibility(GONE)

        (tvOnlinePlay.layoutParams as LayoutParams).weight = 1f
        (downloadButton.layoutParams as LayoutParams).weight = 1f
        (tvSandboxButton.getLayoutParams() as LayoutParams).weight = 1f
        (divider.layoutParams as LayoutParams).topMargin = DensityUtils.dpToPx(10f)
        (divider.layoutParams as LayoutParams).bottomMargin = DensityUtils.dpToPx(10f)
    }

    /**
     * Constructor used for XML inflation; it repeats the child setup of the code-only constructor.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        tvOnlinePlay = TextView(context)
        tvOnlinePlay.layoutParams = LayoutParams(
            0, LayoutParams.MATCH_PARENT
        )
        tvOnlinePlay.gravity = Gravity.CENTER
        tvOnlinePlay.setTextColor(Color.WHITE)
        tvOnlinePlay.text = context.getString(R.string.start_playing)
        tvOnlinePlay.textSize = 14f
        tvOnlinePlay.setBackgroundResource(R.drawable.shape_ff655b_co12)

        // Same online-play handling as in the code-only constructor: throttled to 500 ms, login
        // first, and launch only when shareEnabled() is 0.
        RxView.clicks(tvOnlinePlay).throttleFirst(500, MILLISECONDS).subscribe {
            val game = game
            if (!TextUtils.isEmpty(game?.h5Url)) {
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.startForResult(context as Activity)
                    return@subscribe
                }
                if (HomeConfig.getInstance().shareEnabled() == 0) {
                    H5GamePipActivity.start(context, game?.h5Url, game?.screenOrientation == 1, game?.title)
                }
            }
        }

        downloadButton = DownloadButton(getContext())
        downloadButton.layoutParams = LayoutParams(
            0, LayoutParams.MATCH_PARENT
        )
        // Same forwarding order here: this view updates first, and the listener gets only non-null
        // info.
        downloadButton.setExternalListener { downloadInfo: DownloadInfo? ->
            setButtonState(downloadInfo)
            if (downloadInfo != null) {
                externalListener?.onInfoChanged(downloadInfo)
            }
        }
        downloadButton.setTextSize(14f)

        divider = View(context)
        divider.layoutParams = LayoutParams(DensityUtils.dpToPx(1f), LayoutParams.MATCH_PARENT)
        divider.setBackgroundColor(Color.WHITE)

        tvSandboxButton = TextView(context)
        tvSandboxButton.layoutParams = LayoutParams(
            0, LayoutParams.MATCH_PARENT
        )
        tvSandboxButton.gravity = Gravity.CENTER
        tvSandboxButton.setTextColor(Color.WHITE)
        tvSandboxButton.text = context.getString(R.string.sandbox_space_start)
        tvSandboxButton.textSize = 14f

        // Same ordered sandbox checks as in the code-only constructor, throttled to 1000 ms.
        RxView.clicks(tvSandboxButton)
            .throttleFirst(1000, MILLISECONDS)
            .subscribe {
                val game = game
                if (game == null) return@subscribe
                val apks = ApkInstaller.getInstance().loadPendingApks(getContext())
                if (apks != null && apks.size > 0) {

                    val dialog = CommonDialog(getContext() as Activity, true)
                    dialog.setMsg("辅助空间升级，是否去升级")

                    dialog.setPositiveBtn(getContext().getString(R.string.yse)) { v: View? ->
                        val action = BeanAction()
                        action.actionCode = 17
                        ActionNavigator.dispatchAction(getContext() as Activity, action)
                        com.blankj.utilcode.util.ActivityUtils.finishOtherActivities(MainActivity::class.java)
                    }
                    dialog.setCancelBtn(getContext().getString(R.string.no)) { v: View? -> }
                    dialog.show()
                    return@subscribe
                }
                val packageName = game.getPackageName()
                val isInstalling: Boolean = SandboxMagic.isInSandboxList(packageName)
                if (isInstalling) {
                    ToastUtil.show(getContext(), "游戏正安装至辅助空间，请稍等~")
                    return@subscribe
                }

                val isOutdatedVersion: Boolean =
                    SandboxMagic.isOutdatedVersion(game.getPackageName(), game.versionCode.toLong())

                if (isOutdatedVersion) {
                    downloadButton.setSandBoxClick(true)
                    downloadButton.performClick()
                } else {
                    val isInstalled: Boolean = SandboxMagic.isInstalledInSandbox(packageName)
                    if (isInstalled) {
                        SandBoxSplashActivity.checkAndStart(
                            getContext() as Activity,
                            packageName,
                            game.getTitle()
                        )
                    } else {
                        val checker = PackageInstallChecker
                        val isInstalledInSystem = checker.isInstalled(getContext(), packageName)
                        if (isInstalledInSystem) {
                            // As in the code-only constructor, the result arguments are not read
                            // before the refresh and launch.
                            SandboxMagic.installPackage(packageName, false, { isSuccess, msg ->
                                setButtonState(null)
                                SandBoxSplashActivity.checkAndStart(
                                    getContext() as Activity,
                                    packageName,
                                    game.getTitle()
                                )
                            }, 0)
                        } else {
                            downloadButton.setSandBoxClick(true)
                            downloadButton.performClick()
                        }
                    }
                }
            }

        // Children are added in the same order so the layout matches whichever constructor made
        // the view.
        addView(tvOnlinePlay)
        addView(downloadButton)
        addView(divider)
        addView(tvSandboxButton)

        tvOnlinePlay.setVisibility(GONE)
        divider.visibility = GONE
        tvSandboxButton.visibility = GONE
        downloadButton.setVisibility(GONE)

        (tvOnlinePlay.layoutParams as LayoutParams).weight = 1f
        (downloadButton.layoutParams as LayoutParams).weight = 1f
        (tvSandboxButton.getLayoutParams() as LayoutParams).weight = 1f
        (divider.layoutParams as LayoutParams).topMargin = DensityUtils.dpToPx(10f)
        (divider.layoutParams as LayoutParams).bottomMargin = DensityUtils.dpToPx(10f)
    }

    /**
     * Constructor for inflation with a default style attribute; the child setup is the same as in
     * the other two.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        tvOnlinePlay = TextView(context)
        tvOnlinePlay.layoutParams = LayoutParams(
            0, LayoutParams.MATCH_PARENT
        )
        tvOnlinePlay.gravity = Gravity.CENTER
        tvOnlinePlay.setTextColor(Color.WHITE)
        tvOnlinePlay.text = context.getString(R.string.start_playing)
        tvOnlinePlay.textSize = 14f
        tvOnlinePlay.setBackgroundResource(R.drawable.shape_ff655b_co12)

        RxView.clicks(tvOnlinePlay).throttleFirst(500, MILLISECONDS).subscribe {
            val game = game
            if (!TextUtils.isEmpty(game?.h5Url)) {
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.startForResult(context as Activity)
                    return@subscribe
                }
                if (HomeConfig.getInstance().shareEnabled() == 0) {
                    H5GamePipActivity.start(context, game?.h5Url, game?.screenOrientation == 1, game?.title)
                }
            }
        }

        downloadButton = DownloadButton(getContext())
        downloadButton.layoutParams = LayoutParams(
            0, LayoutParams.MATCH_PARENT
        )
        downloadButton.setExternalListener { downloadInfo: DownloadInfo? ->
            setButtonState(downloadInfo)
            if (downloadInfo != null) {
                externalListener?.onInfoChanged(downloadInfo)
            }
        }
        downloadButton.setTextSize(14f)

        divider = View(context)
        divider.layoutParams = LayoutParams(DensityUtils.dpToPx(1f), LayoutParams.MATCH_PARENT)
        divider.setBackgroundColor(Color.WHITE)

        tvSandboxButton = TextView(context)
        tvSandboxButton.layoutParams = LayoutParams(
            0, LayoutParams.MATCH_PARENT
        )
        tvSandboxButton.gravity = Gravity.CENTER
        tvSandboxButton.setTextColor(Color.WHITE)
        tvSandboxButton.text = context.getString(R.string.sandbox_space_start)
        tvSandboxButton.textSize = 14f

        // Same sandbox decision chain as the other constructors; changing one copy without the
        // others would make the view behave differently depending on how it was created.
        RxView.clicks(tvSandboxButton)
            .throttleFirst(1000, MILLISECONDS)
            .subscribe {
                val game = game
                if (game == null) return@subscribe
                val apks = ApkInstaller.getInstance().loadPendingApks(getContext())
                if (apks != null && apks.size > 0) {

                    val dialog = CommonDialog(getContext() as Activity, true)
                    dialog.setMsg("辅助空间升级，是否去升级")

                    dialog.setPositiveBtn(getContext().getString(R.string.yse)) { v: View? ->
                        val action = BeanAction()
                        action.actionCode = 17
                        ActionNavigator.dispatchAction(getContext() as Activity, action)
                        com.blankj.utilcode.util.ActivityUtils.finishOtherActivities(MainActivity::class.java)
                    }
                    dialog.setCancelBtn(getContext().getString(R.string.no)) { v: View? -> }
                    dialog.show()
                    return@subscribe
                }
                val packageName = game.getPackageName()
                val isInstalling: Boolean = SandboxMagic.isInSandboxList(packageName)
                if (isInstalling) {
                    ToastUtil.show(getContext(), "游戏正安装至辅助空间，请稍等~")
                    return@subscribe
                }

                val isOutdatedVersion: Boolean =
                    SandboxMagic.isOutdatedVersion(game.getPackageName(), game.versionCode.toLong())

                if (isOutdatedVersion) {
                    downloadButton.setSandBoxClick(true)
                    downloadButton.performClick()
                } else {
                    val isInstalled: Boolean = SandboxMagic.isInstalledInSandbox(packageName)
                    if (isInstalled) {
                        SandBoxSplashActivity.checkAndStart(
                            getContext() as Activity,
                            packageName,
                            game.getTitle()
                        )
                    } else {
                        val checker = PackageInstallChecker
                        val isInstalledInSystem = checker.isInstalled(getContext(), packageName)
                        if (isInstalledInSystem) {
                            SandboxMagic.installPackage(packageName, false, { isSuccess, msg ->
                                setButtonState(null)
                                SandBoxSplashActivity.checkAndStart(
                                    getContext() as Activity,
                                    packageName,
                                    game.getTitle()
                                )
                            }, 0)
                        } else {
                            downloadButton.setSandBoxClick(true)
                            downloadButton.performClick()
                        }
                    }
                }
            }

        addView(tvOnlinePlay)
        addView(downloadButton)
        addView(divider)
        addView(tvSandboxButton)

        tvOnlinePlay.setVisibility(GONE)
        divider.visibility = GONE
        tvSandboxButton.visibility = GONE
        downloadButton.setVisibility(GONE)

        (tvOnlinePlay.layoutParams as LayoutParams).weight = 1f
        (downloadButton.layoutParams as LayoutParams).weight = 1f
        (tvSandboxButton.getLayoutParams() as LayoutParams).weight = 1f
        (divider.layoutParams as LayoutParams).topMargin = DensityUtils.dpToPx(10f)
        (divider.layoutParams as LayoutParams).bottomMargin = DensityUtils.dpToPx(10f)
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setExternalListener(listener: DownloadButton.DownloadInfoListener) {
        externalListener = listener
    }

    /**
     * Does nothing while game is null. A game that needs paying hides both text buttons and resets
     * the progress drawable. Otherwise the addSandbox value picks a branch in which download
     * states 0 to 4 hide the sandbox button and any other state, or null info, shows it. Example:
     * with addSandbox 2, state 2 shows the download button and hides the sandbox one, and state 5
     * does the reverse. addSandbox values other than 1, 2 and 3 change no visibility, but still
     * update the sandbox label below.
     */
    private fun setButtonState(downloadInfo: DownloadInfo?) {
        game?.run {
            if (isNeedPay) {
                tvOnlinePlay.setVisibility(View.GONE)
                tvSandboxButton.setVisibility(View.GONE)
                downloadButton.changeProgressDrawable(resources.getDrawable(R.drawable.layer_list_download_normal))
            } else {
                when (addSandbox) {
                    1 -> {
                        if (downloadInfo != null) {
                            when (downloadInfo.downloadState) {
                                0, 1, 2, 3, 4 ->
                                    tvSandboxButton.setVisibility(View.GONE)

                                else -> tvSandboxButton.setVisibility(View.VISIBLE)
                            }
                        }
                        if (downloadInfo == null) {
                            tvSandboxButton.setVisibility(View.VISIBLE)
                        }

                        // Read after the sandbox button's visibility has been set above, so the
                        // divider shows only when the download button is in a download or update
                        // state, the package is not in the sandbox, and the sandbox button is
                        // visible.
                        divider.setVisibility(if ((downloadButton.isDownloadState || downloadButton.isUpdateStates) && !SandboxMagic.isInstalledInSandbox(packageName) && tvSandboxButton.getVisibility() == View.VISIBLE) View.VISIBLE else View.GONE)
                        // Called on this layout: it gets the rounded background under the same
                        // download-or-update and not-in-sandbox condition, and a resource of 0
                        // clears it otherwise.
                        setBackgroundResource(if ((downloadButton.isDownloadState || downloadButton.isUpdateStates) && !SandboxMagic.isInstalledInSandbox(packageName)) R.drawable.shape_32b768_co20 else 0)
                        // A null package name leaves the sandbox button's background as init set
                        // it.
                        packageName?.let {
                            tvSandboxButton.setBackgroundResource(if (SandboxMagic.isInstalledInSandbox(it)) R.drawable.layer_sandbox_button_open else R.drawable.layer_sandbox_button_normal)
                        }
                    }

                    // In this mode only one of the two buttons is visible at a time; the sandbox
                    // button takes the download button's place once the state leaves 0 to 4.
                    2 -> {
                        if (downloadInfo != null) {
                            when (downloadInfo.downloadState) {
                                0, 1, 2, 3, 4 -> {
                                    tvSandboxButton.setVisibility(View.GONE)
                                    downloadButton.setVisibility(View.VISIBLE)
                                }

                                else -> {
                                    tvSandboxButton.setVisibility(View.VISIBLE)
                                    downloadButton.setVisibility(View.GONE)
                                }
                            }
                        }
                        if (downloadInfo == null) {
                            tvSandboxButton.setVisibility(View.VISIBLE)
                            downloadButton.setVisibility(View.GONE)
                        }
                        packageName?.let {
                            tvSandboxButton.setBackgroundResource(if (SandboxMagic.isInstalledInSandbox(it)) R.drawable.shape_gradient_ff7a00_ffb03a_co30 else R.drawable.layer_list_download_normal)
                        }
                    }

                    // Online play and sandbox are shown or hidden together; the download button's
                    // visibility is left as it is.
                    3 -> {
                        if (downloadInfo != null) {
                            when (downloadInfo.downloadState) {
                                0, 1, 2, 3, 4 -> {
                                    tvSandboxButton.setVisibility(View.GONE)
                                    tvOnlinePlay.setVisibility(View.GONE)
                                }

                                else -> {
                                    tvSandboxButton.setVisibility(View.VISIBLE)
                                    tvOnlinePlay.setVisibility(View.VISIBLE)
                                }
                            }
                        }
                        if (downloadInfo == null) {
                            tvSandboxButton.setVisibility(View.VISIBLE)
                            tvOnlinePlay.setVisibility(View.VISIBLE)
                        }
                        packageName?.let {
                            tvSandboxButton.setBackgroundResource(if (SandboxMagic.isInstalledInSandbox(it)) R.drawable.shape_gradient_ff7a00_ffb03a_co12 else R.drawable.layer_list_download_normal_co12)
                        }
                    }

                    else -> {
                    }
                }

                // The label is chosen again on every call: to_update while the sandbox copy is
                // outdated for this versionCode, otherwise sandbox_space_start.
                tvSandboxButton.text =  getContext().getString(
                    if (SandboxMagic.isOutdatedVersion(
                            packageName,
                            versionCode.toLong()
                        )
                    ) R.string.to_update else R.string.sandbox_space_start
                )
            }
        }
    }

    // Clears the pay flag and rebuilds the button when an event for the shown game arrives
    fun subscribePayEvents() {
        // Matches by package name when both games have a non-empty one, and otherwise falls back
        // to comparing ids. Example: if the shown game's package name is empty, an event game with
        // the same id still counts as a match.
        payEventSubscription = RxBus.getDefault().observeEvent(GamePaidEvent::class.java)
            .subscribe { gameHolder: GamePaidEvent? ->
                val googleBill: BeanGame? = gameHolder?.game

                // Events without a game, or arriving before init has stored a game, are ignored.
                if (googleBill == null || game == null) return@subscribe

                if (!TextUtils.isEmpty(game?.packageName) && !TextUtils.isEmpty(googleBill.packageName)) {
                    if (googleBill.packageName == game?.packageName) {
                        // Clearing the flag before init makes init take the unpaid branch and
                        // rebuild the buttons for the game's addSandbox mode.
                        game?.isNeedPay = false
                        init(game)
                    }
                } else {
                    if (game?.id == googleBill.id) {
                        game?.isNeedPay = false
                        init(game)
                    }
                }
            }
    }

    /**
     * Sets a download-click listener that opens the app manager only when the DownloadButton has
     * no download info yet, and also finishes the host Activity when the button reports
     * isInDetail. init calls this for addSandbox 1, 2 and 3 on every run.
     */
    fun bindDownloadClick() {
        downloadButton.setOnClickDownloadListener {
            val info = downloadButton.downloadInfo
            if (info == null) {
                AppManagerActivity.start(getContext() as Activity, 0, false, true)
                if (downloadButton.isInDetail) {
                    (getContext() as Activity).finish()
                }
            }
        }
    }

    /**
     * May be called again for the same or a new game, as the pay-event handler does; each call
     * resets the text buttons and divider before choosing a mode, then hands the game to the
     * DownloadButton and syncs state.
     */
    fun init(game: BeanGame?) {

        this.game = game

        // shareEnabled() 1 makes the bar INVISIBLE, so it keeps its space; 0 and 2 show it, and
        // any other value leaves the current visibility unchanged.
        when (HomeConfig.getInstance().shareEnabled()) {
            0 -> visibility = VISIBLE
            1 -> visibility = INVISIBLE
            2 -> visibility = VISIBLE
        }

        // The reset comes before the mode branch so that corner radii and visibility left over
        // from an earlier init do not carry into the new mode; the download button's visibility is
        // not reset here.
        DeviceChecker.setCornerRadius(tvSandboxButton, 0)
        tvOnlinePlay.setVisibility(GONE)
        divider.visibility = GONE
        tvSandboxButton.visibility = GONE
        // A null or paid game skips every mode setup, but still goes on to the DownloadButton init
        // and setButtonState below.
        if (game == null || game.isNeedPay) {
            tvOnlinePlay.setVisibility(GONE)
            tvSandboxButton.setVisibility(GONE)
            downloadButton.changeProgressDrawable(resources.getDrawable(R.drawable.layer_list_download_normal))
        } else {

            when (game.addSandbox) {
                // Download and sandbox buttons sit side by side; the download button gets
                // left-side drawables for its states, with the second slot left null.
                1 -> {
                    tvSandboxButton.setVisibility(VISIBLE)
                    tvOnlinePlay.setVisibility(GONE)
                    tvSandboxButton.setBackgroundResource(R.drawable.layer_sandbox_button_normal)
                    downloadButton.setDownloadText(context.getString(R.string.downloa_to_local))
                    downloadButton.setMode(3)
                    downloadButton.setButtonColor(
                        resources.getDrawable(R.drawable.layer_list_download_normal_left),
                        null,
                        resources.getDrawable(R.drawable.layer_list_download_install_left),
                        resources.getDrawable(R.drawable.layer_list_download_open_left),
                        resources.getDrawable(R.drawable.layer_list_download_normal_left),
                        resources.getDrawable(R.drawable.layer_list_download_install_left),
                        resources.getDrawable(R.drawable.layer_list_download_license_err_up_left),
                        resources.getDrawable(R.drawable.layer_list_download_subscribed_up_left)
                    )
                    bindDownloadClick()
                    downloadButton.isShowVideoAd = false
                    downloadButton.setVideoAdPicIcon()
                }

                // The download button starts hidden and the sandbox button alone fills the bar;
                // setButtonState swaps them while a download is in states 0 to 4.
                2 -> {
                    tvOnlinePlay.setVisibility(GONE)
                    downloadButton.setVisibility(GONE)
                    divider.visibility = GONE
                    tvSandboxButton.setVisibility(VISIBLE)

                    downloadButton.isShowVideoAd = false
                    downloadButton.setVideoAdPicIcon()
                    downloadButton.setMode(3)
                    bindDownloadClick()
                    tvSandboxButton.setBackgroundResource(R.drawable.layer_list_download_normal)
                }

                // Online play and sandbox are shown with 4 dp corners, and the download button
                // gets the co12 drawable set.
                3 -> {

                    divider.visibility = GONE
                    
                    tvOnlinePlay.setVisibility(VISIBLE)
                    tvSandboxButton.setVisibility(VISIBLE)
                    tvSandboxButton.setBackgroundResource(R.drawable.layer_list_download_normal_co12)

                    DeviceChecker.setCornerRadiusPx(
                        tvOnlinePlay,
                        DensityUtils.dpToPx(4f)
                    )
                    DeviceChecker.setCornerRadius(
                        tvSandboxButton,
                        DensityUtils.dpToPx(4f)
                    )
                    downloadButton.isShowVideoAd = false
                    downloadButton.setVideoAdPicIcon()
                    downloadButton.setMode(3)
                    downloadButton.setButtonColor(
                        resources.getDrawable(R.drawable.layer_list_download_normal_co12),
                        null,
                        resources.getDrawable(R.drawable.layer_list_download_install_co12),
                        resources.getDrawable(R.drawable.layer_list_download_open_co12),
                        resources.getDrawable(R.drawable.layer_list_download_normal_co12),
                        resources.getDrawable(R.drawable.layer_list_download_install_co12),
                        resources.getDrawable(R.drawable.layer_list_download_license_err_up_co12),
                        resources.getDrawable(R.drawable.layer_list_download_subscribed_up_co12)
                    )

                    bindDownloadClick()
                    downloadButton.isShowVideoAd = false
                    downloadButton.setVideoAdPicIcon()

                    // Needs the view to have a ViewGroup parent when init runs with addSandbox 3,
                    // or the cast fails. The parent's left and right padding become 18 dp while
                    // its top and bottom padding are kept.
                    val paddingTop = (parent as ViewGroup).paddingTop
                    val paddingBottom = (parent as ViewGroup).paddingBottom
                    (parent as ViewGroup).setPadding(
                        DensityUtils.dpToPx(18f),
                        paddingTop,
                        DensityUtils.dpToPx(18f),
                        paddingBottom
                    )
                }

                // Only the download button's mode changes here; its visibility is left as it was,
                // because the reset above does not touch it.
                0 -> {
                    tvSandboxButton.visibility = GONE
                    divider.visibility = GONE
                    tvOnlinePlay.visibility = GONE
                    downloadButton.setMode(1)
                }
            }
        }

        // Set before downloadButton.init; init then casts the context to Activity, so the same
        // Activity requirement as the click handlers applies.
        downloadButton.isDetailBottomBtn = true
        downloadButton.init(context as Activity, game)
        // Syncs with whatever info the DownloadButton now holds; null is handled as having no
        // download record.
        setButtonState(downloadButton.downloadInfo)
    }

    /**
     * The receiver and the pay subscription are created on every attach and released in
     * onDetachedFromWindow, so both stay paired with the window lifetime.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val filter = IntentFilter()
        filter.addAction("android.intent.action.SANDBOX_REFRESH")
        context?.registerReceiver(refreshReceiver, filter)
        subscribePayEvents()
    }

    /**
     * Undoes both registrations from onAttachedToWindow; after detaching, broadcasts and pay
     * events no longer update this view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        context?.unregisterReceiver(refreshReceiver)
        RxBus.dispose(payEventSubscription)
    }
}
