package app.model

/**
 * 占位事件（无数据）：动作 17 发出的普通事件，只用类型区分。
 */
class SandboxAssistJumpEvent
