/*
 * Declares an empty final class that has no fields or methods.
 */
package app.util2;

public final class AppUtils {
}
