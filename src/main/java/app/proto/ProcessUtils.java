/*
 * Finds the name of the current process by matching this process id against the system's list of
 * running app processes. The main process is the one whose name equals the package name. When the
 * name cannot be found, the caller is treated as the main process.
 */
package app.proto;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * Which process the code runs in: the push service may run in a process of its own.
 */
public final class ProcessUtils {
    private ProcessUtils() {
    }

    /**
     * Returns null when the activity service is missing, when the process list is null, or when no
     * entry has this pid.
     */
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        return null;
    }

    /** True in the process named like the package; an unknown name counts as the main process. */
    public static boolean isMainProcess(Context context) {
        String name = getProcessName(context);
        // A null name counts as main, so a failed lookup lets main-process code run. For example,
        // the name "pkg:pushservice" is not main when the package is "pkg".
        return name == null || name.equals(context.getPackageName());
    }
}
