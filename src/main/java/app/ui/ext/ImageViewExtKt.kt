/*
 * Loads url into the ImageView through ImageLoader; the view's context must be an Activity, or the
 * cast throws.
 */
package app.ui.ext

import android.app.Activity
import android.widget.ImageView
import app.image.ImageLoader

/**
 * 加载图片
 */
fun ImageView.loadUrl(url: String) {
    ImageLoader.loadPlain(context as Activity, url, this)
}
