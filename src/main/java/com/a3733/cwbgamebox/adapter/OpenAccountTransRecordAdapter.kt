/*
 * Binds each OpenAccountTransRecord.Data to one trade-record row, filling in the game icon, role
 * name, server, order number, amount and trade time, and opens the icon in a full-screen viewer
 * when tapped. onCreate inflates the row's view binding and wraps it in a GameHolder.
 * GameHolder.onBind reads the item at its position and writes every text field on each bind, so a
 * recycled row never shows a value left over from a previous item.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.ViewGroup
import app.image.ImageLoader
import calendar.lunar.DateUtil
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.bean.OpenAccountTransRecord
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.databinding.ItemOpenAccountTransRecordBinding
import com.a3733.gamebox.ui.etc.ImageViewerActivity
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class OpenAccountTransRecordAdapter(activity: Activity) :
    BaseVBAdapter<OpenAccountTransRecord.Data>(activity) {

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return GameHolder(getBinding<ItemOpenAccountTransRecordBinding>(parent, R.layout.item_open_account_trans_record))
    }

    inner class GameHolder(val binding: ItemOpenAccountTransRecordBinding) :
        HMBaseViewHolder(binding.root) {

        override fun onBind(position: Int) {
            val data = getItem(position)
            val gameIcon = data.game_icon
            // When game_icon is null no load is started, so ivIcon keeps whatever image the
            // recycled view last showed.
            gameIcon?.let {
                ImageLoader.loadWithPlaceholder(
                    mActivity,
                    it, binding.ivIcon, R.drawable.shape_place_holder
                )
            }
            // TextUtils.isEmpty is true for both null and "", so either case clears the text
            // instead of leaving the previous row's value.
            binding.tvName.text = if (TextUtils.isEmpty(data.role_name))
                "" else data.role_name

            binding.tvServerName.text = if (TextUtils.isEmpty(data.area_text))
                "" else "区服：${data.area_text}"

            binding.tvOrderNo.text = if (TextUtils.isEmpty(data.order_id))
                "" else "订单号：${data.order_id}"

            binding.tvNewPrice.text = if (!TextUtils.isEmpty(data.amount)) data.amount else ""
            // create_time must hold a numeric string, because toLong throws NumberFormatException
            // on anything else.
            binding.tvTransTime.text = "交易成功：${data.create_time?.let { DateUtil.format(it.toLong(), DateUtil.DATE_FORMAT) }}"

            // A new click stream is subscribed on every bind. throttleFirst(500 ms) passes the
            // first tap and drops taps for the next half second, so a double tap opens the viewer
            // only once.
            RxView
                .clicks(binding.ivIcon)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    //显示大图
                    if (!TextUtils.isEmpty(data.game_icon)) {
                        ImageViewerActivity.start(this@OpenAccountTransRecordAdapter.mActivity, binding.ivIcon, data.game_icon)
                    }
                }

        }
    }
    var onItemClickListener: ((String)->Unit)? = null

}
