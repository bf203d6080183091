/*
 * Collects permission names in a builder; request filters out those already held and, if any
 * remain, adds a headless RequestFragment to ask for them. The fragment starts in its first
 * onResume: below Android 11 it turns MANAGE_EXTERNAL_STORAGE into the read and write storage
 * permissions, and from 11 on it leaves that permission out of the runtime request and later opens
 * the settings page if access is still off. Whichever way the flow ends, deliver re-checks every
 * requested permission with isGranted, so the report reflects the actual state, and then the
 * fragment removes itself.
 */
package permission;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission requests: {@code with(activity).permissions(...).request(listener)}.
 * Permissions already held are not asked again. All-files access
 * ({@link Manifest.permission#MANAGE_EXTERNAL_STORAGE}) is not a runtime permission: on Android 11+
 * the system settings page for it is opened and the result read when the user comes back; on
 * older versions it stands for the read and write storage permissions.
 */
public class PermissionRequester {

    /**
     * Several requests running at once each add their own fragment under this same tag.
     */
    public static final String FRAGMENT_TAG = "PermissionRequester";
    /**
     * Separate codes let onRequestPermissionsResult and onActivityResult ignore results that
     * belong to other requests.
     */
    public static final int REQUEST_CODE_RUNTIME = 1025;
    public static final int REQUEST_CODE_ALL_FILES = 1026;

    public final Activity activity;
    /**
     * Duplicates are not removed.
     */
    public final List<String> permissions = new ArrayList<>();

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public static PermissionRequester with(Activity activity) {
        return new PermissionRequester(activity);
    }

    public PermissionRequester permissions(String... permissions) {
        // Calls add up, so permissions("a").permissions("b") requests both.
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public static boolean isGranted(Context context, String permission) {
        // All-files access follows its own rule, not checkSelfPermission.
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // From Android 11, only the system all-files switch counts.
                return Environment.isExternalStorageManager();
            }
            // Below Android 11 it counts as granted only when both storage permissions are.
            return isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // Below Android 6, a permission declared in the manifest is reported as granted, so it
        // never reaches the fragment.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reports at once when everything is already granted; otherwise a headless fragment asks for
     * the rest and reports through listener on the main thread.
     */
    public void request(PermissionListener listener) {
        // For example, asking for CAMERA and RECORD_AUDIO while CAMERA is held gives missing =
        // [RECORD_AUDIO], yet the fragment still receives both, so the final report covers all of
        // them.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        // The listener is not called on this path.
        if (activity.isFinishing()) {
            return;
        }
        RequestFragment fragment = new RequestFragment();
        // The full list is handed over, not just the missing ones, because deliver re-checks each
        // one.
        fragment.requested = new ArrayList<>(permissions);
        fragment.listener = listener;
        FragmentManager fm = activity.getFragmentManager();
        // The commit runs asynchronously, and the asking starts in the fragment's onResume;
        // allowing state loss lets it go through after the activity has saved its state.
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * Splits the requested permissions into granted and denied and calls the listener: onGranted
     * when any was granted, onDenied when any was denied.
     */
    static void deliver(Activity activity, List<String> requested, PermissionListener listener) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Becomes true if any refused permission can no longer show the system dialog.
        boolean never = false;
        for (String permission : requested) {
            if (isGranted(activity, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                // Right after a refusal, a false rationale means "don't ask again". All-files
                // access has no rationale, and below Android 6 there is no runtime dialog, so both
                // are left out.
                if (!Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && !activity.shouldShowRequestPermissionRationale(permission)) {
                    never = true;
                }
            }
        }
        // For example, CAMERA granted and RECORD_AUDIO refused gives onGranted([CAMERA], false)
        // and then onDenied([RECORD_AUDIO], never), so both callbacks can fire for one request.
        if (!granted.isEmpty()) {
            listener.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            listener.onDenied(denied, never);
        }
    }

    /**
     * Asks for the runtime permissions first, then opens the all-files settings page if that was
     * requested, and removes itself after reporting.
     */
    public static class RequestFragment extends Fragment {
        /**
         * Set by request before the fragment is added; a fragment the system recreates has both
         * fields null.
         */
        public List<String> requested;
        public PermissionListener listener;
        /**
         * Stops onResume from asking again when the fragment resumes after the system dialog or
         * the settings page.
         */
        public boolean started;

        @Override
        public void onResume() {
            super.onResume();
            if (started) {
                return;
            }
            started = true;
            // Without these fields there is no one to report to, so the fragment is only removed.
            if (requested == null || listener == null) {
                finish();
                return;
            }
            // For example, on Android 10 [CAMERA, MANAGE_EXTERNAL_STORAGE] gives runtime =
            // [CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE]; on Android 11 and later it
            // gives just [CAMERA].
            List<String> runtime = new ArrayList<>();
            for (String permission : requested) {
                if (!Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                    runtime.add(permission);
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    runtime.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    runtime.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
            // Below Android 6 there is no runtime dialog, and with nothing to ask the system call
            // is skipped; both cases go straight to the all-files step.
            if (!runtime.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(runtime.toArray(new String[0]), REQUEST_CODE_RUNTIME);
            } else {
                askAllFilesOrDeliver();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // The grant arrays are not used, because deliver reads the state itself.
            if (requestCode == REQUEST_CODE_RUNTIME) {
                askAllFilesOrDeliver();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // resultCode is not used; deliver reads Environment.isExternalStorageManager itself.
            if (requestCode == REQUEST_CODE_ALL_FILES) {
                deliverAndFinish();
            }
        }

        public void askAllFilesOrDeliver() {
            Activity activity = getActivity();
            // The settings page opens only on Android 11 and later, when all-files access was
            // requested and is still off.
            if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    && requested.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    && !Environment.isExternalStorageManager()) {
                // The package Uri opens this app's own switch directly.
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName()));
                try {
                    // Reporting then waits for onActivityResult.
                    startActivityForResult(intent, REQUEST_CODE_ALL_FILES);
                    return;
                } catch (Exception e) {
                    // No such settings page on this device: fall through and report as is.
                }
            }
            deliverAndFinish();
        }

        public void deliverAndFinish() {
            // A detached fragment has no activity, so it is removed without reporting.
            Activity activity = getActivity();
            if (activity != null) {
                deliver(activity, requested, listener);
            }
            finish();
        }

        public void finish() {
            // Once the fragment is detached there is no manager, and the removal is skipped.
            FragmentManager fm = getFragmentManager();
            if (fm != null) {
                fm.beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
