/*
 * Lists video files, each row with a quality label, a thumbnail, a title, a delete button and a
 * tap to play. Label and title come from the file name's "_quality" marker. The thumbnail is built
 * off the main thread and set on it. Two click streams, each throttled to one tap per 500 ms,
 * handle delete and play. Delete removes the file from disk first and drops the row only when that
 * succeeds, while a row tap opens the video player on the file path.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.view.ViewGroup
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.databinding.ItemUpMyVideoBinding
import com.a3733.gamebox.ui.etc.VideoPlayerActivity
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import videoutil.VideoThumbnails
import app.util2.FileUtils
import app.util2.ToastUtil

class UpMyVideoAdapter(activity: Activity) : BaseVBAdapter<File>(
    activity
) {
    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return VideoHolder(getBinding(parent, R.layout.item_up_my_video) as ItemUpMyVideoBinding)
    }

    inner class VideoHolder(val binding: ItemUpMyVideoBinding) :
        HMBaseViewHolder(binding.root) {

        override fun onBind(position: Int) {
            val item = getItem(position)
            val name = item.name
            // Example: "trip_quality2.mp4" gives "清晰". The checks run in order 1, 2, 3. A name
            // with no marker leaves the label as it was, so a reused row keeps its previous text.
            if (name.contains("_quality1")) {
                binding.tvQuality.text = "普通"
            } else if (name.contains("_quality2")) {
                binding.tvQuality.text = "清晰"
            } else if (name.contains("_quality3")) {
                binding.tvQuality.text = "高清"
            }
            // With two subscribeOn calls the one nearest the source takes effect, so the thumbnail
            // is made on the io scheduler. A null bitmap emits nothing and leaves the image view
            // unchanged.
            Observable.create { e: ObservableEmitter<Bitmap?> ->
                val bitmap = VideoThumbnails.createThumbnail(
                    item.absolutePath, 160, 100,
                    1
                )
                if (bitmap != null) {
                    e.onNext(bitmap)
                }
                e.onComplete()
            }.subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { bitmap: Bitmap? ->
                    if (bitmap != null) {
                        binding.ivImage.setImageBitmap(bitmap)
                    }
                }, Functions.ERROR_CONSUMER) { }
            // Title is the part before "_quality"; without the marker the whole name is shown.
            binding.tvName.text = name.substringBefore("_quality")
            RxView.clicks(binding.tvDelete)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    // The list entry is removed only after the file delete succeeds, and before
                    // notifyItemRemoved, so the item count already matches when the removal is
                    // announced. getAdapterPosition is read at click time rather than using the
                    // bind-time position.
                    if (FileUtils.deleteFile(item)) {
                        removeItem(item)
                        notifyItemRemoved(getAdapterPosition())
                        ToastUtil.show(mActivity, mActivity.getString(R.string.deleted_successfully))
                    } else {
                        ToastUtil.show(mActivity, mActivity.getString(R.string.delete_fail))
                    }
                }

            RxView.clicks(itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    val bean = BeanGame.VideoBean()
                    bean.url = item.absolutePath
                    // The player title is the full file name, including the marker and extension,
                    // unlike the trimmed tvName.
                    bean.title = item.name
                    VideoPlayerActivity.start(mActivity, null, bean, true)
                }
        }
    }
}
