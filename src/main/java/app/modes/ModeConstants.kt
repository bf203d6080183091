/*
 * Two integer mode codes, one and two, shared as constants.
 */
package app.modes

object ModeConstants {
    const val MODE_ONE = 1
    const val MODE_TWO = 2
}
