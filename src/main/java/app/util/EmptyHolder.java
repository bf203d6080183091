package app.util;

/**
 * Holds no members.
 * An empty final class with no fields or methods.
 */
public final class EmptyHolder {
}
