/*
 * One selectable category entry with a parent id, a title, count text and a nullable selection
 * flag.
 */
package com.a3733.cwbgamebox.bean

/**
 * 开号经典
 */
class OpenAccountClassicBean {
    var id = 0

    var pid = 0
    var title: String? = null

    var cate_count: String? = null
    var isSelected: Boolean? = null
}
