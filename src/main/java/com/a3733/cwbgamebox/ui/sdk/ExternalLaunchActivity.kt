/*
 * Turns an incoming deep-link Uri into navigation inside the app. If the query has a "pn" url, it
 * first stores that url, the title and a shown flag in FloatingConfig. When the activity sits
 * above others in its task and forced scheme launch is off, it either sends a not-logged-in "inl"
 * request to MainActivity or builds a BeanAction from short query keys and hands it to
 * ActionNavigator. Otherwise openAction re-sends the whole Uri as an internal action link.
 */
package com.a3733.cwbgamebox.ui.sdk

import android.content.Intent
import android.net.Uri
import com.a3733.gamebox.bean.BeanAction
import com.a3733.gamebox.ui.BaseActivity
import com.a3733.gamebox.ui.MainActivity
import com.bayuol.qqss.R
import com.blankj.utilcode.util.ActivityUtils
import app.api.ServerConfig
import app.user.AppPrefs
import app.user.UserManager
import app.util.ActionNavigator
import app.util.FloatingConfig

class ExternalLaunchActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_sdk_launch
    }

    override fun initData() {
        val data = intent?.data
        if (data != null) {
            val keepSdk = data.getBooleanQueryParameter("inl", false)
            val name = data.getQueryParameter("gameName")
            val url = data.getQueryParameter("pn")
            val fromSandbox = data.getBooleanQueryParameter("fromSandbox", false)
            // FloatingConfig is changed only when "pn" is non-empty, so earlier values stay in
            // place otherwise.
            if (!url.isNullOrEmpty()) {
                FloatingConfig.getInstance().setUrl(url)
                FloatingConfig.getInstance().setTitle(name)
                FloatingConfig.getInstance().setShown(fromSandbox)
                FloatingConfig.getInstance().setEnabled(true)
            }
            val forceSchemeLaunch = AppPrefs.getInstance().isForceSchemeLaunch()
            // Not being task root means other activities lie beneath in this task, so the action
            // is handled here; as root, or when forced, the link goes through openAction instead.
            if (!isTaskRoot && !forceSchemeLaunch) {
                if (keepSdk && !UserManager.getInstance().isLoggedIn()) {
                    MainActivity.start(this, null, data.toString())
                } else {
                    try {
                        val acStr = data.getQueryParameter("ac")
                        // A non-numeric code such as ac=abc makes parseInt throw, and the catch
                        // below swallows it, so nothing is dispatched.
                        val actionCode = if (acStr != null) Integer.parseInt(acStr) else null
                        val webUrl = data.getQueryParameter("wu")
                        val extraId = data.getQueryParameter("ei")
                        val cateId = data.getQueryParameter("ci")
                        val text1 = data.getQueryParameter("t")
                        val typeId = data.getQueryParameter("ti")
                        val hejiId = data.getQueryParameter("hi")
                        if (actionCode != null) {
                            // Closes every activity except MainActivity before dispatching, so the
                            // target opens over MainActivity.
                            ActivityUtils.finishOtherActivities(MainActivity::class.java)
                            val action = BeanAction()
                            action.setActionCode(actionCode)
                            action.setWebUrl(webUrl)
                            action.setExtraId(extraId)
                            action.setCateId(cateId)
                            action.setTypeId(typeId)
                            action.setText1(text1)
                            action.setHejiId(hejiId)
                            // Only web URLs whose host is one of the box's own domains, or under one, are accepted
                            if (!webUrl.isNullOrEmpty()) {
                                val host = Uri.parse(webUrl).host
                                if (host.isNullOrEmpty()) {
                                    return
                                }
                                val config = ServerConfig.getInstance()
                                // With domain "example.com", host "m.example.com" passes through
                                // the ".example.com" suffix, while "badexample.com" fails because
                                // the dot is required. A rejected host returns before finish() is
                                // reached.
                                if (listOf(config.baseDomain, config.domain).none { host.equals(it, true) || host.endsWith(".$it", true) }) {
                                    return
                                }
                            }
                            ActionNavigator.dispatchAction(this@ExternalLaunchActivity, action)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                openAction(data)
            }
        }
        finish()
    }

    private fun openAction(outerUri: Uri) {
        val uri = Uri.Builder()
            .scheme("a3733")
            .authority("action")
            .appendQueryParameter("data", outerUri.toString())
            .build()

        val intent = Intent()
        intent.setData(uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Limiting the intent to this package keeps the action link from resolving to another app.
        intent.setPackage(getPackageName())
        startActivity(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later calls to getIntent() see the newest link.
        setIntent(intent)
    }
}
