/*
 * Action names, an extras key and type codes for screen recording; TYPE_SHOW is 1, TYPE_START is
 * 2.
 */
package app.screenrecord

 /**
  * 录屏相关的常量存取封装
  */
 object ScreenRecordKeys {
     const val SHOW_ACTION = "screen_record_show"
     const val START_ACTION = "screen_record_start"
     const val START_TAG_KEY = "start_tag"
     const val TYPE_START = 2
     const val TYPE_SHOW = 1

 }
