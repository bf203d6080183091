/*
 * Binds a list of picked images to a RecyclerView and chooses between an add cell and an image
 * cell by position. Image cells load remote paths through ImageLoader and local files through
 * Glide. Every clickable view reports through one OnImageActionListener with its position and
 * whether it asked to delete, and maxSize caps the rows shown.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import com.a3733.gamebox.R
import com.a3733.gamebox.adapter.PhotoAdapter
import com.a3733.gamebox.magic.GalleryMagic
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding2.view.RxView
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The picked images of an up-post comment in one row, plus a trailing "add" cell while fewer than
 * maxSize images are picked. View type 1 is the add cell, 2 an image; a tap on an image's mark
 * asks to delete it (isDelete true), a tap on the image or on the add cell does not.
 */
class UpCommentPhotoAdapter(
    private val activity: Activity,
    private val images: List<GalleryMagic.BeanImage>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(activity)
    private var listener: PhotoAdapter.OnImageActionListener? = null
    /**
     * Upper bound on rows, the add cell included.
     */
    var maxSize = 9

    fun setIsUserChooseToDeleteImage(listener: PhotoAdapter.OnImageActionListener) {
        this.listener = listener
    }

    /** The image's own path, or its local media path when that is empty; never null. */
    fun getPath(image: GalleryMagic.BeanImage?): String = PhotoAdapter.getPath(image)

    /**
     * Example with maxSize 9: 3 images give 4 rows, the last being the add cell; 9 images give 9
     * rows and no add cell; beyond 9 images only the first 9 are shown.
     */
    override fun getItemCount(): Int = minOf(images.size + 1, maxSize)

    /**
     * The row right after the last image is the add cell.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == images.size && position != maxSize) TYPE_ADD else TYPE_PHOTO

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_ADD) {
            PhotoAdapter.AddImageViewHolder(inflater.inflate(R.layout.item_add, parent, false))
        } else {
            PhotoAdapter.PhotoImageViewHolder(inflater.inflate(R.layout.item_picker_photo, parent, false))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PhotoAdapter.AddImageViewHolder) {
            onClicks(holder.addImage, position, false)
        } else if (holder is PhotoAdapter.PhotoImageViewHolder) {
            val path = getPath(images[position])
            // Paths starting with http go to ImageLoader; anything else is read as a local file.
            if (path.startsWith("http")) {
                ImageLoader.loadPlain(activity, path, holder.photo)
            } else {
                // Centre-cropped with placeholder and error icons; a thumbnail at a tenth of the
                // size shows first.
                Glide.with(activity)
                    .load(Uri.fromFile(File(path)))
                    .apply(
                        RequestOptions().centerCrop()
                            .placeholder(R.mipmap.__picker_ic_photo_black_48dp)
                            .error(R.mipmap.__picker_ic_broken_image_black_48dp)
                    )
                    .thumbnail(0.1f)
                    .into(holder.photo)
            }
            // The mark on the image asks for deletion; the image itself does not.
            onClicks(holder.selected, position, true)
            onClicks(holder.photo, position, false)
        }
    }

    /**
     * Taps within 500 ms of the previous one are dropped. The listener is read at tap time, so a
     * listener set later still gets the taps.
     */
    private fun onClicks(view: View, position: Int, isDelete: Boolean) {
        RxView.clicks(view)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { listener?.onImageAction(view, position, isDelete) }
    }

    companion object {
        const val TYPE_ADD = 1
        const val TYPE_PHOTO = 2
    }
}
