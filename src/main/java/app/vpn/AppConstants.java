/*
 * Declares an empty final class with no fields or methods.
 */
package app.vpn;

public final class AppConstants {
}
