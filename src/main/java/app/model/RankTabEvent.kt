/*
 * Carries one nullable Int position, which defaults to 0 when omitted.
 */
package app.model

class RankTabEvent(var position: Int? = 0)
