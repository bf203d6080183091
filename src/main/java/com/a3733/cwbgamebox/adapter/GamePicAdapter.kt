/*
 * Shows image URL strings as rounded images of random size, and a tap on an image opens
 * ImageViewerActivity. PicHolder sizes, loads and wires each item. CustomRequestListener is a load
 * listener: once a resource arrives, it posts a reload to the main thread sized to the image view.
 * When the view has no size yet, it waits for the first pre-draw.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView

import cn.melsavio.libraries.base.HMBaseViewHolder

import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.databinding.ItemGamePicBinding
import com.a3733.gamebox.ui.etc.ImageViewerActivity
import com.bayuol.qqss.R
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayoutManager
import com.jakewharton.rxbinding2.view.RxView

import java.util.concurrent.TimeUnit

import kotlin.random.Random

import app.image.ImageLoader

import datasource.DataSource

import engine.LoadError

import request.ImageLoadListener

import target.ImageTarget

class GamePicAdapter(activity: Activity) : BaseVBAdapter<String>(activity) {
    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return PicHolder(getBinding(parent, R.layout.item_game_pic))
    }

    inner class PicHolder(private val binding: ItemGamePicBinding) :
        HMBaseViewHolder(binding.root) {
        override fun onBind(position: Int) {
            val item = getItem(position)
            // Random.nextInt excludes its upper bound, so each bind gives a width of 200 to 499
            // and a height of 200 to 799. A rebound row may therefore change size.
            binding.imageview.layoutParams.width = Random.nextInt(200, 500)
            binding.imageview.layoutParams.height = Random.nextInt(200, 800)
            ImageLoader.loadRounded(
                mActivity,
                item,
                binding.imageview,
                10f,
                R.drawable.shape_place_holder
            )
            // Under a FlexboxLayoutManager, flex grow 1 lets the image stretch into spare space in
            // its row, so images of random widths fill the line.
            if (binding.imageview.layoutParams is FlexboxLayoutManager.LayoutParams) {
                val flexboxLayoutManagerLayoutParams: FlexboxLayoutManager.LayoutParams =
                    binding.imageview.layoutParams as FlexboxLayoutManager.LayoutParams
                flexboxLayoutManagerLayoutParams.setFlexGrow(1.0f)
            }
            RxView.clicks(binding.root).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    ImageViewerActivity.start(mActivity, binding.imageview, item)
                }
        }

    }

    class CustomRequestListener(private val imageView: ImageView) :
        ImageLoadListener<Drawable?> {

        /**
         * Bound to the main looper, so loadWhenSized reads view sizes and starts Glide on the UI
         * thread, whatever thread calls onResourceReady.
         */
        private val handler = Handler(Looper.getMainLooper())
        override fun onLoadFailed(
            e: LoadError?,
            model: Any?,
            target: ImageTarget<Drawable?>?,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: ImageTarget<Drawable?>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            // The delivered resource is not applied here. A new Glide load for the same model
            // replaces it once the view size is known.
            handler.post { loadWhenSized(model) }
            return true
        }

        // Reloads the image at the view's size, waiting for layout when it has none yet
        private fun loadWhenSized(model: Any?) {
            val view = imageView
            val width = view.width
            val height = view.height
            if (width > 0 && height > 0) {
                Glide.with(view)
                    .load(model)
                    .override(width, height)
                    .into(view)
            } else {
                view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // Removing the listener first makes it run only once. If the view is still
                        // unmeasured at that point, no reload happens, and returning true lets the
                        // frame draw.
                        view.viewTreeObserver.removeOnPreDrawListener(this)
                        val w = view.measuredWidth
                        val h = view.measuredHeight
                        if (w > 0 && h > 0) {
                            Glide.with(view)
                                .load(model)
                                .override(w, h)
                                .into(view)
                        }
                        return true
                    }
                })
            }
        }
    }

}
