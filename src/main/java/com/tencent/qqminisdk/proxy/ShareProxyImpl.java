/*
 * Plugs sharing into the mini-game SDK. `createMoreItems` builds the menu with QQ, QZone, WeChat
 * friend, WeChat moments and restart entries. `share` routes each request by its numeric target to
 * one shared `OpenSdkShareHelper`. The helper also checks whether targets are available and
 * receives activity results. For the two WeChat targets the share data is also kept in
 * `WXEntryActivity.sShareData`. The default target follows the login type the SDK holds.
 */
package com.tencent.qqminisdk.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.a3733.gamebox.wxapi.WXEntryActivity;
import com.tencent.qqmini.minigame.opensdk.share.OpenSdkShareHelper;
import com.tencent.qqmini.sdk.R;
import com.tencent.qqmini.sdk.annotation.ProxyService;
import com.tencent.qqmini.sdk.launcher.core.proxy.ShareProxy;
import com.tencent.qqmini.sdk.launcher.model.OpenSdkLoginInfo;
import com.tencent.qqmini.sdk.launcher.model.ShareData;
import com.tencent.qqmini.sdk.launcher.ui.MoreItem;
import com.tencent.qqmini.sdk.launcher.ui.MoreItemList;
import com.tencent.qqmini.sdk.manager.LoginManager;

import java.util.ArrayList;

@ProxyService(proxy = ShareProxy.class)
public class ShareProxyImpl extends ShareProxy {
    public static final String logTag = "ShareProxyImpl";

    /**
     * One helper instance serves the availability checks, all share calls and the forwarded
     * activity results.
     */
    public OpenSdkShareHelper shareHelper = new OpenSdkShareHelper();

    @Override
    public ArrayList<MoreItem> createMoreItems(MoreItemList.Builder itemListBuilder) {
        // Each entry gets a Chinese label and an SDK drawable; restart appears alongside the four
        // share channels.
        itemListBuilder
                .addShareQQ("QQ", R.drawable.mini_sdk_channel_qq)
                .addShareQzone("QQ空间", R.drawable.mini_sdk_channel_qzone)
                .addShareWxFriends("微信好友", R.drawable.mini_sdk_channel_wx_friend)
                .addShareWxMoments("微信朋友圈", R.drawable.mini_sdk_channel_wx_moment)
                .addRestart("重启小程序", R.drawable.mini_sdk_restart_miniapp);
        return itemListBuilder.build();
    }

    @Override
    public int getDefaultShareTarget() {
        OpenSdkLoginInfo loginInfo = LoginManager.getInstance().getOpenSdkLoginInfo();
        // Login type 1, which `jsonToWxInfo` sets for WeChat, maps to target 3 (WeChat friend).
        // Every other type maps to 0 (QQ friend).
        return loginInfo.getLoginType() == 1 ? 3 : 0;
    }

    @Override
    public boolean isShareTargetAvailable(Context context, int shareTarget) {
        return shareHelper.isShareTargetAvailable(context, shareTarget);
    }

    @Override
    public void onShareActivityResult(int requestCode, int resultCode, Intent intent) {
        // The result is forwarded to the same helper that started the share.
        shareHelper.onShareActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void share(Activity activity, ShareData sShareData) {
        // Targets 0, 2, 5 and 6 all share to QQ, 1 to QZone, 3 to a WeChat session and 4 to the
        // WeChat timeline. Any other value does nothing.
        switch (sShareData.shareTarget) {
            case 0: //分享到QQ好友
            case 2:
            case 5:
            case 6:
                shareHelper.shareToQQ(activity, sShareData);
                break;
            case 1: //分享到QQ空间
                shareHelper.shareToQZone(activity, sShareData);
                break;
            case 3: //分享到微信好友
                shareHelper.shareToWxSession(activity, sShareData);
                // Stored in a static field after the helper call returns, replacing any earlier
                // share's data.
                WXEntryActivity.sShareData = sShareData;
                break;
            case 4: //分享到微信朋友圈
                shareHelper.shareToWxTimeline(activity, sShareData);
                // Same as above for the timeline target: the latest share data overwrites the
                // static field.
                WXEntryActivity.sShareData = sShareData;
                break;
        }
    }
}
