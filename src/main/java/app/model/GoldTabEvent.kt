package app.model

/**
 * 切换到金币入口的事件（无数据）
 */
class GoldTabEvent
