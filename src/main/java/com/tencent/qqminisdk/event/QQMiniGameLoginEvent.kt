/*
 * Event carrying a login status (default 0), app id and login type.
 */
package com.tencent.qqminisdk.event

class QQMiniGameLoginEvent(
    var status: Int = 0,
    var appId: String?,
    var loginType: String?
)
