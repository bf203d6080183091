/*
 * Builds a map of the app version, reg id and paused state, hashes its "key:value" entries, and
 * sends the map as the extra of a SyncInfo command through PushManager. The hash is kept in the
 * "mipush_extra" preferences under "sync_info_hash", so a later run with checkChange can skip an
 * unchanged request. Nothing happens until PushPrefs is initialized.
 */
package app.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.log.LogUtil;
import app.proto.ActionType;
import app.proto.DataCommand;
import app.proto.PushRequest;
import app.push.core.RequestIdGenerator;

/**
 * Sends the sync-info request; the server answers with the settings PushSyncUtils.updateLocalInfo
 * writes back. With checkChange the request is sent only when the local info (app version, reg
 * id, paused state) hashes differently from the info of the last request sent.
 */
public class RequestSyncTask implements Runnable {
    public final Context context;
    public final boolean checkChange;

    public RequestSyncTask(Context context, boolean checkChange) {
        this.context = context;
        this.checkChange = checkChange;
    }

    @Override
    public void run() {
        PushPrefs prefs = PushPrefs.getInstance(context);
        // Without initialized prefs there is no app id to send, so the run ends without touching
        // the stored hash.
        if (!prefs.isInitialized()) {
            return;
        }
        HashMap<String, String> info = new HashMap<>();
        info.put("app_version", getVersionName());
        info.put("reg_id", String.valueOf(prefs.getRegId()));
        info.put("paused", String.valueOf(prefs.isPaused()));
        // Entries follow the HashMap's iteration order, so the hash depends on hashKey and the map
        // rather than on the put order above.
        List<String> entries = new ArrayList<>();
        for (String key : info.keySet()) {
            entries.add(key + ":" + info.get(key));
        }
        String hash = PushSyncUtils.hashKey(entries);
        SharedPreferences sp = context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE);
        // With no stored hash the lookup gives null and equals is false, so the first run always
        // sends, even with checkChange.
        if (checkChange && hash.equals(sp.getString("sync_info_hash", null))) {
            LogUtil.logInfo("sync info not changed");
            return;
        }
        PushRequest request = new PushRequest();
        request.setRegId(RequestIdGenerator.generateId());
        request.setAppId(prefs.getAppId());
        request.setPackageName(context.getPackageName());
        request.setCommand(DataCommand.SyncInfo.value);
        request.extra = info;
        PushManager.getInstance(context).sendMessageAsync(request, ActionType.Notification, false, null);
        // The hash is saved right after the request is handed to sendMessageAsync, so the next
        // checked run compares against this request.
        sp.edit().putString("sync_info_hash", hash).apply();
    }

    private String getVersionName() {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // String.valueOf turns a null versionName into the text "null" rather than failing.
            return String.valueOf(packageInfo.versionName);
        } catch (Exception e) {
            // Any lookup failure sends an empty version instead of stopping the sync.
            return "";
        }
    }
}
