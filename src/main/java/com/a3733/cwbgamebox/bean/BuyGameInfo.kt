/*
 * Maps the purchase-entry response: a code plus a Data block holding the game, the price text and
 * the pay methods on offer.
 */
package com.a3733.cwbgamebox.bean

import com.a3733.gamebox.bean.BeanGame

/**
 * 购买游戏界面入口信息
 */
class BuyGameInfo {

    var code = 0
    var data: Data? = null

    class Data {
        var game: BeanGame? = null
        var buy_amount: String? = null
        var payway_more = 0
        /**
         * Each entry names one pay method by key, with an icon, a priority flag and an exchange
         * rate that may be null.
         */
        var payway_list: List<PaywayList>? = null
    }

    class PaywayList {
        var name: String? = null
        var key: String? = null
        var is_priority = 0
        var icon: String? = null
        var exchange_rate_info: ExchangeRateInfo? = null


        class ExchangeRateInfo {
            /**
             * exchange_rate : 10
             * unit : 游戏币
             * fh_unit : 1
             */
            var exchange_rate = 0
            var unit: String? = null
            var fh_unit: String? = null

        }
    }
}
