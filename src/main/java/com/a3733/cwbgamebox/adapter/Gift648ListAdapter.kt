package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.text.Html
import android.view.View
import android.view.ViewGroup
import app.image.ImageLoader
import display.DensityUtils
import app.util.AppNavigator
import app.util.AppTagUtils
import androidx.core.view.setPadding
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.bean.BeanCard
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.databinding.ItemGift648Binding
import com.a3733.gamebox.databinding.ItemGift648CouponBinding
import com.a3733.gamebox.databinding.ViewGift648GameBinding
import com.a3733.gamebox.ui.game.GameDetailActivity
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

/**
 * Every row uses the view type given by type; type 3 means items are BeanGame coupon entries, any
 * other value means items are BeanCard gifts.
 */
class Gift648ListAdapter(activity: Activity, val type: Int) : BaseVBAdapter<Any>(activity) {

    override fun getItemViewType(position: Int, item: Any?): Int {
        return type
    }

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        // The casts in the holders rely on this split: a BeanCard list with type 3, or a BeanGame
        // list otherwise, fails with ClassCastException.
        if (viewType == 3) {
            return Gift648CouponHolder(getBinding(parent, R.layout.item_gift_648_coupon) as ItemGift648CouponBinding)
        }
        return Gift648Holder(getBinding(parent, R.layout.item_gift_648) as ItemGift648Binding)
    }

    /**
     * Game may be null; text fields then show null-safe results, no tags are added, and the click
     * still starts the detail screen with a null game.
     */
    fun setGameLayout(binding: ViewGift648GameBinding, game: BeanGame?) {
        ImageLoader.loadRounded(mActivity, game?.titlepic, binding.ivIcon, 12f, R.drawable.shape_place_holder)
        binding.tvTitle.text = game?.title
        binding.tvSubTitle.text = game?.subtitle
        binding.tvSubTitle.visibility = if (game?.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvMark.text = game?.getRating()?.rating.toString()
        // Type stays visible when the list is null; only an empty list hides it.
        binding.tvType.visibility = if (game?.type?.isEmpty() == true) View.GONE else View.VISIBLE
        game?.type?.let {
            if (it.isNotEmpty()) {
                binding.tvType.text = it[0]
            }
        }
        binding.tvPlay.visibility = if (game?.totaldown.isNullOrEmpty()) View.GONE else View.VISIBLE
        // With totaldown null the label is hidden, but its text would read "null人在玩".
        binding.tvPlay.text = "${game?.totaldown}人在玩"

        // Rows are recycled, so old tags are cleared before adding new ones.
        binding.layoutTag.removeAllViews()
        binding.layoutTag.visibility = View.VISIBLE
        // Class id "40" games label tags from getNewCateList; others use getExtraTag; both show at
        // most two.
        if (game != null && "40" == game.classid) {
            game.getNewCateList()?.take(2)?.forEachIndexed { i, it ->
                val view = AppTagUtils.createTagItemView(mActivity, i, it.title, "", 0, 10, R.drawable.shape_dddddd_str_co4,
                        R.color.half_black, game.isAccelerate)
                binding.layoutTag.addView(view)
                view.setPadding(DensityUtils.dp2px(8f))
            }
        } else if (game != null) {
            game.getExtraTag()?.take(2)?.forEachIndexed { i, it ->
                val view = AppTagUtils.createTagItemView(mActivity, i, it.getName(), "", 0, 10, R.drawable.shape_dddddd_str_co4,
                        R.color.half_black, game.isAccelerate)
                binding.layoutTag.addView(view)
                view.setPadding(DensityUtils.dp2px(8f))
            }
        }

        RxView.clicks(binding.root).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe { GameDetailActivity.start(mActivity, game, binding.ivIcon) }
    }

    inner class Gift648Holder(val binding: ItemGift648Binding) : HMBaseViewHolder(binding.root) {

        override fun onBind(position: Int) {
            val card = getItem(position) as BeanCard
            setGameLayout(binding.gameView, card.game)
            binding.gameView.btnGet.visibility = View.VISIBLE
            binding.gameView.btnGet.setCard(card) {
                // The callback stores the returned card pass on the bean so a rebind of this row
                // keeps it.
                card.cardpass = it
            }

            // Type 2 hides the remaining count; the text is still set so other types show it with
            // the highlight color.
            binding.gameView.tvRemain.visibility = if (type != 2) View.VISIBLE else View.GONE
            binding.gameView.tvRemain.text = Html.fromHtml(String.format(mActivity.getString(R.string.task_remain), "#FE6600", card.remain))
        }
    }

    inner class Gift648CouponHolder(val binding: ItemGift648CouponBinding) : HMBaseViewHolder(binding.root) {

        override fun onBind(position: Int) {
            val game = getItem(position) as BeanGame
            setGameLayout(binding.gameView, game)
            binding.gameView.btnGet.visibility = View.GONE
            binding.gameView.tvRemain.visibility = View.GONE
            binding.tvMaxOut.text = game.getCouponMoney().toString()
            binding.tvNumber.text = "(${game.getCouponTotal()}张)"
            RxView.clicks(binding.tvGetCoupon).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe { AppNavigator.openCouponList(mActivity, game) }
        }
    }
}
