/*
 * Picks one of three outcomes for a user agreement result handed over by
 * UserAgreementDialogAction: enter the game at once, record the agreement as accepted and enter,
 * or show a modal dialog. For the dialog, it reads the activity, app id, entry callback and proxy
 * from the action. It turns each UserAgreementLink into a LinkSpanInfo and marks every place its
 * text appears. Choosing "agree" asks ChannelProxy to sign the agreement, and the result goes to
 * UserAgreementSignCallback.
 */
package app.useragreement

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.util.TypedValue
import android.widget.TextView
import com.tencent.qqmini.minigame.R
import com.tencent.qqmini.sdk.core.proxy.ProxyManager
import com.tencent.qqmini.sdk.launcher.AppLoaderFactory
import com.tencent.qqmini.sdk.launcher.core.proxy.ChannelProxy
import com.tencent.qqmini.sdk.launcher.log.QMLog
import linkspan.LinkSpanInfo
import app.util.DialogFactory
import android.text.method.LinkMovementMethod
import sdk.mini.ui.agreement.span.UserAgreementLinkSpan
import sdk.mini.ui.agreement.listener.AgreeListener
import sdk.mini.ui.agreement.listener.DisagreeListener

// Executed on the UI thread after the async requestUserAgreement request returns.
//      Decision logic:
//        1. If request failed or no data → skip dialog, go straight to game.
//        2. If dialog should not show (not compulsory, already signed or empty text)
//           → store the agreement as accepted and go to the game.
//        3. Otherwise → build and show the agreement dialog.
internal class UserAgreementDialogTask(
    private val action: UserAgreementDialogAction,
    private val success: Boolean,
    private val data: UserAgreementData?
) : Runnable {

    override fun run() {
        if (!success || data == null) {
            action.onEnterGame()
            QMLog.d("UserAgreementManager", "request faile,enter game")
            return
        }
        val shouldShow = data.isCompulsory && !data.isSigned
        QMLog.d("UserAgreementManager", "requestUserAgreement callback, isSucc:$success,isShow:$shouldShow")
        // An agreement that is not compulsory, already signed or has empty text is stored as
        // accepted. It uses the same preferences file and key form as UserAgreementStore, so
        // account "123" and app "abc" write true under "ua_123_abc".
        if (!shouldShow || TextUtils.isEmpty(data.text)) {
            QMLog.d("UserAgreementManager", "ua dialog no show,enter game")
            val entAppId = action.appId
            val proxy = action.miniAppProxy
            val account = proxy.getAccount()
            val ctx = AppLoaderFactory.g().getContext()
            val sp = ctx.getSharedPreferences("minigame_user_agreement", Context.MODE_PRIVATE)
            sp.edit().putBoolean("ua_${account}_$entAppId", true).apply()
            action.onEnterGame()
            return
        }

        val activity = action.activity
        // A dead activity returns here without calling onEnterGame, so neither the dialog nor the
        // game appears.
        if (activity.isDestroyed || activity.isFinishing) return

        val msg = data.text
        val linkInfos2 = ArrayList<LinkSpanInfo>()
        val linkList = data.linkInfos
        var i = 0
        while (i < linkList.size) {
            val link = linkList[i]
            linkInfos2.add(LinkSpanInfo(link.linkText, link.url))
            i++
        }

        val ssb = SpannableString(msg)
        var j = 0
        while (j < linkInfos2.size) {
            val linkInfo = linkInfos2[j]
            // Every occurrence of the link text gets a span, not just the first. The next search
            // starts at start + 1, so overlapping matches are marked too. For example, "see Terms,
            // Terms" with "Terms" gets spans at 4–9 and 11–16.
            var start = msg.indexOf(linkInfo.linkText)
            while (start >= 0 && start < msg.length) {
                val end = start + linkInfo.linkText.length
                ssb.setSpan(UserAgreementLinkSpan(activity, linkInfo, true, null), start, end, 17)
                start = msg.indexOf(linkInfo.linkText, start + 1)
            }
            j++
        }

        // The factory receives plain text, because toString drops the spans. The spannable is set
        // again on the text view below.
        val dialog = DialogFactory.createTwoButtonDialog(activity, 230,
            data.title,
            ssb.toString(),
            R.string.mini_sdk_disagree,
            R.string.mini_sdk_agree,
            AgreeListener { dlg ->
                val proxy = ProxyManager.get(ChannelProxy::class.java)
                // The dialog, app id, entry callback and activity go to UserAgreementSignCallback,
                // which receives the signing result.
                proxy.signMiniGameUserAgreement(action.appId, data.version, UserAgreementSignCallback(dlg, action.appId, action.onEnterGame, action.activity))
            },
            DisagreeListener(activity))

        val tv = dialog.findViewById<TextView>(R.id.dialogText)
        tv.setText(ssb)
        tv.setClickable(true)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f)
        // Without LinkMovementMethod, taps on the link spans would not reach them.
        tv.setMovementMethod(LinkMovementMethod.getInstance())
        // With a non-cancelable dialog, the user must press one of the two buttons.
        dialog.setCancelable(false)
        dialog.show()
    }
}
