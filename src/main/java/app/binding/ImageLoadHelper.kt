/*
 * Binds image URLs to ImageViews through ImageLoader, either plain or with rounded corners. A null
 * source is passed on as an empty string. Both paths cast the view's context to Activity, so the
 * view must be inflated in an Activity context.
 */
package app.binding

import android.app.Activity
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import app.image.ImageLoader

object ImageLoadHelper {

    @JvmStatic
    @BindingAdapter(value = ["glideRoundSrc", "radius"])
    fun setGlideRoundSrc(
        view: ImageView,
        src: String?,
        radius: Float,
    ) {

        // The radius from the layout attribute is forwarded unchanged.
        ImageLoader.loadRounded(
            view.context as Activity,
            src ?: "",
            view,
            radius,
            0,
        )
    }

    @JvmStatic
    @BindingAdapter("glideSrc")
    fun setGlideSrc(
        view: ImageView,
        src: String?,
    ) {

        ImageLoader.loadPlain(
            view.context as Activity,
            src ?: "",
            view,

        )
    }

    /** Plain image (the generated bindings' name for glideSrc). */
    @JvmStatic
    fun loadImage(view: ImageView, src: String?) = setGlideSrc(view, src)

    /** Rounded image with the radius in dp (glideRoundSrc). */
    @JvmStatic
    fun loadImage(view: ImageView, src: String?, radius: Float) = setGlideRoundSrc(view, src, radius)
}
