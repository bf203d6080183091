/*
 * Level identifiers kept as strings, so compare them as strings, not numbers.
 */
package app.levels

object LevelConstants {
    const val LEVEL_1 = "1"
    const val LEVEL_2 = "2"
    const val LEVEL_3 = "3"
    const val LEVEL_4 = "4"
    const val LEVEL_10 = "10"
    const val LEVEL_5 = "5"
}
