/*
 * Supplies channel details to the mini-game SDK. The platform id and `amsAppId` are read lazily
 * from `AppPrefs` and cached in fields. The app name comes from string resources, while the
 * version, the debug flag and the absent extra info are fixed.
 */
package com.tencent.qqminisdk.proxy;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.qq.e.R;
import com.tencent.qqmini.minigame.external.proxy.IMiniGameChannelInfoProxy;

import java.util.Map;

import app.user.AppPrefs;

/**
 * 渠道信息代理实现类
 */
public class MiniGameChannelInfoProxyImpl extends IMiniGameChannelInfoProxy {

    public String platformId;

    public String amsAppId;

    public String appVersion;

    public String appName;

    @Override
    public String getPlatformId() {
        // The cache only sticks once a non-empty value is stored, so an empty preference is read
        // again on every call.
        if (TextUtils.isEmpty(platformId)) {
            platformId = AppPrefs.getInstance().getQqMiniGamePlatformId();
        }
        // Logs the id at error level on every call.
        Log.e("MiniGameChannelInfo","PlatformId="+platformId);
        return platformId;
    }


    @Override
    public String getAmsAppId() {
        if (TextUtils.isEmpty(amsAppId)) {
            amsAppId = AppPrefs.getInstance().getQqMiniGameAppAmsId();
        }
        return amsAppId;
    }

    @Override
    public String getAppVersion() {
        return "6.2.4190";
    }

    @Override
    public String getAppName() {
        return Utils.getApp().getString(R.string.app_name);
    }

    @Override
    public boolean isDebugVersion() {
        return false;
    }


    /**
     * Returns null, not an empty map.
     */
    @Override
    public Map<String, String> getExtInfo() {
        //暂无
        return null;
    }

}
