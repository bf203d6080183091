/*
 * Shows the sandbox's installed apps as a list that folds down to eight cells, and offers launch,
 * update, pin-to-top and uninstall actions on each app. refresh() loads the app list on an IO
 * thread and hands it to the adapter on the main thread, then calls checkUpdates(). checkUpdates()
 * sends each app's package, version code and file path to GameApi and attaches any matching
 * beanGame before redrawing. Each holder reads isUnfold and beanGame to choose its layout and
 * click behaviour. unFoldListener is told whenever the fold state is changed through this class.
 */
package com.a3733.cwbgamebox.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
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
import com.a3733.gamebox.databinding.ItemSandboxBinding
import com.a3733.gamebox.download.DownloadHelper
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import display.DensityUtils
import app.util.ListUtils

import app.apps.model.AppInfo

@SuppressLint("CheckResult")
class UpSandBoxAdapter(activity: Activity) : BaseVBAdapter<AppInfo>(activity) {

    /**
     * When false and there are more than eight apps, only the first seven apps show, followed by
     * the unfold entry.
     */
    var isUnfold = false

    /**
     * Read once at construction; refresh() passes it to InstalledAppChecker on the IO thread.
     */
    private val packageManager: PackageManager = activity.getPackageManager()

    /**
     * Holds the most recently built edit popup so its own click handlers can dismiss it; each
     * showEditPopup call replaces it.
     */
    var popup: CommonPopupWindowUtils? = null

    /**
     * Called with the new state by setIsUnfold, by the unfold entry's click, and with false by
     * refresh when the loaded list is empty.
     */
    var unFoldListener: ((unfold: Boolean) -> Unit)? = null



    // While folded, the eighth slot shows the "unfold more" entry instead of an app
    override fun getItemViewType(position: Int, item: AppInfo?): Int {
        // With 10 apps and folded, positions 0–6 get type 0 and position 7 gets type 1. With
        // exactly 8 apps all cells are apps, because the check needs more than 8.
        return if (!isUnfold && items.size > 8 && position == 7)  1 else 0
    }

    override fun getItemCount(): Int {
        // The same condition as getItemViewType, so a folded list of 12 apps reports 8 cells: 7
        // apps plus the unfold entry.
        return if (items.size > 8 && !isUnfold) 8 else super.getItemCount()
    }

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        // Both holder types inflate the same item_sandbox layout; only the binding logic differs.
        return if (viewType == 1) {
            UnfoldHolder(getBinding<ItemSandboxBinding>(parent, R.layout.item_sandbox))
        } else {
            AppHolder(getBinding<ItemSandboxBinding>(parent, R.layout.item_sandbox))
        }
    }

    /**
     * Runs after the property initializers above, so packageManager is already set when refresh
     * uses it.
     */
    init {
        refresh()
    }

    @SuppressLint("CheckResult")
    fun refresh() {
        Observable
            .create(ObservableOnSubscribe<List<AppInfo?>> { emitter ->
                val loadApps = ApkInstaller.getInstance().loadPendingApks(mActivity)
                // The last argument is true only when loadPendingApks returned null or an empty
                // list.
                val checkIds = InstalledAppChecker.getInstalledApps(packageManager, SandboxMagic.getUnregisteredPackages(), loadApps == null || loadApps.size <= 0)
                emitter.onNext(checkIds)
                emitter.onComplete()
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // An empty result also resets the adapter to folded and tells the listener.
                if (ListUtils.isEmpty(it)) {
                    isUnfold = false
                    unFoldListener?.invoke(false)
                }

                addItems(it, true)
                // The update check runs after every load, so beanGame matching uses the freshly
                // added items.
                checkUpdates()
            })
    }

    /**
     * Unlike the unfold entry's click, this does not call refresh; it only stores the state and
     * notifies the listener.
     */
    fun setIsUnfold(isUnfold: Boolean) {
        this.isUnfold = isUnfold
        unFoldListener?.invoke(isUnfold)
    }

    fun checkUpdates() {
        // With no items, no upgrade request is sent.
        if (items.isNullOrEmpty()) return
        val list: MutableList<BeanApkInfo> = ArrayList()

        for (appInfo in items) {
            list.add(BeanApkInfo(appInfo.packageName, appInfo.versionCode,appInfo.filePath))
        }

        // onFail does nothing, so on failure each item keeps whatever beanGame it already had.
        GameApi.getInstance().upgradeGames(list, mActivity,object : ApiCallback<JBeanGameList>() {
            override fun onFail(errCode: Int, errMsg: String) {

            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onSuccess(bean: JBeanGameList?) {
                val beanGames = bean!!.data.list
                // Every item is cleared first, then matched by packageName; if two results share a
                // package, the later one in the list wins. Items with no match end up with null,
                // which hides their update button.
                if (!beanGames.isNullOrEmpty()) {
                    for (appInfo in items) {
                        if (appInfo.beanGame != null) {
                            appInfo.beanGame = null
                        }
                        for (beanGame in beanGames) {
                            if (appInfo.packageName == beanGame.packageName) {
                                appInfo.beanGame = beanGame
                            }
                        }
                    }
                } else {
                    // A null or empty result clears beanGame on every item.
                    for (appInfo in items) {
                        if (appInfo.beanGame != null) {
                            appInfo.beanGame = null
                        }
                    }
                }
                // Redraws the whole list, because any item's beanGame may have changed.
                notifyDataSetChanged()
            }
        })
    }

    inner class UnfoldHolder(val binding: ItemSandboxBinding) : HMBaseViewHolder(
        binding.root
    ) {
        override fun onBind(position: Int) {
            binding.ivIcon.setImageResource(R.drawable.ic_my_app_unfold)

            binding.tvName.text = mActivity.getString(R.string.unfold_more)

            RxView.clicks(binding.root)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe({
                    // Flips the fold state and reloads. getItemCount changes once refresh's
                    // main-thread callback adds the items.
                    isUnfold = !isUnfold
                    refresh()
                    unFoldListener?.invoke(isUnfold)
                })
        }
    }

    inner class AppHolder(val binding: ItemSandboxBinding) : HMBaseViewHolder(binding.getRoot()) {
        override fun onBind(position: Int) {
            val info = getItem(position)

            binding.ivIcon.setImageDrawable(info.icon)
            binding.tvName.setText(info.appName)

            // The update button is visible only when the server returned a game for this package.
            binding.sBoxUpdateBtn.setVisibility(if (info.beanGame == null) View.GONE else View.VISIBLE)

            info.beanGame?.setDownloadFrom("1")
            // If there is no beanGame, release() is called on the button instead, because holders
            // are reused across positions.
            info.beanGame?.let {
                binding.sBoxUpdateBtn.init(mActivity, it)
                binding.sBoxUpdateBtn.setOnLongPressListener {
                    showEditPopup(info,binding)
                }
            } ?: binding.sBoxUpdateBtn.release()

            // With no beanGame, the app launches. If the button's update tag is visible and the
            // update-tips preference is on, a dialog asks first: true starts the update and false
            // launches. If the preference is off, the app launches. If the tag is hidden, tapping
            // starts the update.
            RxView.clicks(binding.root)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe({
                    if (info.beanGame != null) {
                        if (binding.sBoxUpdateBtn.isUpdateTagVisible()) {
                            if (AppPrefs.getInstance().isGameUpdateTips) {
                                val dialog = SandboxGameUpdateDialog(mActivity)
                                dialog.simpleLister = {
                                        if (it) {
                                            ToastUtil.show(mActivity, "开始更新")
                                            binding.sBoxUpdateBtn.startUpdate()
                                        } else {
                                            launchApp(info)
                                        }
                                    }
                                dialog.show()
                            } else {
                                launchApp(info)
                            }
                        } else {
                            binding.sBoxUpdateBtn.startUpdate()
                        }
                    } else {
                        launchApp(info)
                    }
                })

            // Long-pressing the content opens the popup unless the device is blocked. The update
            // button's own long press opens it without that check. Returning true consumes the
            // event.
            binding.clContent.setOnLongClickListener {
                if (!DeviceChecker.isDeviceBlocked()) {
                    showEditPopup(info,binding)
                }
                true
            }
        }

        /**
         * The cancel-update label is chosen when the button's update tag is hidden; otherwise, and
         * whenever beanGame is null, the label is "更新".
         */
        fun showEditPopup(info: AppInfo,binding: ItemSandboxBinding) {
            var isShowUpdateText = "更新"
            var hasUpdate = false
            info.beanGame?.let {
                hasUpdate = true
                isShowUpdateText = if (!binding.sBoxUpdateBtn.isUpdateTagVisible()) "取消更新" else "更新"
            }

            popup = CommonPopupWindowUtils.Builder(mActivity)
                .setLayoutId(R.layout.popup_up_sandbox_app_edit)
                .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAlpha(1f)
                .setAnimationStyle(R.style.AnimDown)
                .setOnViewBindListener { rootView, i ->
                    val view_top = rootView.findViewById<View>(R.id.ll_top)
                    val view_del = rootView.findViewById<View>(R.id.ll_del)
                    val view_update = rootView.findViewById<View>(R.id.ll_update)
                    if (view_top != null) {
                        RxView.clicks(view_top)
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe({
                                popup?.dismiss()

                                // Pin to top removes the item, reinserts it at index 0 and rebinds
                                // every position, because all items below it shift. It then
                                // records the package with SandboxMagic.
                                removeItem(info)
                                getItems().add(0, info)
                                notifyItemRangeChanged(0, getItems().size)
                                SandboxMagic.addSandboxPackage(info.packageName)
                            })
                    }

                    if (view_del != null) {
                        RxView.clicks(view_del)
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe({
                                popup?.dismiss()

                                // The uninstall is requested first, then the item is removed from
                                // the list and its position notified.
                                SandboxMagic.uninstallFromAppInfo(info)
                                val result = "OK."
                                if ("OK."==(result)) {
                                    removeItem(info)
                                    notifyItemRemoved(this.adapterPosition)
                                } else {
                                    ToastUtil.show(mActivity, "${info.appName} 删除失败")
                                }
                            })
                    }

                    // The update row is shown only when a beanGame was attached by checkUpdates.
                    if (hasUpdate) {
                        view_update.visibility = View.VISIBLE

                        val update_tv  = rootView.findViewById<TextView>(R.id.tv_update)
                        val update_iv  = rootView.findViewById<ImageView>(R.id.iv_update)

                        update_tv.setText(isShowUpdateText)

                        update_iv.setImageResource(
                            if (isShowUpdateText == "更新") R.mipmap.ic_sandbox_app_update
                            else R.mipmap.ic_sandbox_app_no_update
                        )

                        RxView.clicks(view_update)
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe({

                                // The "更新" label starts the update. The other label deletes the
                                // button's current download by id, but only while the activity is
                                // alive, and then redraws the list.
                                if (isShowUpdateText == "更新") {
                                    ToastUtil.show(mActivity, "开始更新")
                                    binding.sBoxUpdateBtn.startUpdate()
                                } else {
                                    if (!ActivityUtils.isActivityDead(mActivity)) {
                                        DownloadHelper.getInstance().deleteDownload(binding.sBoxUpdateBtn.mDownloadInfo?.id)
                                        notifyDataSetChanged()
                                    }
                                }

                                popup?.dismiss()
                            })
                    } else {
                        view_update.visibility = View.GONE
                    }
                }
                .setOutsideTouchable(true)
                .build()

            // Anchored under the item's content view and shifted up by 8dp.
            popup?.showAsDropDown(binding.clContent, 0, -DensityUtils.dp(8f))
        }

        /**
         * Every launch path in this holder goes through SandBoxSplashActivity.checkAndStart with
         * the app's package and name.
         */
        fun launchApp(info: AppInfo) {
            SandBoxSplashActivity.checkAndStart(mActivity, info.packageName, info.appName)
        }
    }
}
