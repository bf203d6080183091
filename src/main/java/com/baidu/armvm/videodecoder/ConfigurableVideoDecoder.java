/*
 * A decoder variant built from a DecoderConfig. It lets the base constructor pick a codec from the
 * MIME type, and takes the width, height and codec-specific data from the config. Its format adds
 * csd-N buffers, a maximum input size and a priority. initDecodeWithConfig and decode turn
 * exceptions into onError reports instead of throwing them.
 */
package com.baidu.armvm.videodecoder;

import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public class ConfigurableVideoDecoder extends AVideoDecoder {

    public DecoderConfig config;

    public ConfigurableVideoDecoder(DecoderConfig config, DecoderCallback callback) {
        // A null codec name and a -1 colour format make the base constructor search for a decoder
        // by MIME type.
        super(null, config.mimeType, -1, callback);
        this.config = config;
    }

    /**
     * 计算最大输入大小
     * @param width 视频宽度
     * @param height 视频高度
     * @return 最大输入大小
     */
    public final int calculateMaxInputSize(int width, int height) {
        // Returns -1, meaning no limit is set, for one specific device model. Otherwise it sizes
        // from 16-aligned dimensions, e.g. 1920x1080 gives 120 * 68 * 256 * 3 / 4 = 1566720 bytes.
        return "BRAVIA 4K 2015".equals(Build.MODEL) ? -1 :
                ceilDiv(width, 16) * ceilDiv(height, 16) * 16 * 16 * 3 / 4;
    }

    @Override
    public MediaFormat createMediaFormat(String mimeType, int width, int height) {
        // The format is built fresh rather than through super, so colorFormat is not applied here.
        MediaFormat format = MediaFormat.createVideoFormat(mimeType, width, height);
        if (config != null) {
            List<byte[]> data = config.codecSpecificData;
            // Each non-null entry becomes csd-0, csd-1 and so on by its list index. A null entry
            // is skipped but still uses up its index.
            if (data != null && data.size() > 0) {
                    List<byte[]> codecSpecificData = config.codecSpecificData;
                    for (int i = 0; i < codecSpecificData.size(); i++) {
                        byte[] bytes = codecSpecificData.get(i);
                        if (bytes != null) {
                            ByteBuffer buffer = ByteBuffer.wrap(bytes);
                            format.setByteBuffer("csd-" + i, buffer);
                        }
                    }
            }
        }

        int maxInputSize = calculateMaxInputSize(width, height);
        // A non-positive size leaves the codec's default in place.
        if (maxInputSize > 0) {
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, maxInputSize);
        }

        // Priority 0 asks the codec for realtime operation.
        format.setInteger(MediaFormat.KEY_PRIORITY, 0);

        return format;
    }

    /**
     * 初始化解码器
     */
    public DecodeResult initDecodeWithConfig(Surface surface) {
        // 在这里进行解码的初始化
        // 在super.initDecode()调用后，此时解码就可以进行了
        if (config != null && config.width > 0 && config.height > 0) {
            // Width and height must both be positive, or ERR_PARAMETER is returned. Exceptions
            // from codec creation or configuration are reported as DECODER_INIT_ABNORMAL and also
            // fall through to ERR_PARAMETER.
            try {
                return super.initDecode(surface, config.width, config.height);
            } catch (Exception e) {
                if (null != callback) {
                    callback.onError(AVideoDecoder.DECODER_INIT_ABNORMAL, e);
                }
            }
        }
        return DecodeResult.ERR_PARAMETER;
    }

    @Override
    public DecodeResult decode(byte[] arr, long presentationTimeUs) {
        // Returns ERROR once running is false, such as after a release or an earlier failure.
        DecodeResult result = DecodeResult.ERROR;
        try {
            if (running) {
                result = super.decode(arr, presentationTimeUs);
            }
        } catch (Exception e) {
            // Clearing running also ends the output thread's loop, which then releases the codec.
            running = false;
            if (null != callback) {
                callback.onError(AVideoDecoder.DECODE_DECODING_ABNORMAL, e);
            }
        }
        return result;
    }

    /**
     * Integer division rounded up, e.g. ceilDiv(1080, 16) = 68; y must be non-zero.
     */
    public int ceilDiv(int x, int y) {
        return (x + y - 1) / y;
    }

    /**
     * Only the MIME type, size and codec-specific data are kept from the constructor arguments.
     */
    public static class DecoderConfig {
        public final String mimeType;
        public final int width;
        public final int height;
        public final List<byte[]> codecSpecificData;

        public static DecoderConfig create(String mimeType, int width, int height,
                                           float videoFrameRate, List<byte[]> codecSpecificData) {
            return new DecoderConfig(mimeType, width, height,
                    videoFrameRate, -1, -1, -1, codecSpecificData);
        }

        public DecoderConfig(String mimeType, int width, int height,
                             float videoFrameRate, int advertisedInputRate,
                             int minInputRate, int minOutputRate, List<byte[]> codecSpecificData) {
            this.mimeType = mimeType;
            this.width = width;
            this.height = height;

            // A null list becomes an empty one, so this field is never null.
            this.codecSpecificData = codecSpecificData == null ?
                    Collections.emptyList() : codecSpecificData;
        }
    }

}
