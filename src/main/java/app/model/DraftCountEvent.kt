package app.model

/**
 * Non-null draft count with no default.
 */
class DraftCountEvent(var count: Int)
