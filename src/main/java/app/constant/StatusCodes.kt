/*
 * Two Int status constants, zero and one, that are inlined into callers as literals.
 */
package app.constant

object StatusCodes {
    const val STATE_NONE = 0
    const val STATE_ACTIVE = 1
}
