/*
 * Keeps one shared install dialog showing an app name and closes it when its activity is
 * destroyed. The singleton holds the current dialog and name, and showInstallDialog closes any
 * earlier dialog before opening a new one.
 */
package app.cloud

import android.app.Activity
import com.a3733.cwbgamebox.widget.dialog.SandboxInstallDialog
import com.blankj.utilcode.util.Utils
import app.util2.ActivityUtils

/**
 * 沙盒分包安装管理类
 *
 */
class SandboxInstallManager {

    companion object {

        /**
         * Created lazily under the class lock in getInstance, so every caller shares one dialog
         * and name.
         */
        private var instance: SandboxInstallManager? = null

        @Synchronized
        fun getInstance(): SandboxInstallManager {
            if (instance == null) {
                instance = SandboxInstallManager()
            }
            return instance!!
        }
    }

    private var dialog: SandboxInstallDialog? = null
    private var appName: String? = null

    //关闭安装框
    fun dismissDialog() {
        try {
            appName = ""
            if (dialog?.isShowing == true) {
                dialog?.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //显示安装框
    fun showInstallDialog(activity: Activity, appName: String?) {
        if (ActivityUtils.isActivityDead(activity)) return
        // Skips a repeat call while a dialog for the same name is showing; a different name
        // replaces it.
        if (dialog != null && dialog?.isShowing == true && this.appName == appName) return

        try {
            //注册Activity回调，回调时关闭安装框
            com.blankj.utilcode.util.ActivityUtils.addActivityLifecycleCallbacks(activity, object : Utils.ActivityLifecycleCallbacks() {
                override fun onActivityDestroyed(activity: Activity) {
                    dismissDialog()
                    com.blankj.utilcode.util.ActivityUtils.removeActivityLifecycleCallbacks(activity)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Also resets appName, so the new name must be stored after this call.
        dismissDialog()
        this.appName = appName
        dialog = SandboxInstallDialog(activity)
        dialog!!.show()
        //设置APP名字
        dialog?.setAppName(appName)
    }

}
