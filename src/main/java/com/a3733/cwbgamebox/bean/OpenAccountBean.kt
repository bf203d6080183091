/*
 * A Serializable listing for the account center, holding one offer's game, role, prices, status,
 * category ids and times. It can also carry the rule document from the classic view.
 */
package com.a3733.cwbgamebox.bean

import java.io.Serializable

/**
 * 开号中心
 */
class OpenAccountBean : Serializable {
    private val serialVersionUID:Long = 5735748722782722953L

    var id: Int? = null
    var img: String? = null
    var game_icon: String? = null
    var game_name: String? = null
    var game_id: Int? = null
    var role_name: String? = null
    var current_price: String? = null
    var price: String? = null
    var status: Int? = null
    var is_first: Boolean? = null
    var update_time: Long? = null
    var sub_cate: Int? = null
    var xh_id: Int? = null
    var cate: Int? = null
    var area_text: String? = null
    var create_time: Long? = null

    /**
     * RuleDocument is itself Serializable, so holding it here does not stop this bean from being
     * serialized.
     */
    var ruleDocument: OpenAccountClassicInfo.RuleDocument? = null
}
