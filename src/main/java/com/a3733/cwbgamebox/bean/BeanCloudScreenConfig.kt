/*
 * Describes one cloud-game resolution option by type, name, width and height, selectable through
 * SelectManager.Selectable.
 */
package com.a3733.cwbgamebox.bean

import marker.SelectField
import select.SelectManager

/**
 * 云游戏分辨率配置信息
 */

data class BeanCloudScreenConfig(var type: Int = 0, var name: String?,
                                 var width: Int = 0, var height: Int = 0,   // 分辨率
                                 var select: Boolean = false)
    : SelectManager.Selectable {

    /**
     * Set from select at construction; later setSelected calls change only this field, leaving
     * select as it was.
     */
    @JvmField
    @SelectField
    var isSelected: Boolean = select // 是否选中

    override fun isSelected(): Boolean = isSelected

    override fun setSelected(selected: Boolean) {
        isSelected = selected
    }

}
