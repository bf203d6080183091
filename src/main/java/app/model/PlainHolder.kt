package app.model

/**
 * 占位
 */
class PlainHolder
