package app.util;

/**
 * Holds no members.
 * Final and empty, and it holds nothing.
 */
public final class ReservedHolder {
}
