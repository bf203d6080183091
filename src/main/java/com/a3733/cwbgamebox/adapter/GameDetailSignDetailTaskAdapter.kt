/*
 * Lists cumulative sign-in prizes for a game. Each prize has a regular claim button and, when it
 * carries a VIP coin bonus, an SVIP claim button. Binding paints each button from its status. A
 * tap on a button with status 2 goes through handleSignClick to takePrize, which calls
 * GameApi.getSignInPrize. On a positive response code, takePrize marks that side of the item as
 * claimed and rebinds every row.
 */
package com.a3733.cwbgamebox.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.melsavio.libraries.base.HMBaseViewHolder

import com.a3733.cwbgamebox.bean.SignInPrizeBean
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.cwbgamebox.widget.dialog.SignInConfirmDialog
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.JBeanGetCardNumber
import com.a3733.gamebox.databinding.ItemGameSignDetailBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView

import java.util.concurrent.TimeUnit

import app.image.ImageLoader
import app.api.ApiCallback
import app.api.GameApi
import app.util.ActionNavigator
import app.user.UserManager
import app.util2.ProgressDialogUtils
import app.util2.ToastUtil

class GameDetailSignDetailTaskAdapter(activity: Activity) : BaseVBAdapter<SignInPrizeBean>(activity) {
    /**
     * Stays null until setBeanGame is called; handleSignClick reads only its downA field.
     */
    private var beanGame: BeanGame? = null

    fun getBeanGame(): BeanGame? {
        return beanGame
    }

    fun setBeanGame(beanGame: BeanGame?) {
        this.beanGame = beanGame
    }


    /**
     * Both branches end in takePrize, which returns on a null item itself, so a null item never
     * sends a request. isVip selects the side being claimed: 0 for the regular button, 1 for the
     * SVIP button.
     */
    fun handleSignClick(
        item: SignInPrizeBean?,
        isVip: Int?
    ) {
        if (TextUtils.isEmpty(beanGame?.downA)) {
            if (item != null) {
                takePrize(item, isVip)
            }
        } else {
            takePrize(item, isVip)
        }
    }

    fun takePrize(item: SignInPrizeBean?, isVip: Int?) {
        if (item == null) return
        // Returns without a request when the item has no id or isVip is null; the id is converted
        // to Int for the API.
        val id = item.id ?: return
        if (isVip == null) return
        GameApi.getInstance().getSignInPrize(
            id.toInt(), isVip, mActivity,
            object : ApiCallback<JBeanGetCardNumber?>() {
                override fun onSuccess(bean: JBeanGetCardNumber?) {
                    ProgressDialogUtils.dismissProgressDialog()
                    if (TextUtils.isEmpty(bean?.msg)) {
                        ToastUtil.show(mActivity, "领取成功")
                    } else {
                        ToastUtil.show(mActivity, bean!!.msg)
                    }
                    // Only a positive code changes state. Example: isVip 0 and code 1 set status
                    // to 1 and the regular text to the claimed label, so on rebind bindButton
                    // gives tvBtn1 the taken background. Any other isVip value updates vip_status
                    // and vip_button_text instead.
                    if (bean?.code!! > 0) {
                        if (isVip == 0) {
                            item.status = 1
                            item.button_text = "已领取"
                        } else {
                            item.vip_status = 1
                            item.vip_button_text = "已领取"
                        }
                        notifyDataSetChanged()
                    }

                }

                override fun onFail(
                    errCode: Int,
                    errMsg: String
                ) {
                    // On failure the item keeps status 2, so the button can be tapped again.
                    ProgressDialogUtils.dismissProgressDialog()
                    if (!TextUtils.isEmpty(errMsg)) {
                        ToastUtil.show(mActivity, errMsg)
                    }
                }
            })
    }

    override fun onCreate(
        parent: ViewGroup?,
        viewType: Int
    ): HMBaseViewHolder {
        return ItemHolder(getBinding(parent, R.layout.item_game_sign_detail))
    }

    inner class ItemHolder(val binding: ItemGameSignDetailBinding) :
        HMBaseViewHolder(binding.root) {
        /**
         * Maps status to a look: 0 gets the left-over background with translucent dark text, 1 the
         * taken background and 2 the take background, both with white text. Any other value keeps
         * the current background and colour and only replaces the text.
         */
        fun bindButton(tv: TextView, text: String?, status: Int) {
            when (status) {
                0 -> {
                    tv.setBackgroundResource(R.drawable.bg_sign_prize_left)
                    tv.setTextColor(Color.parseColor("#cc534c6f"))
                }
                1 -> {
                    tv.setBackgroundResource(R.drawable.bg_sign_prize_taked)
                    tv.setTextColor(mActivity.resources.getColor(R.color.white))
                }
                2 -> {
                    tv.setBackgroundResource(R.drawable.bg_sign_prize_take)
                    tv.setTextColor(mActivity.resources.getColor(R.color.white))
                }
                else -> {}
            }
            tv.text = text
        }

        @SuppressLint("CheckResult", "SetTextI18n")
        override fun onBind(position: Int) {
            val item = getItem(position) ?: return
            if (item.img != null) {
                ImageLoader.load(mActivity, item.img, binding.ivIcon)
            }
            binding.tvTitle.text = "累计签到${item.day}天"
            binding.tvDesc.text = item.info
            // The VIP block follows the bonus amount; for example, vip_other_prize 50 shows 50
            // followed by the coin label. A value of 0 or less hides the block, head label and
            // price.
            if (item.vip_other_prize!! > 0) {
                binding.clShowVipItem.visibility = View.VISIBLE
                binding.ivHeadLabel.visibility = View.VISIBLE
                binding.tvVipPrice.visibility = View.VISIBLE
                binding.tvVipPrice.text = item.vip_other_prize.toString() + "金币"
            } else {
                binding.clShowVipItem.visibility = View.GONE
                binding.ivHeadLabel.visibility = View.GONE
                binding.tvVipPrice.visibility = View.GONE
            }
            // A button is repainted only when both its text and status are present; otherwise the
            // view keeps what it showed before.
            if (item.button_text != null && item.status != null) {
                bindButton(binding.tvBtn1, item.button_text, item.status!!.toInt())
            }
            if (item.vip_button_text != null && item.vip_status != null) {
                bindButton(binding.tvBtn2, item.vip_button_text, item.vip_status!!.toInt())
            }
            // throttleFirst passes the first tap and drops further taps within 500 ms. The handler
            // reads status at tap time, so it sees any update takePrize made to the same item.
            RxView.clicks(binding.tvBtn1)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    if (item.status != null) {
                        if (item.status  == 2) {
                            handleSignClick(item, 0)
                        }
                    }
                }
            RxView.clicks(binding.tvBtn2)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    if (item.vip_status != null) {
                        if (item.vip_status  == 2) {
                            // SVIP users claim directly with isVip 1. Others get a dialog, and
                            // choosing option 1 there opens the VIP centre without claiming.
                            if (UserManager.getInstance().currentUser.isSvip) {
                                handleSignClick(item, 1)
                            } else {
                                val tip = "领取" + item.vip_other_prize + "金币，需开通SVIP！"
                                val signInConfirmDialog = SignInConfirmDialog(
                                    mActivity,
                                    tip
                                )
                                signInConfirmDialog.onClickLister = { which ->
                                    if (which == 1) {
                                        ActionNavigator.openVipCenter(mActivity)
                                    }
                                }
                                signInConfirmDialog.show()
                            }
                        }
                    }
                }
        }
    }


}
