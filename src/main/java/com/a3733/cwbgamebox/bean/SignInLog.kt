/*
 * Flat record of nullable Int fields plus a String day, and every field starts null.
 */
package com.a3733.cwbgamebox.bean

class SignInLog {
    var id: Int? = null
    var mem_id: Int? = null
    var si_id: Int? = null
    var day: String? = null
    var create_time: Int? = null
    var update_time: Int? = null
    var is_repair: Int? = null
}
