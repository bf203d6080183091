/*
 * Holds an Int code defaulting to 0 and three nullable lists typed from BeanGame and
 * BeanClassifyCate.Item.
 */
package com.a3733.cwbgamebox.bean

import com.a3733.gamebox.bean.BeanGame

class SearchBottomTabData {
    var code = 0

    var data: Data? = null

    class Data {
        var game_list: List<BeanGame>? = null
        var cate_list: List<BeanClassifyCate.Item>? = null
        var collect_list: List<BeanClassifyCate.Item>? = null
    }
}
