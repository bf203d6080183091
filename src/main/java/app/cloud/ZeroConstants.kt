/*
 * Holds the zero value that CloudGameManager passes as its failure code.
 */
package app.cloud

object ZeroConstants {
    const val ZERO = 0
}
