/*
 * Searches the device codec list for a decoder that handles a given MIME type and one of the
 * colour formats in supportedColorFormats. findDecoderForType walks the codecs in list order,
 * skipping encoders and unreadable entries, and returns the first match. findMatchingColorFormat
 * picks the first format, in the caller's preference order, that the codec also offers.
 */
package com.baidu.armvm.videodecoder;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Log;

public class MediaCodecUtils {

    public static final int[] supportedColorFormats = new int[]{
    };

    public static boolean supportsType(MediaCodecInfo codecInfo, String mimeType) {
        for (String type : codecInfo.getSupportedTypes()) {
            if (mimeType.equals(type)) {
                return true;
            }
        }
        return false;
    }

    public static boolean supportsTypeAndColor(MediaCodecInfo codecInfo, String mimeType) {
        // The MIME type is checked first because getCapabilitiesForType throws for a type the
        // codec does not support.
        return !supportsType(codecInfo, mimeType) ? false :
                (findMatchingColorFormat(supportedColorFormats, codecInfo.getCapabilitiesForType(mimeType)) != null);
    }

    /**
     * Order follows formatArray, so earlier entries win. Returns null when the two lists share no
     * format.
     */
    public static Integer findMatchingColorFormat(int[] formatArray, MediaCodecInfo.CodecCapabilities capabilities) {
        for (int libFormat : formatArray) {
            for (int codecFormat : capabilities.colorFormats) {
                if (codecFormat == libFormat) {
                    return codecFormat;
                }
            }
        }
        return null;
    }

    public static MediaCodecInfo findDecoderForType(String mimeType) {
        for(int i = 0; i < MediaCodecList.getCodecCount(); ++i) {
            MediaCodecInfo info = null;

            try {
                info = MediaCodecList.getCodecInfoAt(i);
            } catch (IllegalArgumentException e) {
                Log.e("MediaCodecUtils", "Cannot retrieve decoder codec info", e);
            }

            if (info != null && !info.isEncoder() && supportsTypeAndColor(info, mimeType)) {
                return info;
            }
        }
        return null;
    }

}
