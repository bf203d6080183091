// Stand-in for the QQ mini-game SDK HTTP client factory
// (com.tencent.qqmini.minigame.external.net.MiniOkHttpClientFactory). Answers with one shared real
// OkHttpClient for downloads.
package com.tencent.qqmini.minigame.external.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MiniOkHttpClientFactory {

    private static volatile OkHttpClient downloadClient;

    public static OkHttpClient getDownloadClient() {
        if (downloadClient == null) {
            synchronized (MiniOkHttpClientFactory.class) {
                if (downloadClient == null) {
                    downloadClient = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return downloadClient;
    }
}
