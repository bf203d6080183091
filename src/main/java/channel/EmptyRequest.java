/*
 * Empty final class with no fields or methods.
 */
package channel;

public final class EmptyRequest {
}
