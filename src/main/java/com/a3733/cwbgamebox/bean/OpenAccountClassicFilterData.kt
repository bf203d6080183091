/*
 * Groups a titled list of category entries into one filter section.
 */
package com.a3733.cwbgamebox.bean

class OpenAccountClassicFilterData {
    var title: String? = null
    var dataList: List<OpenAccountClassicBean>? = null
}
