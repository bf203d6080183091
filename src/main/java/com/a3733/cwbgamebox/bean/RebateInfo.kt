/*
 * Extends JBeanBase and nests the payload under data. Data groups two name strings, a list of
 * XiaohaoList entries that each carry their own StatusInfo, a TextInfo holding Prompt strings and
 * a rule description, and an Activity. Object references and strings default to null, while
 * numeric fields default to zero, so a zero may mean either an unset value or a real zero.
 */
package com.a3733.cwbgamebox.bean

import com.a3733.gamebox.bean.JBeanBase

class RebateInfo: JBeanBase() {
    var data: Data? = null

    class Data {
        var game_name: String? = null
        var username: String? = null
        var xiaohao_list: List<XiaohaoList>? = null
        var text_info: TextInfo? = null
        var activity: Activity? = null

        /**
         * 小号列表
         */
        class XiaohaoList {
            var id: Int = 0
            var status: Int = 0
            var login_time: Int = 0
            var nickname: String? = null
            var xh_id: String? = null

            /**
             * Null unless assigned, so code that reads its code, str or color must check it first.
             */
            var status_info: StatusInfo? = null

            class StatusInfo {
                var code: Int = 0
                var str: String? = null
                var color: String? = null
            }
        }

        /**
         * 文字提示信息
         */
        class TextInfo {
            var prompt: Prompt? = null
            var rule_description: String? = null

            class Prompt {
                var xh: String? = null
                var area: String? = null
                var role_id: String? = null
                var role_name: String? = null
                var pay_time: String? = null
                var reward: String? = null
                var game: String? = null
                var phone: String? = null
                var gm: String? = null
                var remarks: String? = null
            }
        }

        /**
         * 累充活动
         */
        class Activity {
            var title: String? = null
            var id:Int = 0
            var recharge_type:Int = 0
            var grant_type: Int = 0
            /**
             * Start and end times are Int here, unlike the Long time fields in
             * OpenAccountTransRecord.
             */
            var activity_starttime: Int = 0
            var activity_endtime: Int = 0
            var game_id: Int = 0
            var class_name: String? = null
            var tag_color: String? = null
        }
    }

}
