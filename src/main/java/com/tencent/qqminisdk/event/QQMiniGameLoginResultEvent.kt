package com.tencent.qqminisdk.event

/**
 * Outcome of a WeChat/QQ login started for a mini-game; code 0 is success.
 */
class QQMiniGameLoginResultEvent(var code: Int = 0)
