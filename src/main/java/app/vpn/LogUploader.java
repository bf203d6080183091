package app.vpn;

import com.zx.a2_quickfox.provider.LogListener;

import java.io.File;

import vpn.VpnUtils;

/**
 * Zips the tunnel logs and sends them to the log address; the listener hears the outcome.
 */
public class LogUploader {
    private static LogListener sListener;
    /** Log upload address, set from the app's configuration. */
    public static String uploadUrl;

    public static void init(LogListener listener) {
        sListener = listener;
    }

    public static void uploadLogs() {
        LogListener listener = sListener;
        File dir = new File(Constants.logDirPath());
        if (VpnUtils.isNullOrEmpty(uploadUrl) || !dir.isDirectory()) {
            if (listener != null) {
                listener.fail();
            }
            return;
        }
        VpnUtils.zipDirectory(dir.getAbsolutePath(), Constants.zipLogPath());
        if (!new File(Constants.zipLogPath()).exists()) {
            if (listener != null) {
                listener.fail();
            }
            return;
        }
        boolean sent = ApiRequest.create().setUrl(uploadUrl).buildZipUpload().fireAndForget();
        if (listener != null) {
            if (sent) {
                listener.success();
            } else {
                listener.fail();
            }
        }
    }
}
