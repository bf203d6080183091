/*
 * Data classes model a cloud equipment response: an optional DataBean carries the equipment info,
 * ask count, messages, display flags and a list of loading-stage configs, while EquipmentBean
 * plugs into SelectManager as a selectable item.
 */
package com.a3733.cwbgamebox.bean

import com.a3733.gamebox.bean.BeanGame
import select.SelectManager

data class BeanCloudEquipment(
        var data: DataBean?
) {
    data class DataBean(
            var info: EquipmentBean?,
            var ask_times: Int = 0,
            var error_msg: String?,
            var timeout_tip: String?,
            var is_reset_progress: Boolean? = true,
            var is_show_progress_text: Boolean? = true,
            var is_show_home_btn: Boolean? = true,
            var loading_end: String?,
            var tip_text: String?,
            var loading_config_list: List<LoadingConfigBean>? = ArrayList()
    )

    data class LoadingConfigBean(
            var ask_interval: Int = 1,
            var loading_text: String?,
            var loading_tip: String?
    )

    data class EquipmentBean(
            var id: String?,
            var title: String?,
            var expire_code: Int = 0,
            var expire_time: Long = 0,
            var expire_desc: String?,
            var game: BeanGame?,
            var uid: String?,
            var server_token: String?,
            var screenshot: String?,
    ) : SelectManager.Selectable {
        /**
         * Declared in the body rather than the constructor, so equals, hashCode, copy and toString
         * ignore selection state and two selected and unselected copies still compare equal.
         */
        var isSelect: Boolean = false

        override fun isSelected(): Boolean = isSelect

        override fun setSelected(selected: Boolean) {
            isSelect = selected
        }
    }
}
