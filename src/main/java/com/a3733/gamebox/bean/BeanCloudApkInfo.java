/*
 * Bundles an APK's package name, signature string and integer version code into one value object.
 * It can be created empty and filled by setters, or built at once with the three-argument
 * constructor. Nothing is validated, so any String field may be null and the version code may be
 * 0.
 */
package com.a3733.gamebox.bean;

public class BeanCloudApkInfo {

    private String package_name;
    private String signature;
    private int version_code;

    public BeanCloudApkInfo() {
    }

    public BeanCloudApkInfo(String package_name, String signature, int version_code) {
        this.package_name = package_name;
        this.signature = signature;
        this.version_code = version_code;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getSignature() {
        return signature;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }
}
