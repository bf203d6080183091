/*
 * Wraps a response whose data holds a nullable list of cards.
 */
package com.a3733.cwbgamebox.bean

import com.a3733.gamebox.bean.BeanCard

data class Bean648Gift(var data: DataBean) {
    data class DataBean(var hot_game_card: List<BeanCard>?)
}
