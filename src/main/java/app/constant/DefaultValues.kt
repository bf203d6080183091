/*
 * Holds one negative Long constant, below any current System.currentTimeMillis value.
 */
package app.constant

object DefaultValues {
    const val NO_TIME_MILLIS = -100L
}
