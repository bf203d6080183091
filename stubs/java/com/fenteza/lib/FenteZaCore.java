// Stand-in for the sandbox engine's virtual-app core (FenteZaCore and its native hooks), which
// these machines lack. It runs no virtual apps: nothing is installed in the sandbox, installs and
// launches fail with "sandbox engine not available", and package queries find nothing.
package com.fenteza.lib;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.fenteza.lib.entity.pm.InstallResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FenteZaCore {
    public static final String UNAVAILABLE = "sandbox engine not available";
    private static final FenteZaCore INSTANCE = new FenteZaCore();
    private static Context sContext;

    public static FenteZaCore get() {
        return INSTANCE;
    }

    public static String getHostPkg() {
        return sContext == null ? "" : sContext.getPackageName();
    }

    public static PackageManager getPackageManager() {
        return sContext.getPackageManager();
    }

    public static BPackageManager getBPackageManager() {
        return BPackageManager.INSTANCE;
    }

    /** The sandbox's package manager: knows no virtual packages. */
    public static class BPackageManager {
        static final BPackageManager INSTANCE = new BPackageManager();

        public PackageInfo getPackageInfo(String packageName, int flags, int userId) {
            return null;
        }
    }

    public void doAttachBaseContext(Context context, Object hook) {
        sContext = context;
    }

    public void doCreate() {
    }

    public void addAppLifecycleCallback(Object callback) {
    }

    public boolean isBlackProcess() {
        return false;
    }

    public boolean isServerProcess() {
        return false;
    }

    public List<PackageInfo> getInstalledPackages(int flags, int userId) {
        return new ArrayList<>();
    }

    public boolean isInstalled(String packageName, int userId) {
        return false;
    }

    public InstallResult installPackageAsUser(File apk, int userId) {
        return new InstallResult().installError(UNAVAILABLE);
    }

    public InstallResult installPackageAsUser(String packageName, int userId) {
        return new InstallResult().installError(UNAVAILABLE);
    }

    public void uninstallPackageAsUser(String packageName, int userId) {
    }

    public void clearPackage(String packageName, int userId) {
    }

    public void stopPackage(String packageName, int userId) {
    }

    public boolean launchApk(String packageName, int userId) {
        return false;
    }
}
