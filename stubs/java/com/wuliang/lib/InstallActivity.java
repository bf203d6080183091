// Stand-in for com.wuliang.lib.InstallActivity (an unknown split-APK installer library, not served):
// installs the split APKs named in "apk_path" as one app through the PackageInstaller session API.
package com.wuliang.lib;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class InstallActivity extends Activity {
    public static final String EXTRA_XAPK_PATH = "xapk_path";
    public static final String EXTRA_APK_PATHS = "apk_path";
    private static final String TAG = "InstallActivity";
    private static final String ACTION_INSTALL_STATUS = "com.wuliang.lib.INSTALL_STATUS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (ACTION_INSTALL_STATUS.equals(intent.getAction())) {
            onStatus(intent);
            return;
        }
        ArrayList<String> apkPaths = intent.getStringArrayListExtra(EXTRA_APK_PATHS);
        if (apkPaths == null || apkPaths.isEmpty()) {
            finish();
            return;
        }
        try {
            install(apkPaths);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "install failed: " + intent.getStringExtra(EXTRA_XAPK_PATH), e);
            Toast.makeText(this, "Install failed", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (ACTION_INSTALL_STATUS.equals(intent.getAction())) {
            onStatus(intent);
        }
    }

    /** Writes every APK into one session and commits it; the result comes back to this activity. */
    private void install(ArrayList<String> apkPaths) throws IOException {
        PackageInstaller installer = getPackageManager().getPackageInstaller();
        PackageInstaller.SessionParams params =
                new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        int sessionId = installer.createSession(params);
        try (PackageInstaller.Session session = installer.openSession(sessionId)) {
            for (String path : apkPaths) {
                File apk = new File(path);
                try (InputStream in = new FileInputStream(apk);
                     OutputStream out = session.openWrite(apk.getName(), 0, apk.length())) {
                    byte[] buffer = new byte[64 * 1024];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    session.fsync(out);
                }
            }
            Intent status = new Intent(this, InstallActivity.class).setAction(ACTION_INSTALL_STATUS);
            int flags = PendingIntent.FLAG_UPDATE_CURRENT
                    | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
            PendingIntent pending = PendingIntent.getActivity(this, sessionId, status, flags);
            session.commit(pending.getIntentSender());
        }
    }

    private void onStatus(Intent intent) {
        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            if (confirm != null) {
                startActivity(confirm);
            }
            return;
        }
        if (status != PackageInstaller.STATUS_SUCCESS) {
            Log.w(TAG, "install status " + status + ": " + intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE));
            Toast.makeText(this, "Install failed", Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
