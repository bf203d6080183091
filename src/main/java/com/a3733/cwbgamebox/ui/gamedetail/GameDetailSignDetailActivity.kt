/*
 * Shows one game's sign-in activity: a header, a rules text, a reward task list, a download button
 * and a collapsible calendar. loadSignInData fetches the data on every onResume, and again when an
 * RxBus message with code 10006 names this game. Each successful load stores signInData, fills the
 * views, hands the prizes to the task adapter and builds a new calendar fragment. The calendar
 * fragment then reports month changes and date clicks back through the listener methods. The month
 * arrows only act once that fragment exists, and the bus subscription lives until onDestroy.
 */
package com.a3733.cwbgamebox.ui.gamedetail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.a3733.cwbgamebox.adapter.GameDetailSignDetailTaskAdapter
import com.a3733.cwbgamebox.bean.GameSignInHomeData
import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.cwbgamebox.widget.RecycleViewItemDecoration
import com.a3733.gamebox.bean.rxbus.RxBusBaseMessage
import com.a3733.gamebox.databinding.ActivityGameDetailSignDetailBinding
import com.a3733.gamebox.widget.sign.CalendarViewFragment
import com.a3733.gamebox.widget.sign.CalendarViewPagerFragment
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

import app.api.ApiCallback
import app.api.GameApi
import app.core.RxBus
import app.image.ImageLoader
import app.util.PackageUtils
import calendar.lunar.DateUtil
import app.util2.ToastUtil
import calendar.lunar.CalendarDay
import display.DensityUtils

class GameDetailSignDetailActivity : BaseVBActivity<ActivityGameDetailSignDetailBinding>(), CalendarViewPagerFragment.OnMonthChangeListener, CalendarViewFragment.OnDateClickListener,
    CalendarViewFragment.OnDateCancelListener {
    override fun isImmersiveEnabled(): Boolean = false
    private lateinit var calendarViewPagerFragment: CalendarViewPagerFragment
    /**
     * Only the first date click writes the month title; after that, onPageChange keeps it current.
     */
    private var firstDateSelect = true
    /**
     * Stays null until a load succeeds, and is replaced by each later response, including a null
     * one.
     */
    private var signInData: GameSignInHomeData? = null
    private lateinit var gameId: String
    override fun getLayoutId() = R.layout.activity_game_detail_sign_detail
    override fun parseIntent() {
        intent?.apply {
            // Reads the "id" key that start() writes.
            gameId = getStringExtra("id").toString()
        }
    }

    override fun init() {
        initRxBus()
        initListener()
        initRecyclerView()
        initDownloadButton()
        // The calendar panel and its arrow start hidden and are always toggled together.
        binding.signCalendarRoot.visibility = View.GONE
        binding.ivCalendarArrow.visibility = View.GONE
    }

    private fun initRxBus() {
        mDisposable = RxBus.getDefault()
            .observeEvent(RxBusBaseMessage::class.java)
            .subscribe {
                it?.let {
                    when (it.code) {
                        // 签到数据更新，只刷新当前游戏
                        10006 -> {
                            // The payload is compared as text with this screen's id, so updates
                            // for other games are ignored.
                            val gId = it.`object`.toString()
                            if (gId == gameId) {
                                loadSignInData()
                            }
                        }
                    }
                }
            }
    }

    private lateinit var mDisposable: Disposable
    private fun initListener() {
        binding.llSignCalendar.setOnClickListener {
            if (binding.signCalendarRoot.visibility == View.VISIBLE) {
                binding.signCalendarRoot.visibility = View.GONE
                binding.ivCalendarArrow.visibility = View.GONE
            } else {
                binding.signCalendarRoot.visibility = View.VISIBLE
                binding.ivCalendarArrow.visibility = View.VISIBLE
            }
        }
        RxView.clicks(binding.llSignIn)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // Uses the package name from the last loaded data, so before any load succeeds
                // there is nothing valid to launch.
                if (PackageUtils.isPackageInstalled(mActivity, signInData?.data?.game_info?.packageName)) {
                    PackageUtils.launchApp(mActivity, signInData?.data?.game_info?.packageName)
                } else {
                    ToastUtil.showToast(mActivity, "请先下载安装游戏，登录游戏后自动签到")
                }
            }
        RxView.clicks(binding.ivDateBack)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                preMonthClick()
            }
        RxView.clicks(binding.ivDateForward)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                nextMonthClick()
            }
    }

    private fun preMonthClick() {
        // The fragment is only created in showCalendar after a successful load, so arrow clicks
        // before that do nothing.
        if (!::calendarViewPagerFragment.isInitialized) return
        calendarViewPagerFragment.preMonth()
    }

    private fun nextMonthClick() {
        if (!::calendarViewPagerFragment.isInitialized) return
        calendarViewPagerFragment.nextMonth()
    }

    private var taskAdapter: GameDetailSignDetailTaskAdapter? = null
    /**
     * Runs from both init and initToolbar, and each call builds a new adapter and clears
     * decorations before adding one 12dp decoration.
     */
    private fun initRecyclerView() {
        taskAdapter = GameDetailSignDetailTaskAdapter(mActivity)
        // signInData is normally still null here, so the game is set from this value before any
        // load.
        taskAdapter!!.setBeanGame(signInData?.data?.game_info)
        taskAdapter!!.setEnableFooter(false)
        //移除原有的分割线
        for (i in 0 until binding.taskRv.itemDecorationCount) {
            binding.taskRv.removeItemDecorationAt(i)
        }
        binding.taskRv.apply {
            this.addItemDecoration(RecycleViewItemDecoration(DensityUtils.dp2px(12f),0,true))
            this.layoutManager = LinearLayoutManager(mActivity)
            isNestedScrollingEnabled = false
            this.adapter = taskAdapter
        }
    }

    private fun loadSignInData() {
        // Nothing happens on failure, so the screen keeps whatever the last successful load
        // showed.
        GameApi.getInstance().getGameSignInHome(mActivity, gameId, object : ApiCallback<GameSignInHomeData>() {
            @SuppressLint("SetTextI18n")
            override fun onSuccess(info: GameSignInHomeData?) {
                // Stored before the views are filled because showCalendar and the sign-in click
                // both read signInData.
                signInData = info
                info?.data?.apply {
                    act_info?.top_bg_img?.apply {
                        ImageLoader.loadPlain(mActivity, this, binding.ivBg)
                    }
                    binding.tvSupSignDay.text = "可补签${bqcs}天"
                    binding.tvRule.text = rule_desc
                    binding.tvSignDesc.text = head_desc
                    game_info?.titlepic?.apply {
                        ImageLoader.loadPlain(mActivity, this, binding.ivGameIcon)
                    }
                    binding.tvGameName.text = game_info?.mainTitle
                    binding.tvGameLabel.text = game_info?.subtitle
                    binding.tvGameLabel.visibility = if (TextUtils.isEmpty(game_info?.subtitle)) View.GONE else View.VISIBLE
                    binding.mDownloadButton.init(mActivity, game_info)
                    //显示日历
                    showCalendar()

                    // Both times are longs, formatted with DATE_FORMAT; each is formatted only
                    // when present.
                    val start_time = act_info?.start_time?.let { DateUtil.longToStr(it, DateUtil.DATE_FORMAT) }
                    val end_time = act_info?.end_time?.let { DateUtil.longToStr(it, DateUtil.DATE_FORMAT) }
                    // With both times present the text is "start - end"; with only an end time it
                    // is " - end"; with neither it is empty.
                    val timeStr = StringBuilder().apply {
                        act_info?.start_time?.apply {
                            append(start_time)
                        }
                        act_info?.end_time?.apply {
                            append(" - $end_time")
                        }
                    }
                    binding.tvSignTime.text = "签到时间：$timeStr"

                    //刷新任务数据
                    taskAdapter!!.setItems(prize_info)
                }
            }

            override fun onFail(errCode: Int, errMsg: String?) {

            }
        })
    }

    private fun showCalendar() {
        // Committing a fragment transaction after state is saved throws, so the calendar is
        // skipped in that case.
        if (supportFragmentManager.isStateSaved) return
        // Each load builds a new fragment that replaces the old one in the container, and the
        // arrows then drive this latest instance.
        calendarViewPagerFragment = CalendarViewPagerFragment.newInstance(true)
        calendarViewPagerFragment.setSignInHomeData(signInData)
        supportFragmentManager.beginTransaction().replace(R.id.sign_calendar_container, calendarViewPagerFragment).commit()
    }


    /**
     * 初始化下载相关
     */
    private fun initDownloadButton() {
        val normal =
            resources.getDrawable(R.drawable.layer_list_download_normal_sign)
        val licenseErr =
            resources.getDrawable(R.drawable.layer_list_download_license_err_sign)
        // Sets the download button's text size and colour, plus the drawables used for its states,
        // before any game data is bound to it.
        binding.mDownloadButton.setTextSize(14f)
        binding.mDownloadButton.setTextDBColor(
            resources.getColor(
                R.color.white100
            )
        )
        binding.mDownloadButton.setButtonColor(
            normal,
            normal,
            normal,
            resources.getDrawable(R.drawable.layer_list_download_open_sign),
            null,
            normal,
            null,
            licenseErr
        )
    }

    override fun initToolbar() {
        super.initToolbar()
        toolbar?.setTextTitle("签到详情")
        setToolbarLineViewVisibility(View.GONE)

        // Builds the task list a second time; see initRecyclerView.
        initRecyclerView()
    }

    override fun onPageChange(year: Int, month: Int) {
        // Year Y and month M give the text "Y年M月".
        binding.tvSelectedDate.text = year.toString() + "年" + month + "月"
    }

    override fun onDateClick(calendarDate: CalendarDay?) {
        // Treats the date as non-null; the solar year and month supply the title.
        val year = calendarDate!!.solar.year
        val month = calendarDate.solar.month
        if (firstDateSelect) {
            firstDateSelect = false
            binding.tvSelectedDate.text = "${year}年${month}月"
        }
    }

    override fun onDateCancel(calendarDate: CalendarDay?) {
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the sign-in state after the user returns from the
        // game, and recreates the calendar each time.
        loadSignInData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the RxBus subscription made in initRxBus, so later messages no longer trigger loads
        // for a destroyed screen.
        RxBus.dispose(mDisposable)
    }

    companion object {
        fun start(activity: Activity, gameId: String?) {
            val intent = Intent(activity, GameDetailSignDetailActivity::class.java)
            // The game id may be null; it is stored under "id", which parseIntent reads back.
            intent.putExtra("id", gameId)
            activity.startActivity(intent)
        }
    }
}
