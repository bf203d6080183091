/*
 * Shows up to six slots of sandbox apps, each an app icon or a placeholder, and lets the user
 * launch, update, pin or uninstall them. Construction calls refresh, which loads the app list into
 * the adapter and then calls syncGameInfo. syncGameInfo sends each item's package, version and apk
 * path to GameApi and, on success, attaches matching game records to the items as beanGame and
 * redraws. AppHolder reads beanGame to decide whether the update button shows and what a tap does.
 * The shared popup field holds the last menu built by showPopupMenu, and its click handlers
 * dismiss it.
 */
package com.a3733.cwbgamebox.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.api.ApiCallback
import app.api.GameApi
import app.cloud.InstalledAppChecker
import app.install.ApkInstaller
import app.user.AppPrefs
import app.util2.ActivityUtils
import app.util2.DeviceChecker
import app.util2.ToastUtil
import cn.melsavio.libraries.base.HMBaseViewHolder
import cn.melsavio.libraries.bean.BeanApkInfo
import cn.melsavio.libraries.util.CommonPopupWindowUtils
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.cwbgamebox.ui.gameLibrary.SandBoxSplashActivity
import com.a3733.cwbgamebox.utils.SandboxMagic
import com.a3733.cwbgamebox.widget.dialog.SandboxGameUpdateDialog
import com.a3733.gamebox.bean.JBeanGameList
import com.a3733.gamebox.databinding.ItemUpIndexSandboxBinding
import com.a3733.gamebox.download.DownloadHelper
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import display.DensityUtils
import app.apps.model.AppInfo

class UpIndexSandboxAdapter(activity: Activity) : BaseVBAdapter<AppInfo>(activity) {

    /**
     * Taken from the activity in init and handed to InstalledAppChecker in refresh, so it must be
     * set before refresh runs.
     */
    private var packageManager: PackageManager
    /**
     * Holds the most recent menu built by showPopupMenu; building another one replaces this
     * reference, and the menu's handlers dismiss through it.
     */
    var popup: CommonPopupWindowUtils? = null

    init {
        packageManager = activity.packageManager
        refresh()
        setEnableFooter(false)
    }

    fun syncGameInfo() {
        // With no items no request is sent, and any beanGame already set is left as it is.
        if (items.isNullOrEmpty()) return
        val list = ArrayList<BeanApkInfo>()
        for (item in items) {
            list.add(BeanApkInfo(item.packageName, item.versionName, item.apkPath))
        }
        GameApi.getInstance().upgradeGames(list, mActivity, object : ApiCallback<JBeanGameList?>() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuccess(data: JBeanGameList?) {
                // The non-null assertion assumes a success callback always carries a body.
                val gameList = data!!.data.list
                // An empty answer clears every beanGame, so all slots lose their update button on
                // the next bind.
                if (gameList.isNullOrEmpty()) {
                    for (item in items) {
                        item.beanGame?.let {
                            item.beanGame = null
                        }
                    }
                } else {
                    for (item in items) {
                        // Each item is cleared before matching, so a package missing from the
                        // answer loses its update state; if several games share a package name,
                        // the last one in gameList wins.
                        item.beanGame?.let {
                            item.beanGame = null
                        }
                        for (game in gameList) {
                            if (item.packageName.equals(game.packageName)) {
                                item.beanGame = game
                            }
                        }
                    }
                }
                notifyDataSetChanged()
            }

            // Failures are ignored, so items keep whatever beanGame they had before.
            override fun onFail(errCode: Int, errMsg: String) {
            }
        })
    }

    // Fixed number of slots; slots without an item show a placeholder
    override fun getItemCount(): Int {
        // Items past the sixth are never bound; empty positions depend on getItem returning null
        // so onBind draws the placeholder.
        return 6
    }

    override fun onCreate(
        parent: ViewGroup?,
        viewType: Int
    ): HMBaseViewHolder {
        val binding = getBinding(parent, R.layout.item_up_index_sandbox) as ItemUpIndexSandboxBinding
        return AppHolder(binding)
    }

    inner class AppHolder(val binding: ItemUpIndexSandboxBinding) :
        HMBaseViewHolder(binding.root) {

        @SuppressLint("CheckResult")
        override fun onBind(position: Int) {
            // Null here means an empty slot, handled by the else branch below.
            val item = getItem(position)
            if (item != null) {
                binding.ivIcon.setImageDrawable(item.icon)
                binding.sBoxUpdateBtn.visibility = if (item.beanGame == null) View.GONE else View.VISIBLE
                if (item.beanGame != null) {
                    // downloadFrom is set on the record before init, so the button receives it
                    // together with the game.
                    item.beanGame!!.downloadFrom = "1"
                    binding.sBoxUpdateBtn.init(mActivity, item.beanGame!!)
                    binding.sBoxUpdateBtn.setOnLongPressListener {
                    }
                } else {
                    // A recycled holder may still carry the previous item's button state, so it is
                    // released when there is nothing to update.
                    binding.sBoxUpdateBtn.release()
                }

                // Taps are throttled to one per second. With a game and a visible update tag, the
                // tips setting decides between the dialog and a plain launch; with a game but no
                // tag, the update starts directly; without a game, the app opens.
                RxView.clicks(binding.root).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .subscribe {
                        if (item.beanGame != null) {
                            if (binding.sBoxUpdateBtn.isUpdateTagVisible) {
                                if (AppPrefs.getInstance().isGameUpdateTips) {
                                    val dialog = SandboxGameUpdateDialog(mActivity)
                                    // The dialog reports true to start the update and false to
                                    // open the game without updating.
                                    dialog.simpleLister = {
                                        if (it) {
                                            ToastUtil.showToast(mActivity, "开始更新")
                                            binding.sBoxUpdateBtn.startUpdate()
                                        } else {
                                            openSandboxSplash(item)
                                        }
                                    }
                                    dialog.show()
                                } else {
                                    openSandboxSplash(item)
                                }
                            } else {
                                binding.sBoxUpdateBtn.startUpdate()
                            }
                        } else {
                            openSandboxSplash(item)
                        }
                    }

                // Long press on the content area shows device debug info and consumes the event.
                binding.clContent.setOnLongClickListener {
                    DeviceChecker.showDebugInfo()
                    return@setOnLongClickListener true
                }
            } else {
                // Placeholder slots drop both listeners, so a recycled holder does not keep acting
                // on the previous item.
                binding.root.setOnClickListener(null)
                binding.clContent.setOnLongClickListener(null)
                binding.sBoxUpdateBtn.visibility = View.GONE
                binding.sBoxUpdateBtn.release()
                binding.ivIcon.setImageResource(
                    R.drawable.ic_up_home_recently_play_list_placeholder
                )
            }
        }

        /**
         * Builds a drop-down menu for the item. The update row appears only when beanGame is set,
         * labelled as cancel when the button already has mDownloadInfo and as update otherwise.
         */
        fun showPopupMenu(item: AppInfo, binding: ItemUpIndexSandboxBinding) {
            var isUpdate = false
            var updateText = "更新"
            if (item.beanGame != null) {
                isUpdate = true
                updateText = if (binding.sBoxUpdateBtn.mDownloadInfo != null) {
                    "取消更新"
                } else {
                    "更新"
                }
            }

            // Copied into vals so the bind lambda captures fixed values.
            val isShowUpdate: Boolean = isUpdate
            val isShowUpdateText: String = updateText
            popup = CommonPopupWindowUtils.Builder(mActivity)
                .setLayoutId(R.layout.popup_up_sandbox_app_edit)
                .setSize(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setAlpha(1.0f)
                .setAnimationStyle(R.style.AnimDown)
                .setOnViewBindListener { view: View, layoutId: Int ->
                    view.findViewById<View>(R.id.ll_top)?.let { RxView.clicks(it) }
                        ?.throttleFirst(500L, TimeUnit.MILLISECONDS)
                        ?.subscribe {
                            popup?.dismiss()
                            // Pins the item: it is removed, reinserted at index 0, every row is
                            // redrawn, and the package is recorded through SandboxMagic.
                            removeItem(item)
                            getItems().add(0, item)
                            notifyItemRangeChanged(0, getItems().size)
                            SandboxMagic.addSandboxPackage(item.packageName)
                        }
                    view.findViewById<View>(R.id.ll_del)?.let { RxView.clicks(it) }
                        ?.throttleFirst(500L, TimeUnit.MILLISECONDS)
                        ?.subscribe {
                            popup?.dismiss()
                            SandboxMagic.uninstallFromAppInfo(item)
                            // The uninstall outcome is not checked; removal is always treated as done
                            if ("OK." == "OK.") {
                                removeItem(item)
                                // itemCount is always six here, so every slot is redrawn after the
                                // removal.
                                notifyItemRangeChanged(0, itemCount)
                            } else {
                                ToastUtil.showToast(mActivity, item.appName + " 删除失败")
                            }
                        }
                    val llUpdate = view.findViewById<View>(R.id.ll_update)
                    if (isShowUpdate) {
                        llUpdate.visibility = View.VISIBLE
                        val tvUpdate = view.findViewById<TextView>(R.id.tv_update)
                        val ivUpdate = view.findViewById<ImageView>(R.id.iv_update)
                        tvUpdate.text = isShowUpdateText
                        ivUpdate.setImageResource(
                            if (isShowUpdateText == "更新") R.mipmap.ic_sandbox_app_update
                            else R.mipmap.ic_sandbox_app_no_update
                        )
                        RxView.clicks(llUpdate).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
                            if (isShowUpdateText == "更新") {
                                ToastUtil.showToast(mActivity, "开始更新")
                                binding.sBoxUpdateBtn.startUpdate()
                            } else {
                                // The cancel path deletes the download by its url, which may be
                                // null through the safe call, and redraws only while the activity
                                // is alive.
                                if (!ActivityUtils.isActivityDead(mActivity)) {
                                    DownloadHelper.getInstance()
                                        .deleteDownload(binding.sBoxUpdateBtn.mDownloadInfo?.url)
                                    notifyDataSetChanged()
                                }
                            }
                            // The menu is dismissed after either branch, including when the
                            // activity is dead.
                            popup?.dismiss()
                        }
                    } else {
                        llUpdate.visibility = View.GONE
                    }
                }
                .setOutsideTouchable(true).build()
            if (popup != null) {
                // The negative y offset of 8 dp pulls the menu up to overlap the bottom of the
                // content area.
                popup!!.showAsDropDown(binding.clContent, 0, -DensityUtils.dp2px(8f))
            }
        }

        /**
         * Launching goes through SandBoxSplashActivity.checkAndStart with the item's package and
         * app name.
         */
        fun openSandboxSplash(item: AppInfo) {
            SandBoxSplashActivity.checkAndStart(
                mActivity,
                item.packageName,
                item.appName
            )
        }
    }

    fun refresh() {
        val apkList = ApkInstaller.getInstance().loadPendingApks(mActivity)
        // True when the pending apk list is null or has no entries; the flag is passed on to
        // InstalledAppChecker as its third argument.
        val isEmpty = apkList == null || apkList.size <= 0
        val appInfos = InstalledAppChecker.getInstalledApps(
            packageManager, SandboxMagic.getUnregisteredPackages(), isEmpty
        )
        // The loaded apps are added first, so syncGameInfo below works on the new list.
        addItems(appInfos, true)
        syncGameInfo()
    }
}
