// Stand-in for the QQ mini-game SDK HTTP helper (com.tencent.qqmini.minigame.external.net.HttpUtil).
// Only the upload-progress listener type that its callback wrapper (HttpUtil$OooO00o) forwards to.
package com.tencent.qqmini.minigame.external.net;

public class HttpUtil {

    public interface UploadProgressListener {
        void onUploadProgress(int percent, int bytesWritten, int totalBytes);
    }
}
