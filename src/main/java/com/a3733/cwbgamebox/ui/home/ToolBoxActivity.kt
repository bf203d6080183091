/*
 * Shows tools grouped by category, with a category list in binding.rvClass kept in step with the
 * tool list in recyclerView. getData fetches all groups in one request and keeps them in
 * toolboxList. Typing in the search box filters that stored data locally, and showList rebuilds
 * both lists from the result. Tapping a category scrolls both lists to it, and scrolling the tool
 * list selects the category at the top. The smoothScrolling flag stops that scroll-driven
 * selection while a tap-driven scroll is running.
 */
package com.a3733.cwbgamebox.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiCallback
import app.api.GameApi
import com.a3733.cwbgamebox.adapter.ToolboxClassifyAdapter
import com.a3733.cwbgamebox.adapter.ToolboxListAdapter
import com.a3733.cwbgamebox.bean.BeanToolbox
import com.a3733.cwbgamebox.bean.BeanToolboxCate
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerActivity
import com.a3733.cwbgamebox.widget.rvmanager.ScrollTopLayoutManager
import com.a3733.gamebox.databinding.ActivityToolboxBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import ui.KeyboardUtils
import java.util.concurrent.TimeUnit

class ToolBoxActivity : BaseVBRecyclerActivity<ActivityToolboxBinding>() {

    lateinit var mClassifyAdapter: ToolboxClassifyAdapter
    private lateinit var mToolboxListAdapter: ToolboxListAdapter
    /**
     * Read from the "title" extra that start() puts on the intent.
     */
    private var title: String? = ""
    /**
     * Set to true by a category tap and cleared when the tool list stops scrolling. While it is
     * true, onScrolled leaves the tapped selection alone.
     */
    private var smoothScrolling = false
    /**
     * Full, unfiltered data from the last successful getData. filterData always filters this,
     * never the list on screen.
     */
    private var toolboxList: List<BeanToolbox.BeanToolboxList>? = ArrayList()


    override fun getLayoutId(): Int = R.layout.activity_toolbox

    override fun initData() {
        title = intent?.getStringExtra("title")
    }

    override fun initToolbar() {
        super.initToolbar()
        setToolbarLineViewVisibility(View.GONE)
        initRecyclerView()
        toolbar.setTextTitle(title)
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        swipeRefreshLayout.setBackgroundResource(R.color.transparent)

        //工具列表
        recyclerView.layoutManager = ScrollTopLayoutManager(mActivity)
        // The whole tool list arrives in one request, so pull-to-refresh and paging are turned
        // off.
        recyclerView.setRefreshEnabled(false)
        recyclerView.setLoadMoreEnabled(false)
        recyclerView.setAutoScrollToTop(false)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!smoothScrolling) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val firstPosition = layoutManager.findFirstVisibleItemPosition()
                    val itemView = layoutManager.findViewByPosition(firstPosition) ?: return
                    // Example: the first item is 200 px tall and its bottom is at 80 px. Since 80
                    // < 100, more than half of it has scrolled away, so the next category is
                    // selected. With its bottom at 150 px, the item's own category is selected.
                    if (itemView.bottom < itemView.height / 2 && firstPosition >= 0) {
                        val lastPosition = layoutManager.itemCount - 1
                        // The last group has no next category to move to, so the selection stays
                        // as it is.
                        if (firstPosition < lastPosition) {
                            mClassifyAdapter.selectManager.select(firstPosition + 1, true)
                            binding.rvClass.smoothScrollToPosition(firstPosition + 1)
                        }
                    } else {
                        mClassifyAdapter.selectManager.select(firstPosition, true)
                        binding.rvClass.smoothScrollToPosition(firstPosition)
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (smoothScrolling) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        smoothScrolling = false
                    }
                }
            }
        })

        mToolboxListAdapter = ToolboxListAdapter(mActivity)
        mToolboxListAdapter.setNoMoreTip("")
        recyclerView.adapter = mToolboxListAdapter

        //分类列表
        binding.rvClass.setItemAnimator(null)
        binding.rvClass.setLayoutManager(LinearLayoutManager(mActivity))
        // The category index equals the group index in the tool list, because showList builds one
        // category per group in the same order.
        mClassifyAdapter = ToolboxClassifyAdapter(mActivity) { position ->
            smoothScrolling = true
            recyclerView.smoothScrollToPosition(position)
            binding.rvClass.smoothScrollToPosition(position)
        }
        mClassifyAdapter.setEnableFooter(false)
        binding.rvClass.setAdapter(mClassifyAdapter)

        binding.edSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Filters again on every edit, including edits to an empty string, which restores
                // the full list.
                filterData(s.toString())
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The clear button is hidden only when the text is empty.
                binding.btnDeleteSearch.setVisibility(if (s != null && s.length == 0) View.GONE else View.VISIBLE)
            }

        })
        binding.edSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.edSearch.requestFocus()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // Taps within 500 ms after the first one are dropped.
        RxView.clicks(binding.btnDeleteSearch).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                KeyboardUtils.hideKeyboard(binding.edSearch)
                binding.btnDeleteSearch.clearFocus()
                binding.getRoot().requestFocus()
                binding.getRoot().isFocusableInTouchMode = true
                binding.getRoot().isFocusable = true
                // This fires afterTextChanged, so filterData("") puts back the full list.
                binding.edSearch.setText("")
            }
    }

    private fun showList(list: List<BeanToolbox.BeanToolboxList>?, emptyText: String?) {
        val classifies: MutableList<BeanToolboxCate?> = ArrayList()
        // A null list gives empty category and tool lists.
        if (list != null) {
            for (toolboxList in list) {
                classifies.add(BeanToolboxCate(toolboxList.title))
            }
        }
        mClassifyAdapter.addItems(classifies, true)
        mToolboxListAdapter.addItems(list, true)
        // Passes false and the given empty-state text. The text is "" for the full list and a
        // no-results message when searching.
        recyclerView.onOk(false, emptyText)
        // Each rebuild selects the first category again.
        mClassifyAdapter.selectManager.select(0, true)

    }

    override fun onDestroy() {
        KeyboardUtils.hideKeyboard(binding.edSearch)
        super.onDestroy()
    }

    override fun onRefresh() {
        val text = binding.edSearch.getText()
        // With no search text, the data is fetched again. Otherwise, the stored data is filtered
        // again without a network call.
        if (text == null || text.isEmpty()) {
            getData()
        } else {
            filterData(text.toString())
        }
    }

    override fun onLoadMore() {}

    fun filterData(keyword: String?) {
        if (keyword.isNullOrEmpty()) {
            showList(toolboxList, "")
        } else {
            val filterList = ArrayList<BeanToolbox.BeanToolboxList>()
            toolboxList?.forEach { toolboxList ->
                val gameList = toolboxList.game_list?.filterTo(ArrayList()) { tool -> tool.title.contains(keyword) }
                if (!gameList.isNullOrEmpty()) {
                    filterList.add(BeanToolbox.BeanToolboxList(toolboxList.title, gameList, null))
                }
            }
            showList(filterList, "未搜索到相关内容")
        }

    }

    fun getData() {
        GameApi.getInstance().getToolCate(mActivity, object : ApiCallback<BeanToolbox?>() {
            override fun onSuccess(bean: BeanToolbox?) {
                // A null bean leaves toolboxList null, so both lists show empty.
                toolboxList = bean?.data
                showList(toolboxList, "")
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                recyclerView.onNg(errCode, errMsg)
            }
        })
    }

    companion object {
        /**
         * Launches this screen, passing the toolbar title through the "title" extra that initData
         * reads.
         */
        fun start(context: Context, title: String?) {
            val intent = Intent(context, ToolBoxActivity::class.java)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }
}
