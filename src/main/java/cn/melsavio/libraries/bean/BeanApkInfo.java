/*
 * Serializable holder for one package's name, version and apk path; each constructor sets only one
 * of versionCode or versionName.
 */
package cn.melsavio.libraries.bean;

import java.io.Serializable;

/**
 * An installed package as sent to the server when asking for game updates: its name, its version
 * (code or name, as the caller knows it) and the apk file.
 */
public class BeanApkInfo implements Serializable {
    public String packageName;
    public int versionCode;
    public String versionName;
    public String apkPath;

    /**
     * versionName stays null here, while the other constructor leaves versionCode at 0.
     */
    public BeanApkInfo(String packageName, int versionCode, String apkPath) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.apkPath = apkPath;
    }

    public BeanApkInfo(String packageName, String versionName, String apkPath) {
        this.packageName = packageName;
        this.versionName = versionName;
        this.apkPath = apkPath;
    }
}
