package com.a3733.cwbgamebox.bean

import com.a3733.gamebox.bean.BeanStatistics

/**
 * Only repair_gold is a val; the rest stay mutable. Times and the repair cost default to 0, so a
 * missing value reads as zero rather than null.
 */
data class BeanSignInList(
    var id: String?,  // 签到ID
    var game_id: String?,  // 游戏ID
    var top_bg_img: String?,  // 头部背景图片

    var start_time: Long = 0,  // 签到开始时间
    var end_time: Long = 0,  // 签到结束时间

    val repair_gold: Int = 0,  // 补签所需代币
    var create_time: Long = 0,  // 创建时间
    var update_time: Long = 0,  // 更新时间

    var game_classid: String?,  // 游戏分类ID
    var game_title: String?,  // 游戏标题
    var game_subtitle: String?,  // 游戏副标题
    var game_titlepic: String?,  // 游戏标题图片

    var desc: String?  // 描述
) : BeanStatistics()
