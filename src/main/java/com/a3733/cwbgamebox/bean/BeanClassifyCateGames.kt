/*
 * Wraps the matched-games response; both data and its list may be null, so callers check each.
 */
package com.a3733.cwbgamebox.bean

import com.a3733.gamebox.bean.BeanGame

/**
 * One page of the games that match the chosen categories and sort (cwb/index/getCateGame).
 */
data class BeanClassifyCateGames(var data: BeanData?) {
    data class BeanData(var list: MutableList<BeanGame>?)
}
