/*
 * Reporter whose data comes from asking PackageManager for the receivers of two package broadcasts
 * and encoding them as one string; context comes from BaseReporter.
 */
package app.proto;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Broadcast action collector: records, per watched package broadcast, how many receivers in which
 * packages handle it ("action:count:pkg1,pkg2;...").
 */
public class MessageReporter extends BaseReporter {
    private static final String[] ACTIONS = {Intent.ACTION_PACKAGE_RESTARTED, Intent.ACTION_PACKAGE_CHANGED};

    public MessageReporter(Context context, int frequency) {
        super(context, frequency);
    }

    @Override
    public String getTypeCode() {
        return BroadcastActions.ACTION_CHANGED;
    }

    @Override
    public ReportType getType() {
        return ReportType.BroadcastActionChanged;
    }

    @Override
    public String getData() {
        PackageManager packageManager = context.getPackageManager();
        StringBuilder builder = new StringBuilder();
        for (String action : ACTIONS) {
            List<ResolveInfo> receivers;
            try {
                // A query that throws skips only that action, so the other action is still
                // reported.
                receivers = packageManager.queryBroadcastReceivers(new Intent(action), 0);
            } catch (Exception e) {
                continue;
            }
            if (receivers == null || receivers.isEmpty()) {
                continue;
            }
            // A ';' goes only between written entries, so skipped actions leave no empty slots.
            if (builder.length() > 0) {
                builder.append(";");
            }
            builder.append(action).append(":").append(receivers.size()).append(":");
            for (int i = 0; i < receivers.size(); i++) {
                ResolveInfo info = receivers.get(i);
                if (i > 0) {
                    builder.append(",");
                }
                // For example, two receivers give
                // "android.intent.action.PACKAGE_RESTARTED:2:pkgA,pkgB"; a receiver with no
                // activityInfo is written as "null".
                builder.append(info.activityInfo == null ? "null" : info.activityInfo.packageName);
            }
        }
        // Returns null, not "", when neither action had receivers.
        return builder.length() > 0 ? builder.toString() : null;
    }
}
