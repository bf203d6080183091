/*
 * Event carrying a login callback result string, which may be null.
 */
package com.tencent.qqminisdk.event

class QQMiniGameLoginCallbackEvent(
    var result: String?,
)
