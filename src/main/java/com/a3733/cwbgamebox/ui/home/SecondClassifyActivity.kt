/*
 * Shows games by category, with a right-side drawer for filtering by tags. On success, init's
 * category request feeds two methods: setupPager turns the first category's items into sort tabs,
 * each holding a SecondClassifyFragment, and setupCategoryLists turns the remaining categories
 * into the drawer's linked left and right lists. Tapping tags in the right list replaces
 * selectedItems. Closing the drawer rebuilds the title from those tags and passes their
 * comma-joined ids to the visible page, which then refreshes. The companion launchers fill the key
 * and value extras, which choose the drawer's first highlighted group and checked tag.
 */
package com.a3733.cwbgamebox.ui.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.api.ApiCallback
import app.api.GameApi
import app.data.ClassifyCateHelper
import app.user.AppPrefs
import app.util2.DeviceChecker
import app.util2.DisplayUtil2
import cn.melsavio.libraries.base.HMFragmentPagerAdapter
import com.a3733.cwbgamebox.adapter.SecondClassifyDrawLeftAdapter
import com.a3733.cwbgamebox.adapter.SecondClassifyDrawRightAdapter
import com.a3733.cwbgamebox.adapter.UpGameListAdapter
import com.a3733.cwbgamebox.bean.BeanClassifyCateAll
import com.a3733.cwbgamebox.ui.base.BaseVBTabActivity
import com.a3733.cwbgamebox.widget.rvmanager.ScrollTopLayoutManager
import com.a3733.gamebox.databinding.ActivitySecondClassifyBinding
import com.a3733.gamebox.widget.NoScrollViewPager
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class SecondClassifyActivity : BaseVBTabActivity<ActivitySecondClassifyBinding>() {

    lateinit var adapter: UpGameListAdapter

    var params: HashMap<String, String> = HashMap()
    private lateinit var rightAdapter: SecondClassifyDrawRightAdapter
    var key: String? = null  // 标签分组id
    var value: String? = ""  // 标签id

    var cateId: String? = null // 分类id
    var title: String? = null
    var from: String? = null
    var typeId: String? = null

    /**
     * Set when a left row is tapped, so the right list's onScrolled does not move the left
     * highlight during that scroll; cleared only when the right list goes idle.
     */
    private var isSmoothScrolling = false
    private val defaultTitle = "分类 · 找游戏"

    // 已选中的标签集合（多选）
    private var selectedItems = mutableSetOf<BeanClassifyCateAll.CategoryItem>()

    override  fun isTitleBarEnabled(): Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_second_classify

    /**
     * These extras are written by the companion launchers; key and value then steer the initial
     * drawer selection and the fragments' starting ids.
     */
    override fun readIntentExtras() {
        key = intent.getStringExtra("key")
        value = intent.getStringExtra("value") ?: ""
        from = intent.getStringExtra("extraId")
        cateId = intent.getStringExtra("cateId")
        title = intent.getStringExtra("title")
        typeId = intent.getStringExtra("typeId")
    }

    /**
     * Must run only after the category list has loaded, because both drawer adapters and the
     * initial checked tags come from it.
     */
    private fun setupCategoryLists(cateList: MutableList<BeanClassifyCateAll.Category>?) {
        // 1. 配置Drawer
        binding.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // init reads this same preference before the network callback reaches here, so on a first
        // run both the tip overlay and this auto-open see true.
        if (AppPrefs.getInstance().getBoolean("is_first_enter_second_classify", true)) {
            binding.mDrawerLayout.openDrawer(Gravity.END)
        }
        // Written false on every call, so the drawer opens by itself only the first time.
        AppPrefs.getInstance().putBoolean("is_first_enter_second_classify", false)

        // Closing the drawer is the apply step, since the confirm button only closes it. The count
        // check skips the refresh when setupPager built no tabs.
        binding.mDrawerLayout.setDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            override fun onDrawerOpened(drawerView: View) {}
            override fun onDrawerClosed(drawerView: View) {
                runOnUiThread {
                    updateTitle()
                    if (pagerAdapter.count > 0) refreshPageFragment(viewPager.currentItem)
                }
            }

            override fun onDrawerStateChanged(newState: Int) {}
        })


        // 2. 配置左侧分类列表
        binding.leftRecyclerView.layoutManager = LinearLayoutManager(mActivity)
        val leftAdapter = SecondClassifyDrawLeftAdapter(mActivity)
        leftAdapter.isEnableFooter = false
        binding.leftRecyclerView.adapter = leftAdapter
        // Both lists scroll to the same position because left row i and right section i come from
        // the same dataList index.
        leftAdapter.onSelectListener = { position, _ ->
            binding.rightRecyclerView.smoothScrollToPosition(position)
            binding.leftRecyclerView.smoothScrollToPosition(position)
            isSmoothScrolling = true // 标记
        }

        // 3. 配置右侧详细列表
        binding.rightRecyclerView.layoutManager = ScrollTopLayoutManager(mActivity)
        rightAdapter = SecondClassifyDrawRightAdapter(mActivity)
        rightAdapter.isEnableFooter = false
        // The adapter hands back its current selection, which becomes the set read by updateTitle
        // and getSelectedIds.
        rightAdapter.onClildItemClickListener = {
            selectedItems = it
        }

        binding.rightRecyclerView.adapter = rightAdapter
        binding.rightRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // This is the only place that clears the flag, so scroll syncing resumes once the
                // tapped scroll has finished.
                if (isSmoothScrolling && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isSmoothScrolling = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (isSmoothScrolling) return

                val manager = recyclerView.layoutManager as LinearLayoutManager
                var firstVisiblePosition = manager.findFirstVisibleItemPosition()

                // Example: if the first visible section is 300px tall and its bottom sits at
                // 100px, less than 150 is showing, so the next position is highlighted (2 becomes
                // 3).
                manager.findViewByPosition(firstVisiblePosition)?.let { firstView ->
                    if (firstView.bottom < firstView.height / 2 && firstVisiblePosition >= 0) {
                        // Keeps the highlight from moving past the last section.
                        if (firstVisiblePosition < manager.itemCount - 1) {
                            firstVisiblePosition++
                            leftAdapter.selectedPosition = firstVisiblePosition
                            binding.leftRecyclerView.smoothScrollToPosition(firstVisiblePosition)
                        }
                    } else {
                        leftAdapter.selectedPosition = firstVisiblePosition
                        binding.leftRecyclerView.smoothScrollToPosition(firstVisiblePosition)
                    }
                }
            }
        })
      //   初始化数据
        try {
            // 排除第一个分类（它用作顶部排序标签）
            val dataList = cateList?.subList(1, cateList.size)

            leftAdapter.addItems(dataList, true)
            rightAdapter.addItems(dataList, true)

            // 处理初始标签选中状态
            if (dataList != null && dataList.isNotEmpty()) {
                // Indices here are one lower than in cateList and line up with adapter positions.
                for (i in dataList.indices) {
                    // 检查外部传入的 key 是否匹配分类ID，用于初始化左侧选中
                    if (key == dataList[i].id.toString()) {
                        leftAdapter.selectedPosition = i
                        // The flag is cleared here, so the scroll listener may move the left
                        // highlight while this scroll runs.
                        binding.rightRecyclerView.smoothScrollToPosition(i)
                        isSmoothScrolling = false
                    }
                    // 遍历该分类下的所有标签
                    if (dataList[i].list.isNotEmpty()) {
                        for (childData in dataList[i].list) {
                            // 如果外部传入的 value (标签ID) 等于当前遍历的标签ID，则选中它。
                            val isTargetChild = value == childData.id.toString()
                            childData.isChecked = isTargetChild
                            if(isTargetChild){
                                selectedItems.add(childData)
                            }
                        }
                    }
                }

                // 所有数据准备好后，刷新 UI
                updateTitle()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Joins the selected ids in the set's iteration order; for example, ids 5 and 9 give "5,9",
     * and an empty selection gives an empty string.
     */
    private fun getSelectedIds(): String {
        val sb = StringBuffer()
        if (selectedItems.size > 0) {
            selectedItems.forEachIndexed { index, item ->
                if (index == selectedItems.size - 1) {
                    sb.append(item.id)
                } else {
                    sb.append(item.id)
                    sb.append(",")
                }
            }
        } else {
            sb.append("")
        }
        return sb.toString()
    }

    /**
     * Each item of the first category becomes one page. The page gets the item id as sort, the
     * launch value as its starting ids, and its index as vPosition.
     */
    private fun setupPager(cateList: MutableList<BeanClassifyCateAll.Category>?) {
        if (cateList != null && cateList.isNotEmpty()) {
            val sortList = cateList[0].list
            if (sortList.isNotEmpty()) {
                for (i in sortList.indices) {
                    val cateItem = sortList[i]
                    val fragment = SecondClassifyFragment()
                    fragment.ids=  value.toString()
                    fragment.sort = cateItem.id.toString()
                    fragment.vPosition = i

                    pagerAdapter.addItem(fragment, cateItem.title)
                }
                // The tabs and the page-change listener are set up only when at least one sort
                // item exists.
                tabLayout.visibility = View.VISIBLE
                setupTabs()
                viewPager.addOnPageChangeListener(object :
                    ViewPager.SimpleOnPageChangeListener() {
                    // Switching tabs sends the current selection again, so each page shows the
                    // latest filter when it comes into view.
                    override fun onPageSelected(position: Int) {
                        refreshPageFragment(position)
                    }
                })
            }
        }
    }

    /**
     * The cast holds because setupPager adds only SecondClassifyFragment pages. The fragment gets
     * the ids before refresh is called.
     */
    fun refreshPageFragment(position: Int) {
        val ids = getSelectedIds()
        val fragment = pagerAdapter.getItem(position) as SecondClassifyFragment
        fragment.ids = ids // 更新ID参数
        fragment.refresh() // 刷新该页面的数据
    }

    /**
     * Joins the titles with " · ", e.g. "RPG · Idle". With nothing selected, it falls back to
     * defaultTitle.
     */
    fun updateTitle() {
        if(selectedItems.size>0){
            val sb = StringBuffer()
            selectedItems.forEachIndexed{ index, item ->
                if (index == selectedItems.size - 1) {
                    sb.append(item.title)
                } else {
                    sb.append(item.title)
                    sb.append(" · ")
                }
            }
            binding.tvTitle.text = sb.toString()
        }else{
            binding.tvTitle.text = defaultTitle
        }
    }

    /**
     * The parameter is the click event from RxView and is not read. Opening the drawer also hides
     * the first-run tip overlay for good.
     */
    private fun openFilterDrawer(o: Any?) {
        if (binding.flShowDrawTip.visibility == View.VISIBLE) binding.flShowDrawTip.visibility = View.GONE
        binding.mDrawerLayout.openDrawer(Gravity.END)
    }

    private fun closeFilterDrawer(o: Any?) {
        binding.mDrawerLayout.closeDrawer(Gravity.END)
    }

    /**
     * Only clears the checks and the title; the pages reload with no ids the next time the drawer
     * closes.
     */
    private fun resetFilters(o: Any?) {
        rightAdapter.reset()
        selectedItems.clear()
        updateTitle()
    }

    private fun onBackClick(o: Any?) {
        onBackPressed()
    }


    /**
     * The tip overlay depends on the same first-entry preference that setupCategoryLists later
     * sets to false.
     */
    override fun init() {
        super.init()
        // 如果是第一次进入，显示提示蒙版
        binding.flShowDrawTip.visibility =
            if (AppPrefs.getInstance().getBoolean("is_first_enter_second_classify", true))
                View.VISIBLE
            else
                View.GONE

        GameApi.getInstance().getAllCate(this, null, null, object : ApiCallback<BeanClassifyCateAll?>() {
            // On failure nothing is built, so the drawer lists and the tabs stay empty.
            override fun onFail(errCode: Int, errMsg: String?) {

            }

            override fun onSuccess(bean: BeanClassifyCateAll?) {
                bean?.let { ClassifyCateHelper.onCateAllLoaded(it) }
                val cateList = bean?.data?.list

                // The drawer listener added here checks pagerAdapter.count, so it still works
                // before setupPager adds pages or if it adds none.
                setupCategoryLists(cateList)
                setupPager(cateList)
            }
        })
    }



    /**
     * Each button keeps only the first click in any 1000 ms window, so a double tap fires its
     * action once.
     */
    @SuppressLint("CheckResult")
    fun initListener() {
        // 1. 重置按钮事件 (Kotlin 中尾随 Lambda 写法)
        RxView.clicks(binding.tvReset).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe { resetFilters(it) }


        // 2. 确定按钮事件
        RxView.clicks(binding.tvConfirm).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe { closeFilterDrawer(it) }

        RxView.clicks(binding.ivBack).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe { onBackClick(it) }

        // 筛选抽屉打开按钮
        RxView.clicks(binding.ivMore).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe { openFilterDrawer(it) }
    }
    /**
     * Back first closes an open drawer, which also triggers the title and page refresh in
     * onDrawerClosed.
     */
    override fun onBackPressed() {
        if (binding.mDrawerLayout.isDrawerOpen(Gravity.END)) {
            binding.mDrawerLayout.closeDrawer(Gravity.END)
        }else{
            super.onBackPressed()
        }
    }

    /**
     * 启动方法，start 对应 Java 的 static 方法
     */
    companion object {
        /**
         * Sets key, value and title only, so the drawer opens with group key highlighted and tag
         * value checked.
         */
        @JvmStatic
        fun start(activity: Activity, key: String?, value: String?, title: String?) {
            val intent = Intent(activity, SecondClassifyActivity::class.java).apply {
                putExtra("key", key)
                putExtra("value", value)
                putExtra("title", title)
            }
            activity.startActivity(intent)
        }

        // Opens on a key and value, the way start does.
        fun startWithKeyValue(activity: Activity, key: String?, value: String?, title: String?) =
            start(activity, key, value, title)

        /**
         * Sends no key or value, so no group or tag is preselected.
         */
        fun startWithCategory(
            activity: Activity,
            extraId: String?,
            cateId: String?,
            title: String?,
            type: Int
        ) {
            val intent = Intent(activity, SecondClassifyActivity::class.java).apply {
                putExtra("extraId", extraId)
                putExtra("cateId", cateId)
                putExtra("title", title)
            }
            activity.startActivity(intent)
        }

        /**
         * With a typeId, the typeId is reused as key and extraId as value, so the drawer
         * preselects that group and tag. Without one, this acts like startWithCategory.
         */
        fun startClassify(
            activity: Activity,
            extraId: String?,
            cateId: String?,
            typeId: String?,
            title: String?,
            type: Int
        ) {
            val intent = Intent(activity, SecondClassifyActivity::class.java)

            if (typeId == null) {
                intent.putExtra("extraId", extraId)
                intent.putExtra("cateId", cateId)
                intent.putExtra("title", title)
            } else {
                intent.putExtra("extraId", extraId)
                intent.putExtra("cateId", cateId)
                intent.putExtra("title", title)
                intent.putExtra("typeId", typeId)

                // 映射复用逻辑
                intent.putExtra("key", typeId)
                intent.putExtra("value", extraId)
            }

            activity.startActivity(intent)
        }

        /**
         * Sends no extras, so the screen opens with defaultTitle and no preselected tag.
         */
        fun launchDefault(context: Context) {
            val intent = Intent(context, SecondClassifyActivity::class.java)
            context.startActivity(intent)
        }
    }
    /**
     * pagerAdapter is created here, and it must exist before the category callback calls
     * setupPager.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        setToolbarLineViewVisibility(View.GONE)

        // 允许ViewPager滑动
        (viewPager as? NoScrollViewPager)?.setNoScroll(false)


        pagerAdapter = HMFragmentPagerAdapter(supportFragmentManager)

        // Uses the status bar height as top padding on the drawer layout.
        val statusBarHeight = DisplayUtil2.getStatusBarHeight(resources)
        DeviceChecker.setTopPadding(binding.mDrawerLayout, statusBarHeight)

        initListener()
    }

}
