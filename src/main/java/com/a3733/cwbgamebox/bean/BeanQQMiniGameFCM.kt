/*
 * Wraps one nullable BeanData whose id, mem_id, qq_info and wechat_info are all nullable strings.
 */
package com.a3733.cwbgamebox.bean

class BeanQQMiniGameFCM (var data: BeanData?){

    data class BeanData(var id: String?,
                        var mem_id: String?,
                        var qq_info: String?,
                        var wechat_info: String?)
}
