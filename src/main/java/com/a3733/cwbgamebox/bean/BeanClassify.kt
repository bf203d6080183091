/*
 * Models a classification response in which data holds groups, each with a numeric type and a
 * mutable list of items that SelectManager can mark as selected.
 */
package com.a3733.cwbgamebox.bean

import select.SelectManager

data class BeanClassify(var data: BeanData) {
    data class BeanData(var list: MutableList<ItemData>)

    data class ItemData(
        var type: Int,
        var list: MutableList<Item>
    )

    /**
     * id, name, subclass and click_id have no defaults and must be passed, even as null, while
     * action_code, cate_id and extra_id default to null.
     */
    data class Item(
        var id: String,
        var name: String,
        var action_code: Int? = null,
        var cate_id: String? = null,
        var extra_id: String? = null,
        var subclass: MutableList<BeanClassifyCate.Item>?,
        var click_id: String?,
    ) : SelectManager.Selectable {

        // Selection state, kept out of equals/hashCode
        var isSelect = false
        override fun isSelected(): Boolean {
            return isSelect
        }

        override fun setSelected(selected: Boolean) {
            isSelect = selected
        }
    }
}
