package app.proto;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Installed application collector
 */

public class AppInstalledCollector extends BaseReporter {
    public String packageNames;

    public AppInstalledCollector(Context context, int frequency, String packageName) {
        super(context, frequency);

        packageNames = packageName;
    }

    @Override
    public String getTypeCode() {
        // A fixed code that matches ReportType.AppIsInstalled.
        return "24";
    }

    @Override
    public ReportType getType() {
        return ReportType.AppIsInstalled;
    }

    /**
     * 在这里会同步的读取数据
     */
    @Override
    public String getData() {

        // Returns null when no package names can be worked out from the config.
        final String[] packs = getPackageNames();

        if (packs == null || packs.length <= 0)
            return null;

        String result = null;

        PackageManager packageManager = context.getPackageManager();

        StringBuilder builder = new StringBuilder();

        // Entries are separated by ';' and their fields by ','. The fields are label, package,
        // versionName, versionCode, firstInstallTime, lastUpdateTime and installer. Since a label
        // may itself contain ',' or ';', the format is not strictly parseable.
        for (String pkg : packs) {
            // A failure for one package skips only that package, and the rest are still reported.
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(pkg, 16384);
                
                if (packageInfo != null) {
                    if(builder.length() > 0) {
                        builder.append(";");
                    }

                    String installedFrom = null;

                    try {
                        installedFrom = packageManager.getInstallerPackageName(pkg);
                    } catch (IllegalArgumentException e) {

                    }

                    // A missing installer is written as the text "null", so each entry always
                    // keeps seven fields.
                    if (TextUtils.isEmpty(installedFrom)) {
                        installedFrom = "null";
                    }

                    builder.append(packageInfo.applicationInfo.loadLabel(packageManager).toString());
                    builder.append(",");
                    builder.append(packageInfo.packageName);
                    builder.append(",");
                    builder.append(packageInfo.versionName);
                    builder.append(",");
                    builder.append(packageInfo.versionCode);
                    builder.append(",");
                    builder.append(packageInfo.firstInstallTime);
                    builder.append(",");
                    builder.append(packageInfo.lastUpdateTime);
                    builder.append(",");
                    builder.append(installedFrom);
                }
                
            } catch (Exception e) {

            }
        }

        // Returns null when none of the listed packages were found.
        if (builder.length() > 0) {
            result = builder.toString();

            return result;
        }
        return result;
    }

    /**
     * The configured string goes through RouteSelector.select before it is split on ','. A value
     * with no comma becomes a single-element array.
     */
    public final String[] getPackageNames() {
        if (!TextUtils.isEmpty(packageNames)) {
            String tmp = RouteSelector.select(packageNames);

            if (!TextUtils.isEmpty(tmp)) {

                if (tmp.contains(",")) {
                    return tmp.split(",");
                } else {
                    return new String[]{tmp};
                }

            }
        }
        return null;
    }
}
