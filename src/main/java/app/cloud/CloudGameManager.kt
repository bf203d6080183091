/*
 * Runs one cloud phone session through BgsSdk. initCloudPhone creates the SDK instance and stores
 * the callback, startPhone connects with a server token, and pause, resume and stopPhone manage
 * the stream until stopPhone drops the instance. SDK events arrive on CloudCallback, which logs
 * them, throttles delay reports and hands transparent messages to dispatchCommand. dispatchCommand
 * decodes each message by type and either calls hooks on the stored callback or replies through
 * sendTransparentMsg. All state lives in this singleton, so only one session and one callback
 * exist at a time. launchGame and bindApkToEquipment decide device use and update the bound
 * package before play.
 */
package app.cloud

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.util.Log

import app.api.ApiCallback
import app.api.GameApi
import app.user.UserManager
import app.util2.DeviceChecker
import app.util2.ProgressDialogUtils
import app.util2.ToastUtil

import com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudOnHookActivity
import com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudPlayActivity
import com.a3733.cwbgamebox.widget.floating.CloudFloatManager
import com.a3733.gamebox.bean.BeanAction
import com.a3733.gamebox.bean.BeanCloudApkInfo
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.JBeanBase
import com.alibaba.fastjson.JSON
import com.baidu.armvm.api.SdkView
import com.blankj.utilcode.util.ActivityUtils
import com.bayuol.qqss.R
import com.nortetec.commonplaysdk.BgsSdk
import com.nortetec.commonplaysdk.BgsSdkCallback
import com.nortetec.commonplaysdk.PreLoadListener

import org.json.JSONObject

object CloudGameManager {
    // desc :通过云手机SDK接入
    private val TAG = CloudGameManager::class.java.simpleName

    /**
     * Base SDK callback that logs every event; subclasses override the open hooks to react.
     * dispatchCommand calls those hooks on the instance stored by initCloudPhone, not on whichever
     * instance received the message, so they fire only for the registered callback.
     */
    public open class CloudCallback : BgsSdkCallback() {
        override fun onInitSuccess() {
            Log.e(TAG, "onInitSuccess")
        }

        override fun onConnectSuccess() {
            Log.e(TAG, "onConnectSuccess")
        }

        override fun onDisconnected(code: Int) {
            Log.e(TAG, "onDisconnected:code=$code")
        }

        override fun onRenderedFirstFrame(width: Int, height: Int) {
            Log.e(TAG, "onRenderedFirstFrame:width=$width,height=$height")
        }

        override fun onInitFail(code: Int, msg: String?) {
            Log.e(TAG, "onInitFail:code=$code,msg=$msg")
        }

        override fun onConnectFail(code: Int, msg: String?) {
            Log.e(TAG, "onConnectFail:code=$code,msg=$msg")
        }


        override fun onTransparentMsgFail(type: Int, data: String?, bindSrv: String?) {
            Log.e(TAG, "onTransparentMsgFail=type=$type,data=$data,bindSrv=$bindSrv")

        }

        /**
         * Empty by default; dispatchCommand calls onApkInfo for type 103, onReset for 102 and
         * onBeanAction for 100, passing null when the payload was absent or failed to parse.
         */
        open fun onApkInfo(apkInfo: BeanCloudApkInfo?) {}
        open fun onMessage(msg: String?) {}
        open fun onReset() {}
        open fun onBeanAction(action: BeanAction?) {}

        override fun onTransparentMsg(type: Int, data: String?, bindSrv: String?) {
            Log.e(TAG, "onTransparentMsg=type=$type,data=$data,bindSrv=$bindSrv")
            // Every transparent message is routed with its sender, which a type 101 reply echoes
            // back under msg_receive_action.
            dispatchCommand(type, data, bindSrv)

        }

        override fun onScreenRotation(rotation: Int) {
            Log.e(TAG, "onScreenRotation:rotation=$rotation")
        }

        override fun onControlVideo(videoQuality: Int, fps: Int) {
            Log.e(TAG, "onControlVideo:videoQuality=$videoQuality,fps=$fps")
        }

        override fun onStopped() {
            Log.e(TAG, "onStopped")
        }

        /**
         * Stamps lastDelayTime, which onPlayInfo uses to skip reports for three seconds; an
         * override that does not call super leaves the stamp unchanged, so every play info would
         * be parsed.
         */
        open fun onDelay(delay: Long) {
            lastDelayTime = System.currentTimeMillis()
            Log.e(TAG, "onDelay=delay=$delay")
        }

        override fun onPlayInfo(info: String?) {
            // Throttle: play info within 3000 ms of the last onDelay is ignored. Example: onDelay
            // at 10000 ms, info at 12000 is dropped (2000 < 3000), info at 13500 is parsed.
            // lastDelayTime starts at 0, so the first report always passes.
            if (System.currentTimeMillis() - lastDelayTime < 3000) return
            info?.let {
                try {
                    // Malformed JSON or a non-integer delayTime lands in the catch and the report
                    // is dropped; info without delayTime does nothing.
                    val infoObj = JSONObject(info)
                    if (infoObj.has("delayTime")) {
                        onDelay(infoObj.getInt("delayTime").toLong())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Lives on the singleton, so it is shared by every CloudCallback instance; only onDelay writes
     * it.
     */
    private var lastDelayTime: Long = 0

    private var sessionToken: String? = null
    /**
     * Built in initCloudPhone from an Activity; null before init and after a stopPhone that
     * returns normally, and every stream method is a no-op while it is null.
     */
    @SuppressLint("StaticFieldLeak")
    private var sdk: BgsSdk? = null
    /**
     * Set by initCloudPhone and read by dispatchCommand and the error paths; stopPhone does not
     * clear it.
     */
    private var callback: CloudCallback? = null


    /**
     * Read and write access to sessionToken; any value, including null, is stored as given.
     */
    var sessionTokenOrNull: String?
        get() = sessionToken
        set(value) {
            sessionToken = value
        }

    //        region SDK preload
    private var preloaded = false

    /**
     * Asks the SDK to preload before a session, passing the listener under the key
     * preLoadListener; exceptions are printed and swallowed, and the outcome arrives later in
     * onPreloadResult.
     */
    fun preloadSdk(context: Application) {
        try {
            val param: HashMap<String, Any?> = HashMap()
            param["preLoadListener"] = PreLoadListener { i, s -> onPreloadResult(i, s) }
            BgsSdk.preLoad(context, param)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onPreloadResult(code: Int, msg: String) {
        Log.d(TAG, "preload so code:$code, msg:$msg")
        // Only code 0 counts as success; any other code leaves preloaded unchanged.
        if (code == 0) {
            preloaded = true
        }
    }
    //        endregion

    private fun <T> validateField(data: String?, key: String, tt: T): T {
        if (data != null) {
            try {
                val info = JSONObject(data)

                when (tt) {
                    is Int -> {
                        info.getInt(key)
                    }

                    is String -> {
                        info.getString(key)
                    }

                    is Double -> {
                        info.getDouble(key)
                    }

                    is Long -> {
                        info.getLong(key)
                    }

                    is Boolean -> {
                        info.getBoolean(key)
                    }

                    else -> {
                        val value: String? = info.getString(key)
                        if (value != null && value.isNotEmpty()) {
                            JSON.parseObject(value, Any::class.java)
                        }
                    }
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return tt
    }

    /**
     * Routes a transparent message by numeric type: 102 reset, 100 action, 103 apk info, 91 open a
     * URI, 90 refresh the floating window, 101 reply with the login token. Unknown types are
     * ignored, and nothing runs when DeviceChecker reports blocked.
     */
    fun dispatchCommand(type: Int, data: String?, sender: String?) {
        if (DeviceChecker.isBlocked()) return
        when (type) {
            102 -> {
                callback?.onReset()
            }

            100 -> {
                // A null payload or a parse failure leaves info null, and the hook is still called
                // with null, so receivers must handle it.
                var info: BeanAction? = null
                try {
                    data?.let {
                        info =
                            JSON.parseObject(data, BeanAction::class.java)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()

                }

                callback?.onBeanAction(info)
            }

            103 -> {
                var info: BeanCloudApkInfo? = null
                try {
                    data?.let {
                        info =
                            JSON.parseObject(data, BeanCloudApkInfo::class.java)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()

                }
                callback?.onApkInfo(info)
            }

            91 -> {
                data?.let {
                    // Opens the payload as a URI from the top activity, resolved only within this
                    // app's own package; NEW_TASK is added and IS_IN_CLOUD is set to true on the
                    // intent.
                    val activity = ActivityUtils.getTopActivity()
                    val updateData = Uri.parse(data)
                    val intent = Intent()
                    intent.data = updateData
                    intent.putExtra("IS_IN_CLOUD", true)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.setPackage(activity.packageName)
                    activity.startActivity(intent)
                }
            }

            90 -> {
                // No effect when no floating-window listener is registered; onRefresh receives
                // false.
                val listener = CloudFloatManager.listener
                listener?.onRefresh(false)
            }

            101 -> {
                // Replies with the same type, carrying the decrypted user token (or an empty
                // string when logged out) and the sender under msg_receive_action.
                val obj = JSONObject()
                obj.put(
                    "token",
                    if (UserManager.getInstance().isLoggedIn) UserManager.getInstance().decryptedToken else ""
                )
                obj.put("msg_receive_action", sender)
                sendTransparentMsg(type, obj.toString())
                return
            }

        }
    }


    /**
     * Errors from resume or pause go to onConnectFail with code ZeroConstants.ZERO, the same
     * handler a failed connection uses.
     */
    fun resumeStream() {
        try {
            sdk?.resume()
        } catch (e: Exception) {
            callback?.onConnectFail(ZeroConstants.ZERO, "连接失败")
            e.printStackTrace()
        }
    }

    fun pauseStream() {
        try {
            sdk?.pause()
        } catch (e: Exception) {
            callback?.onConnectFail(ZeroConstants.ZERO, "连接失败")
            e.printStackTrace()
        }
    }

    fun sendKeyEvent(action: Int, keycode: Int) {
        try {
            sdk?.sendKeyEvent(action, keycode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends a typed JSON string to the fixed service component given below; with no sdk nothing is
     * sent, and exceptions are only printed.
     */
    fun sendTransparentMsg(type: Int, jsonStr: String) {
        try {
            sdk?.sendTransparentMsgReq(
                type,
                jsonStr,
                "com.xm.sqss.cloudmsg/.SqssCloudService"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Acts only when the activity is CloudOnHookActivity. With a device, expire_code picks the
     * path: 0 plays, 1 plays if the device is bound to this game, 2 shows the expired dialog,
     * anything else does nothing. Without a device, available_devices == 1 offers a purchase
     * dialog and any other value shows the not-enough toast.
     */
    fun launchGame(mActivity: Activity, game: BeanGame) {
        if (mActivity is CloudOnHookActivity) {

            val activity: CloudOnHookActivity = mActivity
            // A null flag counts as no equipment, and a null currentEquipment skips every branch.
            if (activity.isHaveEquipment.get() == true) {
                activity.currentEquipment?.apply {
                    when (expire_code) {
                        0 -> {
                            // id here is the equipment's id, resolved through apply on
                            // currentEquipment.
                            CloudPlayActivity.start(mActivity, id, game)
                        }

                        1 -> {
                            val gameIdCurrent = game.id
                            val gameIdEquip =
                                activity.currentEquipment?.game?.id
                            // Example: game id 5 with device game id 5 continues; device game id 7
                            // shows the used tip instead.
                            if (gameIdCurrent == gameIdEquip) {
                                // Cached cloudStatus 1 triggers a fresh fetch of device details,
                                // and play starts only if the refreshed game no longer reports 1;
                                // a null result or null game counts as not updating.
                                if (game.cloudStatus == 1) {
                                    activity.getEquipmentDetails(activity.currentEquipment, "", true) {
                                        var isUpdating = false
                                        it?.apply {
                                            this.game?.apply {
                                                isUpdating = (cloudStatus == 1)
                                            }
                                        }
                                        if (isUpdating) {
                                            ToastUtil.show(
                                                mActivity,
                                                mActivity.getString(R.string.cloud_game_updating_tip)
                                            )
                                        } else {
                                            CloudPlayActivity.start(
                                                mActivity,
                                                id,
                                                game
                                            )
                                        }
                                    }
                                } else {
                                    CloudPlayActivity.start(
                                        mActivity,
                                        id,
                                        game
                                    )
                                }
                            } else {
                                //设备已绑定其他游戏
                                ToastUtil.show(
                                    mActivity,
                                    mActivity.getString(R.string.cloud_used_tip)
                                )
                            }

                        }

                        2 -> {
                            val msg =
                                mActivity.getString(R.string.cloud_expired_tip)
                            val btnText =
                                mActivity.getString(R.string.go_to_buy)
                            // The button hands off to the hosting activity's buy or renew flow.
                            activity.showTipDialog(msg, btnText) {
                                (mActivity as CloudOnHookActivity).clickBuyOrRenew()
                            }

                        }

                        else -> {
                            return
                        }
                    }
                }

            } else {

                if (activity.data?.available_devices == 1) {
                    val msg =
                        mActivity.getString(R.string.cloud_no_equipment_tip)
                    val btnText =
                        mActivity.getString(R.string.go_to_buy)

                    activity.showTipDialog(msg, btnText) {
                        (mActivity as CloudOnHookActivity).clickBuyOrRenew()
                    }

                } else {
                    ToastUtil.show(
                        mActivity,
                        mActivity.getString(R.string.cloud_no_enough_tip)
                    )
                }

            }
        }
    }

    /**
     * Needs initCloudPhone first; with no sdk the call is silently skipped.
     */
    fun startPhone(serverToken: String) {
        try {
            sdk?.startPhone(serverToken)
        } catch (e: Exception) {
            callback?.onConnectFail(ZeroConstants.ZERO, "连接失败")

            e.printStackTrace()
        }
    }

    fun stopPhone() {
        try {
            // The reference is dropped only after stopPhone returns; if it throws, the old
            // instance stays set and a later startPhone uses it.
            sdk?.stopPhone()
            sdk = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun bindApkToEquipment(
        activity: Activity,
        equipId: String?,
        game: BeanGame?,
        apkInfo: BeanCloudApkInfo?
    ) {
        // Both outcomes dismiss the waiting dialog; failure shows nothing more, while success
        // shows the server msg if present and, from CloudPlayActivity, calls setFullScreen and
        // finishes that activity.
        ProgressDialogUtils.showWaiting(activity)
        GameApi.getInstance().updateCloudApkVersion(
            activity,
            equipId,
            game?.id,
            apkInfo ?: BeanCloudApkInfo(),
            object :
                ApiCallback<JBeanBase?>() {
                override fun onFail(errCode: Int, errMsg: String?) {
                    ProgressDialogUtils.dismissProgressDialog()

                }

                override fun onSuccess(jBeanBase: JBeanBase?) {
                    ProgressDialogUtils.dismissProgressDialog()
                    jBeanBase?.apply {
                        if (msg != null) ToastUtil.show(
                            activity,
                            msg
                        )
                    }

                    if (activity is CloudPlayActivity) {
                        activity.setFullScreen()
                        activity.finish()
                    }
                }
            })
    }

    fun initCloudPhone(
        activity: Activity,
        userId: String,
        sdkView: SdkView,
        callback: CloudCallback,
    ) {
        // Replaces any earlier callback and SDK instance, so only the latest session receives
        // events.
        this.callback = callback
        sdk = BgsSdk(activity)

        // Settings passed to initPhone by key; sdkCallback is the same object stored above, so SDK
        // events and dispatched commands reach one callback.
        val param: HashMap<String, Any> = HashMap()
        param["sdkView"] = sdkView
        param["uuid"] = userId
        param["width"] = 5000
        param["height"] = 5000
        param["bitrate"] = 8192
        param["fps"] = 30
        param["sdkCallback"] = callback
        param["useSdkCollectVideo"] = true
        param["useSdkCollectAudio"] = true

        Log.e("CloudPlayActivity", "initPhone:$param")
        try {
            sdk?.initPhone(param)
        } catch (e: Exception) {
            // An init exception is reported through onInitFail with code ZeroConstants.ZERO on the
            // stored callback.
            this.callback?.onInitFail(ZeroConstants.ZERO, "启动失败")

            e.printStackTrace()
        }
    }
}
