/*
 * Base service that logs each lifecycle callback at verbose level and then hands the call to the
 * Service implementation.
 */
package cn.melsavio.libraries.base;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import androidx.annotation.Nullable;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import app.util2.LogUtils;

public abstract class HMBaseService extends Service {
    /**
     * The runtime class name, so subclasses log under their own name.
     */
    public final String logTag = getClass().getSimpleName();

    @Override
    public void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
        LogUtils.verbose(logTag, "dump");
        super.dump(fd, writer, args);
    }

    /**
     * Returns null, so clients cannot bind unless a subclass overrides this.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.verbose(logTag, "onBind");
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogUtils.verbose(logTag, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        LogUtils.verbose(logTag, "onCreate");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        LogUtils.verbose(logTag, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        LogUtils.verbose(logTag, "onLowMemory");
        super.onLowMemory();
    }

    @Override
    public void onRebind(Intent intent) {
        LogUtils.verbose(logTag, "onRebind");
        super.onRebind(intent);
    }

    /**
     * Deprecated callback overridden so its calls are logged as well; the default onStartCommand
     * calls it.
     */
    @Deprecated
    @Override
    public void onStart(Intent intent, int startId) {
        LogUtils.verbose(logTag, "onStart");
        super.onStart(intent, startId);
    }

    /**
     * Returns the default restart mode that Service picks.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.verbose(logTag, "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        LogUtils.verbose(logTag, "onTaskRemoved");
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onTrimMemory(int level) {
        LogUtils.verbose(logTag, "onTrimMemory");
        super.onTrimMemory(level);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtils.verbose(logTag, "onUnbind");
        return super.onUnbind(intent);
    }

}
