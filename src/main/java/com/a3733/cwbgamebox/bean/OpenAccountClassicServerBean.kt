/*
 * A server-area label with a nullable selected flag used for filtering.
 */
package com.a3733.cwbgamebox.bean

class OpenAccountClassicServerBean {
    var selected: Boolean? = null
    var area_text: String? = null
}
