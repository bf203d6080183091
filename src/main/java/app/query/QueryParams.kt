/*
 * Query parameter name strings, kept together so writers and readers use identical keys.
 */
package app.query

object QueryParams {
    const val PN = "pn"
    const val INL = "inl"
    const val AC = "ac"
    const val WU = "wu"
    const val EI = "ei"
    const val T = "t"
    const val CI = "ci"
    const val TI = "ti"
    const val HI = "hi"
    const val GAME_NAME = "gameName"
    const val FROM_SANDBOX = "fromSandbox"
}
