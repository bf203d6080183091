/*
 * Maps the create-order response: a code plus Data with the order type, its id and a nested
 * OrderInfo describing the stored order. Every OrderInfo field is nullable except the three
 * timestamps.
 */
package com.a3733.cwbgamebox.bean

/**
 * 创建购买游戏订单返回的数据
 */
class CreateBuyGameOrder {

    var code = 0
    var data: Data? = null

    class Data {
        var orderType = 0
        var orderId: String? = null
        var orderInfo: OrderInfo? = null


        class OrderInfo {
            var id: Int? = null
            var mem_id: Int? = null
            var game_id: Int? = null
            var order_id: String? = null
            var trade_no: String? = null
            var payway: String? = null
            var status: Int? = null
            var pay_mode: Int? = null
            var original_price: String? = null
            var amount: String? = null
            var remark: String? = null
            /**
             * These are non-null Longs, so an absent time reads as 0 rather than null.
             */
            var create_time: Long = 0
            var pay_time: Long = 0
            var update_time: Long = 0
            var agent_id: Int? = null
            var from: Int? = null
            var closed: Int? = null
        }
    }
}
