/*
 * A Serializable pay result carrying a nullable code, a message and the BeanGame returned as data.
 */
package com.a3733.cwbgamebox.bean

import com.a3733.gamebox.bean.BeanGame

import java.io.Serializable

class OpenAccountPayResult : Serializable {
    var code: Int? = null
    var msg: String? = null

    var data: BeanGame? = null
}
