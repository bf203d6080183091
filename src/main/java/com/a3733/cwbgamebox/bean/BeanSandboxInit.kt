/*
 * Wraps a non-null BeanData: open_click and open_speed must be given, packageName defaults to null
 * and delay_time to 1.
 */
package com.a3733.cwbgamebox.bean

data class BeanSandboxInit (var data: BeanData){

    data class BeanData(var open_click: Int,
                        var open_speed: Int,
                        var packageName: String? = null,
                        var delay_time: Int? = 1)
}
