/*
 * Plain nested data holders: DataBean groups a numeric-looking string count, a list of game title
 * and nickname entries, rule text and a ConfigsBean.
 */
package com.a3733.cwbgamebox.bean

data class BeanGift648Log(var data: BeanGift648Log.DataBean) {

    data class DataBean(
            var num: String?,
            var list: List<LogBean>?,
            var rule_text: String?,
            var configs: ConfigsBean?
    )

    data class LogBean(
            var game_title: String?,
            var nickname: String?
    )

    /**
     * Colors and image references stay raw nullable strings; nothing here parses them.
     */
    data class ConfigsBean(
            var titleimg: String?,
            var bg_color: String?,
            var get_img: String?,
            var get_time_color: String?,
            var get_game_color: String?
    )
}
