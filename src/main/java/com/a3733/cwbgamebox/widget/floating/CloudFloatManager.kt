/*
 * Keeps one app-wide set of floating controls over an Activity: a draggable icon window and a
 * panel window that swap on click, plus a quality popup listing screen configs. Panel buttons
 * forward to the single PanelListener, and refresh and quality act only for a logged-in user.
 * Picking a config dismisses the popup, notifies the listener and relabels the quality button.
 * State lives in this object across calls, so equipmentName and homeVisible must be set before
 * show builds the panel, and clearState drops the windows, popup and listener.
 */
package com.a3733.cwbgamebox.widget.floating

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melsavio.libraries.util.CommonPopupWindowUtils

import com.a3733.cwbgamebox.adapter.CloudScreenConfigAdapter
import com.a3733.cwbgamebox.bean.BeanCloudScreenConfig
import com.a3733.gamebox.databinding.FloatCloudIconBinding
import com.a3733.gamebox.databinding.FloatCloudPanelBinding
import com.bayuol.qqss.R
import com.hjq.window.EasyWindow

import select.SelectManager

import app.user.UserManager

import display.DensityUtils

/**
 * The object holds bindings, windows and an adapter built from an Activity. clearState releases
 * the windows, popup and listener, but the bindings and adapter stay referenced.
 */
@SuppressLint("StaticFieldLeak")
object CloudFloatManager {

    /**
     * The panel's refresh button always passes true to onRefresh.
     */
    interface PanelListener {
        fun onRefresh(isShowToastAndLoading: Boolean)
        fun onHome()
        fun onClose()
        fun onScreenConfigChanged(config: BeanCloudScreenConfig)
    }

    private var iconWindow: EasyWindow<*>? = null
    private var panelWindow: EasyWindow<*>? = null
    private var iconBinding: FloatCloudIconBinding? = null
    private var panelBinding: FloatCloudPanelBinding? = null

    private var qualityPopup: CommonPopupWindowUtils? = null

    // Created when the quality popup is first inflated.
    lateinit var screenConfigAdapter: CloudScreenConfigAdapter

    /**
     * Top-left screen position for the quality popup, filled by updatePopupPosition.
     */
    private var popupX = 0
    private var popupY = 0

    private val screenConfigList = ArrayList<BeanCloudScreenConfig>()

    var equipmentName: String? = null
    var homeVisible = false
    var listener: PanelListener? = null

    /**
     * Fills the list only while it is empty, so repeated calls keep the first autoHeight until
     * clearState empties it. The first entry is then applied, which reaches the listener and panel
     * label only if they already exist.
     */
    fun initScreenConfigs(autoHeight: Int) {
        if (screenConfigList.isEmpty()) {
            screenConfigList.add(
                BeanCloudScreenConfig(
                    0,
                    "自动", -1, autoHeight, true
                )
            )
            screenConfigList.add(
                BeanCloudScreenConfig(
                    1,
                    "全屏", -1, -1
                )
            )
            selectScreenConfig(screenConfigList[0])
        }
    }

    // Before the quality list has been shown, the first config counts as selected.
    fun getSelectedConfig(): BeanCloudScreenConfig? {
        // clearState never resets screenConfigAdapter, so once the popup has been inflated its
        // selection is used from then on; with an empty list and no adapter the result is null.
        return if (::screenConfigAdapter.isInitialized) {
            screenConfigAdapter.selectManager.getSelectedItem()
        } else {
            screenConfigList.firstOrNull()
        }
    }

    /**
     * Windows are built once and reused. The icon is shown only when neither window is up, so
     * calling show while the panel is open adds no second control.
     */
    fun show(activity: Activity, listener: PanelListener) {
        this.listener = listener

        if (iconWindow == null) {
            createIconWindow(activity)
        }
        if (panelWindow == null) {
            createPanelWindow(activity)
        }

        if (iconWindow?.isShowing != true && panelWindow?.isShowing != true) {
            iconWindow?.show()
        }
    }

    private fun createPanelWindow(activity: Activity) {
        panelBinding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.float_cloud_panel,
            null,
            false
        )
        panelWindow = EasyWindow.with(activity)
            .setContentView(panelBinding?.root)
            .setXOffset(DensityUtils.dp2px(30f))
            .setYOffset(DensityUtils.dp2px(40f))
            .setGravity(Gravity.TOP or Gravity.START)
            .setOutsideTouchable(true)
            .setAnimStyle(0)
            .setOnClickListener(R.id.tvPackUp) { w, _ -> onPackUpClick(w) }
            .setOnClickListener(R.id.tvClose) { w, _ -> onCloseClick(w) }
            .setOnClickListener(R.id.tvQuality) { w, _ -> onQualityClick(activity, w) }
            .setOnClickListener(R.id.tvRefresh) { w, _ -> onRefreshClick(w) }
            .setOnClickListener(R.id.tvHome) { w, _ -> onHomeClick(w) }

        // equipmentName is put into the string resource and the result parsed as HTML. It and
        // homeVisible are read only here, so later changes apply only after clearState and a new
        // show.
        panelBinding?.tvName?.let { tvName ->
            val text = String.format(
                activity.getString(R.string.cloud_play_equipment_name),
                equipmentName
            )
            tvName.text = Html.fromHtml(text)
        }

        panelBinding?.tvHome?.visibility = if (homeVisible) View.VISIBLE else View.GONE
    }

    private fun createIconWindow(activity: Activity) {
        iconBinding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.float_cloud_icon,
            null,
            false
        )
        // The icon can be dragged and requests hidden navigation and status bars; its click swaps
        // it for the panel.
        iconWindow = EasyWindow.with(activity)
            .setContentView(iconBinding?.root)
            .setDraggable()
            .setXOffset(DensityUtils.dp2px(30f))
            .setYOffset(DensityUtils.dp2px(100f))
            .setGravity(Gravity.TOP or Gravity.START)
            .setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
            )
            .setOutsideTouchable(true)
            .setAnimStyle(0)
            .setOnClickListener(butterknife.R.id.icon) { w, _ -> onIconClick(w) }
    }

    private fun onIconClick(window: EasyWindow<*>) {
        panelWindow?.show()
        iconWindow?.cancel()
    }

    private fun onPackUpClick(window: EasyWindow<*>) {
        collapsePanel()
    }

    private fun onCloseClick(window: EasyWindow<*>) {
        listener?.onClose()
    }

    private fun onQualityClick(activity: Activity, window: EasyWindow<*>) {
        if (UserManager.getInstance().isLoggedIn) {
            // Toggles the popup: a missing or hidden one is shown, a visible one dismissed.
            if (qualityPopup == null || !qualityPopup!!.isShowing) {
                showQualityPopup(activity)
            } else {
                qualityPopup?.dismiss()
            }
        }
    }

    private fun onHomeClick(window: EasyWindow<*>) {
        listener?.onHome()
    }

    private fun onRefreshClick(window: EasyWindow<*>) {
        if (UserManager.getInstance().isLoggedIn) {
            // An open quality popup is dismissed before the listener is asked to refresh.
            qualityPopup?.dismiss()
            listener?.onRefresh(true)
        }
    }

    fun updateDelay(delay: Long) {
        // Does nothing before the panel is built. The text is posted to tvDelay, so it is set on
        // the UI thread even when called from another thread.
        if (panelWindow == null || panelBinding == null) return

        panelBinding?.tvDelay?.post {
            showDelayText(delay)
        }
    }

    fun showDelayText(delay: Long) {
        // 9999 gives "9999ms", while 10000 or more gives the fixed warning text.
        panelBinding?.tvDelay?.text = if (delay > 9999) "延时过高" else "${delay}ms"
    }

    fun collapsePanel() {
        // Acts only while the panel is visible, and dismisses the popup before swapping back to
        // the icon.
        if (panelWindow?.isShowing == true) {
            qualityPopup?.dismiss()
            panelWindow?.cancel()
            iconWindow?.show()
        }
    }

    fun clearState() {
        // Clearing the list lets the next initScreenConfigs rebuild it. The bindings are not
        // nulled, and updateDelay returns early on the null panelWindow instead.
        screenConfigList.clear()
        qualityPopup?.dismiss()
        iconWindow?.recycle()
        panelWindow?.recycle()
        iconWindow = null
        panelWindow = null
        qualityPopup = null
        listener = null
    }

    fun updatePopupPosition() {
        panelWindow?.let { window ->
            val contentView = window.contentView ?: return
            val tvQuality = contentView.findViewById<TextView>(R.id.tvQuality) ?: return
            val popup = qualityPopup ?: return

            val location = IntArray(2)
            contentView.getLocationOnScreen(location)

            // Centers the popup under tvQuality. With the panel at screen x 60, tvQuality.x 200
            // and width 100, the center is 310, so a popup 180 wide gets popupX 220. popupY sits
            // 4dp below the panel's bottom edge.
            val tvQualityLeft = location[0] + tvQuality.x.toInt()
            val tvQualityCenterX = tvQualityLeft + tvQuality.width / 2
            popupX = tvQualityCenterX - popup.width / 2
            popupY = location[1] + contentView.height + DensityUtils.dp2px(4f)
        }
    }

    fun showQualityPopup(activity: Activity) {
        // The popup is built and positioned once; later calls reuse the stored popupX and popupY.
        if (qualityPopup == null) {
            qualityPopup = CommonPopupWindowUtils.Builder(activity)
                .setLayoutId(R.layout.popup_cloud_quality)
                .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAlpha(1.0f)
                .setAnimationStyle(R.style.AnimDown)
                .setOnViewBindListener { view, _ -> setupQualityList(activity, view) }
                .setOutsideTouchable(true)
                .build()
            qualityPopup?.setFocusable(false)

            updatePopupPosition()
        }

        qualityPopup?.showAtLocation(
            activity.window.decorView,
            Gravity.TOP or Gravity.START,
            popupX, popupY
        )
    }

    /**
     * Runs when the popup layout is bound. Creating the adapter here switches getSelectedConfig
     * from the list's first entry to the adapter's selection.
     */
    private fun setupQualityList(activity: Activity, view: View) {
        val rvQuality = view.findViewById<RecyclerView>(R.id.rvQuality)

        screenConfigAdapter = CloudScreenConfigAdapter(activity)
        screenConfigAdapter.setEnableFooter(false)
        screenConfigAdapter.addItems(screenConfigList, true)
        screenConfigAdapter.selectManager.setSelectListener(ScreenConfigSelectListener())

        rvQuality.layoutManager = LinearLayoutManager(activity)
        rvQuality.adapter = screenConfigAdapter
    }

    fun selectScreenConfig(config: BeanCloudScreenConfig) {
        // The listener is told before the label changes; each step is skipped when its target is
        // not yet set.
        listener?.onScreenConfigChanged(config)
        panelBinding?.tvQuality?.text = config.name
    }

    class ScreenConfigSelectListener : SelectManager.SelectListener<BeanCloudScreenConfig> {
        /**
         * Any selection closes the popup first; a null item only closes it.
         */
        override fun onSelected(index: Int, item: BeanCloudScreenConfig?) {
            CloudFloatManager.qualityPopup?.dismiss()
            item?.let {
                CloudFloatManager.selectScreenConfig(it)
            }
        }

        override fun onNormal(index: Int, item: BeanCloudScreenConfig?) {}
    }
}
