/*
 * Abstract base for an overlay plugin of a mini game. Callers inject the parent container, engine
 * and app info through setters, and set appContext and activity directly. They then drive the
 * plugin through onShow, onData and the optional hooks, which do nothing by default.
 */
package briveno;

import android.app.Activity;
import android.view.ViewGroup;

import com.tencent.mobileqq.triton.TritonEngine;
import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;
import com.tencent.qqmini.sdk.launcher.shell.IMiniGameEnv;

import androidx.annotation.Nullable;

public abstract class BriveNoBase {

    // 插件的父容器
    public ViewGroup container;

    public IMiniAppContext appContext;

    public Activity activity;

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    // GameEngine
    public TritonEngine engine;

    public void setEngine(TritonEngine tr) {
        this.engine = tr;
    }

    // miniApp信息
    public MiniAppInfo appInfo;

    public void setAppInfo(MiniAppInfo info) {
        this.appInfo = info;
    }


    public void setFloatState(int state) {
    }


    public abstract void onShow();


    public void onMessage(String msg) {
    }

    /**
     * Returns null unless a subclass supplies an operator, so callers must handle null.
     */
    public @Nullable
    IMiniGameEnv.IMiniGameFloatViewOperator getFloatViewOperator() {
        return null;
    }


    public abstract void onData(String data);

    public void onRelease() {
    }
}
