/*
 * Builds the list for a clock-in page, where each UpHomeSelectIndex.DataBean's viewType picks one
 * of three holders: a two-column coin-activity grid, a coin-exchange prop section, or an image
 * banner. The prop section joins two nested lists, a horizontal row of games and a vertical list
 * of cards for the selected game. Picking a game, whether by tapping the row or through
 * ClockInMoreGameDialog, goes through bindPropList. bindPropList shows that game's cached
 * cardInfo, or fetches the cards from GameApi when none are cached. The item's goldCardList is
 * shared with those callbacks and changed in place, so isSelect flags and inserted games stay on
 * the data bean. Every bind builds new inner adapters.
 */
package com.a3733.cwbgamebox.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.cwbgamebox.widget.RecycleViewItemDecoration
import com.a3733.cwbgamebox.widget.dialog.ClockInMoreGameDialog
import com.a3733.gamebox.adapter.homepage.BannerImageAdapter
import com.a3733.gamebox.bean.BeanAction
import com.a3733.gamebox.bean.BeanCard
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.JBeanCardList
import com.a3733.gamebox.bean.PropExchangeData
import com.a3733.gamebox.bean.UpHomeSelectIndex
import com.a3733.gamebox.databinding.ItemClockinDataBannerBinding
import com.a3733.gamebox.databinding.ItemClockinDataCoinActBinding
import com.a3733.gamebox.databinding.ItemClockinDataCoinExchangePrpBinding
import com.bayuol.qqss.R
import com.blankj.utilcode.util.ToastUtils
import com.jakewharton.rxbinding2.view.RxView
import app.api.ApiCallback
import app.api.GameApi
import app.util.ActionNavigator
import display.DensityUtils
import java.util.concurrent.TimeUnit

/**
 * mActivity is cast to AppCompatActivity for the more-game dialog and to LifecycleOwner for the
 * banner, so the activity passed in must be both, or those casts throw.
 */
class ClockInDataListAdapter(activity: Activity) : BaseVBAdapter<UpHomeSelectIndex.DataBean>(activity) {

    /**
     * The view type comes straight from the data item, so onCreate must know every value the data
     * can carry.
     */
    override fun getItemViewType(position: Int, item: UpHomeSelectIndex.DataBean): Int {
        return item.viewType
    }

    /**
     * Shows the cards of beanGame in propAdapter and shows llMoreProp only above three cards. With
     * isFromDialog it first syncs the game row: it marks the goldCardList entry whose game id
     * matches as selected and clears the rest. If no entry matches, it inserts a new selected
     * entry at index 0. Either way the passed cardInfo is then replaced by that entry's cardInfo.
     * Example: picking the game at index 2 gives flags false, false, true and scrolls the row to
     * 2.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun bindPropList(
        binding: ItemClockinDataCoinExchangePrpBinding,
        cardInfo: List<BeanCard>?,
        gameAdapter: CoinExchangePropGameAdapter?,
        goldCardList: MutableList<PropExchangeData>?,
        beanGame: BeanGame?,
        isFromDialog: Boolean,
        propAdapter: CoinExchangePropAdapter?,
    ) {
        var cardInfo = cardInfo
        if (isFromDialog) {
            // 点击了：是否自带item
            var addNewItem = true
            var selectPos = 0
            for ((pos, bean) in goldCardList.orEmpty().withIndex()) {
                if (beanGame?.getId() == bean.gameInfo?.getId()) {
                    bean.isSelect = true
                    addNewItem = false
                    selectPos = pos
                } else {
                    bean.isSelect = false
                }
            }
            if (addNewItem) {
                val greenBean = PropExchangeData()
                greenBean.isSelect = true
                greenBean.setGameInfo(beanGame)
                // The entry goes into goldCardList and into gameAdapter at the same index, so
                // selectPos 0 points at the new game in both.
                goldCardList?.add(0, greenBean)
                gameAdapter?.addItem(0, greenBean)

                selectPos = 0
            }
            gameAdapter?.selectPos = selectPos
            // A full refresh is used because any number of isSelect flags may have changed, not
            // just one row.
            gameAdapter?.notifyDataSetChanged()

            binding.gameRecyclerView.scrollToPosition(selectPos)

            // A freshly inserted entry has no cardInfo, so this yields null and the branch below
            // loads the cards over the network.
            cardInfo = goldCardList?.get(selectPos)?.cardInfo
        }
        // A null or empty card list starts a request for beanGame's cards. On failure or a login
        // redirect the prop list is cleared, so cards of the previously shown game do not stay on
        // screen.
        if (cardInfo == null || cardInfo.isEmpty()) {
            GameApi.getInstance().getGameCardList(mActivity, beanGame?.getId(),
                object : ApiCallback<JBeanCardList?>() {
                    public override fun onFail(errCode: Int, errMsg: String) {
                        propAdapter?.clear()
                    }

                    override fun navigateToLogin(activity: Activity) {
                        super.navigateToLogin(activity)
                        propAdapter?.clear()
                    }

                    public override fun onSuccess(bean: JBeanCardList?) {
                        val cardList = bean?.getData()?.getList()
                        if (cardList != null) {
                            propAdapter?.beanGame = beanGame
                            propAdapter?.addItems(cardList, true)
                            // The same more-than-three rule is used in the cached branch and in
                            // onBind: four cards show the "more" row, three hide it.
                            if (cardList.size > 3) {
                                binding.llMoreProp.visibility = View.VISIBLE
                            } else {
                                binding.llMoreProp.visibility = View.GONE
                            }
                        }
                    }
                })
        } else {
            propAdapter?.beanGame = beanGame
            propAdapter?.addItems(cardInfo, true)
            if (cardInfo.size > 3) {
                binding.llMoreProp.visibility = View.VISIBLE
            } else {
                binding.llMoreProp.visibility = View.GONE
            }
        }
    }

    /**
     * Each recognised view type inflates its own layout through getBinding and wraps the binding
     * in the matching inner holder.
     */
    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        var holder: HMBaseViewHolder?
        when (viewType) {
            36 ->                 //金币有礼
                holder =
                CoinActHolder(getBinding(parent, R.layout.item_clockin_data_coin_act) as ItemClockinDataCoinActBinding)

            54 ->                 //金币兑换道具
                holder =
                CoinExchangePropHolder(getBinding(
                    parent, R.layout.item_clockin_data_coin_exchange_prp) as ItemClockinDataCoinExchangePrpBinding)

            53 ->                 //banner广告
                holder =
                BannerHolder(getBinding(parent, R.layout.item_clockin_data_banner) as ItemClockinDataBannerBinding)

            else -> {
                val view = View(mActivity)
                // Placeholder holder for unknown view types
                holder = object : HMBaseViewHolder(view) {
                    override fun onBind(position: Int) {
                    }
                }
            }
        }
        return holder
    }

    inner class CoinExchangePropHolder(val binding: ItemClockinDataCoinExchangePrpBinding) :
        HMBaseViewHolder(binding.getRoot()) {
        @SuppressLint("CheckResult")
        public override fun onBind(position: Int) {
            // When getItem returns null, the holder keeps whatever it showed before.
            val item = getItem(position)
                ?: return

            val goldCardList = item.goldCardList
            // An empty goldCardList returns before any adapter is attached, so a recycled holder
            // keeps the adapters from its earlier bind.
            if (goldCardList == null || goldCardList.isEmpty()) {
                return
            }

            // Both adapters are new on each bind, and the prop adapter starts on the first game,
            // matching the row's initial selection.
            val propAdapter = CoinExchangePropAdapter(mActivity, item.getWebUrl())
            propAdapter.beanGame = goldCardList.firstOrNull()?.gameInfo
            val gameAdapter = CoinExchangePropGameAdapter(mActivity)
            // A tap passes isFromDialog false, so bindPropList skips the selection bookkeeping and
            // uses the tapped entry's own cardInfo. It fetches only when that cardInfo is null or
            // empty.
            gameAdapter.onItemClickListener = { index: Int, bean: PropExchangeData ->
                binding.gameRecyclerView.scrollToPosition(index)

                bindPropList(binding,
                    bean.cardInfo,
                    gameAdapter,
                    goldCardList,
                    bean.getGameInfo(),
                    false,
                    propAdapter)
            }

            binding.gameRecyclerView.setLayoutManager(LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false))
            binding.gameRecyclerView.setPadding(DensityUtils.dp2px(3f), 0, DensityUtils.dp2px(26f), 0)
            // addItemDecoration appends and does not replace. The spacing decoration is added
            // only while none is present, so a rebound holder does not stack it. The same applies to
            // propRecyclerView and CoinActHolder.
            if (binding.gameRecyclerView.itemDecorationCount == 0) {
                binding.gameRecyclerView.addItemDecoration(RecycleViewItemDecoration(0, DensityUtils.dp2px(12f), true))
            }
            binding.gameRecyclerView.setClipToPadding(false)
            binding.gameRecyclerView.setItemAnimator(null)
            binding.gameRecyclerView.setNestedScrollingEnabled(false)
            binding.gameRecyclerView.setAdapter(gameAdapter)
            gameAdapter.setEnableFooter(false)
            // The first game is flagged as selected before the list reaches gameAdapter, so its
            // highlight matches the cards shown below. The non-null assertion holds because of the
            // emptiness check above.
            goldCardList.firstOrNull()!!.isSelect = true

            gameAdapter.addItems(goldCardList, true)

            binding.propRecyclerView.setLayoutManager(LinearLayoutManager(mActivity))
            binding.propRecyclerView.setPadding(DensityUtils.dp2px(3f), 0, 0, 0)
            if (binding.propRecyclerView.itemDecorationCount == 0) {
                binding.propRecyclerView.addItemDecoration(RecycleViewItemDecoration(0, DensityUtils.dp2px(12f), true))
            }
            binding.propRecyclerView.setClipToPadding(false)
            binding.propRecyclerView.setItemAnimator(null)
            binding.propRecyclerView.setNestedScrollingEnabled(false)
            binding.propRecyclerView.setAdapter(propAdapter)
            propAdapter.setEnableFooter(false)
            // Unlike bindPropList, no fetch happens here. If the first game has no cardInfo, the
            // prop list stays empty and llMoreProp keeps its earlier visibility.
            val std = goldCardList.firstOrNull()
            std?.let {
                std.cardInfo?.let {
                    propAdapter.addItems(it, true)
                    if (it.size > 3) {
                        binding.llMoreProp.visibility = View.VISIBLE
                    } else {
                        binding.llMoreProp.visibility = View.GONE
                    }
                }
            }

            // throttleFirst lets one tap through and drops any further taps within 500 ms. The
            // same guard is on all three buttons.
            RxView.clicks(binding.llMoreProp).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { o: Any? ->
                    propAdapter.setExpand()
                    // The label flips by reading its current text rather than a stored flag, so it
                    // toggles on each accepted tap in step with setExpand.
                    binding.tvMoreProp.setText(if (binding.tvMoreProp.getText().toString() == "收起") "更多道具" else "收起")
                }

            RxView.clicks(binding.clCoinExchange).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe({ o: Any? ->
                    if (TextUtils.isEmpty(item.getWebUrl())) {
                        ToastUtils.showShort("未获取到跳转链接")
                        return@subscribe
                    }
                    val bean = BeanAction()
                    bean.setActionCode(13)
                    bean.setWebUrl(item.getWebUrl())
                    ActionNavigator.dispatchAction(mActivity, bean)
                })

            RxView.clicks(binding.ivMoreGame).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe({ o: Any? ->
                    val fragment: DialogFragment =
                        ClockInMoreGameDialog(mActivity as AppCompatActivity) { beanGame: BeanGame ->
                            bindPropList(binding,
                                null,
                                gameAdapter,
                                goldCardList,
                                beanGame,
                                true,
                                propAdapter)
                        }
                    // The dialog's callback passes null cardInfo and isFromDialog true.
                    // bindPropList then selects or inserts the chosen game in the row and reads
                    // its cards from goldCardList.
                    fragment.show((mActivity as AppCompatActivity).getSupportFragmentManager(), "ClockInMoreGameDialog")
                })
        }
    }

    inner class BannerHolder(val binding: ItemClockinDataBannerBinding) :
        HMBaseViewHolder(binding.getRoot()) {
        public override fun onBind(position: Int) {
            // The banner is set up only when the list has entries. It is registered with the
            // activity's lifecycle and given a 5000 ms loop time.
            val bannerList = getItem(position).bannerList
            if (bannerList.size > 0) {
                binding.banner.addBannerLifecycleObserver((mActivity as LifecycleOwner))
                binding.banner.setAdapter(BannerImageAdapter(mActivity, bannerList))
                binding.banner.setLoopTime(5000)
            }
        }
    }

    inner class CoinActHolder(val binding: ItemClockinDataCoinActBinding) :
        HMBaseViewHolder(binding.getRoot()) {
        public override fun onBind(position: Int) {
            // Each bind creates a new ClockInDataCoinActAdapter in a two-column grid, with 10 dp
            // and 9 dp spacing, and fills it from the item's tabActionList.
            val item = getItem(position)
            val adapter = ClockInDataCoinActAdapter(mActivity)
            binding.recyclerView.setLayoutManager(GridLayoutManager(mActivity, 2))
            if (binding.recyclerView.itemDecorationCount == 0) {
                binding.recyclerView.addItemDecoration(RecycleViewItemDecoration(
                    DensityUtils.dp2px(10f),
                    DensityUtils.dp2px(9f),
                    true))
            }
            binding.recyclerView.setClipToPadding(false)
            binding.recyclerView.setItemAnimator(null)
            binding.recyclerView.setNestedScrollingEnabled(false)
            binding.recyclerView.setAdapter(adapter)
            adapter.setEnableFooter(false)
            adapter.addItems(item.tabActionList, true)
        }
    }
}
