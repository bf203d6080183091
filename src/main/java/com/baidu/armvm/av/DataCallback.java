package com.baidu.armvm.av;

import java.nio.ByteBuffer;

/**
 * 把音视频数据通过该接口回调
 */
public interface DataCallback {
    /**
     *
     * @param type  音频或视频
     */
    void onData(int type, ByteBuffer buf, int offset, int size);
}
