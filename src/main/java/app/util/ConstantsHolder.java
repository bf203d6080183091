package app.util;

/**
 * Holds no members.
 */
public final class ConstantsHolder {
}
