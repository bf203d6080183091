// Stand-in for OkGo (com.lzy.okgo, not served on Maven Central): requests run over okhttp, and
// DataBaseDao keeps beans in an SQLite table.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class OkGo {
    /** The default connect, read and write timeout in milliseconds. */
    public static final long DEFAULT_MILLISECONDS = 60000;

    private static volatile OkGo instance;
    private final OkHttpClient okHttpClient;

    private OkGo() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .build();
    }

    public static OkGo getInstance() {
        if (instance == null) {
            synchronized (OkGo.class) {
                if (instance == null) {
                    instance = new OkGo();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** A GET request for url; run it with execute() or getCall(). */
    public static GetRequest get(String url) {
        return new GetRequest(url);
    }
}
