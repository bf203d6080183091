package app.model

/**
 * Non-null int position with no default.
 */
class PositionHolder(var pos: Int)
