package app.useragreement

import android.content.Context
import com.tencent.qqmini.sdk.launcher.AppLoaderFactory

// Persists user agreement decisions in SharedPreferences.
//      Key schema: "ua_{account}_{appid}" — so each account has its own agreement state.
//      Called by UserAgreementSaveAction.
internal object UserAgreementStore {
    /**
     * Each account and app pair gets its own key, e.g. account "a1" and app "x9" give "ua_a1_x9".
     */
    fun saveAgreement(store: UserAgreementStore, appId: String, account: String, isSigned: Boolean) {
        val ctx = AppLoaderFactory.g().getContext()
        val sp = ctx.getSharedPreferences("minigame_user_agreement", Context.MODE_PRIVATE)
        sp.edit().putBoolean("ua_${account}_$appId", isSigned).apply()
    }
}
