/*
 * Shows one of three gift-card or game lists as horizontally swiped pages of three rows each, with
 * a dot indicator under the pager. The `type` argument is read once and selects which request
 * `getGiftData` makes and which callback handles it. Each callback updates the empty/loading
 * layout and then passes the list to `initData`, which builds the pages. For type 2 only, an RxBus
 * subscription refetches the list whenever a non-null `BeanCard` event arrives; it is created in
 * `initViews` and disposed in `onDestroyView`.
 */
package com.a3733.cwbgamebox.ui.welfareCenter

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.api.ApiCallback
import app.api.GameApi
import app.core.RxBus
import display.DensityUtils
import app.util2.DisplayUtil2
import com.a3733.cwbgamebox.adapter.Gift648ListAdapter
import com.a3733.cwbgamebox.adapter.Gift648PagerAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBFragment
import com.a3733.cwbgamebox.widget.RecycleViewItemDecoration
import com.a3733.gamebox.bean.BeanCard
import com.a3733.gamebox.bean.JBeanCardList
import com.a3733.gamebox.bean.JBeanGameList
import com.a3733.gamebox.databinding.FragmentGift648Binding
import com.bayuol.qqss.R
import com.youth.banner.config.IndicatorConfig
import io.reactivex.disposables.Disposable

class Gift648Fragment : BaseVBFragment<FragmentGift648Binding>() {

    companion object {
        /**
         * 创建Fragment实例
         *
         * @param type 1-热门礼包，2-我的礼包，3-游戏列表
         * @return 返回Fragment实例
         */
        fun newInstance(type: Int) = Gift648Fragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
            }
        }
    }

    /**
     * Mode flag: 1 is the default when no argument is given, 2 also turns on the event refresh, 3
     * uses the game coupon request; it is also passed to every page adapter.
     */
    var type = 1
    /**
     * Assigned in initViews and disposed in onDestroyView, so initViews must run before the view
     * is destroyed.
     */
    lateinit var subscribe: Disposable

    override fun getLayoutId(): Int {
        return R.layout.fragment_gift_648
    }

    override fun readArguments() {
        // A missing Bundle or key leaves the default of 1.
        arguments?.getInt("type", 1)?.let {
            type = it
        }
    }

    override fun initViews(
        view: View?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // Any non-null card event triggers a full refetch, but only in type 2; other types ignore
        // it.
        subscribe = RxBus.getDefault()
            .observeEvent(BeanCard::class.java)
            .subscribe {
                it?.let { card ->
                    if (type == 2) {
                        getGiftData()
                    }
                }
            }
        // The retry button repeats the request for the current type.
        binding.emptyLayout.setOnRetryListener {
            getGiftData()
        }
        getGiftData()
    }

    /**
     * A null list does nothing and leaves any existing pages in place; an empty list builds no
     * pages and hides the indicator.
     */
    fun initData(cards: List<*>?) {
        if (cards != null) {
            binding.viewPager.removeAllViews()
            val viewList: MutableList<View> = ArrayList()
            var threeCardList: MutableList<Any?> = ArrayList()
            val listList: MutableList<List<Any?>> = ArrayList()

            // 每三项分为一页
            cards.forEachIndexed { index, card ->
                threeCardList.add(card)
                // An index that is 2 modulo 3 closes a page, e.g. with 7 cards, indexes 2 and 5
                // close [0,1,2] and [3,4,5], and [6] is left over.
                if (index % 3 == 2) {
                    listList.add(threeCardList)
                    threeCardList = ArrayList()
                }
            }
            // Keeps the short last page, such as the single-card page in the 7-card case.
            if (threeCardList.isNotEmpty()) {
                listList.add(threeCardList)
            }
            for (cardList in listList) {
                // Each page is its own vertical RecyclerView, with overscroll and nested scrolling
                // turned off.
                val recyclerView = RecyclerView(mActivity)
                recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                recyclerView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                recyclerView.layoutManager = LinearLayoutManager(mActivity)
                recyclerView.isNestedScrollingEnabled = false
                val dm = DensityUtils.dpToPx(10f)
                recyclerView.addItemDecoration(RecycleViewItemDecoration(dm, 0, false))
                // The fragment's type is passed so each page shows rows in the same mode; the
                // footer is off because a page holds at most three rows.
                val adapter = Gift648ListAdapter(mActivity, type)
                adapter.setEnableFooter(false)
                adapter.addItems(cardList, true)
                recyclerView.adapter = adapter
                viewList.add(recyclerView)
            }
            val pagerAdapter = Gift648PagerAdapter(viewList)
            binding.viewPager.pageMargin = DisplayUtil2.dpToPx(10f)
            binding.viewPager.adapter = pagerAdapter
            // Forwards pager events to the indicator; the modulo keeps positions within 0 until
            // the page count, and the size check avoids a modulo by zero when there are no pages.
            binding.viewPager.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    if (viewList.size > 0) binding.indicator.onPageScrolled(
                        position % viewList.size,
                        positionOffset, positionOffsetPixels
                    )
                }

                override fun onPageScrollStateChanged(state: Int) {
                    binding.indicator.onPageScrollStateChanged(state)
                }

                override fun onPageSelected(position: Int) {
                    if (viewList.size > 0) binding.indicator.onPageSelected(position % viewList.size)
                }
            })
            binding.indicator.indicatorConfig.setHeight(DensityUtils.dpToPx(5f))
            binding.indicator.indicatorConfig.setIndicatorSpace(DensityUtils.dpToPx(5f))
            binding.indicator.indicatorConfig.setSelectedColor(mActivity.getColor(R.color.color_orange))
            binding.indicator.indicatorConfig.setNormalWidth(DensityUtils.dpToPx(5f))
            binding.indicator.indicatorConfig.setSelectedWidth(DensityUtils.dpToPx(15f))
            binding.indicator.indicatorConfig.setNormalColor(Color.parseColor("#D9D9D9"))
            binding.indicator.indicatorConfig.setGravity(IndicatorConfig.Direction.CENTER)
            // One dot per page, so 7 cards give 3 dots.
            binding.indicator.indicatorConfig.setIndicatorSize(viewList.size)
            binding.indicator.indicatorConfig
                .setMargins(IndicatorConfig.Margins(0, DensityUtils.dpToPx(12f), 0, 0))
            // With no pages the indicator is removed from layout instead of showing an empty row.
            binding.indicator.visibility = if (viewList.size <= 0) View.GONE else View.VISIBLE
            binding.indicator.indicatorView.postInvalidate()
        }
    }

    /**
     * Shows the loading state first; a type outside 1–3 starts loading but sends no request.
     */
    fun getGiftData() {
        binding.emptyLayout.startLoading(true)
        when (type) {
            1 -> {
                GameApi.getInstance().get648CardList(mActivity, cardCallback)
            }
            2 -> {
                GameApi.getInstance().getMy648CardList(mActivity, cardCallback)
            }
            3 -> {
                // Type 3 requests the coupon game list at page 0 and uses its own callback, since
                // the response type differs.
                GameApi.getInstance().loadGameCoupons(mActivity, 0, gameCouponCallback)
            }
        }
    }

    /**
     * The getter builds a new callback object on each access.
     */
    private val gameCouponCallback: ApiCallback<JBeanGameList>
        get() = object : ApiCallback<JBeanGameList>() {
            override fun onFail(errCode: Int, errMsg: String) {
                binding.emptyLayout.onNg(true, errMsg)
            }

            override fun onSuccess(bean: JBeanGameList?) {
                // A null bean or data is treated like an empty list, so the no-data message
                // appears and initData returns early.
                val list = bean?.data?.list
                binding.emptyLayout.onOk(
                    list == null || list.isEmpty(),
                    getString(R.string.no_data)
                )
                initData(list)
            }
        }

    /**
     * A single instance is created with the fragment, and it reads type when the response arrives;
     * the else branch yields an empty list, so any other type shows the no-data message.
     */
    private val cardCallback: ApiCallback<JBeanCardList> = object : ApiCallback<JBeanCardList>() {
        override fun onFail(errCode: Int, errMsg: String?) {
            binding.emptyLayout.onNg(true, errMsg)
        }

        override fun onSuccess(bean: JBeanCardList?) {
            val list: List<BeanCard?>? = when (type) {
                1 -> {
                    bean?.data?.getHotData()
                }
                2 -> {
                    bean?.data?.getList()
                }
                else -> {
                    ArrayList()
                }
            }
            binding.emptyLayout.onOk(
                list == null || list.isEmpty(),
                getString(R.string.no_data)
            )
            initData(list)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Makes the root view transparent after the activity is created.
        view?.setBackgroundResource(R.color.transparent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the event subscription so that card events no longer trigger reloads once the
        // view is gone.
        RxBus.dispose(subscribe)
    }
}
