/*
 * Models hot-search data: the root holds one BeanData, which pairs a list of keyword entries with
 * a list of game entries.
 */
package com.a3733.cwbgamebox.bean

/**
 * 热门搜索数据
 */
data class BeanHotSearch(
    var data: BeanData
) {
    /**
     * Both lists have non-null types.
     */
    data class BeanData(
        val hot_search: List<HotSearch>,
        val hot_search_game: List<HotSearchGame>
    )

    data class HotSearch(
        val keyword: String, //搜索内容
        val game_id: Int,    //搜索内容id
        val text_color: String?,    //文字颜色
        val index: Int      //排序
    )

    /**
     * Only classid and titlepic are nullable here.
     */
    data class HotSearchGame(
        val id: Int,         //搜索内容id
        val title: String,   //搜索内容
        val classid: String?,     //应用分类id
        val titlepic: String?,//搜索内容图片
        val subtitle: String //搜索内容描述
    )
}
