/*
 * Wraps a page of drafts as an item list plus a count; each item keeps its own selection flag for
 * SelectManager.
 */
package com.a3733.cwbgamebox.bean

import select.SelectManager

class BeanUpDrafts(var data: BeanData) {
    data class BeanData(
        var list: List<ItemData>, var count: Int
    )

    data class ItemData(
        var id: String, var create_time: Long,
        var imgs: ArrayList<String>? = null, var content: String? = null
    ): SelectManager.Selectable {
        /**
         * Kept in the item, not the data-class constructor, so equals and copy ignore selection;
         * starts unselected.
         */
        var isSelect: Boolean = false

        override fun isSelected(): Boolean {
            return this.isSelect
        }

        override fun setSelected(selected: Boolean) {
            this.isSelect = selected
        }
    }
}
