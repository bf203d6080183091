/*
 * Status codes where on is 1 and off is 2, not 0.
 */
package app.levels

object StatusConstants {
    const val STATUS_ON = 1
    const val STATUS_OFF = 2
}
