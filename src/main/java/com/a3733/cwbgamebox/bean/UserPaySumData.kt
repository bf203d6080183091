/*
 * Extends JBeanBase, and amount defaults to 0.0, but Data itself starts null.
 */
package com.a3733.cwbgamebox.bean

import com.a3733.gamebox.bean.JBeanBase

/**
 * 用户总充值数据
 */
class UserPaySumData: JBeanBase() {

    var data: Data? = null

    class Data {
        var amount: Double = 0.0
    }
}
