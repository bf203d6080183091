/*
 * Lets a view report its current selection as key-to-id entries.
 */
package com.a3733.cwbgamebox.widget

interface SelectIdProvider {
    fun getOpSelectId(): Map<String, String?>
}
