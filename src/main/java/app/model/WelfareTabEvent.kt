package app.model

/**
 * 切换到福利标签页的事件（无数据）
 */
class WelfareTabEvent
