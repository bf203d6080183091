/*
 * Category title that a SelectManager can mark selected or unselected.
 */
package com.a3733.cwbgamebox.bean

import select.SelectManager

data class BeanToolboxCate(
    var title: String?
) : SelectManager.Selectable {
    /**
     * Without a generated getter, this property cannot clash with the isSelected() override below
     * on the JVM.
     */
    @JvmField
    var isSelected = false

    override fun isSelected() = isSelected

    override fun setSelected(selected: Boolean) {
        this.isSelected = selected
    }
}
