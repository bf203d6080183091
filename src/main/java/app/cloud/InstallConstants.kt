/*
 * Groups compile-time constants for install result messages, an external command action and an
 * error code.
 */
package app.cloud

object InstallConstants {
    const val OK_MESSAGE = "OK."
    const val FAIL_MESSAGE = "Fail."

    const val EXT_CMD_ACTION = "ACTION_SQSS_EXT_CMD"

    const val ERROR_CODE = 0x44C

    const val INSTALL_ERROR_MSG = "安装出错了"
}
