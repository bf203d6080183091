// Stand-in for the QQ mini-game SDK audio-library download proxy
// (com.tencent.qqmini.sdk.launcher.core.proxy.QQCustomizedProxy). Abstract: an implementation may be
// registered with the proxy service engine; the listeners receive the downloaded library paths.
package com.tencent.qqmini.sdk.launcher.core.proxy;

public abstract class QQCustomizedProxy {

    public abstract void getJalnoTecDownloadPath(JalnoTecDownloadListener listener);

    public abstract void getLameMp3SoDownloadPath(LameMp3SoDownloadListener listener);

    public interface JalnoTecDownloadListener {
        void onJalnoTecSoDownloadSucceed(String path);
    }

    public interface LameMp3SoDownloadListener {
        void onLameMp3SoDownloadSucceed(String path);
    }
}
