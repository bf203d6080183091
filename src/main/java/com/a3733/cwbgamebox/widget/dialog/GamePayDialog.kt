/*
 * Bottom sheet for buying a game: it shows the game's icon and title, then fetches purchase info
 * and fills in the price and the first pay way. The fetched BuyGameInfo is cached in buyGameInfo.
 * Both the pay-way switch dialog and the buy button read this cache, so before the fetch returns
 * the switch does nothing and the buy button passes a null pay way. A GamePaidEvent on the event
 * bus closes the sheet, and the subscription is released in onDestroy.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import app.api.ApiCallback
import app.api.GameApi
import app.cloud.GamePayManager
import core.EventBus
import app.image.ImageLoader
import app.model.GamePaidEvent
import app.util2.DisplayUtil2
import app.ui.ext.setViewHeight
import com.a3733.cwbgamebox.bean.BuyGameInfo
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.databinding.DialogGamePayBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class GamePayDialog(val bean: BeanGame?) : BaseBottomDialog<DialogGamePayBinding>() {

    override fun getLayoutResId(): Int = R.layout.dialog_game_pay

    private var buyGameInfo: BuyGameInfo? = null

    override fun initViews() {
        // The icon loads only when titlepic is non-null, and a null or empty title shows as blank
        // text.
        bean?.titlepic?.let { ImageLoader.loadWithPlaceholder(activity, it, binding.ivGameIcon, R.drawable.shape_place_holder) }
        binding.tvGameName.text = if (TextUtils.isEmpty(bean?.title)) "" else bean?.title
        bindClicks()
        initRxBus()
        loadBuyInfo()
    }

    fun loadBuyInfo() {
        // The request uses bean?.id, which may be null when no game was given.
        GameApi.getInstance().getBuyGameInfo(activity, bean?.id, object : ApiCallback<BuyGameInfo>() {
            // The parameter bean shadows the dialog's game property inside this callback. The
            // result is cached even when it is null.
            override fun onSuccess(bean: BuyGameInfo?) {
                buyGameInfo = bean
                bean?.data?.let { result ->
                    binding.tvPayPrice.text = result.buy_amount
                    // A null or empty payway_list skips this whole block, so only the price is
                    // updated.
                    result.payway_list?.takeIf { it.isNotEmpty() }?.let { payWayList ->
                        if (payWayList.size > 1) {
                            // The switch control is only made visible here, for two or more pay
                            // ways.
                            binding.tvChangePayType.visibility = View.VISIBLE
                        }
                        // the pay way that the buy button uses, however many there are
                        val selectPayWay: BuyGameInfo.PaywayList? =
                            payWayList.firstOrNull()

                        selectPayWay?.icon?.let {
                            ImageLoader.loadWithPlaceholder(
                                activity,
                                it,
                                binding.ivPayCoin,
                                0
                            )
                        }
                        // A null or empty pay-way name falls back to 平台币支付.
                        binding.tvCoinPay.text =
                            if (TextUtils.isEmpty(selectPayWay?.name)) "平台币支付" else selectPayWay?.name
                        // The recommended label shows only when is_priority equals 1.
                        binding.tvRecdLabel.visibility =
                            if (selectPayWay?.is_priority == 1) View.VISIBLE else View.GONE
                        if (payWayList.size == 1) {
                            // a single pay way: nothing to switch, the buy button takes the freed height
                            binding.tvChangePayType?.visibility = View.GONE
                            binding.tvBuy.setViewHeight(DisplayUtil2.dpToPx(45f))
                        }
                    }
                }
            }

            override fun onFail(errCode: Int, errMsg: String?) {

            }
        })
    }

    @SuppressLint("CheckResult")
    fun bindClicks() {
        RxView.clicks(binding.tvChangePayType)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                buyGameInfo?.also {
                    // The select dialog opens only after the purchase info has loaded. Before
                    // that, the tap is ignored.
                    GamePaySelectDialog(it).show(requireActivity().supportFragmentManager, "GamePaySelectDialog")
                }
            }

        RxView.clicks(binding.tvBuy)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // This passes the first pay way from the cached info, or null when the info or its
                // list is missing or empty.
                GamePayManager.getInstance().startPay(
                    activity, bean,
                    buyGameInfo?.data?.payway_list?.let { it.firstOrNull() }
                )
            }

        RxView.clicks(binding.ivClose)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                dismiss()
            }
    }

    private var rxBusDisposable: Disposable? = null;
    /**
     * Any non-null GamePaidEvent event closes the sheet; the subscription is held so onDestroy can
     * release it.
     */
    fun initRxBus() {
        this.rxBusDisposable = EventBus.getDefault().observeEvent(GamePaidEvent::class.java)
            .subscribe {
                // Null events are ignored. Any other paid event closes the sheet.
                it?.let {
                    dismiss()
                }
            }

    }

    override fun onDestroy() {
        EventBus.dispose(this.rxBusDisposable)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first one after the sheet opens.
        GamePayManager.getInstance().onPayResult(requireActivity(), 0)
    }
}
