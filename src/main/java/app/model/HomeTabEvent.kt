package app.model

/**
 * Same shape as DraftCountEvent but a separate type, so the two are not interchangeable.
 */
class HomeTabEvent(var pos: Int)
