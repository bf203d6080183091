/*
 * Launch activity with no layout. It reads the mini-game id and link from the extras, falls back
 * to the data URI, and hands them to QQMiniGameManager.
 */
package com.tencent.qqminisdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.qqminisdk.manager.QQMiniGameManager;

/**
 * Empty host that opens a mini-game from a link or an intent ("appId", "link" extras, or the same
 * query parameters of the data URI). QQMiniGameManager finishes it once the launch is handed to
 * the SDK or refused.
 */
public class JumpActivity extends Activity {
    public static final String EXTRA_APP_ID = "appId";
    public static final String EXTRA_LINK = "link";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String appId = intent.getStringExtra(EXTRA_APP_ID);
        String link = intent.getStringExtra(EXTRA_LINK);
        Uri data = intent.getData();
        // Query parameters are read only from hierarchical URIs, since Uri.getQueryParameter
        // throws on opaque ones such as mailto:. Extras always win over the URI.
        if (data != null && data.isHierarchical()) {
            if (TextUtils.isEmpty(appId)) {
                appId = data.getQueryParameter(EXTRA_APP_ID);
            }
            if (TextUtils.isEmpty(link)) {
                link = data.getQueryParameter(EXTRA_LINK);
            }
        }
        if (TextUtils.isEmpty(appId) && TextUtils.isEmpty(link)) {
            // With nothing to open, the activity closes at once instead of showing an empty
            // screen.
            finish();
            return;
        }
        // One of appId and link may still be null or empty here.
        QQMiniGameManager.get().startMiniApp(this, appId, link, null);
    }
}
