/*
 * Shows a two-pane category screen: a left list of categories and a right list of sections, both
 * filled from the first group of a fetched classification result, plus a second list of action
 * entries taken from the second group. Tapping a left entry smooth-scrolls both lists to the same
 * index and raises isClickScrolling. While that flag is down, a scroll listener on the right list
 * moves the left selection to follow the section at the top. Scroll-driven category changes are
 * logged once per distinct position through lastReportedPosition.
 */
package com.a3733.cwbgamebox.ui.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiCallback
import app.api.GameApi
import app.ui.ext.requireNotNull
import app.user.EventLogger
import app.util.ActionNavigator
import com.a3733.cwbgamebox.adapter.GiftClassifyAdapter
import com.a3733.cwbgamebox.adapter.UpCateItemNewAdapter
import com.a3733.cwbgamebox.adapter.UpLeftClassifyAdapter
import com.a3733.cwbgamebox.bean.BeanClassify
import com.a3733.cwbgamebox.ui.base.BaseVBFragment
import com.a3733.cwbgamebox.widget.rvmanager.ScrollTopLayoutManager
import com.a3733.gamebox.bean.BeanAction
import com.a3733.gamebox.databinding.UpFragmentClassifyTabNewBinding
import com.bayuol.qqss.R

class UpClassifyHomeTabSelectNewFragment : BaseVBFragment<UpFragmentClassifyTabNewBinding>() {

    private lateinit var rightAdapter: UpCateItemNewAdapter
    private lateinit var leftAdapter: UpLeftClassifyAdapter
    /**
     * Top padding for the root view, read from the "height" argument; readArguments needs an
     * arguments bundle such as the one newInstance sets, because of the non-null assertion.
     */
    private var height = 0
    // Set while a click on the left list scrolls the right list, so the scroll listener does not fight it
    private var isClickScrolling = false
    /**
     * Index last logged by scrolling; -1 means nothing has been logged yet, so the first scroll
     * report always goes through.
     */
    private var lastReportedPosition = -1

    lateinit var giftAdapter: GiftClassifyAdapter

    override fun getLayoutId(): Int {
        return R.layout.up_fragment_classify_tab_new
    }

    override fun readArguments() {
        super.readArguments()
        height = arguments?.getInt("height", 0)!!
    }

    override fun initViews(
        view: View?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        binding.root.setPadding(
            0,
            height,
            0, 0
        )

        addScrollListener()

        binding.recyclerView.layoutManager = ScrollTopLayoutManager(mActivity)
        rightAdapter = UpCateItemNewAdapter(mActivity)
        rightAdapter.isEnableFooter = false
        // An item id of "0" opens the collection screen, and any other id opens the second-level
        // classify screen for that id; both paths log the item's click id.
        rightAdapter.onMoreClickListener = { item ->
            if (item.id == "0") {
                UpCollectionActivity.start(mActivity)
            } else {
                SecondClassifyActivity.startWithKeyValue(mActivity, item.id, "", null)
            }
            EventLogger.getInstance().logEvent(mActivity, item.click_id)
        }
        binding.recyclerView.adapter = rightAdapter

        binding.rvClassify.layoutManager = LinearLayoutManager(activity)
        leftAdapter = UpLeftClassifyAdapter(mActivity)
        binding.rvClassify.adapter = leftAdapter
        // Left and right lists are fed the same list, so a left position is also a valid right
        // position. The flag stays raised until the right list next reports an idle state.
        leftAdapter.listener = UpLeftClassifyAdapter.OnClassifySelectListener { position, classify ->
            binding.recyclerView.smoothScrollToPosition(position)
            binding.rvClassify.smoothScrollToPosition(position)
            this.isClickScrolling = true
            EventLogger.getInstance().logEvent(mActivity, classify.click_id)
        }

        binding.rvClassify2.layoutManager = LinearLayoutManager(activity)
        giftAdapter = GiftClassifyAdapter(mActivity)
        giftAdapter.showSelect = false
        binding.rvClassify2.adapter = giftAdapter
        // Copies the entry's action fields into a BeanAction and dispatches it; an entry whose
        // action_code is null throws here.
        giftAdapter.listener = GiftClassifyAdapter.OnItemClickListener { _, classify ->
            val action = BeanAction()
            action.actionCode = classify.action_code!!
            action.text1 = classify.name
            action.extraId = classify.extra_id
            action.cateId = classify.cate_id
            ActionNavigator.dispatchAction(activity, action)
            EventLogger.getInstance().logEvent(mActivity, classify.click_id)
        }

        // The empty layout shows loading until onSuccess or onFail updates it; if the result or
        // its data is null, nothing changes it.
        binding.emptyLayout.startLoading(true)
        GameApi.getInstance()
            .getCateClassList(activity, 1, object : ApiCallback<BeanClassify?>() {
                override fun onSuccess(bean: BeanClassify?) {
                    val data = bean?.data
                    if (data != null) {
                        requireNotNull(data)
                        // If the result holds fewer than two groups, the indexing throws, the
                        // exception is printed, and the remaining steps are skipped, possibly
                        // after leftAdapter was already filled.
                        try {
                            leftAdapter.data = data.list[0].list
                            giftAdapter.setData(data.list[1].list)
                            binding.emptyLayout.onOk(
                                bean.data.list.isEmpty(),
                                getString(R.string.no_data)
                            )
                            rightAdapter.addItems(data.list[0].list, true)
                            binding.recyclerView.onOk(data.list[0].list.isNotEmpty(), null)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onFail(errCode: Int, errMsg: String?) {
                    binding.emptyLayout.onNg(true, errMsg)
                }
            })
    }

    fun addScrollListener() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the idle state ends a click-driven scroll, so intermediate settling states
                // keep the listener silent.
                if (isClickScrolling && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isClickScrolling = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!isClickScrolling) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val firstVisibleView = layoutManager.findViewByPosition(
                        firstVisibleItemPosition
                    )
                    if (firstVisibleView != null) {
                        // Once the first section is more than half scrolled out, select the next one on the left
                        if (firstVisibleView.bottom < firstVisibleView.height / 2 && firstVisibleItemPosition >= 0) {
                            // On the last section there is no next entry, so the selection does
                            // not advance.
                            if (firstVisibleItemPosition < layoutManager.itemCount - 1) {
                                val nextPosition = firstVisibleItemPosition + 1
                                leftAdapter.setSelectedPosition(nextPosition)
                                binding.rvClassify.smoothScrollToPosition(nextPosition)
                                scrollReportStatistics(nextPosition)
                            }
                        } else {
                            leftAdapter.setSelectedPosition(firstVisibleItemPosition)
                            binding.rvClassify.smoothScrollToPosition(firstVisibleItemPosition)
                            scrollReportStatistics(firstVisibleItemPosition)
                        }
                    }
                }
            }
        })
    }

    fun scrollReportStatistics(position: Int) {
        // Repeated calls for the same position, which happen on every scroll frame within one
        // section, log only the first time, and only while the fragment is shown.
        if (lastReportedPosition != position && isShown) {
            val classifyList = leftAdapter.data
            // Guards against a position beyond the left list, since the index comes from the right
            // list's layout.
            if (classifyList.size > position) {
                val classify = classifyList[position]
                EventLogger.getInstance().logEvent(mActivity, classify.click_id)
                lastReportedPosition = position
            }
        }
    }

    companion object {

        /**
         * Stores the top padding under the "height" key that readArguments reads back.
         */
        fun newInstance(height: Int): UpClassifyHomeTabSelectNewFragment {
            val fragment = UpClassifyHomeTabSelectNewFragment()
            val bundle = Bundle()
            bundle.putInt("height", height)
            fragment.arguments = bundle
            return fragment
        }
    }

}
