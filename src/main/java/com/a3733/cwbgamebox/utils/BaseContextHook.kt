/*
 * Returns one fixed host package name from a single stateless method, with no setup and no call
 * order.
 */
package com.a3733.cwbgamebox.utils

/**
 * The host's configuration handed to the sandbox engine when the application attaches its base
 * context: the host package the virtual apps run under.
 */
class BaseContextHook {

    fun getHostPackageName(): String = "com.bayuol.qqss"
}
