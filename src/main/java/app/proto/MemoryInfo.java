/*
 * Reads device RAM from ActivityManager and data-partition size from StatFs, then reports both
 * either in GB rounded to one decimal or as byte strings. A value that cannot be read counts as 0.
 */
package app.proto;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/**
 * Total RAM and internal storage of the device: in GB (rounded to one decimal), and as the raw
 * byte counts.
 */
public final class MemoryInfo {
    private static final double GB = 1024.0 * 1024.0 * 1024.0;

    private MemoryInfo() {
    }

    private static long ramBytes() {
        Context context = AppContext.get();
        if (context == null) {
            return 0L;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0L;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // totalMem is the total RAM reported by the system, in bytes.
        return info.totalMem;
    }

    private static long romBytes() {
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            return stat.getTotalBytes();
        } catch (Exception e) {
            return 0L;
        }
    }

    private static double toGb(long bytes) {
        // For example, 3,500,000,000 bytes divided by 1,073,741,824 is 3.26; times 10 rounds to
        // 33, giving 3.3 GB. 0 bytes gives 0.0.
        return Math.round(bytes / GB * 10.0) / 10.0;
    }

    public static double getRam() {
        return toGb(ramBytes());
    }

    public static double getRom() {
        return toGb(romBytes());
    }

    public static String getRamOriginal() {
        // Raw bytes as text, or "0" when unreadable.
        return String.valueOf(ramBytes());
    }

    public static String getRomOriginal() {
        return String.valueOf(romBytes());
    }
}
