/*
 * Base callback for a cloud device session, covering connection, playback, rendering, messaging
 * and remote control events. Every method except onPlayError has an empty default, so subclasses
 * override only the events they need. Several overloads forward to simpler ones: the Player-taking
 * size callback, the sensor callback with an extra message, the two-argument reconnect callback
 * and the Base64 transparent message each drop or convert arguments and call their shorter
 * sibling. The four-argument onGameScreenshots starts a background download whose bytes come back
 * through the two-argument overload.
 */
package com.nortetec.base;

import android.util.Base64;

import com.nortetec.base.report.AppKeyManager;

import java.util.List;

public abstract class SWDataSourceListener  implements Player.RenderListener, Player.PlayErrorListener {
    private static final String TAG = "SWDataSourceListener";

    /**
     * Protocol codes passed to onStreamingProtocol.
     */
    public static final int STREAMING_PROTOCOL_TCP = 1;
    public static final int STREAMING_PROTOCOL_WEBRTC = 2;

    /**
     * 连接成功回调
     */
    public void onConnected() {
    }

    /**
     * 连接断开回调
     *
     * @param errorCode 错误码
     */
    public void onDisconnected(int errorCode) {
    }

    /**
     * 播放异常回调
     */
    @Override
    public abstract void onPlayError(Player player, int errorCode, String extra);

    /**
     * 重连回调
     *
     * @param errorCode
     * @param reconnectCount
     */
    public void onReconnecting(int errorCode, int reconnectCount) {
        // Forwards to the single-argument overload, passing errorCode as its argument and dropping
        // reconnectCount.
        onReconnecting(errorCode);
    }

    public void onReconnecting(int reconnectCount) {
    }

    /**
     * 首帧渲染回调
     */
    @Override
    public void onRenderedFirstFrame(Player player, int width, int height) {
    }

    /**
     * 屏幕方向通知
     */
    @Override
    public void onScreenRotation(Player player, int degree) {
    }

    /**
     * In this class neither onScreenRotation overload calls the other, so a subclass is notified
     * only through whichever one the caller uses.
     */
    public void onScreenRotation(int degree) {
    }

    /**
     * 屏幕尺寸通知
     *
     * @param width  屏幕宽度
     * @param height 屏幕高度
     */
    @Override
    public void onVideoSizeChanged(Player s, int width, int height) {
        // Drops the Player argument so subclasses can override just the two-argument version.
        onVideoSizeChanged(width, height);
    }

    public void onVideoSizeChanged(int width, int height) {
    }

    /**
     * 云手机断开通知
     */
    public void onDisconnected(boolean isSrvDisconnected, int errorCode) {
    }

    public void onDisconnected(boolean isSrvDisconnected, int errorCode, String extra) {
    }

    /**
     * 感应通道数据
     */
    public void onSensorInput(int inputSrc, int data) {
    }

    /**
     * Drops extraMessage and forwards to the two-argument overload.
     */
    public void onSensorInput(int inputSrc, int data, String extraMessage) {
        onSensorInput(inputSrc, data);
    }

    /**
     * 收到透传消息回调
     *
     * @param channel 透传消息通道
     * @param subMsg  透传消息子通道
     * @param msgData Base64 编码的透传消息内容
     */
    @Deprecated
    public void onTransparentMsg(int channel, int subMsg, int msgType, String msgData, String extraData) {
        // Decodes the Base64 text and hands the bytes to the byte-array overload; on malformed
        // input the decode throws, the exception is swallowed and no callback is made.
        try {
            byte[] data = Base64.decode(msgData, Base64.DEFAULT);
            onTransparentMsg(channel, subMsg, msgType, data, extraData);
        } catch (Exception e) {
        }
    }

    @Deprecated
    public void onTransparentMsg(int channel, int subMsg, int msgType, byte[] msgData, String extraData) {
    }

    public void onTransparentMsg(int channel, String msgData, String extraData) {
    }

    /**
     * 透传消息失败回调
     *
     * @param errCode 错误码
     * @param msg     错误消息
     * @param extMsg  extend
     */
    public void onTransparentMsgFail(int errCode, String msg, String extMsg) {
    }


    /**
     * 收到分享屏幕通知
     */
    public void onScreenSharing(boolean verticalMode, boolean isPause) {
    }

    /**
     * 超时断开提示
     */
    public void onTimeOut(int subTime, long transportStatus) {
    }

    public void onCloudAppEvent(int cmd, int type) {
    }

    /**
     * 收到服务端通知请求权限
     */
    public void onRequestPermission(String permType) {
    }

    public void onCloudAppNotification(String data) {
    }

    public void onControlTime(int battery) {
    }

    /**
     * 云控设备当前登录用户
     *
     * @param param 用户数量
     */
    public void onControlUserCount(int param) {
    }

    /**
     * 云控设备视频播放状态
     *
     * @param type         视频类型
     * @param playingState 播放状态
     */
    public void onControlVideo(int type, int playingState) {
    }

    public void onOutputBright(float rate) {
    }

    public void onControlQueryAuthReq(int vertical) {
    }

    public void onControlAuthChangeNotify(int recordScreen) {
    }

    public void onTelphoneCall(String callEvent) {
    }

    public void onGameVideo(String extra, String gameInfo, int error) {
    }

    /**
     * 在后台线程下载截图，结果交给 onGameScreenshots(String, byte[])
     */
    public void onGameScreenshots(String extra, final String gameInfo, final int error, final int mStopType) {
        // Runs on the caller's thread before the download thread starts.
        AppKeyManager.check(extra);
        // Arguments map into the downloader as follows: extra becomes the URL, gameInfo the save
        // path, error the download type and mStopType the report id, with this object as the
        // listener. Each call starts a new thread.
        Thread t = new Thread(new ScreenshotDownloader(this, extra, gameInfo, error, this, mStopType));
        t.start();
    }

    /**
     * Called by DownloadCallback only with non-empty bytes; an exception thrown here is reported
     * with code 20011 rather than propagated.
     */
    public void onGameScreenshots(String url, byte[] bytes) {
    }

    public void onCloudNotify(int msg, String extra) {
    }

    /**
     * 收到服务端云游消息
     *
     * @param mediaInfo 状态消息
     */
    public void onPlayInfo(String mediaInfo) {
    }

    /**
     * 当前应用的数据传输协议类型
     *
     * @param protocolType 1:tcp
     *                     2:webrtc
     */
    public void onStreamingProtocol(int protocolType) {
    }

    /**
     * 当前解码器解码视频的类型
     *
     * @param videoType
     */
    public void onDecodeVideoType(int videoType) {
    }

    /**
     * 导航栏状态
     */
    public void onNavBarState(int state) {
    }

    /**
     * 当前服务端支持的消息加密类型
     *
     * @param supportTypes
     */
    public void onSupportMsgEncryptTypes(List<Integer> supportTypes) {
    }

    /**
     * 当前应用可接受的屏幕键盘类型
     */
    public void onKeyboardType(int keyboardType) {
    }

    /**
     * 当前远端键盘是否已激活
     */
    public void onRemoteKeyboardActive(int active) {
    }

    /**
     * 远端拷贝消息回调
     *
     * @param data 远端粘贴板消息
     */
    public void onCopyFromRemote(String data) {
    }

    /**
     * 远端拷贝执行结果回调
     *
     * @param code 远端拷贝执行结果
     */
    public void onCopyToRemoteRes(int code) {
    }

    /**
     * 远端编辑模式是否已激活
     */
    public void onRemoteEditModeActive(int active) {
    }


}
