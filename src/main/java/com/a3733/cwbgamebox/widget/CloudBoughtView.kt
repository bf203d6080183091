/*
 * Shows one purchased cloud device card: the game title, a thumbnail, the expiry time and a status
 * badge. The badge's text, color and background depend on the device's expiry code and on whether
 * its game is updating. Data arrives through the bindCloudBoughtData adapter, which forwards every
 * value, null included, to showData. showData writes straight into the binding and into the thumb
 * and isClouding observables, which the layout can reach because initView hands it this view. Each
 * constructor inflates the layout and runs initView, which casts the context to
 * CloudOnHookActivity, so the view has to be created inside that activity.
 */
package com.a3733.cwbgamebox.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import com.a3733.cwbgamebox.bean.BeanCloudEquipment
import com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudOnHookActivity
import com.a3733.gamebox.databinding.ViewCloudBoughtBinding
import com.a3733.gamebox.widget.BaseView
import com.bayuol.qqss.R
import calendar.lunar.DateUtil

class CloudBoughtView : BaseView {

    var binding: ViewCloudBoughtBinding
    /**
     * Thumbnail source chosen by showData; it is set to an empty string when no data is bound.
     */
    var thumb = ObservableField<String>()
    /**
     * True only while the bound device's expire_code is 1; null data resets it to false.
     */
    var isClouding = ObservableField(false)

    constructor(context: Context) : super(context) {
        binding = ViewCloudBoughtBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ViewCloudBoughtBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewCloudBoughtBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        initView()
    }

    fun initView() {
        binding.apply {
            activity = context as CloudOnHookActivity
            cloudBoughtView = this@CloudBoughtView
            // 消费点击事件，不做处理
            vTopBg.setOnClickListener { }
        }
    }

    fun showData(data: BeanCloudEquipment.EquipmentBean?) {
        isClouding.set(data?.let { it.expire_code == 1 } ?: false)
        // A device in use gets a more opaque dark overlay on both the bottom bar and the top area.
        // Every other state, including null data, gets the lighter one.
        if (isClouding.get() == true) {
            binding.llBottom.setBackgroundColor(Color.parseColor("#C4161616"))
            binding.vTopBg.setBackgroundColor(Color.parseColor("#C4161616"))
        } else {
            binding.llBottom.setBackgroundColor(Color.parseColor("#33000000"))
            binding.vTopBg.setBackgroundColor(Color.parseColor("#33000000"))
        }
        if (data != null) {
            binding.bean = data

            // expire_time is in seconds and is multiplied by 1000 before formatting, so 60 becomes
            // 60000 ms. A value of 0 means no time was received, and a placeholder string is shown
            // instead.
            binding.tvTimeLimit.text = if (data.expire_time == 0L) getString(R.string.the_time_was_not_obtained) else String.format(getString(R.string.cloud_expire_time), DateUtil.formatTimestamp(data.expire_time * 1000, "yyyy-MM-dd HH:mm"))

            data.game?.let { game ->
                binding.tvGameName.text = game.title
                // Without a screenshot, the game's video thumbnail is cropped to fill the view. A
                // screenshot is shown unscaled and centered, with the view bounds adjusted to it.
                // When game is null, the title and thumbnail keep their previous values.
                if (data.screenshot.isNullOrEmpty()) {
                    binding.ivThumb.scaleType = ImageView.ScaleType.CENTER_CROP
                    binding.ivThumb.adjustViewBounds = false
                    thumb.set(game.videoThumb)
                } else {
                    binding.ivThumb.scaleType = ImageView.ScaleType.CENTER
                    binding.ivThumb.adjustViewBounds = true
                    thumb.set(data.screenshot)
                }
            }
            binding.tvOnHook.isSelected = data.game != null

            val textColorRes: Int
            val playBgRes: Int
            // A game that is updating overrides the expiry-based badge: its text and colors ignore
            // expire_code, and the play hint uses a smaller font. Every branch here must assign
            // both textColorRes and playBgRes, or the code will not compile.
            if (data.game != null && data.game!!.cloudStatus == 1) { // 游戏更新中
                binding.tvOnHook.text = getString(R.string.game_updating)
                binding.tvCloudPlay.text = getString(R.string.cloud_game_updating_tip)
                binding.tvCloudPlay.textSize = 20f
                textColorRes = R.color.white
                playBgRes = R.drawable.shape_ff9c28_co5
            } else {
                binding.tvOnHook.text = data.expire_desc
                binding.tvCloudPlay.text = getString(R.string.click_go_to_cloud_play)
                binding.tvCloudPlay.textSize = 26f
                // Code 1 is the in-use state, 2 has its own red-named background, and every other
                // code falls back to the blue text on the light background.
                when (data.expire_code) {
                    1 -> { // 使用中
                        textColorRes = R.color.color_03d272
                        playBgRes = R.drawable.shape_cloud_status_playing_bg
                    }

                    2 -> {
                        textColorRes = R.color.white
                        playBgRes = R.drawable.shape_ff4c4c_co5
                    }

                    else -> {
                        textColorRes = R.color.color_1c84ff
                        playBgRes = R.drawable.shape_e6ffffff_co5
                    }
                }
            }
            binding.tvOnHook.setTextColor(context.getColor(textColorRes))
            binding.tvOnHook.setBackgroundResource(playBgRes)
        } else {
            // Null data clears the texts and the thumbnail but keeps the badge color and
            // background from the previous bind.
            binding.tvTimeLimit.text = ""
            binding.tvGameName.text = ""
            thumb.set("")
            binding.tvOnHook.isSelected = false
        }
    }

    object BindingAdapters {

        @BindingAdapter("bindCloudBoughtData")
        @JvmStatic
        fun setBoughtData(view: CloudBoughtView, data: BeanCloudEquipment.EquipmentBean?) {
            view.showData(data)
        }
    }
}
