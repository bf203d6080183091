/*
 * Customizes the mini-game SDK once `QQMiniGameManager.init` registers it. It replaces the game
 * navigation bar with the app's `CustomNavigationBar` and republishes every app state change on
 * the app's `RxBus` as a `QQMiniGameStateChangeEvent`.
 */
package com.tencent.qqminisdk.proxy;

import android.content.Context;

import com.tencent.qqmini.sdk.launcher.core.proxy.MiniCustomizedProxy;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;
import com.tencent.qqmini.sdk.launcher.ui.BaseGameNavigationBar;
import com.tencent.qqminisdk.custom.CustomNavigationBar;
import com.tencent.qqminisdk.event.QQMiniGameStateChangeEvent;

import java.util.HashMap;

import app.core.RxBus;

public class MiniCustomizedProxyImpl extends MiniCustomizedProxy {

    public HashMap<String, Context> contextMap = new HashMap<>();

    /**
     * 自定义导航栏
     *
     * @param context     app上下文
     * @param miniAppInfo 小游戏信息
     * @return 导航栏
     */
    @Override
    public BaseGameNavigationBar createCustomNavigationBar(Context context, MiniAppInfo miniAppInfo) {
        return new CustomNavigationBar(context);
    }


    @Override
    public void notifyMiniAppInfo(int type, MiniAppInfo miniAppInfo) {
        super.notifyMiniAppInfo(type, miniAppInfo);
    }


    @Override
    public void onAppStateChange(MiniAppInfo appInfo, int state) {
        // The event is posted before the superclass runs. `appInfo.appId` is read directly, so
        // `appInfo` must not be null.
        RxBus.getDefault().post(new QQMiniGameStateChangeEvent(state,appInfo.appId));
        super.onAppStateChange(appInfo, state);
    }
}
