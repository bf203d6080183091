/*
 * Lets code read the running mini app's MiniAppBaseInfo without knowing which runtime holds it.
 */
package tracing

import com.tencent.qqmini.sdk.launcher.model.MiniAppBaseInfo

/**
 * Whatever knows which mini app is running (the game's runtime): its base info, null before the
 * app is loaded.
 */
interface AppInfoHolder {
    val miniAppBaseInfo: MiniAppBaseInfo?
}
