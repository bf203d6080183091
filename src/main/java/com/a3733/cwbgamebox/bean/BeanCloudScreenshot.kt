package com.a3733.cwbgamebox.bean

/**
 * 我的截图资料
 */
data class BeanCloudScreenshot(var data: BeanCloudEquipment.EquipmentBean?)
