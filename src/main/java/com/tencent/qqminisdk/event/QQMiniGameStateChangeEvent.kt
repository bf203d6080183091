/*
 * Event reporting a numeric state change together with its app id.
 */
package com.tencent.qqminisdk.event

class QQMiniGameStateChangeEvent(
    var state: Int,
    var appId: String?
)
