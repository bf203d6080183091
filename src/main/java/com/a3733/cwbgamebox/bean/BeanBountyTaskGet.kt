/*
 * Holds one mutable data field whose DataBean type lives in this package.
 */
package com.a3733.cwbgamebox.bean

data class BeanBountyTaskGet(var data: DataBean)
