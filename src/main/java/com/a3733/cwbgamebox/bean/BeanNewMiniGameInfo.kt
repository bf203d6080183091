/*
 * Models newest-game and mini-game info: the root holds an optional DataBean with a head section,
 * a tab list and head texts.
 */
package com.a3733.cwbgamebox.bean

import com.a3733.gamebox.bean.BeanGame

/**
 * 最新游戏与小游戏信息
 */
data class BeanNewMiniGameInfo(
    var data: DataBean?
) {
    /**
     * Every field is nullable, so readers must handle a missing head, tab list or title.
     */
    data class DataBean(
        var head_game: BeanHeadGame?,
        var tab_list: List<BeanTab>?,
        var head_subtitle: String?,
        var head_title: String?
    )

    //头部
    data class BeanHeadGame(
        var type: Int = 0,
        var title: String?,
        var title_img: String?,
        var game_list: List<BeanGame>?
    )

    //tab
    data class BeanTab(
        var title: String?,
        var subtitle: String?,
        var title_img: String?,
        var id: String
    )
}
