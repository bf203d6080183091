/*
 * Turns the asynchronous JSON reply to the agreement request into a UserAgreementData value. It
 * then passes that value to an optional two-argument callback, such as UserAgreementDialogAction
 * or UserAgreementSaveAction.
 */
package app.useragreement

import com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult
import com.tencent.qqmini.sdk.launcher.log.QMLog
import org.json.JSONArray
import org.json.JSONObject

// AsyncResult wrapper converted to a simple (Boolean, UserAgreementData) callback.
//      Parses the raw JSON from requestUserAgreement into a UserAgreementData value,
//      then forwards it to the caller.
internal class UserAgreementResultCallback(
    private val callback: Function2<Boolean, UserAgreementData?, Unit>?,
) : AsyncResult {
    override fun onReceiveResult(isSuccess: Boolean, result: JSONObject?) {
        // On failure or a missing result, the callback gets (false, null) before the warning is
        // logged.
        if (!isSuccess || result == null) {
            callback?.invoke(false, null)
            QMLog.w("UserAgreementManager", "requestUserAgreement fail isSuccess:$isSuccess")
            return
        }
        // Missing keys give false or an empty string. A reply without "is_compulsory" therefore
        // counts as not compulsory, and the dialog is skipped.
        val isCompulsory = result.optBoolean("is_compulsory")
        val appId     = result.optString("appid")
        val version   = result.optString("version")
        val isSigned  = result.optBoolean("isSigned")
        val title     = result.optString("title")
        val text      = result.optString("text")

        val links: JSONArray? = result.optJSONArray("links")
        val linkInfos = ArrayList<UserAgreementLink>()
        // Without a "links" array the list stays empty. Otherwise links keep the array's order.
        if (links != null) {
            var i = 0; val n = links.length()
            while (i < n) {
                val item = links.optJSONObject(i)
                val t = item.optString("linkText")
                val u = item.optString("url")
                linkInfos.add(UserAgreementLink(t, u))
                i++
            }
        }
        val data = UserAgreementData(isCompulsory, appId, version, isSigned, title, text, linkInfos)
        // isSuccess is always true at this point.
        callback?.invoke(isSuccess, data)
    }
}
