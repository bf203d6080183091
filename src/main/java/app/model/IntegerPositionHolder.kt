package app.model

/**
 * Nullable position that defaults to 0.
 */
class IntegerPositionHolder(var position: Int? = 0)
