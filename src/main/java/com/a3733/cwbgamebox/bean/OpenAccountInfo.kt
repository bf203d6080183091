/*
 * Wraps the account-center response as a nullable list of OpenAccountBean listings.
 */
package com.a3733.cwbgamebox.bean

/**
 * 开号中心
 */
class OpenAccountInfo {
    var data: List<OpenAccountBean>? = null
}
