/*
 * Shows each collection entry as a list row with its title, uploader nickname, collect count,
 * click count and up to three rounded cover images. The holder's onBind reads the item at the
 * bound position, fills the views, and sets up two throttled click handlers. Tapping the row opens
 * the details screen, and tapping the collect label toggles the collection through the API. Both
 * handlers first check login and open the login screen instead if the user is signed out.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.view.ViewGroup
import cn.melsavio.libraries.base.HMBaseViewHolder
import app.api.ApiCallback
import app.api.GameApi
import app.image.ImageLoader
import app.user.UserManager
import app.util2.ToastUtil
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.cwbgamebox.ui.home.UpCollectionDetailsActivity
import com.a3733.gamebox.bean.JBeanBase
import com.a3733.gamebox.bean.homepage.BeanHomeCollect
import com.a3733.gamebox.databinding.ItemUpCollectionListBinding
import com.a3733.gamebox.ui.account.LoginActivity
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class UpCollectionListAdapter(
    activity: Activity
) : BaseVBAdapter<BeanHomeCollect>(activity) {
    /**
     * Keeps the generated binding so onBind can reach the row's views directly.
     */
    inner class CollectionListHolder(val binding: ItemUpCollectionListBinding) : HMBaseViewHolder(binding.root) {
        override fun onBind(position: Int) {
            val item = getItem(position)
            val imgList = item?.imgList

            binding.apply {
                // 设置标题
                tvName.text = item.title
                // 设置UP主昵称
                tvUp.text = String.format(mActivity.getString(R.string.up_nickname), item.upInfo?.nickname)
                // 设置收藏按钮
                tvCollect.text = item.collects.toString()
                // The selected state shows whether the current user has already collected this
                // entry.
                tvCollect.isSelected = item.collect
                // 设置热度按钮
                tvHot.text = item.clicks.toString()

                // Each image slot takes its URL only when the list is long enough, otherwise an
                // empty string. For example, a two-URL list fills slots one and two, and slot
                // three gets "".
                val img1 = if (imgList.isNullOrEmpty()) "" else imgList[0]
                val img2 = when {
                    imgList.isNullOrEmpty() -> ""
                    imgList.size > 1 -> imgList[1]
                    else -> ""
                }
                val img3 = when {
                    imgList.isNullOrEmpty() -> ""
                    imgList.size > 2 -> imgList[2]
                    else -> ""
                }
                // All three images use the same arguments, so the covers match in shape and
                // quality.
                ImageLoader.loadRoundedWithQuality(mActivity, img1, ivIcon1, 12f, 0, 95)
                ImageLoader.loadRoundedWithQuality(mActivity, img2, ivIcon2, 12f, 0, 95)
                ImageLoader.loadRoundedWithQuality(mActivity, img3, ivIcon3, 12f, 0, 95)

                // throttleFirst lets only the first click in each 500 ms window through, so a
                // double tap launches the details screen once.
                RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        if (!UserManager.getInstance().isLoggedIn()) {
                            LoginActivity.startForResult(mActivity)
                            return@subscribe
                        }
                        UpCollectionDetailsActivity.launch(mActivity, item.id, item.title)
                    }

                RxView.clicks(tvCollect)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        if (!UserManager.getInstance().isLoggedIn()) {
                            LoginActivity.startForResult(mActivity)
                            return@subscribe
                        }
                        // The requested state is read before the call: 1 asks to collect, 0 asks
                        // to remove.
                        val doCollectNow = !item.collect
                        GameApi.getInstance()
                            .collectGame2(
                                mActivity, item.id, if (doCollectNow) 1 else 0,
                                object : ApiCallback<JBeanBase>() {
                                    override fun onSuccess(bean: JBeanBase?) {
                                        ToastUtil.showToast(mActivity, bean?.msg)
                                        // Local state changes only after the server reports
                                        // success. For example, collects 5 and not collected
                                        // becomes 6 and collected.
                                        item.collect = !item.collect
                                        item.collects += if (item.collect) 1 else -1
                                        // Clamps the count so removing from a count of 0 stays at
                                        // 0 rather than going to -1.
                                        if (item.collects < 0) {
                                            item.collects = 0
                                        }
                                        // Rebinding the row redraws the new count and selected
                                        // state.
                                        notifyItemChanged(position)
                                    }

                                    override fun onFail(errCode: Int, errMsg: String) {

                                    }
                                }
                            )
                    }
            }
        }
    }

    /**
     * Inflates the row layout through the base adapter and casts the result to this row's binding
     * type.
     */
    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder = CollectionListHolder(getBinding(parent, R.layout.item_up_collection_list) as ItemUpCollectionListBinding)

}
