/*
 * Declares an empty final class with no members.
 */
package app.download.notify;

public final class EmptyHolder {
}
