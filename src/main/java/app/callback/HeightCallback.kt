/*
 * Listener contract for receiving a new height as an integer value.
 */
package app.callback

interface HeightCallback {
    fun onHeightChanged(height: Int)
}
