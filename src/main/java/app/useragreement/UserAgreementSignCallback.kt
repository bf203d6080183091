package app.useragreement

import android.app.Activity
import android.content.DialogInterface
import com.tencent.qqmini.sdk.core.proxy.ProxyManager
import com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy
import com.tencent.qqmini.sdk.launcher.log.QMLog
import org.json.JSONObject

// Callback of signMiniGameUserAgreement, after the user pressed agree in the agreement dialog.
//      On success the agreement is stored as signed for the current account and app (same key as
//      UserAgreementStore), so the dialog is not asked again. Either way the dialog closes and the
//      game is entered: a failed sign request never blocks the player, it is only asked again next
//      time.
internal class UserAgreementSignCallback(
    private val dialog: DialogInterface,
    private val appId: String,
    private val onEnterGame: Function0<Unit>,
    private val activity: Activity
) : AsyncResult {

    override fun onReceiveResult(isSuccess: Boolean, result: JSONObject?) {
        QMLog.d("UserAgreementManager", "signMiniGameUserAgreement callback, isSucc:$isSuccess")
        if (isSuccess) {
            val account = ProxyManager.get(MiniAppProxy::class.java).getAccount()
            UserAgreementStore.saveAgreement(UserAgreementStore, appId, account, true)
        }
        // The result may arrive off the main thread; the dialog and the game need the UI thread.
        activity.runOnUiThread {
            dialog.dismiss()
            if (!activity.isFinishing && !activity.isDestroyed) {
                onEnterGame()
            }
        }
    }
}
