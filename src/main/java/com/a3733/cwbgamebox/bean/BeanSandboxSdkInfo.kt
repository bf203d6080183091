/*
 * Nests a nullable BeanInfo inside a nullable BeanData inside the outer wrapper; BeanInfo also
 * extends BeanStatistics.
 */
package com.a3733.cwbgamebox.bean

import com.a3733.gamebox.bean.BeanStatistics

class BeanSandboxSdkInfo(var data: BeanData?){

    data class BeanData(var info: BeanInfo?)

    /**
     * version and is_force default to 0 when not passed; every other constructor field has no
     * default and must be supplied, though it may be null.
     */
    data class BeanInfo(var id: Int?,
                        var package_name: String?,
                        var version: Int = 0,
                        var down_url: String?,
                        var create_time: Long?,
                        var update_time: Long?,
                        var is_force: Int = 0,
                        var update_msg: String?
    ) : BeanStatistics()
}
