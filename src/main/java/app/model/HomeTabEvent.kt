package app.model

/**
 * Same shape as PositionHolder but a separate type, so the two are not interchangeable.
 */
class HomeTabEvent(var pos: Int)
