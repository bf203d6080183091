/*
 * Runtime permission helpers built on PermissionRequester, which report through
 * PermissionCallback's onPermissionResult(boolean) and onDenied(). Storage read and write
 * permissions are rewritten to MANAGE_EXTERNAL_STORAGE both when requesting and when checking, so
 * a granted request also passes the later checks. The dialog path runs requestPermissionsDefault,
 * then requestPermissionsWithMessage, then requestPermissionsWithDialog, which explains the
 * request before calling requestPermission and so requestPermissions. showSettingsDialog sends the
 * user to the app's system settings page.
 */
package app.util2;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import cn.melsavio.libraries.base.BasicFragment;

import java.util.List;

import permission.PermissionListener;
import permission.PermissionRequester;

public class PermissionUtils {
    public static final String TAG = "oo0o0Oo";


    /**
     * Only the first element is checked. When it is a storage permission, the whole array is
     * replaced, so {READ_EXTERNAL_STORAGE, CAMERA} becomes {MANAGE_EXTERNAL_STORAGE} alone.
     */
    public static void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        if (permissions.length > 0 && (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[0])
                || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0]))) {
            // 读写存储权限改为申请所有文件访问权限
            permissions = new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE};
        }
        PermissionRequester.with(activity)
                .permissions(permissions)
                .request(new PermissionListener() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        // all passes the library's flag for whether every requested permission was
                        // granted.
                        callback.onPermissionResult(all);
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        // onDenied is called whether or not the denial is permanent; never is not
                        // passed on.
                        callback.onDenied();
                    }
                });
    }

    /**
     * 请求系统权限
     *
     * @param activity   activity
     * @param permission 需要申请的权限
     * @param callback   回调对象
     */
    public static void requestPermission(Activity activity, String[] permission, PermissionCallback callback) {
        requestPermissions(activity, permission, callback);
    }

    /**
     * Counts PERMISSION_GRANTED entries: {GRANTED, DENIED, GRANTED} gives 2, and null or empty
     * gives 0.
     */
    public static int countGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length < 1) return 0;
        int granted = 0;
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) granted++;
        }
        return granted;
    }

    /**
     * Maps each permission on its own, unlike requestPermissions, which checks only the first
     * element.
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
        || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            permission = Manifest.permission.MANAGE_EXTERNAL_STORAGE;
        }
        return PermissionRequester.isGranted(context, permission);
    }

    /**
     * An empty array counts as all granted.
     */
    public static boolean isAllPermissionsGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!isPermissionGranted(context, permission)) return false;
        }
        return true;
    }


    /**
     * 带有解释的动态权限申请
     *
     * @param activity         activity
     * @param permissions      需要申请的权限列表
     * @param message          权限解释
     * @param isCancelableBack 是否可以取消
     * @param callback         回调对象
     */
    public static void requestPermissionsWithDialog(Activity activity, String[] permissions, String message, boolean isCancelableBack, PermissionCallback callback) {
        // Already granted: the callback gets true at once and no dialog is shown.
        if (isAllPermissionsGranted(activity, permissions)) {
            callback.onPermissionResult(true);
        } else {
            if (TextUtils.isEmpty(message)) {
                message = "为了让您享受到完整的应用服务，我们需要您授予一些权限哦！";
            }
            // For a dead activity neither a dialog nor a callback happens.
            if (!ActivityUtils.isActivityDead(activity)) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("权限申请");
                builder.setMessage(message);
                builder.setPositiveButton("去允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermission(activity, permissions, callback);
                    }
                });
                // A button click dismisses rather than cancels, so onCancel fires only for back,
                // and onDenied runs once either way. When not cancelable there is no negative
                // button and back is blocked, so "去允许" is the only way out.
                if (isCancelableBack) {
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.onDenied();
                        }
                    });
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            callback.onDenied();
                        }
                    });
                }
                final Dialog dialog = builder.create();
                dialog.setCancelable(isCancelableBack);
                // Outside touches never close the dialog, whatever isCancelableBack says.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }
    }

    /**
     * 申请系统权限
     *
     * @param activity    activity
     * @param permissions 权限申请
     * @param message     提示消息
     * @param callback    回调对象
     */
    public static void requestPermissionsWithMessage(Activity activity, String[] permissions, String message, PermissionCallback callback) {
        // Always cancelable.
        requestPermissionsWithDialog(activity, permissions, message, true, callback);
    }

    public static void requestPermissionsDefault(Activity activity, String[] permissions, PermissionCallback callback) {
        // A null message makes requestPermissionsWithDialog use its default text.
        requestPermissionsWithMessage(activity, permissions, null, callback);
    }

    /**
     * Like requestPermissionsWithDialog but with no explanation dialog before requesting.
     */
    public static void requestPermissionsIfNeeded(Activity activity, String[] permissions, PermissionCallback callback) {
        if (isAllPermissionsGranted(activity, permissions)) {
            callback.onPermissionResult(true);
        } else {
            PermissionUtils.requestPermissions(activity, permissions, callback);
        }
    }

    /**
     * True as soon as any permission needs a rationale. Holders other than an Activity or
     * BasicFragment, including null, give false.
     */
    public static boolean shouldShowRationale(Object holder, String[] permissions) {
        if (holder instanceof Activity) {
            Activity activity = (Activity) holder;
            for (String permission : permissions) {
                if (activity.shouldShowRequestPermissionRationale(permission)) {
                    return true;
                }
            }
        } else if (holder instanceof BasicFragment) {
            BasicFragment fragment = (BasicFragment) holder;
            for (String permission : permissions) {
                if (fragment.shouldShowRequestPermissionRationale(permission)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does nothing for a dead activity. The positive button opens this package's details page
     * through a package: Uri, and the negative one only closes the dialog; an empty title is left
     * out.
     */
    public static void showSettingsDialog(final Activity activity, String title, String message) {
        if (ActivityUtils.isActivityDead(activity)) return;
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("现在去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                Intent myAppSettings = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                myAppSettings.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(myAppSettings);
            }
        });
        builder.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
