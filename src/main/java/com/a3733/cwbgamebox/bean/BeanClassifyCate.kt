/*
 * Holds the category list response: data wraps a nullable, mutable item list, and every item field
 * is nullable, so a key the response leaves out stays null.
 */
package com.a3733.cwbgamebox.bean

/**
 * One page of the categories under a classify tab (cwb/index/getCateList). big_id is the parent
 * category: 0 opens the item as a collection, any other value (or none) opens the second-level
 * classify page.
 */
data class BeanClassifyCate(var data: BeanData) {
    data class BeanData(var list: MutableList<Item>?)

    data class Item(
        var id: String?,
        var title: String?,
        var img: String?,
        var big_id: Int?,
        var click_id: String?
    )
}
