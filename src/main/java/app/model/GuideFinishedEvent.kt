package app.model

/**
 * 占位事件（无数据）：引导结束或动作 30 发出的事件，只用类型区分。
 */
class GuideFinishedEvent
