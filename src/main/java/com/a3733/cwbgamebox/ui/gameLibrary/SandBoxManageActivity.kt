/*
 * Shows a five-column grid of apps returned by InstalledAppChecker for the sandbox's installed
 * packages, and lets the user clear data for or uninstall the selected ones. onCreate builds the
 * adapter and wires the listeners, and each onResume after that reloads the list on an IO thread,
 * then hands it to the adapter on the main thread. Both bulk actions go through showConfirmDialog,
 * which stops each selected package, runs the action on it, gathers failed app names and passes
 * them to a callback. The select-all indicator is recomputed from the adapter's selection manager
 * after every selection change and every reload.
 */
package com.a3733.cwbgamebox.ui.gameLibrary

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.a3733.cwbgamebox.adapter.UpLocalAppSelectAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerActivity
import com.a3733.cwbgamebox.utils.SandboxMagic
import com.a3733.gamebox.databinding.ActivitySandboxManageBinding
import com.a3733.gamebox.widget.dialog.CommonDialog
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import app.core.RxBus

import app.cloud.InstalledAppChecker

import select.SelectManager

import app.util2.ProgressDialogUtils
import app.util2.ToastUtil

import app.apps.model.AppInfo

class SandBoxManageActivity : BaseVBRecyclerActivity<ActivitySandboxManageBinding>() {

    lateinit var mPackageManager: PackageManager
    /**
     * Set only at the end of onCreate, after the adapter and listeners exist, so onResume never
     * refreshes into an uninitialised adapter.
     */
    var isInit: Boolean = false

    companion object {
        fun startFrom(context: Context) {
            context.startActivity(Intent(context, SandBoxManageActivity::class.java))
        }
    }

    lateinit var mAdapter: UpLocalAppSelectAdapter

    override fun initViews() {

    }

    /**
     * Precondition: at least one item must be selected, otherwise it only shows a toast. The
     * progress dialog shown here is never dismissed by this method, so every callback must dismiss
     * it.
     */
    fun showConfirmDialog(
        title: String,
        msg: String,
        positiveBtnStr: String,
        doNext: (userId: String, packageName: String) -> String,
        callback: ((failed: String?) -> Unit)? = null
    ) {
        if (mAdapter.selectManager.getSelectedItems().size == 0) {
            ToastUtil.showToast(this, "请先选择应用")
            return
        }

        val dialog = CommonDialog(this, true)
        dialog.setTitle(title)
        dialog.setMsg(msg)
        dialog.setPositiveBtn(positiveBtnStr) {
            dialog.dismiss()
            ProgressDialogUtils.showProgressDialog(this, null, "请稍等……", false, false)
            // Posting defers the loop to a later main-thread pass instead of running it inside the
            // button click handler, and the loop itself still runs on the main thread.
            binding.llBottom.post {
                val items = mAdapter.selectManager.getSelectedItems()
                var failed: String? = ""
                // Each package is stopped before doNext runs on it, under the user id taken from
                // that app's data directory.
                items?.forEach { item ->
                    val userId = SandboxMagic.getUserId(item.packageInfo.applicationInfo.dataDir)
                    SandboxMagic.stopPackage(userId, item.packageName)
                    val nextResult = doNext(userId, item.packageName)
                    // doNext reports success with "OK."; failed app names are collected comma-separated
                    if (nextResult != "OK.") {
                        // The first failure is added bare and later ones get a comma. Selecting A,
                        // B and C, with B and C failing, produces "B,C".
                        failed += if (failed?.isEmpty() == true) {
                            item.appName
                        } else {
                            "," + item.appName
                        }
                    }
                }
                // The callback receives an empty string, not null, when every item succeeds, which
                // is why callers test with isNullOrEmpty.
                callback?.invoke(failed)
            }
        }
        dialog.show()
    }

    fun clearData() {
        // The action lambda always returns "OK.", so on this path the failure list stays empty.
        showConfirmDialog(
            getString(R.string.sandbox_clear_data_title),
            getString(R.string.sandbox_clear_data_msg),
            getString(R.string.sandbox_clear_data_positive_btn_str),
            { userName, packageName ->
                SandboxMagic.clearPackageData(userName, packageName)
                "OK."
            }
        ) { failed ->
            ProgressDialogUtils.dismissProgressDialog()
            ToastUtil.showToast(this, if (failed.isNullOrEmpty()) "清除成功" else "\"$failed\" 清除数据失败")
        }
    }

    fun deleteApp() {
        showConfirmDialog(
            getString(R.string.sandbox_delete_title),
            getString(R.string.sandbox_delete_msg),
            getString(R.string.sandbox_delete_positive_btn_str),
            { userName, packageName ->
                SandboxMagic.uninstallPackage(userName, packageName)
                "OK."
            }
        ) { failed ->
            binding.tvDeleteApp.postDelayed({
                // Runs one second after the uninstall loop. It posts a blank AppInfo on the RxBus
                // for other subscribers and reloads the grid so uninstalled apps are no longer
                // listed.
                ProgressDialogUtils.dismissProgressDialog()
                RxBus.getDefault().post(AppInfo())
                onRefresh()
                ToastUtil.showToast(this, if (failed.isNullOrEmpty()) "卸载成功" else "\"$failed\" 卸载失败")
            }, 1000)
        }
    }

    override fun initRecyclerView() {
        swipeRefreshLayout.setBackgroundColor(Color.WHITE)
        mAdapter = UpLocalAppSelectAdapter(this)
        // type 1 and isEdit put the adapter into its selectable mode. The five-column grid and
        // disabled load-more match a single list with no paging.
        mAdapter.type = 1
        mAdapter.isEdit = true
        mAdapter.setNoMoreTip("")
        recyclerView.layoutManager = GridLayoutManager(this, 5)
        recyclerView.setLoadMoreEnabled(false)
        recyclerView.itemAnimator = null
        recyclerView.adapter = mAdapter
    }

    @SuppressLint("CheckResult")
    fun getData() {
        // Emits one list and then completes, so each refresh produces exactly one delivery to the
        // subscriber on the main thread.
        Observable
            .create<List<AppInfo>> { emitter ->
                emitter.onNext(
                    InstalledAppChecker.getInstalledApps(
                        mPackageManager,
                        SandboxMagic.getSandboxInstalledPackages()
                    )
                )
                emitter.onComplete()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mAdapter.addItems(it, true)
                recyclerView.onOk(false, null)
                // The item set has just changed, so the select-all state is recomputed.
                binding.tvSelectAll.isSelected = mAdapter.selectManager.isAllSelected
            }
    }

    override fun onRefresh() {
        getData()
    }

    override fun onLoadMore() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sandbox_manage
    }

    override fun initToolbar() {
        super.initToolbar()
        applyToolbarStyle()
        setToolbarLineViewVisibility(View.GONE)
        toolbar?.setTextTitle(getString(R.string.sandbox_game_manage))
    }

    fun initListener() {
        // Selecting or deselecting any single item can change whether all items are selected, so
        // both callbacks recompute the indicator.
        mAdapter.selectManager.setListener(object : SelectManager.SelectListener<AppInfo> {
            override fun onSelected(index: Int, item: AppInfo?) {
                binding.tvSelectAll.isSelected = mAdapter.selectManager.isAllSelected
            }

            override fun onNormal(index: Int, item: AppInfo?) {
                binding.tvSelectAll.isSelected = mAdapter.selectManager.isAllSelected
            }
        })

        // throttleFirst keeps only the first tap in each 500 ms window. The toggle is based on the
        // state read before it flips the selection.
        RxView.clicks(binding.tvSelectAll).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                val isAllSelected = mAdapter.selectManager.isAllSelected
                if (isAllSelected) {
                    mAdapter.selectManager.cancelSelectAll()
                } else {
                    mAdapter.selectManager.selectAll()
                }
                binding.tvSelectAll.setSelected(!isAllSelected)
            }

        RxView.clicks(binding.tvClearData).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                clearData()
            }

        RxView.clicks(binding.tvDeleteApp).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                deleteApp()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The package manager is cached here so getData can pass it into work running on the IO
        // thread.
        mPackageManager = packageManager
        initRecyclerView()
        initListener()
        isInit = true
    }

    override fun onResume() {
        super.onResume()
        if (isInit)
            onRefresh()
    }

    override fun onDestroy() {
        // Dismisses the progress dialog in case the activity is destroyed while a bulk action or
        // the delayed uninstall callback is still pending.
        ProgressDialogUtils.dismissProgressDialog()
        super.onDestroy()
    }
}
