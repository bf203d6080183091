/*
 * Extends JBeanBase with a nullable Data payload made of an Info with its Svip, a TextList, a
 * DiscountsInfo with an optional Coupon, and a URL string. Every field is nullable and defaults to
 * null, so each level must be null-checked.
 */
package com.a3733.cwbgamebox.bean

import com.a3733.gamebox.bean.JBeanBase

class SVIPCloseDialogData : JBeanBase() {
    var data: Data? = null

    class Data {
        var vip_discounts_url: String? = null
        var info: Info? = null
        var text_list: TextList? = null
        var discounts_info: DiscountsInfo? = null

        class Info {
            var svip: Svip? = null
            var id: Int? = null
            class Svip {
                var name: String? = null
                /**
                 * amount is a Double while show_amount is an Int, so the two can differ in
                 * precision.
                 */
                var amount: Double? = null
                var show_amount: Int? = null
                var title: String? = null
            }
        }
        class TextList {
            var pay_symbol: String? = null
        }

        class DiscountsInfo {
            var coupon: Coupon? = null
            var title: String? = null
            var offer_information: String? = null
            var button_text: String? = null
            var id: Int? = null

            class Coupon {
                var title: String? = null
                var subtitle: String? = null
                var discount: String? = null
            }
        }
    }
}
