/*
 * Picks the automatic encode type on a background thread. checkLocalDecoders first scans the
 * hardware decoders, recording the largest H.264 and H.265 sizes in CommonUtils and noting whether
 * HEVC exists; only then may askServer veto H.265 for this model. The result, 2 for H.265 or 1 for
 * H.264, is saved under "autoEncodeType". The thread reads the static settings when it runs, so
 * they take effect only if set before init() or requestCheck().
 */
package com.nortetec.base.h265;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.armvm.log.SWLog;
import com.nortetec.base.util.CommonUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Decides the automatic stream encoding ("autoEncodeType"): H.265 when the device has a hardware
 * HEVC decoder and, if a check address is configured, the server agrees for this model. The
 * largest decodable sizes are stored in CommonUtils.
 */
public class H265Checker {
    private static final String TAG = "H265Checker";
    public static final int ENCODE_H264 = 1;
    public static final int ENCODE_H265 = 2;
    static final String KEY_AUTO = "autoEncodeType";

    /**
     * Request settings: the timeout in milliseconds applies to both connect and read, and the
     * retries are added to the first attempt.
     */
    private static boolean sAutoCheck = true;
    private static long sTimeout = 3000;
    private static int sRetryCount = 1;
    private static String sRequestUrl;
    private static volatile boolean sChecking;

    public static void setAutoCheck(boolean autoCheck) {
        sAutoCheck = autoCheck;
    }

    public static void setRequestTimeout(long timeout) {
        sTimeout = timeout;
    }

    public static void setRequestRetryCount(int retryCount) {
        sRetryCount = retryCount;
    }

    public static void setRequestUrl(String url) {
        sRequestUrl = url;
    }

    /**
     * Runs the check after the library loaded, when automatic checking is on.
     */
    public static void init() {
        if (sAutoCheck) {
            requestCheck();
        }
    }

    /**
     * Checks on a background thread; a check already running is not started again.
     */
    public static synchronized void requestCheck() {
        // The volatile flag and the synchronized entry keep at most one check thread. The finally
        // clears the flag even when the check throws, so later calls can start a new check.
        if (sChecking) {
            return;
        }
        sChecking = true;
        new Thread(() -> {
            try {
                boolean local = checkLocalDecoders();
                // Short-circuit: the server is asked only when a local HEVC decoder exists.
                // Without one, no request is sent and H.264 is saved.
                boolean support = local && askServer();
                CommonUtils.saveEncodeType(KEY_AUTO, support ? ENCODE_H265 : ENCODE_H264);
                SWLog.i(TAG, "h265 local=" + local + ", support=" + support);
            } finally {
                sChecking = false;
            }
        }, TAG).start();
    }

    /**
     * Records the largest hardware H.264/H.265 decode sizes; true when an HEVC decoder exists.
     */
    static boolean checkLocalDecoders() {
        boolean hevc = false;
        MediaCodecInfo[] infos = new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos();
        for (MediaCodecInfo info : infos) {
            // Encoders and the platform's software codecs (names starting OMX.google. or
            // c2.android.) are skipped, so only hardware decoders count.
            if (info.isEncoder() || info.getName().startsWith("OMX.google.") || info.getName().startsWith("c2.android.")) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                try {
                    MediaCodecInfo.VideoCapabilities caps = info.getCapabilitiesForType(type).getVideoCapabilities();
                    if (caps == null) {
                        continue;
                    }
                    // The upper bounds of the supported ranges are the largest sizes. Math.max
                    // against the stored values means repeated checks never lower them. Non-video
                    // types have null video capabilities and were skipped above.
                    int w = caps.getSupportedWidths().getUpper();
                    int h = caps.getSupportedHeights().getUpper();
                    if ("video/hevc".equalsIgnoreCase(type)) {
                        hevc = true;
                        CommonUtils.h265MaxWidth = Math.max(CommonUtils.h265MaxWidth, w);
                        CommonUtils.h265MaxHeight = Math.max(CommonUtils.h265MaxHeight, h);
                    } else if ("video/avc".equalsIgnoreCase(type)) {
                        CommonUtils.h264MaxWidth = Math.max(CommonUtils.h264MaxWidth, w);
                        CommonUtils.h264MaxHeight = Math.max(CommonUtils.h264MaxHeight, h);
                    }
                } catch (Exception e) {
                    // A type whose capabilities cannot be read is logged and skipped, and the scan
                    // goes on.
                    SWLog.ex(TAG, e);
                }
            }
        }
        return hevc;
    }

    /**
     * Asks the configured server whether this model may use H.265 ({"support": true}); without an
     * address the local result stands. Every failed attempt is retried up to the retry count.
     */
    static boolean askServer() {
        if (TextUtils.isEmpty(sRequestUrl)) {
            return true;
        }
        // Attempts equal the retry count plus one, so 1 gives two tries and a negative count gives
        // one. There is no pause between attempts.
        for (int attempt = 0; attempt <= Math.max(sRetryCount, 0); attempt++) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(sRequestUrl).openConnection();
                conn.setConnectTimeout((int) sTimeout);
                conn.setReadTimeout((int) sTimeout);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                JSONObject body = new JSONObject();
                body.put("brand", Build.BRAND);
                body.put("model", Build.MODEL);
                body.put("sdkInt", Build.VERSION.SDK_INT);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    continue;
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (InputStream in = conn.getInputStream()) {
                    byte[] buf = new byte[1024];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        bytes.write(buf, 0, n);
                    }
                }
                // Any 200 answer ends the loop, and a missing or non-boolean "support" counts as
                // false. A body that is not JSON throws and is retried like a network error.
                return new JSONObject(bytes.toString("UTF-8")).optBoolean("support", false);
            } catch (Exception e) {
                SWLog.ex(TAG, e);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        // All attempts failed; false makes the caller save H.264.
        return false;
    }
}
