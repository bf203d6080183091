package app.useragreement

import com.tencent.qqmini.sdk.core.proxy.ProxyManager
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy

// Callback for a user agreement request result.
//      When the request succeeded and a compulsory agreement is not signed yet,
//      stores the agreement flag as false for the current account and app.
internal class UserAgreementSaveAction(private val appId: String) : Function2<Boolean, UserAgreementData?, Unit> {
    override fun invoke(isAgreed: Boolean, data: UserAgreementData?) {
        // Only a successful request for a compulsory, unsigned agreement stores anything, and it
        // stores false (not agreed).
        if (data != null && isAgreed && !data.isSigned && data.isCompulsory) {
            val proxy = ProxyManager.get(MiniAppProxy::class.java)
            val account = proxy.getAccount()
            // The store object is passed to itself; saveAgreement ignores that argument.
            UserAgreementStore.saveAgreement(UserAgreementStore, appId, account, false)
        }
    }
}
