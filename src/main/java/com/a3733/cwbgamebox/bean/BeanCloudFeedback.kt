/*
 * Wraps a nullable list of question-and-answer entries whose selection state is tracked through
 * SelectManager.Selectable.
 */
package com.a3733.cwbgamebox.bean

import marker.SelectField
import select.SelectManager

/**
 * 反馈
 */
data class BeanCloudFeedback(var data: List<DataBean>?) {

    data class DataBean(var qustion: String?, var answer: String?) : SelectManager.Selectable {

        /**
         * Starts unselected, and both interface methods read and write only this field.
         */
        @JvmField
        @SelectField
        var isSelected: Boolean = false

        override fun isSelected(): Boolean = isSelected

        override fun setSelected(selected: Boolean) {
            isSelected = selected
        }
    }
}
