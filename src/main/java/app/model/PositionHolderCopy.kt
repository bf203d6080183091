package app.model

/**
 * Same shape as PositionHolder but a separate type, so the two are not interchangeable.
 */
class PositionHolderCopy(var pos: Int)
