/*
 * Wraps a nullable list of Data records, and every field, including the list itself, starts as
 * null and stays null unless assigned, so each read needs a null check.
 */
package com.a3733.cwbgamebox.bean

class OpenAccountTransRecord {
    var data: List<Data>? = null

    class Data {
        var amount: String? = null
        var area_text: String? = null

        var id: Int? = null
        var create_time: Long? = null
        var updatee_time: Long? = null
        var game_icon: String? = null
        var game_id: Int? = null
        var game_name: String? = null
        var mem_id: Int? = null
        var oa_id: Int? = null
        var order_id: String? = null
        var role_name: String? = null
    }
}
