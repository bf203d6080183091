// The object ObjectExtKt (ObjectExt.kt) holds the reporting calls under that class name.
@file:JvmName("ObjectExtFunctions")

package app.ui.ext

/**
 * Both functions have empty bodies, so calling them changes nothing.
 */
fun Any.requireNotNull() {
    // 空实现
}

fun Any.requireNotNullWithTag(str: String) {
    // 空实现
}
