/*
 * Static checks that decide whether an item may be sent, and new item ids taken from IdGenerator.
 */
package app.push.core;

import android.text.TextUtils;

import app.proto.ClientUploadDataItem;
import app.proto.IdGenerator;

/**
 * Checks and ids for statistics items sent through the push channel.
 */
public final class UploadHelper {
    /** Longest value accepted for one item. */
    private static final int MAX_VALUE_LENGTH = 10 * 1024;

    private UploadHelper() {
    }

    /**
     * True when the item cannot be sent: no category or name, a value longer than 10 KiB, or (with
     * requireSource) no source package.
     */
    public static boolean shouldSkip(ClientUploadDataItem item, boolean requireSource) {
        // A null item is also skipped here, before any field is read.
        if (item == null || TextUtils.isEmpty(item.getCategory()) || TextUtils.isEmpty(item.getName())) {
            return true;
        }
        if (item.getValue() != null && item.getValue().length() > MAX_VALUE_LENGTH) {
            return true;
        }
        // The source package is checked only when requireSource is true.
        return requireSource && TextUtils.isEmpty(item.getSourcePackage());
    }

    public static String generateId() {
        return IdGenerator.generateId();
    }
}
