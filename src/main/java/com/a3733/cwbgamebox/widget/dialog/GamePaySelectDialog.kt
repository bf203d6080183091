/*
 * Bottom sheet that lets the user pick a payment method for the game in buyGameInfo and start the
 * purchase. initViews fills the header and the method list, preselects the first method, wires the
 * buy and close buttons and subscribes to GamePaidEvent on RxBus, so a finished payment closes the
 * sheet. The chosen method is held in payMethodBean: the adapter's click callback writes it and
 * the buy handler reads it. onResume calls GamePayManager.onPayResult each time the sheet returns
 * to the foreground, and onDestroy hands the bus subscription to RxBus.dispose.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import app.cloud.GamePayManager
import app.core.RxBus
import app.image.ImageLoader
import app.model.GamePaidEvent
import com.a3733.cwbgamebox.adapter.GamePaySelectAdapter
import com.a3733.cwbgamebox.bean.BuyGameInfo
import com.a3733.gamebox.databinding.DialogGamePaySelectBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class GamePaySelectDialog(private val buyGameInfo: BuyGameInfo?) : BaseBottomDialog<DialogGamePaySelectBinding>() {

    /**
     * Assigned only when payway_list has entries or when the user taps an item, and read by the
     * buy handler.
     */
    private lateinit var payMethodBean: BuyGameInfo.PaywayList
    /**
     * Kept so that onDestroy can hand the bus subscription to RxBus.dispose.
     */
    private var disposable: Disposable? = null

    override fun initViews() {
        initView()
        bindClickListeners()
        initRxBus()
    }

    private fun initRxBus() {
        // Close the dialog whenever this event is posted on the bus
        disposable = RxBus.getDefault().observeEvent(GamePaidEvent::class.java)
            .subscribe {
                // Only a non-null event closes the sheet.
                if (it != null) {
                    dismiss()
                }
            }
    }

    @SuppressLint("CheckResult")
    private fun bindClickListeners() {
        RxView.clicks(binding.tvBuy)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // Sends the method that is current at tap time, which is either the default first
                // entry or the last one the user tapped.
                GamePayManager.getInstance()
                    .startPay(activity, buyGameInfo?.data?.game, payMethodBean)
            }
        RxView.clicks(binding.ivClose)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                dismiss()
            }
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_game_pay_select
    }

    private fun initView() {
        buyGameInfo?.data?.game?.titlepic?.let {
            ImageLoader.loadWithPlaceholder(
                activity, it, binding.ivGameIcon, R.drawable.shape_place_holder
            )
        }
        // A null or empty title shows as an empty string.
        binding.tvGameName.text =
            if (TextUtils.isEmpty(buyGameInfo?.data?.game?.title)) "" else buyGameInfo?.data?.game?.title
        binding.tvPayPrice.text = buyGameInfo?.data?.buy_amount
        binding.payTypeRv.layoutManager = LinearLayoutManager(activity)
        val adapter = GamePaySelectAdapter(requireActivity())
        adapter.setEnableFooter(false)
        binding.payTypeRv.adapter = adapter
        val payWayList = buyGameInfo?.data?.payway_list
        adapter.addItems(payWayList, true)

        // Each tap replaces the selection, and the next buy tap reads the new value.
        adapter.onItemClickListener = {
            this.payMethodBean = it
        }

        if (!payWayList.isNullOrEmpty()) {
            // The !! cannot fail here because the list was just checked to be non-empty. For
            // example, with the list [A, B], A is sent until the user taps B.
            this.payMethodBean = payWayList.firstOrNull()!!
        }
    }

    override fun onDestroy() {
        RxBus.dispose(disposable)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, and always passes 1 with the host activity.
        GamePayManager.getInstance().onPayResult(requireActivity(), 1)
    }
}
