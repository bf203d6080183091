/*
 * Receives each decoded audio frame from AudioDecoder's playback loop.
 */
package audio;

import java.nio.ByteBuffer;

/**
 * 有帧数据塞入时的回调
 */
public interface FrameCallback {
    void onFrameDecoded(ByteBuffer buffer);
}
