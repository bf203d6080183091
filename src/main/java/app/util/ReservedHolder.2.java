package app.util;

/**
 * Final and empty, and it holds nothing.
 */
public final class ReservedHolder {
}
