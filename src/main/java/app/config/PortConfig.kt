/*
 * Holds the default port number as one shared integer constant.
 */
package app.config

object PortConfig {
    const val DEFAULT_PORT: Int = 11000
}
