/*
 * Maps the classic account response: the rule text plus the server areas, categories and
 * sub-categories that fill the filters.
 */
package com.a3733.cwbgamebox.bean

import java.io.Serializable

/**
 * 开号经典返回的数据
 */
class OpenAccountClassicInfo {
    var data: Data? = null

    class Data {
        var rule_document: RuleDocument? = null
        var area_text: List<OpenAccountClassicServerBean>? = null
        var cate: List<OpenAccountClassicBean>? = null
        var sub_cate: List<OpenAccountClassicBean>? = null
    }

    /**
     * Serializable, which fits its use as a field of the Serializable OpenAccountBean.
     */
    class RuleDocument : Serializable {
        var rule_description: String? = null
        var notice_to_buyers: String? = null
        var buying_remarks: String? = null
    }
}
