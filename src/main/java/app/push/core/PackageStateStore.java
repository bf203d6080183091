/*
 * Keeps three independent lists of package names: unregistered, push-disabled and a disabled
 * cache. They are loaded once at construction from comma-joined strings in shared preferences.
 * Each list is its own lock. The add and remove methods act only when membership actually changes,
 * and then rewrite that list's whole joined string under its key with a synchronous commit.
 * Queries are contains checks taken under the same lock. getInstance builds the store on the first
 * call and returns that same object afterwards.
 */
package app.push.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.proto.Joiner;

/**
 * 应用状态管理器
 * <p>
 * 管理应用的注册状态和推送权限状态，包括未注册应用和禁用推送的应用。
 * 提供应用状态的查询和管理功能。
 * </p>
 * <p>
 * 状态保存在SharedPreferences中。
 * </p>
 */
public class PackageStateStore {
    /** 单例实例 */
    public static PackageStateStore instance;
    /** 未注册的应用包名列表 */
    public List<String> unregisteredPackages = new ArrayList<String>();
    /** 禁用推送的应用包名列表 */
    public final List<String> disabledPackages = new ArrayList<String>();
    
    /** 禁用推送的应用包名缓存列表 */
    public final List<String> disabledPackagesCache = new ArrayList<String>();
    /** 上下文 */
    public Context context;

    /**
     * 获取PackageStateStore的单例实例
     * 
     * @param context 上下文
     * @return PackageStateStore的单例实例
     */
    public static PackageStateStore getInstance(Context context) {
        // Only the first call's context is used; later context arguments are ignored once an
        // instance exists.
        if (instance == null) {
            instance = new PackageStateStore(context);
        }
        return instance;
    }

    /**
     * 构造函数
     * 
     * @param context 上下文
     */
    public PackageStateStore(Context context) {
        // Storing the application context keeps the long-lived singleton from holding a
        // shorter-lived context. If that is null, the given context is used instead.
        this.context = context.getApplicationContext();
        if (this.context == null) {
            // 如果获取不到应用上下文，则使用原始上下文
            this.context = context;
        }
        SharedPreferences preferences = this.context.getSharedPreferences("mipush_app_info", Context.MODE_PRIVATE);
        // 从SharedPreferences中读取未注册的应用包名列表
        for (String packageName : preferences.getString("unregistered_pkg_names", "").split(",")) {
            if (!TextUtils.isEmpty(packageName)) {
                this.unregisteredPackages.add(packageName);
            }
        }
        // 从SharedPreferences中读取禁用推送的应用包名列表
        for (String packageName : preferences.getString("disable_push_pkg_names", "").split(",")) {
            if (!TextUtils.isEmpty(packageName)) {
                this.disabledPackages.add(packageName);
            }
        }
        // 从SharedPreferences中读取禁用推送的应用包名缓存列表
        for (String packageName : preferences.getString("disable_push_pkg_names_cache", "").split(",")) {
            if (!TextUtils.isEmpty(packageName)) {
                this.disabledPackagesCache.add(packageName);
            }
        }
    }

    /**
     * 添加未注册的应用包名
     * 
     * @param packageName 应用包名
     */
    public void addUnregisteredPackage(String packageName) {
        synchronized (this.unregisteredPackages) {
            // A duplicate add does nothing and skips the write, so each name appears at most once,
            // both in the list and in the stored string.
            if (!this.unregisteredPackages.contains(packageName)) {
                this.unregisteredPackages.add(packageName);
                // Example: with [a] stored, adding b saves "a,b" under unregistered_pkg_names.
                String allUnregisteredPackageNames = Joiner.join(this.unregisteredPackages, ",");
                this.context.getSharedPreferences("mipush_app_info", Context.MODE_PRIVATE).edit()
                        .putString("unregistered_pkg_names", allUnregisteredPackageNames).commit();
            }
        }
    }

    /**
     * 判断应用是否未注册
     * 
     * @param packageName 应用包名
     * @return 如果应用未注册则返回true，否则返回false
     */
    public boolean isUnregisteredPackage(String packageName) {
        synchronized (this.unregisteredPackages) {
            return this.unregisteredPackages.contains(packageName);
        }
    }

    /**
     * 移除未注册的应用包名
     * 
     * @param packageName 应用包名
     */
    public void removeUnregisteredPackage(String packageName) {
        synchronized (this.unregisteredPackages) {
            if (this.unregisteredPackages.contains(packageName)) {
                // remove(Object) drops the first match, which is the only one because adds are
                // de-duplicated.
                this.unregisteredPackages.remove(packageName);
                String allUnregisteredPackageNames = Joiner.join(this.unregisteredPackages, ",");
                // Removing the last name stores an empty string, which the constructor reads back
                // as an empty list.
                this.context.getSharedPreferences("mipush_app_info", Context.MODE_PRIVATE).edit()
                        .putString("unregistered_pkg_names", allUnregisteredPackageNames).commit();
            }
        }
    }

    /**
     * 添加禁用推送的应用包名
     * 
     * @param packageName 应用包名
     */
    public void addDisabledPackage(String packageName) {
        synchronized (this.disabledPackages) {
            if (!this.disabledPackages.contains(packageName)) {
                this.disabledPackages.add(packageName);
                String allDisabledPackageNames = Joiner.join(this.disabledPackages, ",");
                // Mode 0 has the same value as Context.MODE_PRIVATE, so this opens the same
                // preferences file as the other methods.
                this.context.getSharedPreferences("mipush_app_info",
                        0).edit().putString("disable_push_pkg_names", allDisabledPackageNames)
                        .commit();
            }
        }
    }

    /**
     * 添加禁用推送的应用包名缓存
     * 
     * @param packageName 应用包名
     */
    public void addDisabledPackageCache(String packageName) {
        synchronized (this.disabledPackagesCache) {
            // The cache list is separate from disabledPackages: adding a name here does not change
            // what isPackageDisabled reports.
            if (!this.disabledPackagesCache.contains(packageName)) {
                this.disabledPackagesCache.add(packageName);
                String allDisabledPackageNames = Joiner.join(this.disabledPackagesCache, ",");
                this.context.getSharedPreferences("mipush_app_info", Context.MODE_PRIVATE).edit()
                        .putString("disable_push_pkg_names_cache", allDisabledPackageNames).commit();
            }
        }
    }

    /**
     * 判断应用是否禁用推送
     * 
     * @param packageName 应用包名
     * @return 如果应用禁用推送则返回true，否则返回false
     */
    public boolean isPackageDisabled(String packageName) {
        synchronized (this.disabledPackages) {
            return this.disabledPackages.contains(packageName);
        }
    }

    /**
     * 判断应用是否禁用推送缓存
     * 
     * @param packageName 应用包名
     * @return 如果应用禁用推送缓存则返回true，否则返回false
     */
    public boolean isDisabledPackageCached(String packageName) {
        synchronized (this.disabledPackagesCache) {
            return this.disabledPackagesCache.contains(packageName);
        }
    }

    /**
     * 移除禁用推送的应用包名缓存
     * 
     * @param packageName 应用包名
     */
    public void removeDisabledPackageCache(String packageName) {
        synchronized (this.disabledPackagesCache) {
            if (this.disabledPackagesCache.contains(packageName)) {
                this.disabledPackagesCache.remove(packageName);
                String allDisabledPackageNames = Joiner.join(this.disabledPackagesCache, ",");
                this.context.getSharedPreferences("mipush_app_info", Context.MODE_PRIVATE).edit()
                        .putString("disable_push_pkg_names_cache", allDisabledPackageNames).commit();
            }
        }
    }

    /**
     * 启用推送的应用包名
     * 
     * @param packageName 应用包名
     */
    public void enablePackagePush(String packageName) {
        synchronized (this.disabledPackages) {
            // This is the inverse of addDisabledPackage and leaves disabledPackagesCache
            // untouched.
            if (this.disabledPackages.contains(packageName)) {
                this.disabledPackages.remove(packageName);
                String allDisabledPackageNames = Joiner.join(this.disabledPackages, ",");
                this.context.getSharedPreferences("mipush_app_info", Context.MODE_PRIVATE)
                        .edit().putString("disable_push_pkg_names", allDisabledPackageNames)
                        .commit();
            }
        }
    }
}
