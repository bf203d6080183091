/*
 * Shows new games in a pull-to-refresh list that pages by timestamps through
 * GameApi.getNewGameList. Refresh passes a newsTime and load-more passes a nowTime. A zero
 * newsTime means a first load, whose server nowTime is kept in mFirstTime, while a non-zero one
 * asks for games newer than the top item and prepends them. User-change and logout events from
 * RxBus reset the list, header and timestamp and refresh again, and both subscriptions are
 * disposed in onDestroyView.
 */
package com.a3733.cwbgamebox.ui.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.adapter.UpGameListAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerFragment
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.BeanGameList
import com.a3733.gamebox.bean.rxbus.LogoutEvent
import com.a3733.gamebox.databinding.FragmentUpHomeTabNewGameBinding
import com.bayuol.qqss.R
import app.api.ApiCallback
import app.api.GameApi
import app.core.RxBus
import app.user.UserManager
import app.util2.ToastUtil
import io.reactivex.disposables.Disposable

class UpHomeTabNewGameFragment : BaseVBRecyclerFragment<FragmentUpHomeTabNewGameBinding>() {
    lateinit var subscribe: Disposable
    lateinit var logoutDisposable: Disposable
    lateinit var mAdapter: UpGameListAdapter
    /**
     * The newsTime used by the next refresh; 0 means nothing has loaded yet, which makes
     * getGameList take the first-load branch.
     */
    var mFirstTime: Long = 0
    var headerView: View? = null


    companion object {
        fun newInstance(height: Int): UpHomeTabNewGameFragment {
            val fragment = UpHomeTabNewGameFragment()
            val bundle = Bundle()
            bundle.putBoolean("is_full_screen", false)
            bundle.putInt("height", height)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_up_home_tab_new_game
    }

    override fun initViews(view: View?, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(view, container, savedInstanceState)

        swipeRefreshLayout.setBackgroundResource(R.color.transparent)
        initRxBus()
        initRecyclerView()
    }

    fun initRecyclerView() {
        mAdapter = UpGameListAdapter(mActivity)
        mAdapter.type = 2
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
        recyclerView.adapter = mAdapter
        addHeaderView()
    }

    fun addHeaderView() {
        // The guard installs the header only once; removeHeaderView sets headerView back to null
        // so a later call can create it again.
        if (headerView == null) {
            headerView = View.inflate(mActivity, R.layout.view_new_game_refresh_header, null)
            headerView?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            mAdapter.setHeaderViewHolder(object : HMBaseViewHolder(headerView) {
                override fun onBind(position: Int) {}
            })
        }
    }

    fun reloadData() {
        // mFirstTime is zeroed and the items cleared before onRefresh, so onRefresh finds an empty
        // list, leaves mFirstTime at 0 and the request is handled as a first load.
        mFirstTime = 0
        mAdapter.clear()
        removeHeaderView()
        addHeaderView()
        onRefresh()
    }

    fun removeHeaderView() {
        if (headerView != null) {
            mAdapter.setHeaderViewHolder(null)
            // Tells the adapter that the header row at position 0 is gone.
            mAdapter.notifyItemRangeRemoved(0, 1)
            headerView = null
        }
    }


    // 显示刷新完成后出现的新的内容
    fun addLastTimeData(list: List<BeanGame>) {
        // When a refresh finds no newer games, further pull-to-refresh is turned off and a toast
        // is shown instead of changing the list.
        if (list.isEmpty()) {
            setRefreshEnable(false)
            ToastUtil.show(mActivity, getString(R.string.no_more_last_new_game))
        } else {
            // Inserting at index 0 puts the newer games above the existing ones; the notify covers
            // exactly the positions 0 to list.size - 1.
            mAdapter.getItems().addAll(0, list)
            mAdapter.notifyItemRangeInserted(0, list.size)
        }
        recyclerView.finishLoading()
        removeHeaderView()
    }

    // 显示新顶一页的内容内容
    fun addNextTimeData(list: List<BeanGame>) {
        mAdapter.addItems(list, false)
        // Reports whether this page had any games; an empty page is still treated as a successful
        // call.
        recyclerView.onOk(list.isNotEmpty(), null)
    }

    // 显示最先的内容
    fun addNowTimeData(list: List<BeanGame>) {
        mAdapter.addItems(list, true)
        recyclerView.onOk(list.isNotEmpty(), null)
    }

    fun getGameList(isRefresh: Boolean, newsTime: Long, nowTime: Long) {
        GameApi.getInstance().getNewGameList(mActivity, newsTime, nowTime, object : ApiCallback<BeanGameList>() {
            override fun onFail(errCode: Int, errMsg: String) {
                recyclerView.onNg(errCode, errMsg)
            }

            override fun onSuccess(bean: BeanGameList?) {
                // A null response or null data is reported as a failure with code 0 and an empty
                // message.
                if (bean != null && bean.data != null) {
                    val data = bean.data!!
                    if (isRefresh) {
                        // For example, mFirstTime 0 gives newsTime 0, so the first-load path runs;
                        // once the top item has newstime 1700, newsTime is 1700 and the result is
                        // prepended.
                        if (newsTime == 0L) {
                            addNowTimeData(data.list)
                            // The server's nowTime is stored only on a first load; later refreshes
                            // overwrite mFirstTime from the top item.
                            mFirstTime = data.nowTime
                        } else {
                            addLastTimeData(data.list)
                        }
                    } else {
                        addNextTimeData(data.list)
                    }
                } else {
                    recyclerView.onNg(0, "")
                }
            }
        })
    }

    fun initRxBus() {
        subscribe = RxBus.getDefault().observeEvent(UserManager.UserChangedEvent::class.java)
            .subscribe { reloadData() }
        logoutDisposable = RxBus.getDefault().observeEvent(LogoutEvent::class.java)
            .subscribe { reloadData() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RxBus.dispose(subscribe)
        RxBus.dispose(logoutDisposable)
    }

    public override fun onLoadMore() {
        val items = mAdapter.getItems()
        val nowTime = if (!items.isNullOrEmpty()) {
            // The oldest shown item's time becomes nowTime, so the next page continues below it;
            // an empty list sends 0.
            items.get(items.size - 1).getNewstimeLong()
        } else {
            0L
        }
        getGameList(false, 0, nowTime)
    }

    public override fun onRefresh() {
        val lastTime: Long = 0
        val items = mAdapter.getItems()
        if (!items.isNullOrEmpty()) {
            headerView?.visibility = View.INVISIBLE
            // With items shown, the refresh asks only for games newer than the first item's
            // newstime.
            mFirstTime = items.get(0).getNewstimeLong()
        }
        getGameList(true, mFirstTime, lastTime)
    }
}
