/*
 * A data class that pairs a nullable id with a status defaulting to 0.
 */
package com.a3733.cwbgamebox.bean

data class DataBean(
        var id: String?,
        var status: Int = 0
)
