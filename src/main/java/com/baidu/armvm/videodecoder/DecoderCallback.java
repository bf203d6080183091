/*
 * The events a decoder reports to its owner: per-frame delay, first output size, errors with their
 * code and exception, output format changes and the chosen codec name.
 */
package com.baidu.armvm.videodecoder;

import android.media.MediaFormat;

public interface DecoderCallback {
    
    void onDelay(int delay);
    void onSize(int width, int height);
    void onError(int err, Exception e);
    void onFormatChanged(MediaFormat format);
    void onCodecName(String codecName);
    
}
