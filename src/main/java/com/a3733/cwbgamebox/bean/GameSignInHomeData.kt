/*
 * Maps the game sign-in home response: game info, activity info, rule and header text, an Int
 * named bqcs, the prizes and the sign-in log, all nullable.
 */
package com.a3733.cwbgamebox.bean

import com.a3733.gamebox.bean.BeanGame

/**
 * 游戏签到首页返回的数据
 */

class GameSignInHomeData {

    var data: Data? = null


    class Data {
        var game_info: BeanGame? = null
        var act_info: BeanSignInList? = null
        var rule_desc: String? = null
        var head_desc: String? = null
        var bqcs: Int? = null

        var prize_info: List<SignInPrizeBean>? = null


        var sign_in_log: List<SignInLog>? = null

    }
}
