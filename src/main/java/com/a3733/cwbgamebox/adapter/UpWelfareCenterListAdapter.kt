/*
 * One adapter instance shows one layout style, chosen by the constructor's type. getItemViewType
 * returns that type for every position, and onCreate maps 37, 36, 24 and 39 to four holders. Any
 * other value gets a bare View whose onBind does nothing. Items are typed as Any: three holders
 * bind only BeanAction items, and RmhdHolder binds only BeanWelfareCenter.HoTActBean, so an item
 * of another class gets no binding. Every holder finishes by calling bindClickAction, which
 * rebuilds a BeanAction from the chosen fields and hands it to ActionNavigator when the view is
 * clicked.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import app.image.ImageLoader
import app.ui.ext.clickEventNoFast
import app.util.ActionNavigator

import cn.melsavio.libraries.base.HMBaseViewHolder

import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.bean.BeanAction
import com.a3733.gamebox.bean.BeanWelfareCenter
import com.a3733.gamebox.databinding.ItemUpWelfareCenterActionListBinding
import com.a3733.gamebox.databinding.ItemUpWelfareCenterJbjyzListBinding
import com.a3733.gamebox.databinding.ItemUpWelfareCenterPtflListBinding
import com.a3733.gamebox.databinding.ItemUpWelfareCenterRmhdListBinding
import com.bayuol.qqss.R

import screen.OrientationHelper

/**
 * type stays fixed for the adapter's lifetime, so showing rows with different layouts takes
 * separate adapter instances.
 */
class UpWelfareCenterListAdapter(activity: Activity, val type: Int) :
    BaseVBAdapter<Any>(activity) {
    /**
     * The item is ignored, so every position reports the same view type.
     */
    override fun getItemViewType(position: Int, item: Any?): Int {
        return type
    }

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        // Each code selects a layout and a holder class, for example 24 gives ActionHolder with
        // item_up_welfare_center_action_list.
        return when (viewType) {
            37 -> JbjyzHolder(
                getBinding(
                    parent,
                    R.layout.item_up_welfare_center_jbjyz_list
                ) as ItemUpWelfareCenterJbjyzListBinding
            )

            36 -> PtflHolder(
                getBinding(
                    parent,
                    R.layout.item_up_welfare_center_ptfl_list
                ) as ItemUpWelfareCenterPtflListBinding
            )

            24 -> ActionHolder(
                getBinding(
                    parent,
                    R.layout.item_up_welfare_center_action_list
                ) as ItemUpWelfareCenterActionListBinding
            )

            39 -> RmhdHolder(
                getBinding(
                    parent,
                    R.layout.item_up_welfare_center_rmhd_list
                ) as ItemUpWelfareCenterRmhdListBinding
            )

            else -> object : HMBaseViewHolder(View(mActivity)) {
                // Unknown view types get a plain View with an empty bind, so those rows stay
                // blank.
                override fun onBind(position: Int) {
                }
            }
        }
    }

    /**
     * Shows the icon and text1, and the whole row is the click target.
     */
    internal inner class ActionHolder(val binding: ItemUpWelfareCenterActionListBinding) :
        HMBaseViewHolder(binding.root) {
        override fun onBind(position: Int) {
            val item = getItem(position)
            if (item is BeanAction) {
                ImageLoader.loadPlain(mActivity, item.iconUrl, binding.ivIcon)
                binding.tvTitle.text = item.text1
                bindClickAction(
                    binding.root,
                    item.actionCode,
                    item.text1,
                    item.webUrl,
                    item.click_id
                )
            }
        }
    }

    /**
     * Shows the icon, text1 and text2 under a divider. Only tvBtn reacts to clicks, not the whole
     * row.
     */
    internal inner class JbjyzHolder(val binding: ItemUpWelfareCenterJbjyzListBinding) :
        HMBaseViewHolder(
            binding.root
        ) {
        override fun onBind(position: Int) {
            val item = getItem(position)
            if (item is BeanAction) {
                // The divider is hidden only for the first row. Position 0 gives GONE, and
                // positions 1, 2 and so on give VISIBLE.
                binding.line.visibility = if (position == 0) View.GONE else View.VISIBLE
                ImageLoader.loadPlain(mActivity, item.iconUrl, binding.ivIcon)
                binding.tvTitle.text = item.text1
                binding.tvDescribe.text = item.text2
                bindClickAction(
                    binding.tvBtn,
                    item.actionCode,
                    item.text1,
                    item.webUrl,
                    item.click_id
                )
            }
        }
    }

    /**
     * Shows only an image. text1 is never displayed but is still passed as the action's title.
     */
    internal inner class PtflHolder(val binding: ItemUpWelfareCenterPtflListBinding) :
        HMBaseViewHolder(binding.root) {
        override fun onBind(position: Int) {
            val item = getItem(position)
            if (item is BeanAction) {
                // The image view's ratio comes from the item's scale, converted to Float, before
                // the image is loaded.
                binding.ivImage.setRatio(item.scale.toFloat())
                ImageLoader.loadPlain(mActivity, item.iconUrl, binding.ivImage)
                bindClickAction(
                    binding.root,
                    item.actionCode,
                    item.text1,
                    item.webUrl,
                    item.click_id
                )
            }
        }
    }

    /**
     * Unlike the other holders, this one reads title and act_url, and these become the action's
     * text1 and webUrl.
     */
    internal inner class RmhdHolder(val binding: ItemUpWelfareCenterRmhdListBinding) :
        HMBaseViewHolder(binding.root) {
        override fun onBind(position: Int) {
            val bean = getItem(position)
            if (bean is BeanWelfareCenter.HoTActBean) {
                ImageLoader.loadRounded(
                    mActivity,
                    bean.img,
                    binding.ivImage,
                    10f,
                    0
                )
                // Image height follows the screen width and the item's proportion
                val params = binding.ivImage.layoutParams
                // This single empty-image check drives both the image height and the ivSign
                // visibility.
                val bIsEmpty = bean.img.isNullOrEmpty()
                // With an image, the height is the screen width divided by proportion. For
                // example, a width of 1080 and a proportion of 2 give 540. Without an image, the
                // view wraps its content.
                params.height = if (bIsEmpty) ViewGroup.LayoutParams.WRAP_CONTENT else
                    (OrientationHelper.getScreenWidth() / bean.proportion).toInt()

                // The sign is shown only when there is an image.
                binding.ivSign.visibility = if (bIsEmpty) View.GONE else View.VISIBLE

                // A null or empty date hides tvDate, but its text is still assigned on the next
                // line.
                val bEmpty = bean.date.isNullOrEmpty()
                binding.tvDate.visibility = if (bEmpty) View.GONE else View.VISIBLE
                binding.tvDate.text = bean.date
                binding.tvTitle.text = bean.title

                bindClickAction(
                    binding.root,
                    bean.actionCode,
                    bean.title,
                    bean.act_url,
                    bean.click_id
                )
            }
        }
    }

    // Builds an action from the item's fields and dispatches it on click
    private fun bindClickAction(
        view: View,
        actionCode: Int,
        title: String,
        wUrl: String,
        click_id: String
    ) {
        // The listener is registered through clickEventNoFast with click_id, and the action is
        // built only when a click fires.
        view.clickEventNoFast(click_id) {
            // A fresh BeanAction is made on every click and carries only the code, title and url.
            // Any other field keeps its default.
            val action = BeanAction()
            action.actionCode = actionCode
            action.text1 = title
            action.webUrl = wUrl
            ActionNavigator.dispatchAction(mActivity, action)
        }
    }
}
