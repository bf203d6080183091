/*
 * Flat record of nullable fields for one prize, where day is an Int, unlike the String day in
 * SignInLog.
 */
package com.a3733.cwbgamebox.bean

class SignInPrizeBean {
    var id: Int? = null
    var si_id: Int? = null
    var day: Int? = null
    var status: Int? = null
    var info: String? = null
    var img: String? = null
    var card: String? = null
    var vip_status: Int? = null
    var button_text: String? = null
    var vip_button_text: String? = null
    var vip_other_prize: Int? = null
}
