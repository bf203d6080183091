/*
 * Maps a second create-order response whose Data holds the ways to pay: a URL, raw HTML, a QR
 * image and its source, param_url and alipay_url, all as nullable strings.
 */
package com.a3733.cwbgamebox.bean

/**
 * 购买游戏创建订单返回的数据
 */
class CreateBuyGameOrder2 {

    var code = 0
    var data: Data? = null

    class Data {
        /**
         * url : 支付二维码生成完成后URL
         * html : html代码（自处理）
         * qrCode : 支付二维码生成完成后的图片
         * qrSrcUrl : 支付二维码的信息
         */
        var url: String? = null
        var html: String? = null
        var qrCode: String? = null
        var qrSrcUrl: String? = null
        var param_url: String? = null
        var alipay_url: String? = null
    }
}
