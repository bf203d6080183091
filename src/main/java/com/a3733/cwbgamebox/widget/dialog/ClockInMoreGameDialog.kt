/*
 * Bottom dialog that lists games in a four-column grid, filtered by the text in a search box and
 * loaded page by page. initViews builds the list and loads page 1, then wires the close, clear,
 * typing and tap events. Every text change and every pull to refresh go back to page 1, while the
 * list's load-more asks for the page stored in pageIndex. Tapping a game hands it to the given
 * listener and closes the dialog.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Editable
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.api.ApiCallback
import app.api.GameApi
import com.blankj.utilcode.util.KeyboardUtils
import screen.OrientationHelper
import app.util2.DisplayUtil2
import cn.melsavio.libraries.widget.HMRecyclerView
import com.a3733.cwbgamebox.adapter.ClockInMoreGameAdapter
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.homepage.JBeanGameCollect
import com.a3733.gamebox.databinding.DialogClockInMoreGameBinding
import com.a3733.gamebox.util.jk.MyTextWatcher
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

/**
 * mActivity serves the API calls, the adapter and the keyboard mode; the listener may be null, and
 * then a tap only closes the dialog.
 */
class ClockInMoreGameDialog(
    private val mActivity: Activity,
    var onDialogItemClickListener: ((bean: BeanGame) -> Unit)?
) : BaseBottomDialog<DialogClockInMoreGameBinding>(), HMRecyclerView.OnLoadingListener {

    override fun getLayoutResId(): Int {
        return R.layout.dialog_clock_in_more_game
    }

    override fun initViews() {
        setupRecyclerView()
        bindClickEvents()
    }

    @SuppressLint("CheckResult")
    fun bindClickEvents() {
        // Each throttleFirst drops further clicks that come within 500 ms after an accepted one.
        RxView.clicks(binding.ivClose).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { dismiss() }
        RxView.clicks(binding.btnDeleteSearch).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // setText also fires the text watcher below, which calls onRefresh itself, so
                // clearing sends two page-1 requests.
                binding.etSearch.setText("")
                onRefresh()
            }
        binding.etSearch.addTextChangedListener(object : MyTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                binding.btnDeleteSearch.visibility =
                    if (s.toString().isNotEmpty()) View.VISIBLE else View.GONE
                onRefresh()
            }
        })
        RxView.clicks(binding.etSearch).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { KeyboardUtils.showSoftInput(binding.etSearch) }
    }

    fun setupRecyclerView() {
        // Sets the activity window to resize when the soft keyboard opens.
        if (mActivity.window != null) {
            mActivity.window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
        }
        // Example: on a screen 2000 px tall the list area is fixed at 1200 px.
        binding.swipeRefreshLayout.layoutParams.height =
            (OrientationHelper.getScreenHeight() * 0.6f).toInt()
        val padding = DisplayUtil2.dpToPx(8f)
        val paddingV = DisplayUtil2.dpToPx(7f)
        binding.recyclerView.setPadding(padding, paddingV, padding, paddingV)
        binding.recyclerView.setOnLoadingListener(this)
        binding.recyclerView.attach(
            binding.swipeRefreshLayout, binding.emptyLayout, binding.btnScrollToTop
        )
        // mAdapter is first assigned here, and the load callbacks that use it run only after this
        // point.
        mAdapter = ClockInMoreGameAdapter(mActivity) { bean ->
            onDialogItemClickListener?.invoke(bean)
            dismiss()
        }.apply { setEnableFooter(true) }
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(
            4, StaggeredGridLayoutManager.VERTICAL
        )
        binding.recyclerView.adapter = mAdapter
        onRefresh()
    }

    override fun onDestroy() {
        KeyboardUtils.hideSoftInput(binding.etSearch)
        super.onDestroy()
    }

    /**
     * 0 until the first refresh; after each successful load it holds the next page to request.
     */
    private var pageIndex = 0
    override fun onLoadMore() {
        loadGames(pageIndex)
    }

    override fun onRefresh() {
        pageIndex = 1
        loadGames(pageIndex)
    }

    /**
     * The request sends the field this.pageIndex, while the callback reads the parameter; both
     * callers pass the field, so the two match. Example: a refresh asks for page 1, replaces the
     * items and sets the field to 2; a load-more then appends page 2 and sets it to 3. A failure
     * leaves the field unchanged, so the next load-more asks for the same page again.
     */
    fun loadGames(pageIndex: Int) {
        GameApi.getInstance()
            .getCardGames(mActivity, binding.etSearch.text.toString(), this.pageIndex,
                object : ApiCallback<JBeanGameCollect>() {
                    override fun onSuccess(bean: JBeanGameCollect?) {
                        val list = bean?.data?.list
                        mAdapter.addItems(list, pageIndex == 1)
                        this@ClockInMoreGameDialog.pageIndex = pageIndex + 1
                        // More pages are expected for as long as the returned list is not empty.
                        binding.recyclerView.onOk(
                            list != null && list.size > 0, bean?.msg ?: null
                        )
                    }

                    override fun onFail(errCode: Int, errMsg: String) {
                        binding.recyclerView.onNg(errCode, errMsg)
                    }

                    override fun navigateToLogin(activity: Activity) {
                        super.navigateToLogin(activity)
                        // The shown items are cleared after the base login handling has run.
                        mAdapter.clear()
                    }
                })
    }

    private lateinit var mAdapter: ClockInMoreGameAdapter
    override fun onResume() {
        super.onResume()
    }
}
