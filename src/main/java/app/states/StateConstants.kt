/*
 * Three integer state codes, one to three, shared as constants.
 */
package app.states

object StateConstants {
    const val STATE_ONE = 1
    const val STATE_TWO = 2
    const val STATE_THREE = 3
}
