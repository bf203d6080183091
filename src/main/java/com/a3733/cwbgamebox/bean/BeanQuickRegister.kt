/*
 * Wraps a nullable DataBean that holds only a nullable username.
 */
package com.a3733.cwbgamebox.bean

data class BeanQuickRegister(var data: DataBean?){

    data class DataBean(var username: String?)
}
