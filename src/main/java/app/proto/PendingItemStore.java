/*
 * Holds one shared, process-wide list of tiny data items waiting to be uploaded, and a lock object
 * that guards it. sendItems hands a batch to the default uploader.
 */
package app.proto;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Tiny data items waiting to be uploaded; PendingItemsFlusher takes them all under the lock and
 * sends them in one batch.
 */
public class PendingItemStore {
    private static final Object lock = new Object();
    private static final ArrayList<TinyData> pendingItems = new ArrayList<>();

    /**
     * Any code that reads or changes the pending list should hold this lock, because the ArrayList
     * itself has no locking.
     */
    public static Object getLock() {
        return lock;
    }

    /**
     * Returns the live list, not a copy, so changes through it affect every holder.
     */
    public static ArrayList<TinyData> getPendingItems() {
        return pendingItems;
    }

    /** Uploads the items through the default uploader; nothing is sent while none is registered. */
    public static void sendItems(Context context, List<TinyData> items) {
        // A null or empty batch returns before the manager is looked up, so no upload is
        // attempted.
        if (items == null || items.isEmpty()) {
            return;
        }
        UploadListener uploader = TinyDataManager.getInstance(context).getDefaultUploader();
        if (uploader != null) {
            TinyDataCacheUploader.uploadTinyData(context, uploader, items);
        }
    }
}
