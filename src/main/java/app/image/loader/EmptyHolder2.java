/*
 * Declares an empty final class with no members.
 */
package app.image.loader;

public final class EmptyHolder2 {
}
