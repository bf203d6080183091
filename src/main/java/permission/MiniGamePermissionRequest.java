/*
 * Runs a two-step flow for one permission and reports a single boolean through ResultCallback.
 * show first checks PermissionUtils and answers true at once if the permission is held; otherwise
 * it opens a dialog that cannot be cancelled, whose OK button calls request and whose Cancel
 * button answers false. request hands the permission to PermissionUtils and maps both of its
 * callbacks to deliver, which drops the result when no callback was given.
 */
package permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import app.util2.PermissionCallback;
import app.util2.PermissionUtils;

/**
 * Asks for one permission on behalf of a mini game: first a dialog that says which game wants it
 * and why, then the system request. The callback hears whether it was granted.
 */
public class MiniGamePermissionRequest {

    public interface ResultCallback {
        void onResult(boolean granted);
    }

    public final Activity activity;
    public final ResultCallback callback;
    public final String permission;

    public MiniGamePermissionRequest(Activity activity, ResultCallback callback, String permission) {
        this.activity = activity;
        this.callback = callback;
        this.permission = permission;
    }

    /**
     * Shows the explanation (appName: title, then content) unless the permission is granted
     * already; allowing it goes on to the system request. iconUrl is the game's icon address.
     */
    public void show(String appName, String iconUrl, String title, String content) {
        // Already granted, so there is no dialog and true is reported right away.
        if (PermissionUtils.isPermissionGranted(activity, permission)) {
            deliver(true);
            return;
        }
        // A finishing activity cannot show a dialog, so this is reported as refused.
        if (activity == null || activity.isFinishing()) {
            deliver(false);
            return;
        }
        // With an empty appName the title stands alone, such as "Camera"; otherwise it reads
        // "Game: Camera".
        String dialogTitle = TextUtils.isEmpty(appName) ? title : appName + ": " + title;
        // Not cancelable, so back presses and outside touches cannot close it without an answer,
        // and each button leads to a result.
        new AlertDialog.Builder(activity)
                .setTitle(dialogTitle)
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deliver(false);
                    }
                })
                .show();
    }

    private void request() {
        PermissionUtils.requestPermissions(activity, new String[]{permission}, new PermissionCallback() {
            @Override
            public void onPermissionResult(boolean allGranted) {
                // allGranted covers the single permission asked for here.
                deliver(allGranted);
            }

            @Override
            public void onDenied() {
                // onDenied is reported the same as not granted.
                deliver(false);
            }
        });
    }

    private void deliver(boolean granted) {
        // With a null callback the result is dropped.
        if (callback != null) {
            callback.onResult(granted);
        }
    }
}
