package app.useragreement

import android.app.Activity
import com.tencent.qqmini.sdk.core.manager.ThreadManager
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy

// Callback for the user agreement request.
//      Runs on the result arrival: posts UserAgreementDialogTask to the UI handler.
internal class UserAgreementDialogAction(
    val activity: Activity,
    val appId: String,
    val onEnterGame: Function0<Unit>,
    val miniAppProxy: MiniAppProxy
) : Function2<Boolean, UserAgreementData?, Unit> {

    override fun invoke(isSuccess: Boolean, data: UserAgreementData?) {
        // Results may arrive off the main thread; the dialog work is posted so it runs on the UI
        // thread.
        ThreadManager.getUIHandler().post(UserAgreementDialogTask(this, isSuccess, data))
    }
}
