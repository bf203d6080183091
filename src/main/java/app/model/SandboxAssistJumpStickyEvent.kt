package app.model

/**
 * 占位事件（无数据）：动作 17 发出的粘性事件，留给之后才注册的订阅者，只用类型区分。
 */
class SandboxAssistJumpStickyEvent
