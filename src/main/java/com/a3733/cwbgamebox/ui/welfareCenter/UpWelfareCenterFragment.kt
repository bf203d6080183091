/*
 * Shows the welfare-center list in a swipe-refresh recycler, loading sections from GameApi into
 * UpWelfareCenterIndexAdapter on refresh. A scroll listener tracks the total vertical offset and
 * switches the title bar between a transparent and a white background around half of its measured
 * height. User-change, logout and clock-in events from RxBus, and the fragment becoming visible,
 * redraw items of one view type in place without reloading. Becoming visible can also open a
 * countdown dialog when login, membership, preference and end-time checks all pass. The three
 * subscriptions are released in onDestroy.
 */
package com.a3733.cwbgamebox.ui.welfareCenter

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiCallback
import app.api.GameApi
import app.user.AppPrefs
import app.user.HomeConfig
import app.user.UserManager
import app.core.RxBus
import app.util2.DisplayUtil2
import com.a3733.cwbgamebox.adapter.UpWelfareCenterIndexAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerFragment
import com.a3733.cwbgamebox.widget.dialog.MoneyCardCountdownDialog
import com.a3733.gamebox.bean.BeanWelfareCenter
import com.a3733.gamebox.bean.JBeanClockIn
import com.a3733.gamebox.bean.rxbus.LogoutEvent
import com.a3733.gamebox.databinding.FragmentWelafreCenterBinding
import com.bayuol.qqss.R
import io.reactivex.disposables.Disposable

class UpWelfareCenterFragment : BaseVBRecyclerFragment<FragmentWelafreCenterBinding>() {

    lateinit var mAdapter: UpWelfareCenterIndexAdapter

    /**
     * These lateinit fields are set only in initRxBus, so onDestroy throws if it runs before
     * initViews has assigned them.
     */
    lateinit var mDisposableUserChanged: Disposable
    lateinit var mDisposableLogout: Disposable
    lateinit var mDisposableClockIn: Disposable

    override fun getLayoutId(): Int {
        return R.layout.fragment_welafre_center
    }

    override fun initViews(
        view: View?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        super.initViews(view, container, savedInstanceState)
        initTitlePadding()
        // The adapter must exist before the RxBus handlers fire, because refreshSpecialItems reads
        // mAdapter.
        initRecyclerView()
        initRxBus()
    }

    override fun onRefresh() {
        loadWelfareData()
    }

    /**
     * Load-more is turned off in initRecyclerView, so this is reached only if that setting
     * changes, and it fetches the same data as a refresh.
     */
    override fun onLoadMore() {
        loadWelfareData()
    }

    fun loadWelfareData() {
        GameApi.getInstance().getWelfareCenter(mActivity, object :
            ApiCallback<BeanWelfareCenter?>() {

            override fun onFail(errCode: Int, errMsg: String?) {
                recyclerView.onNg(errCode, errMsg)
            }

            override fun onSuccess(bean: BeanWelfareCenter?) {
                if (bean == null) {
                    // A null body is reported to the list as a failure, with code 0 and an empty
                    // message.
                    recyclerView.onNg(0,"")
                    return
                }
                swipeRefreshLayout.setBackgroundResource(R.color.color_f5f7fb)
                mAdapter.addItems(bean.data, true)
                recyclerView.onOk(false, null)
                // mPage goes up after each success, but the request never sends it.
                mPage++
            }
        })
    }

    /**
     * Stays 0 until the posted measurement runs, so before then any downward scroll makes the
     * title white.
     */
    var topHalfHeight = 0
    var lastY = 0

    fun initRecyclerView() {
        swipeRefreshLayout.setBackgroundColor(Color.WHITE)
        recyclerView.setLoadMoreEnabled(false)
        recyclerView.setAutoScrollToTop(false)
        recyclerView.setItemAnimator(null)
        mAdapter = UpWelfareCenterIndexAdapter(mActivity)
        mAdapter.setNoMoreTip("")
        recyclerView.setAdapter(mAdapter)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The offset is summed from each dy. With topHalfHeight 60, scrolling down 80 and
                // then up 30 gives 50, which turns the title transparent again.
                lastY += dy
                binding.llTitle.setBackgroundResource(
                    if (lastY > topHalfHeight)
                        R.color.white
                    else R.color.transparent
                )
            }
        })
    }

    fun initTitlePadding(){
        binding.llTitle.setPadding(0, DisplayUtil2.getStatusBarHeight(resources), 0, 0)
        // Posting waits for layout so the height is measured, and that height already includes the
        // status-bar padding set above.
        binding.llTitle.post { topHalfHeight = binding.llTitle.height / 2 }
    }

    fun initRxBus(){
        mDisposableUserChanged = RxBus.getDefault()
            .observeEvent(UserManager.UserChangedEvent::class.java)
            .subscribe { refreshSpecialItems() }

        mDisposableLogout = RxBus.getDefault()
            .observeEvent(LogoutEvent::class.java)
            .subscribe { refreshSpecialItems() }

        mDisposableClockIn = RxBus.getDefault()
            .observeEvent(JBeanClockIn::class.java)
            .subscribe { refreshSpecialItems() }
    }

    fun refreshSpecialItems(){
        // When the adapter has no item list, nothing is redrawn.
        val items = mAdapter.getItems() ?: return
        for ((index, item) in items.withIndex()) {
            // only items of view type 35 are redrawn
            if (item.viewType == 35) {
                // Redraws rows in place, so their new state shows without a network reload.
                mAdapter.notifyItemChanged(index)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.dispose(mDisposableUserChanged)
        RxBus.dispose(mDisposableLogout)
        RxBus.dispose(mDisposableClockIn)
    }

    companion object {
        fun newInstance(): UpWelfareCenterFragment {
            return UpWelfareCenterFragment()
        }
    }

    override fun onShownChanged(shown: Boolean, firstShown: Boolean) {
        super.onShownChanged(shown, firstShown)
        // Runs only when the fragment is shown, not when it is hidden.
        if (shown){
            refreshSpecialItems()
            showMoneyCardCountdown()
        }
    }

    fun showMoneyCardCountdown() {
        if (AppPrefs.getInstance().isShowNewGuide) {
            return
        }

        try {
            val bean = HomeConfig.getInstance().countdown
            // A missing countdown gives endTime 0, which fails the future-time check below, so no
            // dialog opens.
            val endTime = bean?.endTime ?: 0L

            // endTime is multiplied by 1000 to compare seconds with the millisecond clock, so the
            // dialog opens only before the countdown ends.
            if (UserManager.getInstance().isLoggedIn &&
                !UserManager.getInstance().isSqkMember &&
                AppPrefs.getInstance().isMoneySaveMoneyDialog &&
                AppPrefs.getInstance().isWeekMonthCardDue &&
                ((endTime * 1000) - System.currentTimeMillis() > 0)
            ) {
                // The show time is saved before the dialog opens.
                AppPrefs.getInstance().saveTodayMoneySaveCardShowTime()
                val dialog = MoneyCardCountdownDialog(mActivity)
                dialog.show()
            }

        } catch (e: Exception) {
            // Any exception from the checks or the dialog is only logged, and no dialog is shown.
            e.printStackTrace()
        }
    }

}
