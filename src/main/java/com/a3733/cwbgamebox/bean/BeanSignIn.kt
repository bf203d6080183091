/*
 * Wraps a nullable DataBean holding a nullable list of BeanSignInList entries.
 */
package com.a3733.cwbgamebox.bean

data class BeanSignIn(var data: DataBean?){

    data class DataBean(var list: List<BeanSignInList>?)
}
