/*
 * Holds one app entry for a selectable list: its label, package, version, icon, apk path, size and
 * an optional linked BeanGame, with the selection state that SelectManager reads and writes.
 * Several accessor pairs share one field. getName, getAppName and getLabel all read label, and
 * getPath, getApkPath and getFilePath all read path, so setting through any of them changes what
 * the others return. getDescription and getPackageName turn null into an empty string, while the
 * other getters may return null.
 */
package app.apps.model;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

import com.a3733.gamebox.bean.BeanGame;

import select.SelectManager;

public class AppInfo implements SelectManager.Selectable {
    public String label;
    public String packageName;
    public String summary;
    public String description;
    public PackageInfo packageInfo;
    public Drawable icon;
    public String category;
    public String detail;
    public String versionName;
    public int position;
    /**
     * Read and written through the Selectable methods isSelected and setSelected; it starts as
     * false.
     */
    public boolean selected;
    /**
     * Null when the app has no linked game. getGame and getBeanGame return this same field, and
     * setGame and setBeanGame both write it.
     */
    public BeanGame game;
    /** Where the apk is (an installed app's source apk, or a package file on storage). */
    public String path;
    /**
     * Zero until set. Nothing here fills it or versionName from packageInfo, so the caller must
     * set each one separately.
     */
    public int versionCode;

    public String getVersionName() {
        return versionName;
    }

    public String getSummary() {
        return summary;
    }

    public String getDetail() {
        return detail;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        // Null becomes an empty string, so callers can show or compare it without a null check.
        // Other text getters, such as getSummary, pass null through.
        return description == null ? "" : description;
    }

    public BeanGame getGame() {
        return game;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public String getPackageName() {
        // Same null-to-empty rule as getDescription, so a missing package name reads as empty
        // text.
        return packageName == null ? "" : packageName;
    }

    public String getCategory() {
        return category;
    }

    public int getPosition() {
        return position;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setGame(BeanGame game) {
        this.game = game;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The app's name (its label). */
    public String getName() {
        return label;
    }

    public void setName(String name) {
        this.label = name;
    }

    public String getAppName() {
        return label;
    }

    public void setAppName(String appName) {
        this.label = appName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getApkPath() {
        return path;
    }

    public void setApkPath(String apkPath) {
        this.path = apkPath;
    }

    public String getFilePath() {
        return path;
    }

    public void setFilePath(String filePath) {
        this.path = filePath;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    /** The box's game for this app, when it is one. */
    public BeanGame getBeanGame() {
        return game;
    }

    public void setBeanGame(BeanGame beanGame) {
        this.game = beanGame;
    }

    /** Formatted file size shown in the apk list. */
    public String size;

    /**
     * Returns the text exactly as the caller set it; this class does no size formatting or
     * parsing.
     */
    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
