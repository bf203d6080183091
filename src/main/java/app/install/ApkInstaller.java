/*
 * Finds per-package folders under app_foza_apks in the app's data directory, installs each package
 * into FenteZaCore, then moves its split file and deletes the folder. loadPendingApks builds the
 * ApkInfo list and returns it empty once AppPrefs reports the data migration done. installAll
 * consumes that list, calling moveApk and removeInstalledFiles for each entry in turn.
 * restoreFiles renames package files back to the split paths recorded in the same entries. A
 * single shared instance comes from getInstance.
 */
package app.install;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.fenteza.lib.FenteZaCore;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import app.user.AppPrefs;

import app.util.CouponHelper;

import app.util2.FileUtils;

/**
 * Moves packages cached under app_foza_apks into FenteZaCore, relocating each app's split file and
 * deleting its cache folder afterwards.
 */
public class ApkInstaller {
    /**
     * Shared instance, created lazily by getInstance under a lock on ApkInfo.class.
     */
    public static ApkInstaller instance;

    /**
     * One pending package. fromInstalled decides whether installAll installs by packageName or
     * from the file at archivePath. sourcePath is the cache folder deleted after install, and
     * splitFile is the app_split/<package>/0 path used by moveApk and restoreFiles.
     */
    public static class ApkInfo {
        public Drawable icon;
        public String label;
        public String packageName;
        public boolean fromInstalled;
        public File splitFile;
        public String sourcePath;
        public String archivePath;

        public Drawable getIcon() {return icon;}
        public String getLabel() {return label;}

        /**
         * Fills label and icon from the device package manager for installed packages, otherwise
         * by parsing the archive file. On any failure the stack trace is printed and both fields
         * keep their previous values, null for a new entry.
         */
        public void loadInfo(Context context) {
            if (this.fromInstalled) {
                try {
                    ApplicationInfo info = context.getPackageManager().getApplicationInfo(this.packageName, 0);
                    this.label = info.loadLabel(context.getPackageManager()).toString();
                    this.icon = info.loadIcon(context.getPackageManager());
                } catch (PackageManager.NameNotFoundException ex) {
                    ex.printStackTrace();
                }
            } else {
                try {
                    String path = this.archivePath;
                    PackageManager pm = context.getPackageManager();
                    PackageInfo info1 = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
                    // getPackageArchiveInfo returns null when the archive cannot be parsed, and
                    // label and icon are then left unset.
                    if(info1 !=null){
                        ApplicationInfo appInfo = info1.applicationInfo;
                        //让标签和图标从该安装包中读取
                        appInfo.publicSourceDir = path;
                        this.label = pm.getApplicationLabel(appInfo).toString();
                        this.icon = pm.getApplicationIcon(appInfo);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public interface ProgressListener {
        void onProgress(int completed, int total);
        void onComplete();
    }

    public static ApkInstaller getInstance() {
        synchronized (ApkInfo.class) {
            if (ApkInstaller.instance == null) {
                ApkInstaller.instance = new ApkInstaller();
            }
        }
        return ApkInstaller.instance;
    }

    /**
     * For each entry that has a splitFile, renames the file CouponHelper gives for the package and
     * user 0 back to the split path. The boolean from renameTo is not checked, so a failed rename
     * leaves the file where it was.
     */
    public void restoreFiles(List<ApkInfo> apkList) {
        for (int i = 0; i < apkList.size(); i++) {
            ApkInfo info = apkList.get(i);
            if (info.splitFile != null) {
                File sourceFile = CouponHelper.getPackageFile(info.packageName, 0);
                File destFile = new File(info.splitFile.getPath());
                if (sourceFile.exists()) {
                    sourceFile.renameTo(destFile);
                }
            }
        }
    }

    /**
     * Deletes the whole per-package cache folder at sourcePath. Exceptions are caught and printed,
     * so a failed delete does not stop the installAll loop.
     */
    public void removeInstalledFiles(final ApkInfo apkInfo) {
        try {
            if (FileUtils.fileExists(apkInfo.sourcePath)) {
                FileUtils.deletePath(apkInfo.sourcePath);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs synchronously on the caller's thread. For each entry it installs, moves the split file,
     * reports progress and only then deletes the cache folder, because archivePath points inside
     * that folder. With three entries the listener gets (1,3), (2,3) and (3,3), then onComplete. A
     * null listener is allowed. An empty list produces only onComplete.
     */
    public void installAll(List<ApkInfo> apkList,  ProgressListener listener) {
        int total = apkList.size();
        for (int i = 0; i < apkList.size(); i++) {
            ApkInfo info = apkList.get(i);
            //安装每个app
            if(info.fromInstalled){
                FenteZaCore.get().installPackageAsUser(info.packageName,0);
            }else {
                FenteZaCore.get().installPackageAsUser(new File(info.archivePath),0);
            }
            //检查分区文件
            if (info.splitFile != null) {
                //移动split文件
                moveApk(info.packageName, info.splitFile.getPath());
            }
            //回调
            if (listener != null) {
                listener.onProgress(i + 1, total);
            }
            //删除源文件
            removeInstalledFiles(info);
        }
        if (listener != null) {
            listener.onComplete();
        }
    }

    /**
     * Returns one entry per package folder. A folder with base.apk installs from that archive;
     * otherwise the package must already be known to FenteZaCore.
     */
    public List<ApkInfo> loadPendingApks(Context context) {
        List<ApkInfo> apkList = new ArrayList<>();
        // The parent of getFilesDir() is the app's data directory, and both app_foza_apks and
        // app_split are resolved under it.
        String dataDir = context.getFilesDir().getParent();
        File dir = new File(dataDir, "app_foza_apks");
        Log.e("va", "va:app_foza_apks:"+dir.getPath());
        if (dir.exists()) {
            // Only subfolders are kept, so plain files lying in app_foza_apks are ignored.
            FileFilter mFileFilter = new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    // 只保留文件夹
                    if (pathname.isDirectory()) {
                        return true;
                    }
                    return false;
                }
            };
            //扫描所有文件夹
            File[] files = dir.listFiles(mFileFilter);
            // listFiles returns null when the folder cannot be listed, and the null check then
            // ends the loop at once.
            for (int i = 0; files != null && i < files.length; i++) {
                File appDir = files[i];
                // Each remaining folder name is taken as a package name. The one name listed here
                // is skipped.
                if (appDir.isDirectory() && !"com.example.foza.test3".equals(appDir.getName())) {
                    // 有些‘完全’缓存，有些‘不完全’缓存
                    File archive = new File(appDir, "base.apk");
                    // A folder holding base.apk installs from that archive. Without it, the
                    // package is included only if FenteZaCore already knows it.
                    if (archive.exists()) {
                        //从文件中安装
                        ApkInfo info = new ApkInfo();
                        info.packageName = appDir.getName();
                        info.fromInstalled = false;
                        info.archivePath = archive.getPath();
                        info.sourcePath = appDir.getPath();
                        // For package "a.b" this gives <dataDir>/app_split/a.b/0.
                        info.splitFile = new File(dataDir, String.format("app_split/%s/0", info.packageName));

                        apkList.add(info);
                    } else {
                        try {
                            String packageName = appDir.getName();
                            // Flag value 1 is passed to the core's getPackageInfo. A null result
                            // or NameNotFoundException leaves the folder out of the list, and the
                            // exception is logged.
                            if (FenteZaCore.getPackageManager().getPackageInfo(packageName, 1) != null) {
                                ApkInfo info = new ApkInfo();
                                info.packageName = appDir.getName();
                                info.fromInstalled = true;
                                info.sourcePath = appDir.getPath();
                                info.splitFile = new File(dataDir, String.format("app_split/%s/0", info.packageName));
                                apkList.add(info);
                            }
                        } catch (PackageManager.NameNotFoundException ex) {
                            //不存在
                            Log.e("ex", "ex2", ex);
                        }
                    }
                }
            }
        }

        //如果已经处理过，那么就不再安装以前的数据
        if (apkList.size() > 0) {
            // After a completed migration the scanned entries are discarded, so the caller
            // receives an empty list and nothing is installed again.
            if (AppPrefs.getInstance().isAssistSpaceDataMigrateDone()) {
                apkList.clear();
            }
        }
        return apkList;
    }

    /**
     * Builds, without creating it, the cache folder path that loadPendingApks scans for the given
     * package. It is resolved from the parent of the cache directory.
     */
    public File getApkDir(Context context, String packageName) {
        File cacheDir = context.getCacheDir();
        return new File(cacheDir.getParent(), String.format("app_foza_apks/%s", packageName));
    }

    /**
     * Builds, without creating it, the folder that holds the package's split file,
     * app_split/<package>.
     */
    public File getSplitDir(Context context, String packageName) {
        File cacheDir = context.getCacheDir();
        return new File(cacheDir.getParent(), String.format("app_split/%s", packageName));
    }

    public File getExternalDiskFile(Context context, String file) {
        File diskRoot = context.getExternalFilesDir("vf_disk");
        return new File(diskRoot, String.format("0/%s", file));
    }

    /**
     * Moves the split file into the package file location that CouponHelper gives for user 0,
     * deleting any existing file there before the rename. Nothing happens when the split file is
     * absent.
     */
    public void moveApk(String packageName, String splitDestPath) {
        File destFile = CouponHelper.getPackageFile(packageName, 0);
        File splitDestFile = new File(splitDestPath);
        if (splitDestFile.exists()) {
            if (destFile.exists()) {
                FileUtils.deleteFile(destFile);
            }
            splitDestFile.renameTo(destFile);
        }
    }
}
