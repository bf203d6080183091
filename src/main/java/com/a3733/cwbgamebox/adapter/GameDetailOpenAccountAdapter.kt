/*
 * Lists open-account offers with an image, a role name, a server text, the current price and a
 * struck-through original price. A row tap copies the adapter-wide ruleDocument onto the tapped
 * bean and opens OpenAccountDetailDialog with that bean. An image tap opens ImageViewerActivity.
 * ruleDocument is read when the tap happens, so a value assigned after binding still reaches
 * dialogs opened later.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.view.ViewGroup
import app.image.ImageLoader
import app.util2.CountFormatter
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.bean.OpenAccountBean
import com.a3733.cwbgamebox.bean.OpenAccountClassicInfo
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.cwbgamebox.widget.dialog.OpenAccountDetailDialog
import com.a3733.gamebox.databinding.ItemGameDetailOpenAccountBinding
import com.a3733.gamebox.ui.etc.ImageViewerActivity
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class GameDetailOpenAccountAdapter(activity: Activity) :
    BaseVBAdapter<OpenAccountBean>(activity) {

    /**
     * May stay null, in which case the null is copied onto items and reaches the dialog unchanged.
     */
    var ruleDocument: OpenAccountClassicInfo.RuleDocument? = null

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        val binding = getBinding(parent, R.layout.item_game_detail_open_account)
                as ItemGameDetailOpenAccountBinding
        return GameHolder(binding)
    }

    inner class GameHolder(val binding: ItemGameDetailOpenAccountBinding) :
        HMBaseViewHolder(binding.root) {

        override fun onBind(position: Int) {
            val item = getItem(position)
            // An image load starts only when img is non-null. The viewer tap below also needs the
            // URL to be non-empty.
            item.img?.let { imgUrl ->
                ImageLoader.loadWithPlaceholder(
                    mActivity,
                    imgUrl,
                    binding.ivIcon,
                    R.drawable.shape_place_holder
                )
            }
            binding.tvName.text = if (item.role_name.isNullOrEmpty()) {
                ""
            } else {
                item.role_name
            }

            binding.tvServerName.text = if (item.area_text.isNullOrEmpty()) {
                ""
            } else {
                item.area_text
            }

            // 设置当前价格
            binding.tvNewPrice.text = if (item.current_price.isNullOrEmpty()) {
                ""
            } else {
                item.current_price
            }

            // 设置原价并添加删除线
            binding.tvOldPrice.text = if (item.price.isNullOrEmpty()) {
                "¥"
            } else {
                "¥${item.price}"
            }
            // Strike-through is applied to the formatted price text on every bind.
            CountFormatter.applyStrikeThrough(binding.tvOldPrice)

            // 点击条目显示账号详情
            RxView.clicks(binding.root)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    showAccountDetail(item)
                }

            // 配置图片点击查看
            RxView.clicks(binding.ivIcon)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    item.img?.let { img ->
                        if (img.isNotEmpty()) {
                            ImageViewerActivity.start(mActivity, binding.ivIcon, img)
                        }
                    }
                }
        }

        /**
         * 显示弹窗，展示账号详细信息
         */
        private fun showAccountDetail(item: OpenAccountBean) {
            // 将 ruleDocument 设置到 item 中
            item.ruleDocument = ruleDocument
            
            // The dialog receives only the item, so ruleDocument travels on it. This changes the
            // bean held in the list, and each tap overwrites the field with the adapter's current
            // value.
            val dialog = OpenAccountDetailDialog(mActivity, item)
            dialog.show()
        }
    }
}
