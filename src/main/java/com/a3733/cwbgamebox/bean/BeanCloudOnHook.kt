/*
 * Models the cloud-game idle page data: one nullable DataBean with free time, device counts,
 * supported games, equipment entries, tip texts and Peculiarity label items.
 */
package com.a3733.cwbgamebox.bean

import com.a3733.gamebox.bean.BeanGame

/**
 云游戏挂机页面
 */
data class BeanCloudOnHook(var data: DataBean?) {

    /**
     * Number and boolean fields default to zero or false, but no nullable field has a default, so
     * each must be passed when constructing.
     */
    data class DataBean(
        var new_user: Boolean = false,
        var free_time: Int = 0,
        var support_game: List<BeanGame>?,   // 支持的游戏列表
        var list: List<BeanCloudEquipment.EquipmentBean>?,
        var text1: String?,
        var text2: String?,
        var text: List<Peculiarity>?,        // 功能标签列表
        var count: Int = 0,
        var available_devices: Int = 0,
        var pay_url: String?,
        var quit_tip: String?,  // 退出游戏提示信息
        var tip_text: String?,
        var btn_text: String?,
        var loading_tip: String?  // 启动加载提示
    )

    /**
     * 功能标签数据Model
     */
    data class Peculiarity(
        var text1: String?,
        var icon_url: String?,
        var text2: String?
    )
}
