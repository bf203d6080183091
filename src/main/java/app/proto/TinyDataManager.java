/*
 * Process-wide registry of uploaders and entry point for uploading small data items. getInstance
 * lazily creates one instance from the first non-null Context. The upload methods build a
 * ClientUploadDataItem; uploadItem then checks the target package and UploadHelper's skip rule,
 * assigns an id if one is missing, and passes the item to UploadDispatcher. Uploaders are stored
 * by tag, and getDefaultUploader chooses among them.
 */
package app.proto;

import android.content.Context;
import android.text.TextUtils;

import app.log.LogUtil;
import app.push.core.UploadDispatcher;
import app.push.core.UploadHelper;

import java.util.HashMap;
import java.util.Map;

public class TinyDataManager {
    public static volatile TinyDataManager instance;
    public final Context context;
    public Map<String, UploadListener> uploaders = new HashMap<>();

    public TinyDataManager(Context ctx) {
        context = ctx;
    }

    public static TinyDataManager getInstance(Context ctx) {
        if (ctx == null) {
            LogUtil.logError("[TinyDataManager]:mContext is null, TinyDataManager.getInstance(Context) failed.");
            return null;
        }
        // Double-checked creation on a volatile field; any context passed after the first is
        // ignored.
        if (instance == null) {
            synchronized (TinyDataManager.class) {
                if (instance == null) {
                    instance = new TinyDataManager(ctx);
                }
            }
        }
        return instance;
    }

    public Map<String, UploadListener> getUploaders() {
        return uploaders;
    }

    public UploadListener getDefaultUploader() {
        // Prefers the push-channel uploader, then the HTTP one, and returns null when neither tag
        // is registered.
        UploadListener uploader = uploaders.get("UPLOADER_PUSH_CHANNEL");
        if (uploader != null) {
            return uploader;
        }

        uploader = uploaders.get("UPLOADER_HTTP");
        return uploader != null ? uploader : null;

    }

    public void addUploader(UploadListener uploader, String tag) {
        if (uploader == null) {
            LogUtil.logError("[TinyDataManager]: please do not add null mUploader to TinyDataManager.");
        } else if (TextUtils.isEmpty(tag)) {
            LogUtil.logError("[TinyDataManager]: can not add a provider from unkown resource.");
        } else {
            // A later uploader with the same tag replaces the earlier one.
            getUploaders().put(tag, uploader);
        }
    }

    public final boolean buildAndUpload(String pkgName, String appPkg, String category, String name, long ts, String value) {
        ClientUploadDataItem clientUploadDataItem = new ClientUploadDataItem();
        clientUploadDataItem.setCategory(category);
        clientUploadDataItem.setName(name);
        clientUploadDataItem.setTimestamp(ts);
        clientUploadDataItem.setValue(value);
        clientUploadDataItem.setFromSdk(true);
        // Every item built here is marked as coming from the SDK and gets the same fixed channel;
        // appPkg becomes the source package, while uploadItem applies pkgName later.
        clientUploadDataItem.setChannel("push_sdk_channel");
        clientUploadDataItem.setSourcePackage(appPkg);
        return uploadItem(clientUploadDataItem, pkgName);
    }

    public boolean upload(String category, String name, long value, String description) {
        // Both package arguments are this app's own package; the long argument becomes the item's
        // timestamp and the description becomes its value.
        return buildAndUpload(context.getPackageName(), context.getPackageName(), category, name, value, description);
    }

    public boolean uploadItem(ClientUploadDataItem item, String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            LogUtil.logInfo("pkgName is null or empty, upload ClientUploadDataItem failed.");
            return false;
        } else if (UploadHelper.shouldSkip(item, false)) {
            return false;
        } else {
            if (TextUtils.isEmpty(item.getId())) {
                item.setId(UploadHelper.generateId());
            }
            item.setPackageName(pkgName);
            UploadDispatcher.dispatch(context, item);
            // True means the item was handed to the dispatcher, not that it reached a server.
            return true;
        }
    }
}
