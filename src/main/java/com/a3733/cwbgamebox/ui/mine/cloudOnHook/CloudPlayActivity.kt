/*
 * Hosts a cloud phone session full screen, from the server query through SDK connection to
 * teardown. `init` reads the equipment id and game, subscribes to user-change events and calls
 * `connectCloud`. While the query response carries a `loading_config_list`, `updateLoadingState`
 * and the `CountDownTimer` in `startTimer` take turns: each timer step waits one entry's interval
 * and then queries again. They share `currentCount`, `currentSunTimes`, `allAskTimes` and
 * `isRollPoling`. A response with a uid and token leads to `startSdkConnection`, whose callbacks
 * track connection state, orientation and disconnects, and show the floating panel after the first
 * frame.
 */
package com.a3733.cwbgamebox.ui.mine.cloudOnHook

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.core.view.isVisible
import com.a3733.cwbgamebox.bean.BeanCloudEquipment
import com.a3733.cwbgamebox.bean.BeanCloudScreenConfig
import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.cwbgamebox.widget.dialog.CloudCloseTipDialog
import com.a3733.cwbgamebox.widget.floating.CloudFloatManager
import com.a3733.gamebox.bean.BeanAction
import com.a3733.gamebox.bean.BeanCloudApkInfo
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.JBeanBase
import com.a3733.gamebox.databinding.ActivityCloudPlayBinding
import com.a3733.gamebox.widget.dialog.CommonDialog
import com.bayuol.qqss.R
import app.api.ApiCallback
import api.ApiManager
import app.cloud.CloudGameManager
import app.core.RxBus
import app.screen.FullScreenHelper
import app.user.AppPrefs
import app.user.UserManager
import app.util.ActionNavigator
import app.util.ViewStyler
import app.util2.ActivityUtils
import app.util2.ProgressDialogUtils
import app.util2.ToastUtil
import io.reactivex.disposables.Disposable
import java.io.Serializable

class CloudPlayActivity : BaseVBActivity<ActivityCloudPlayBinding>() {
    var game: BeanGame? = null
    var equipId: String? = null
    /**
     * One timer serves both the fixed loading countdown and each polling step; every `startTimer`
     * call replaces it.
     */
    var mTimer: CountDownTimer? = null
    var dialog: CloudCloseTipDialog? = null
    var tipDialog: CommonDialog? = null
    /**
     * Assigned in `initRxBus` during `init` and disposed in `onDestroy`, so `init` must have run
     * before the activity is destroyed.
     */
    lateinit var subscribe: Disposable
    /**
     * Kept from the query response so that `onInitSuccess` and the reconnect path can pass it to
     * `startPhone`.
     */
    var serverToken = ""
    /**
     * Follows the remote screen's rotation; `applyOrientation` and `applySdkViewSize` read it to
     * lock orientation and to swap width and height.
     */
    var isPortrait = true
    /**
     * True from `onConnectSuccess` until a connect or init failure, a disconnect or a stop; while
     * true, back opens the exit dialog unless the preference turns it off.
     */
    var isClouding = false
    /**
     * True while the activity is stepping through `loading_config_list`; it switches the progress
     * formula and makes `onFinish` query again.
     */
    var isRollPoling = false
    /**
     * Index of the current loading entry, also sent with each query; once it reaches the list
     * size, polling ends with an error dialog.
     */
    var currentCount = 0
    var data: BeanCloudEquipment.DataBean? = null

    /**
     * Incremented on every query and sent along; reset to 0 when a response has no loading list or
     * the request fails.
     */
    var currentSunCount = 0
    /**
     * Milliseconds of polling steps already finished, used as the offset for overall progress.
     */
    var currentSunTimes: Long = 0

    /**
     * Sum of every entry's `ask_interval` in milliseconds, e.g. intervals 3 and 5 give 8000; it is
     * the denominator of the polling percentage.
     */
    var allAskTimes: Long = 0

    override fun isSwipeBackEnabled() = false

    override fun getLayoutId(): Int {
        return R.layout.activity_cloud_play
    }

    override fun readIntentExtras() {
        val intent = intent
        equipId = intent?.getStringExtra("id")
        game = intent?.getSerializableExtra("game") as BeanGame?
    }

    override fun init() {
        binding.activity = this
        game?.let {
            binding.game = it
        }
        binding.tvTip.text = getString(R.string.cloud_loading_tips)
        setFullScreen()
        initRxBus()
        connectCloud()
        // Only for cloudStatus 4 does a 2-second countdown run beside the first query; otherwise
        // the progress bar waits for a loading list.
        if (game?.cloudStatus == 4) {
            startTimer()
        }
        CloudGameManager.preloadSdk(application)
    }

    private fun initRxBus() {
        // If the user is no longer logged in, the phone is stopped and a dialog with only a
        // positive button appears; its default listener finishes the activity.
        subscribe = RxBus.getDefault().observeEvent(UserManager.UserChangedEvent::class.java)
            .subscribe {
                if (!UserManager.getInstance().isLoggedIn) {
                    CloudGameManager.stopPhone()
                    showMessageDialog("登录失效", getString(R.string.back_box), negative = false)
                }
            }
    }

    /**
     * Clears polling progress but not `currentSunCount`, which callers reset on their own when a
     * query ends.
     */
    fun resetPlayState() {
        mTimer?.cancel()
        allAskTimes = 0
        currentSunTimes = 0
        currentCount = 0
        isRollPoling = false
    }

    // 加载进度倒计时
    fun startTimer(text: String? = getString(R.string.cloud_loading_text), delayTime: Long = 2000L, isShowProgressText: Boolean? = true) {
        // Ticks every 100 ms. Outside polling the percentage is the elapsed share of `delayTime`;
        // while polling it is (finished steps + elapsed in this step) / `allAskTimes`. With
        // intervals 3 s and 5 s, 2000 ms left in the second step gives (3000 + 3000) * 100 / 8000
        // = 75.
        mTimer = object : CountDownTimer(delayTime, 100) {
            var loadingTextStr: String? = null
            override fun onTick(millisUntilFinished: Long) {
                loadingTextStr = text
                // The timer can outlive the activity, so it cancels itself instead of touching
                // views.
                if (ActivityUtils.isActivityDead(mActivity)) {
                    mTimer?.cancel()
                    return
                }
                var percent = (if (isRollPoling) {
                    (currentSunTimes + delayTime - millisUntilFinished) * 100f / allAskTimes
                } else {
                    (delayTime - millisUntilFinished) * 100f / delayTime
                }).toInt()
                // Capped so that 100% is never shown; completion is shown by the stream appearing
                // instead.
                percent = if (percent > 99) 99 else percent
                binding.progress.progress = percent
                if (isShowProgressText == true) {
                    binding.tvProgress.text = "$loadingTextStr（$percent%）"
                }
            }

            override fun onFinish() {
                // A polling step adds its duration to the offset, moves to the next entry and
                // queries again. `updateLoadingState` and `connectCloud` also call `onFinish`
                // directly, but only when `isRollPoling` is false, so those calls just pin the bar
                // at 99%.
                if (isRollPoling) {
                    currentSunTimes += delayTime
                    currentCount++
                    connectCloud()  // 直接走查询
                } else {
                    binding.progress.progress = 99
                    if (isShowProgressText == true) {
                        binding.tvProgress.text = "${loadingTextStr}（99%）"
                    }
                }
            }
        }
        // Shows the label right away, using the bar's current value, before the first tick
        // arrives.
        binding.tvProgress.text = if (isShowProgressText == true) {
            "$text（${binding.progress.progress}%）"
        } else {
            text
        }
        mTimer?.start()
    }

    /**
     * Default for both dialog buttons, so a message dialog ends the session unless the caller
     * supplies a listener.
     */
    private val finishListener = View.OnClickListener {
        finish()
    }

    fun showMessageDialog(
        msg: String?,
        positive: String = getString(R.string.confirm),
        negative: Boolean = true,
        cancelListener: View.OnClickListener? = finishListener,
        positiveListener: View.OnClickListener? = finishListener,
    ) {
        // A null or empty message shows nothing at all, so failures without text leave the screen
        // as it is.
        if (msg.isNullOrEmpty()) return
        if (ActivityUtils.isActivityDead(this)) return
        // Queued on the stream view's handler, and dropped if the activity has died by the time it
        // runs.
        postDelayedIfAlive(0) {
            tipDialog?.dismiss()
            // Created once. The title, the cancel listener and non-cancelable mode come from the
            // first call only. Later calls update just the positive button, the message and
            // whether the negative button shows. With the not-focusable and not-touch-modal flags,
            // touches outside the dialog still reach the stream.
            if (tipDialog == null) {
                tipDialog = CommonDialog(this).apply {
                    window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                    window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                    setTitle(getString(R.string.tips))
                    setCancelBtn(getString(R.string.cancel), cancelListener)
                    setCanceledOnTouchOutside(false)
                    setCancelable(false)
                }
            }
            tipDialog?.show()
            tipDialog?.setPositiveBtn(positive, positiveListener)
            tipDialog?.setMsg(msg)
            tipDialog?.setShowNegativeBtn(negative)
        }
    }

    override fun onResume() {
        // Bars are hidden again on each resume, and the stream resumes here and pauses in
        // `onStop`.
        setFullScreen()
        super.onResume()
        applyOrientation()
        CloudGameManager.resumeStream()
    }

    override fun onStop() {
        super.onStop()
        CloudGameManager.pauseStream()
    }

    fun postDelayedIfAlive(delayMillis: Long = 0, action: () -> Unit) {
        // Gives callbacks a main-thread path that skips the action once the activity is dead.
        binding.sdkView.postDelayed({
            if (!ActivityUtils.isActivityDead(this@CloudPlayActivity)) {
                action()
            }
        }, delayMillis)
    }

    override fun onDestroy() {
        // Dialogs are dismissed before `super.onDestroy`; the timer, floating panel state, phone
        // and event subscription are torn down after it.
        ProgressDialogUtils.dismissProgressDialog()
        dialog?.dismiss()
        tipDialog?.dismiss()
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onDestroy()
        mTimer?.cancel()
        CloudFloatManager.clearState()
        CloudGameManager.stopPhone()
        RxBus.dispose(subscribe)
    }

    // 按当前方向设置后锁定屏幕方向
    fun applyOrientation() {
        // First forces portrait or landscape, then `LOCKED` keeps that rotation so the device
        // sensor cannot change it. The selected screen config is then reapplied to match.
        requestedOrientation = if (isPortrait) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        val config = CloudFloatManager.getSelectedConfig()
        config?.let { applySdkViewSize(it) }
    }

    fun updateLoadingState(data: BeanCloudEquipment.DataBean?) {
        if (data != null) {
            // When the index has run past the list, polling stops and `error_msg` is shown. Its
            // button calls `connectCloud` again, starting over from entry 0 because
            // `resetPlayState` cleared `currentCount`.
            if (currentCount >= data.loading_config_list!!.size) {
                resetPlayState()
                mTimer?.onFinish()
                showMessageDialog(data.error_msg, getString(R.string.sure), positiveListener = {
                    connectCloud()
                })
            } else {
                // Only the first entry of a polling run resets the bar and computes the total
                // interval; later entries keep both.
                if (!isRollPoling) {
                    binding.progress.progress = 0
                    mTimer?.cancel()
                    mTimer?.onFinish()
                    allAskTimes = 0
                    data.loading_config_list?.forEach {
                        allAskTimes += it.ask_interval
                    }
                    // Intervals arrive in seconds; the timer works in milliseconds.
                    allAskTimes *= 1000
                }

                isRollPoling = true
                binding.ivBack.isVisible = true
                // Each entry supplies its own tip, label and duration; `connectCloud` has already
                // checked that the list is not empty, so the `!!` holds.
                binding.tvMsg.text = data.loading_config_list!![currentCount].loading_tip
                startTimer(
                    data.loading_config_list!![currentCount].loading_text,
                    data.loading_config_list!![currentCount].ask_interval * 1000L,
                    data.is_show_progress_text
                )
            }
        }
    }

    fun connectCloud(noLoading: Boolean = false) {
        // Returns early when `isFastClick` or a dead activity says so, before the query counter
        // changes.
        if (ViewStyler.isFastClick()) return
        if (ActivityUtils.isActivityDead(this)) return
        currentSunCount++
        ApiManager.getInstance().getCloudEquipment(this, equipId, game?.id, game?.packageName, currentCount, currentSunCount, object : ApiCallback<BeanCloudEquipment>() {
            override fun onSuccess(bean: BeanCloudEquipment?) {
                data = bean?.data
                // A non-empty loading list means the equipment is not ready yet; the query repeats
                // after that entry's interval.
                if (!data?.loading_config_list.isNullOrEmpty()) {
                    updateLoadingState(data)
                    return
                }

                resetPlayState()
                currentSunCount = 0
                ProgressDialogUtils.dismissProgressDialog()
                val uid = bean?.data?.info?.uid
                val token = bean?.data?.info?.server_token
                // 判断 uid 和 token 是否为空
                if (uid.isNullOrEmpty() || token.isNullOrEmpty()) {
                    mTimer?.cancel()
                    val message = if (noLoading) {
                        getString(R.string.cloud_disconnecting_fail)
                    } else {
                        getString(R.string.cloud_start_fail)
                    }
                    showMessageDialog(message, getString(R.string.back_box), negative = false)
                    return
                }

                // Pins the bar at 99%, then shows `loading_end` in place of the percentage label
                // when the server sent one.
                mTimer?.onFinish()
                data?.loading_end?.let {
                    binding.tvProgress.text = it
                }
                CloudFloatManager.equipmentName = bean?.data?.info?.title
                CloudFloatManager.homeVisible = bean?.data?.is_show_home_btn == true

                serverToken = token
                // On reconnect the SDK is already set up, so only `startPhone` runs; a first
                // connect goes through `startSdkConnection`, whose init callback starts the phone.
                if (noLoading) {
                    CloudGameManager.startPhone(serverToken)
                } else {
                    startSdkConnection(uid)
                }
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                ProgressDialogUtils.dismissProgressDialog()
                resetPlayState()
                currentSunCount = 0
                // Only codes at or below -10000 show `errMsg`; other failures just stop progress
                // and polling.
                if (errCode <= -10000) {
                    showMessageDialog(errMsg, getString(R.string.confirm), false)
                }
            }

            // Shows an expired-login dialog here in place of opening a login screen.
            override fun navigateToLogin(activity: Activity?) {
                showMessageDialog("登录失效", getString(R.string.got_it), false)
            }
        })
    }

    fun startSdkConnection(uid: String?) {
        val sdkView = binding.sdkView
        // `uid` is passed as an empty string when null.
        CloudGameManager.initCloudPhone(this, uid.orEmpty(), sdkView, object : CloudGameManager.CloudCallback() {
            override fun onConnectFail(code: Int, msg: String?) {
                super.onConnectFail(code, msg)
                // The negative button shows only for a nonzero code.
                showMessageDialog(msg, getString(R.string.confirm), code != 0)
                ProgressDialogUtils.dismissProgressDialog()
                isClouding = false
            }

            override fun onInitSuccess() {
                super.onInitSuccess()
                CloudGameManager.startPhone(serverToken)
            }

            override fun onInitFail(code: Int, msg: String?) {
                super.onInitFail(code, msg)
                showMessageDialog(msg, getString(R.string.confirm), code != 0)
                isClouding = false
            }

            override fun onBeanAction(action: BeanAction?) {
                if (action != null) {
                    ActionNavigator.dispatchAction(this@CloudPlayActivity, action)
                }
            }

            override fun onMessage(msg: String?) {
                showMessageDialog(msg, getString(R.string.back_box), negative = false)
            }

            override fun onConnectSuccess() {
                super.onConnectSuccess()
                ProgressDialogUtils.dismissProgressDialog()
                postDelayedIfAlive {
                    setFullScreen()
                    binding.llSdkView.visibility = View.VISIBLE
                }
                isClouding = true
            }

            override fun onApkInfo(apkInfo: BeanCloudApkInfo?) {
                postDelayedIfAlive {
                    CloudGameManager.bindApkToEquipment(this@CloudPlayActivity, equipId, game, apkInfo)
                }
            }

            // A result of 0 means portrait and any other value means landscape; the orientation is
            // reapplied only when it changes.
            override fun onScreenRotation(result: Int) {
                super.onScreenRotation(result)
                val portraitRotation = result == 0
                if (portraitRotation != isPortrait) {
                    isPortrait = portraitRotation
                    postDelayedIfAlive {
                        applyOrientation()
                    }
                }
            }

            override fun onDisconnected(type: Int) {
                super.onDisconnected(type)
                isClouding = false
                ProgressDialogUtils.dismissProgressDialog()
                // Disconnect type 196626 shows the server's `timeout_tip` or a default; any other
                // type shows a generic failure message.
                val defaultTip = if (data?.timeout_tip.isNullOrEmpty()) {
                    getString(R.string.cloud_disconnecting_long_time)
                } else {
                    data?.timeout_tip
                }
                val message = if (196626 == type) defaultTip else getString(R.string.cloud_disconnecting_fail_and_retry)
                showMessageDialog(
                    message, positiveListener = {
                        postDelayedIfAlive(5000) {
                            connectCloud(true)
                        }
                        ProgressDialogUtils.showProgress(this@CloudPlayActivity, getString(R.string.cloud_reconnection))
                    }
                )
            }

            override fun onReset() {
                // Goes through `onBackPressed`, so an active session may show the exit dialog
                // instead of closing.
                postDelayedIfAlive { onBackPressed() }
            }

            override fun onStopped() {
                super.onStopped()
                isClouding = false
            }

            override fun onRenderedFirstFrame(width: Int, height: Int) {
                super.onRenderedFirstFrame(width, height)
                applyFrameScale(width, height)
            }

            override fun onDelay(delay: Long) {
                super.onDelay(delay)
                CloudFloatManager.updateDelay(delay)
            }
        })
    }

    fun applySdkViewSize(config: BeanCloudScreenConfig) {
        val layoutParams = binding.sdkView.layoutParams
        // Configs are stored in portrait terms; landscape swaps width and height.
        if (isPortrait) {  // 竖屏
            layoutParams.width = config.width
            layoutParams.height = config.height
        } else {
            layoutParams.width = config.height
            layoutParams.height = config.width
        }
        binding.sdkView.requestLayout()
    }

    override fun onBackPressed() {
        if (isClouding && !AppPrefs.getInstance().isCloudPlayCloseNotTips()) {
            showCloseTipDialog()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 退出提示
     */
    fun showCloseTipDialog() {
        // Built once and reused; confirming finishes the activity, which stops the phone in
        // `onDestroy`.
        if (dialog == null) {
            dialog = CloudCloseTipDialog(this).apply {
                window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                setTitle(getString(R.string.back_app))
                setMsg(getString(R.string.cloud_play_close_tips))
                setPositiveBtn(getString(R.string.confirm)) { finish() }
                setCancelBtn(getString(R.string.cancel)) { dismiss() }
            }
        }
        dialog?.show()
    }

    /**
     * 首帧渲染后显示悬浮面板，并按画面比例初始化屏幕配置
     */
    fun applyFrameScale(width: Int, height: Int) {
        postDelayedIfAlive {
            // Posted so that the panel appears, and `sdkView` is measured, once the activity is
            // still alive and laid out.
            CloudFloatManager.show(
                this,
                object : CloudFloatManager.PanelListener {
                    override fun onHome() {
                        CloudGameManager.sendKeyEvent(-1, 172)
                    }

                    override fun onRefresh(isShowToastAndLoading: Boolean) {
                        refreshGameState(isShowToastAndLoading)
                    }

                    override fun onScreenConfigChanged(config: BeanCloudScreenConfig) {
                        applySdkViewSize(config)
                    }

                    override fun onClose() {
                        onBackPressed()
                    }
                }
            )
            val screenWidth = binding.sdkView.width
            val screenHeight = binding.sdkView.height
            // Scales the view's shorter side by the frame's aspect ratio, e.g. a 1080-wide view
            // and a 720x1280 frame give 1080 / 720 * 1280 = 1920.
            val scaleH = (minOf(screenWidth, screenHeight) * 1f / width * height).toInt()
            CloudFloatManager.initScreenConfigs(scaleH)
        }
    }

    fun setFullScreen() = FullScreenHelper.newBuilder().setBarsVisible(false).applyTo(this)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Any finger lift collapses the floating panel; the event is still passed on to the
        // stream.
        if (ev?.action == MotionEvent.ACTION_UP) {
            CloudFloatManager.collapsePanel()
        }
        return super.dispatchTouchEvent(ev)
    }

    fun refreshGameState(isShowToastAndLoading: Boolean) {
        // Asks the server to act on the game's package; both outcomes dismiss the waiting dialog
        // and hide the bars again, and only the visible path shows a toast.
        if (ViewStyler.isFastClick()) return
        if (isShowToastAndLoading) {
            ProgressDialogUtils.showWaiting(this)
        }
        ApiManager.getInstance().operateCloudApp(this, equipId, game?.packageName, object : ApiCallback<JBeanBase>() {
            override fun onFail(errCode: Int, errMsg: String?) {
                setFullScreen()
                ProgressDialogUtils.dismissProgressDialog()
            }

            override fun onSuccess(bean: JBeanBase?) {
                ProgressDialogUtils.dismissProgressDialog()
                setFullScreen()
                if (isShowToastAndLoading) {
                    ToastUtil.show(this@CloudPlayActivity, getString(R.string.refresh_success))
                }
            }
        })
    }

    fun clickBackgroundLoading(view: View) {
        // Finishing leaves stopping the phone to `onDestroy`.
        finish()
    }

    companion object {
        /**
         * Extra keys must match those read in `readIntentExtras`; the game is passed as a
         * `Serializable`.
         */
        fun start(context: Context, equipId: String?, game: BeanGame?) {
            val intent = Intent(context, CloudPlayActivity::class.java)
                .putExtra("id", equipId)
                .putExtra("game", game as Serializable?)
            context.startActivity(intent)
        }
    }
}
