/*
 * Response wrapper holding titled toolbox sections, each with its own game list and banners.
 */
package com.a3733.cwbgamebox.bean

import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.JBeanIndexIndex

data class BeanToolbox(var data: List<BeanToolboxList>?) {
    data class BeanToolboxList(
        var title: String?,
        var game_list: List<BeanGame>?,
        var banner: List<JBeanIndexIndex.BannerBean>?
    )
}
