package app.model

/**
 * 占位事件（无数据）：个人主页切换到第二个标签页的粘性事件，只用类型区分。
 */
class CollectionTabEvent
