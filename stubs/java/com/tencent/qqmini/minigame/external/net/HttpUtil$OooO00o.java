// Stand-in for the QQ mini-game SDK HTTP helper's upload callback wrapper, kept under the shrunk name
// our code casts to (com.tencent.qqmini.minigame.external.net.HttpUtil$OooO00o). It is an
// upload.UploadCallback that holds the listener progress is forwarded to.
package com.tencent.qqmini.minigame.external.net;

import upload.UploadCallback;

public class HttpUtil$OooO00o implements UploadCallback {

    public final HttpUtil.UploadProgressListener val$OooO00o;

    public HttpUtil$OooO00o(HttpUtil.UploadProgressListener listener) {
        this.val$OooO00o = listener;
    }
}
