/*
 * Shows a category browser: one request loads two side lists, and a two-column staggered grid
 * shows the items of the selected category, fetched page by page. The first side list is
 * selectable, and choosing an entry changes cateId and reloads the grid. The second side list only
 * dispatches navigation actions. cateId and the inherited page counter are the shared state, and
 * each getCateList call reads both. The grid stays empty until getCateClassList succeeds and sets
 * the first cateId.
 */
package com.a3733.cwbgamebox.ui.home

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.api.ApiCallback
import app.api.GameApi
import com.a3733.cwbgamebox.adapter.GiftClassifyAdapter
import com.a3733.cwbgamebox.adapter.UpCateItemAdapter
import com.a3733.cwbgamebox.bean.BeanClassify
import com.a3733.cwbgamebox.bean.BeanClassifyCate
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerFragment
import com.a3733.cwbgamebox.widget.RecycleViewItemDecoration
import com.a3733.gamebox.bean.BeanAction
import com.a3733.gamebox.databinding.UpFragmentClassifyTabBinding
import com.bayuol.qqss.R
import logging.UtilsLog
import app.util.ActionNavigator
import display.DensityUtils

class UpClassifyHomeTabSelectFragment :
    BaseVBRecyclerFragment<UpFragmentClassifyTabBinding>() {

    /**
     * Selected category from the first side list. It stays null until the class list loads, and
     * getCateList does nothing while it is null. The value "0" sends clicks to the collection
     * screens instead of SecondClassifyActivity.
     */
    var cateId: String? = null
    lateinit var classifyAdapter: GiftClassifyAdapter
    lateinit var classifyAdapter2: GiftClassifyAdapter
    lateinit var upCateItemAdapter: UpCateItemAdapter

    override fun getLayoutId(): Int {
        return R.layout.up_fragment_classify_tab
    }

    override fun initViews(view: View?, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(view, container, savedInstanceState)
        // Gives the layout a reference to this fragment so it can call clickMore.
        binding.fragment = this
        val dp18 = DensityUtils.dp2px(18f)
        val dp20 = DensityUtils.dp2px(20f)
        val recycleViewItemDecoration = RecycleViewItemDecoration(dp18, dp20, false)
        recyclerView.addItemDecoration(recycleViewItemDecoration)

        recyclerView.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        upCateItemAdapter = UpCateItemAdapter(mActivity)
        // Does nothing until cateId is set. If cateId is "0", it opens collection details for the
        // clicked id. Otherwise it opens SecondClassifyActivity with cateId as the key and the
        // clicked id as the value.
        upCateItemAdapter.onItemClickListener = { cate_id: String ->
            this@UpClassifyHomeTabSelectFragment.cateId?.let {
                UtilsLog.i(
                    this@UpClassifyHomeTabSelectFragment,
                    cate_id + "-----------------" + it
                )
                if (it == "0") {
                    UpCollectionDetailsActivity.launch(mActivity, cate_id, "")
                } else {
                    SecondClassifyActivity.startWithKeyValue(mActivity, it, cate_id, null)
                }

            }
        }
        recyclerView.adapter = upCateItemAdapter

        // 二级分类
        swipeRefreshLayout.setBackgroundColor(Color.WHITE)
        binding.rvClassify.layoutManager = LinearLayoutManager(activity)
        classifyAdapter = GiftClassifyAdapter(mActivity)
        binding.rvClassify.adapter = classifyAdapter
        classifyAdapter.listener = object : GiftClassifyAdapter.OnItemClickListener {
            override fun onItemClick(p: Int, item: BeanClassify.Item) {
                // Resetting page to 1 makes the new category's first page scroll the grid to the
                // top.
                swipeRefreshLayout.isRefreshing = true
                cateId = item.id
                page = 1
                getCateList(cateId, true)
            }
        }

        binding.rvClassify2.layoutManager = LinearLayoutManager(activity)
        classifyAdapter2 = GiftClassifyAdapter(mActivity)
        // Selection highlight is off because clicks here navigate away rather than change cateId.
        classifyAdapter2.showSelect = false
        binding.rvClassify2.adapter = classifyAdapter2
        classifyAdapter2.listener = object : GiftClassifyAdapter.OnItemClickListener {
            override fun onItemClick(p: Int, item: BeanClassify.Item) {
                val action = BeanAction()
                // The `!!` throws NullPointerException if an item has no action_code.
                action.actionCode = item.action_code!!
                action.text1 = item.name
                action.extraId = item.extra_id
                action.cateId = item.cate_id

                ActionNavigator.dispatchAction(activity, action)
            }
        }

        UtilsLog.i(this, "UpClassifyHomeTabSelectFragment initView")
        GameApi.getInstance().getCateClassList(activity, 1, object :
            ApiCallback<BeanClassify>() {
            override fun onSuccess(bean: BeanClassify?) {
                if (bean == null) {
                    return
                }
                val data = bean.data
                if (data != null) {
                    UtilsLog.printObject(data)
                    // Expects data.list to hold at least two groups with a non-empty first group.
                    // The first group fills the selectable list and the second fills the link
                    // list. The first entry of the first group becomes the initial cateId.
                    classifyAdapter.setData(data.list[0].list)
                    classifyAdapter2.setData(data.list[1].list)
                    cateId = data.list[0].list[0].id
                    page = 1
                    getCateList(cateId, true)
                }
            }

            // On failure both side lists and the grid stay empty, and nothing retries.
            override fun onFail(errCode: Int, errMsg: String?) {

            }
        }
        )
    }

    /**
     * Opens the full listing for the current category, with the same "0" split as grid item
     * clicks.
     */
    fun clickMore(view: View) {
        if (cateId == "0") {
            UpCollectionActivity.start(mActivity)
        } else {
            SecondClassifyActivity.startWithKeyValue(mActivity, cateId, null, null)
        }
    }

    /**
     * Requests the current page for id. The adapter's addItems receives append unchanged. A
     * non-empty page tells the recycler view that more may follow.
     */
    fun getCateList(id: String?, append: Boolean = true) {
        if (id == null) {
            return
        }
        GameApi.getInstance().getCateList(activity, id, page, object :
            ApiCallback<BeanClassifyCate>() {
            override fun onSuccess(bean: BeanClassifyCate?) {
                if (bean == null) {
                    return
                }

                UtilsLog.printObject(bean)
                // Only the first page scrolls to the top. Later pages keep the user's scroll
                // position.
                if (page == 1) {
                    scrollToTop()
                }
                upCateItemAdapter.addItems(bean.data.list, append)
                recyclerView.onOk(
                    !bean.data.list.isNullOrEmpty(),
                    null
                )
                // page advances only after a non-null response. For example, after page 1 loads,
                // page becomes 2 and the next onLoadMore asks for page 2. A failed call leaves
                // page unchanged, so retrying requests the same page.
                page++
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                recyclerView.onNg(errCode, errMsg)
            }
        }
        )
    }

    /**
     * Continues the current category from the stored page and passes append as false.
     */
    override fun onLoadMore() {
        getCateList(cateId, false)
    }

    /**
     * Reloads the current category from page 1 with the default append of true.
     */
    override fun onRefresh() {
        page = 1
        getCateList(cateId)
    }


    companion object {
        /**
         * Packs is_full_screen as false and the given height into the fragment arguments.
         */
        fun newInstance(height: Int): UpClassifyHomeTabSelectFragment {
            val fragment = UpClassifyHomeTabSelectFragment()
            val bundle = Bundle()
            bundle.putBoolean("is_full_screen", false)
            bundle.putInt("height", height)
            fragment.arguments = bundle
            return fragment
        }
    }
}
