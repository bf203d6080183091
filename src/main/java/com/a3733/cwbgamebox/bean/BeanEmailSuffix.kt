/*
 * Wraps a nullable list of email suffixes and an integer user_email_code that defaults to 0 when
 * omitted.
 */
package com.a3733.cwbgamebox.bean

/**
 * 后缀邮箱后缀
 */
data class BeanEmailSuffix(var data: DataBean) {

    data class DataBean(var email_suffix: List<String>?, var user_email_code: Int = 0)
}
