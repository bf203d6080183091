/*
 * Starts the process. In onCreate it sets the static instance, then prepares preferences and the
 * local key, the database and logging. Next come the API clients, built from the URLs of
 * ServerConfig, and then analytics, reporting and the sandbox. An activity lifecycle callback
 * keeps ActivityStack in step with created and destroyed activities. A subscription on RxBus turns
 * tapped push messages into MainActivity starts. The order in onCreate follows what each step
 * reads: preferences come before the key and ServerConfig, and ServerConfig comes before the API
 * clients.
 */
package com.a3733.gamebox.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.api.ClickApi
import app.api.GameApi
import app.api.NewsApi
import app.api.ServerConfig
import app.api.UcGameApi
import app.api.UploadApi
import app.core.ActivityStack
import app.core.RxBus
import app.crypto.KeyGenerator
import app.image.ImageLoader
import app.log.LogUtil
import app.report2.ReportInitializer
import app.user.AppPrefs
import app.user.DbManager
import app.user.UmengAnalytics
import app.vpn.VpnController
import app.util2.GsonHolder
import com.a3733.cwbgamebox.utils.SandboxMagic
import com.a3733.gamebox.bean.BeanPushAd
import com.a3733.gamebox.etc.XiaomiPushReceiver
import com.a3733.gamebox.ui.MainActivity
import com.blankj.utilcode.util.Utils

/**
 * The Application named in the manifest. It makes, once and in the order their callers need, the
 * set-up calls that the rest of the code expects to have been made before it runs.
 */
class App : Application() {

    /**
     * AppPrefs encrypts what it keeps of the user (the token) with encryptionKey/encryptionIv, which
     * nothing else sets: a key of this install, made at the first start and kept on the device.
     */
    private fun initLocalKey() {
        val p = getSharedPreferences("local_key", Context.MODE_PRIVATE)
        // Only the first start writes; commit is synchronous, so both values are on disk before
        // they are read back below.
        if (!p.contains("key")) {
            p.edit().putString("key", String(KeyGenerator.generateKey(32)))
                .putString("iv", String(KeyGenerator.generateKey(16))).commit()
        }
        // Both lines read back what was stored, so every later start uses the same key and IV as
        // the first.
        AppPrefs.getInstance().encryptionKey = p.getString("key", "")!!.toByteArray()
        AppPrefs.getInstance().encryptionIv = p.getString("iv", "")!!.toByteArray()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // the sandbox engine hooks the application's base context
        SandboxMagic.attachSandboxContext(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Set first so that getInstance works for anything onCreate starts; calling it before
        // onCreate throws, because instance is lateinit.
        instance = this
        Utils.init(this)
        // before anything reads a preference: ServerConfig's static initialiser reads AppPrefs
        AppPrefs.getInstance().init(this)
        initLocalKey()
        DbManager.getInstance().init(this)     // opens the greenDAO database (AppDatabase)
        LogUtil.init(this)

        // Each API client is given its base URL once here, and ImageLoader's referer uses the same
        // API URL as GameApi and NewsApi.
        val server = ServerConfig.getInstance()
        GameApi.getInstance().init(this, server.apiUrl)
        NewsApi.getInstance().init(this, server.apiUrl)
        UploadApi.getInstance().init(this, server.imageUrl)
        ClickApi.getInstance().init(this, server.clickUrl)
        UcGameApi.getInstance().init(this, server.gameUrl)
        ImageLoader.setReferer(server.apiUrl)

        VpnController.initialize(this, false)
        UmengAnalytics.getInstance().preInit(this)
        ReportInitializer.initDefault(this)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Activities enter ActivityStack when created and leave when destroyed, so it
                // holds those not yet destroyed.
                ActivityStack.getInstance().addActivity(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                ActivityStack.getInstance().removeActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
        SandboxMagic.createSandbox(this)
        // the push receiver's events: a message the user tapped opens its target through the main screen
        RxBus.dispose(pushEvents)
        pushEvents = RxBus.getDefault().observeEvent(XiaomiPushReceiver.PushEvent::class.java)
            .filter { it.type == XiaomiPushReceiver.TYPE_CLICKED }
            .subscribe({ openPush(it) }, { LogUtil.logThrowableError(it) })
    }

    /** The message's content is the push's target (a BeanPushAd: tui_type and its id). */
    private fun openPush(event: XiaomiPushReceiver.PushEvent) {
        // A parse failure is caught here, so a bad message opens nothing and never reaches the
        // subscription's error handler.
        val pushAd = try {
            GsonHolder.getGson().fromJson(event.message.content, BeanPushAd::class.java)
        } catch (e: RuntimeException) {
            null
        }
        if (pushAd != null) MainActivity.start(this, pushAd)
    }

    companion object {
        private lateinit var instance: App
        private var pushEvents: io.reactivex.disposables.Disposable? = null

        @JvmStatic
        fun getInstance(): App = instance
    }
}
