package com.nortetec.base;

/**
 * 播放器接口
 **/
public abstract class Player {
    /**
     * 播放器错误监听回调
     */
    public interface ErrorListener {
        /**
         * 播放器错误回调
         *
         * @param errorCode 错误码
         * @param errorMsg  错误描述信息
         */
        void onError(int errorCode, String errorMsg);
    }

    /**
     * 播放渲染监听回调
     */
    public interface RenderListener {
        /**
         * 第一帧渲染回调
         *
         * @param player Player 实例
         * @param width  画面宽度
         * @param height 画面高度
         */
        void onRenderedFirstFrame(Player player, int width, int height);

        /**
         * 屏幕旋转通知接口
         *
         * @param player Player 实例
         * @param rotate 旋转方向
         */
        void onScreenRotation(Player player, int rotate);

        /**
         * 视频宽高变化回调
         * @param player Player 实例
         * @param width 视频宽
         * @param height 视频高
         */
        void onVideoSizeChanged(Player player, int width, int height);
    }

    /**
     * 播放异常回调
     */
    public interface PlayErrorListener {
        /***
         * 播放异常回调
         * @param player Player 实例
         * @param errorCode 异常码
         * @param errorMsg 异常信息
         */
        void onPlayError(Player player, int errorCode, String errorMsg);
    }
}
