package app.jsengine

import app.useragreement.EnginePackageManager
import com.tencent.qqmini.sdk.core.MiniAppEnv
import com.tencent.qqmini.sdk.core.proxy.ProxyManager
import com.tencent.qqmini.sdk.launcher.core.proxy.QQCustomizedProxy
import com.tencent.qqmini.sdk.launcher.log.QMLog
import java.io.File
import nativelib.SoFileManager
import audio.NativeAudioPaths

// Resolves the JalnoTec + LameMp3 native .so library paths.
//      If QQCustomizedProxy is present, paths are obtained via the proxy; otherwise
//      they are resolved directly from EnginePackageManager's triton directory.
internal class AudioSoLoader(private val engine: AudioLoadContext) : Runnable {
    override fun run() {
        // The proxy decides the route: with it, paths arrive asynchronously via download
        // listeners; without it, they are computed at once from the triton directory.
        val customProxy = ProxyManager.get(QQCustomizedProxy::class.java) as QQCustomizedProxy?
        if (customProxy != null) {
            customProxy.getJalnoTecDownloadPath(JalnoTecDownloadCallback)
            customProxy.getLameMp3SoDownloadPath(object : QQCustomizedProxy.LameMp3SoDownloadListener {
                override fun onLameMp3SoDownloadSucceed(path: String) {
                    // The game engine must be set before the path is stored.
                    engine.gameEngine!!
                    // Mode 4 is Context.MODE_MULTI_PROCESS; the stored path is read back under the
                    // key "lameMp3SoPath".
                    MiniAppEnv.g().getContext().getSharedPreferences("MiniGameLameMp3SoPath", 4)
                        .edit().putString("lameMp3SoPath", path).apply()
                    NativeAudioPaths.onSoDownloaded(path)
                }
            })
        } else {
            // This route sets both paths but never calls NativeAudioPaths.onSoDownloaded.
            val engineDir = EnginePackageManager.getTritonPath()
            val jalnoTecSoPath = engineDir + File.separator + "libwebaudio.so"
            val lameMp3SoPath = engineDir + File.separator + "libminigame_lamemp3.so"
            QMLog.d("GameJsPluginEngine", "loadAudioSoAsync jalnoTecSoPath: $jalnoTecSoPath, lameMp3Sp:$lameMp3SoPath")
            SoFileManager.jalnoTecSoPath = jalnoTecSoPath
            // The game engine must be set before the path is stored.
            engine.gameEngine!!
            MiniAppEnv.g().getContext().getSharedPreferences("MiniGameLameMp3SoPath", 4)
                .edit().putString("lameMp3SoPath", lameMp3SoPath).apply()
        }
    }

    /**
     * Stateless listener shared by all loaders; it needs no engine.
     */
    private companion object JalnoTecDownloadCallback : QQCustomizedProxy.JalnoTecDownloadListener {
        override fun onJalnoTecSoDownloadSucceed(path: String) {
            SoFileManager.jalnoTecSoPath = path
            NativeAudioPaths.onSoDownloaded(path)
        }
    }
}
