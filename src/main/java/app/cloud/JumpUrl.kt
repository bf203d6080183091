/*
 * Holds one compile-time string constant, a base web address ending in a slash.
 */
package app.cloud

object JumpUrl {
    const val DETAIL_URL = "https://m.gamecenter.example/jump_detail/"
}
