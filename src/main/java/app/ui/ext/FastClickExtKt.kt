package app.ui.ext

import app.util.ViewStyler

/** True for a second tap within 500 ms of the last accepted one. */
fun isFastClick(): Boolean = ViewStyler.isFastClick()
