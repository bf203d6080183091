/*
 * Lists APK files found through a media-store query as a four-column selectable grid and installs
 * the chosen ones into the sandbox. onRefresh requests storage permission and then calls getData,
 * which parses each archive on a background thread, filters the list through
 * SandboxMagic.filterUninstalled and fills the adapter on the main thread. Each selection change
 * calls setSelect, which keeps the import button's label in step with the count. Tapping the
 * button installs every selected path, shows one result toast, posts an empty AppInfo on RxBus and
 * finishes the activity. initViews must create the adapter before getData or setSelect touch the
 * lateinit mAdapter.
 */
package com.a3733.cwbgamebox.ui.gameLibrary

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.core.RxBus
import app.util2.CountFormatter
import app.util2.FileUtils
import app.util2.PermissionCallback
import app.util2.PermissionUtils
import app.util2.ProgressDialogUtils
import app.util2.ToastUtil
import app.apps.model.AppInfo
import com.a3733.cwbgamebox.adapter.UpLocalAppSelectAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerFragment
import com.a3733.cwbgamebox.utils.SandboxMagic
import com.a3733.gamebox.databinding.FragmentUpLocalApkBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import select.SelectManager
import display.DensityUtils
import java.io.File
import java.util.concurrent.TimeUnit

class UpLocalApkFragment : BaseVBRecyclerFragment<FragmentUpLocalApkBinding>() {

    companion object {
        fun newInstance() = UpLocalApkFragment()
    }

    /**
     * Holds the subscription from the latest getData scan, so that onDestroyView can hand it to
     * RxBus.dispose.
     */
    private var loadDisposable : Disposable? = null
    lateinit var mAdapter: UpLocalAppSelectAdapter
    override fun getLayoutId(): Int = R.layout.fragment_up_local_apk
    lateinit var mPackageManager: PackageManager

    override fun initViews(view: View?, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(view, container, savedInstanceState)
        // Cached here because getData calls the package manager from a background thread.
        mPackageManager = mActivity.packageManager
        setupRecyclerView()
        bindLeadIntoButton()
    }

    fun bindLeadIntoButton() {
        // throttleFirst passes through only the first click in any 500 ms window, so a double tap
        // does not start two install runs.
        val leadIntoButton = RxView.clicks(binding.tvLeadInto)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .flatMap {
                val installIn = Observable.create<String> { emitter ->
                    var insFail = ""
                    val selected = mAdapter.selectManager.selectedItems
                    for (info in selected) {
                        val filePath = info.apkPath
                        // 使用沙盒安装
                        SandboxMagic.installApkFromPath(filePath, { success, _ ->
                            // 登记包名，安装失败时记录应用名
                            SandboxMagic.addSandboxPackage(info.packageName)
                            if (!success) {
                                insFail += if (insFail.isEmpty()) { info.appName } else { "," + info.appName }
                            }
                        }, 0)
                    }
                    // A single string is emitted, which is empty when nothing was recorded as
                    // failing.
                    emitter.onNext(insFail)
                    emitter.onComplete()
                }.subscribeOn(Schedulers.io())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                // The selection is checked here at click time, outside the install observable.
                val opt = if (mAdapter.selectManager.selectedItems.size == 0) {
                    ToastUtil.show(mActivity, "请选择要导入的应用")
                    // This source never emits, so on an empty selection the subscriber below does
                    // not run: no dialog is dismissed and the activity stays open.
                    val back = Observable.create<String> { }
                    back
                } else {
                    // Shown before the install observable is returned, and dismissed in the
                    // subscriber once it emits.
                    ProgressDialogUtils.showProgressDialog(mActivity, null, "请稍等……", false, false)
                    installIn
                }
                opt
            }
        leadIntoButton.subscribe { insFail ->
                ProgressDialogUtils.dismissProgressDialog()
                // An empty string counts as full success; otherwise the names are quoted, for
                // example "A,B" becomes the failure message for both apps.
                val msg = if (null == insFail || insFail.isEmpty()) "安装成功" else { "\"%s\" 安装失败".format(insFail) }
                ToastUtil.show(mActivity, msg)
                // Posts a fresh, empty AppInfo that works only as a signal on the bus.
                RxBus.getDefault().post(AppInfo())
                mActivity.finish()
        }
    }

    fun setupRecyclerView() {
        swipeRefreshLayout.setBackgroundColor(Color.WHITE)
        mAdapter = UpLocalAppSelectAdapter(mActivity)
        recyclerView.setLoadMoreEnabled(false)
        recyclerView.setAutoScrollToTop(false)
        // Four icons per row, with 30 dp of side padding added just below.
        recyclerView.layoutManager = GridLayoutManager(mActivity, 4)
        recyclerView.setPadding(
            DensityUtils.dp2px(30f),
            0,
            DensityUtils.dp2px(30f),
            0
        )
        mAdapter = UpLocalAppSelectAdapter(mActivity)
        mAdapter.setNoMoreTip("")
        mAdapter.isEdit = true
        // Both the select and deselect callbacks refresh the count, so the button label never lags
        // behind the selection.
        mAdapter.selectManager.setListener(object: SelectManager.SelectListener<AppInfo> {
            override fun onNormal(index: Int, item: AppInfo?) { setSelect() }
            override fun onSelected(index: Int, item: AppInfo?) { setSelect() }
        })
        recyclerView.adapter = mAdapter
    }

    
    fun getData() {
        val mGetDataThread = Observable.create<List<AppInfo>> { emitter ->
            val recherchen: MutableList<AppInfo> = ArrayList()
            //得到程序列表
            val queryMediaFiles: List<String>? = FileUtils.queryMediaFiles(mActivity, ".apk") // 得到 [所有安装包]
            // A null result from the query skips the scan, and the empty list still goes to the
            // filter.
            if (queryMediaFiles != null) {
                for (filePath in queryMediaFiles) {
                    try {
                        val apkFile = File(filePath)
                        // Paths whose file has gone or is a directory are skipped without an
                        // error.
                        if (apkFile.exists() && apkFile.isFile) {
                            val pkgInfo = mPackageManager.getPackageArchiveInfo(
                                filePath!!,
                                PackageManager.GET_ACTIVITIES
                            )
                            // Pointing both source dirs at the archive lets the label and icon
                            // lookups below read resources from the file itself.
                            pkgInfo?.applicationInfo?.sourceDir = filePath
                            pkgInfo?.applicationInfo?.publicSourceDir = filePath
                            val ai = AppInfo()
                            // Archives the package manager cannot parse return null and are left
                            // out; any exception is only printed, and the scan goes on.
                            if (pkgInfo != null) {
                                ai.setPackageName(pkgInfo.packageName)
                                ai.setAppName(mPackageManager.getApplicationLabel(pkgInfo.applicationInfo).toString())
                                ai.setIcon(pkgInfo.applicationInfo?.loadIcon(mPackageManager))
                                ai.setApkPath(filePath)
                                // The size is stored already formatted for display, not as a byte
                                // count.
                                ai.setSize(CountFormatter.formatSize(apkFile.length()))
                                ai.setVersionName(pkgInfo.versionName)
                                ai.setVersionCode(pkgInfo.versionCode)
                                recherchen.add(ai)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            recherchen.apply {
                emitter.onNext(SandboxMagic.filterUninstalled(this))
            }
            emitter.onComplete()
        }
        loadDisposable = mGetDataThread
            .subscribeOn(Schedulers.io())
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The second argument to addItems is passed as true, and setSelect then resets the
                // button label for the new data.
                mAdapter.addItems(it, true)
                setSelect()
            }, Functions.ERROR_CONSUMER, {
                // Runs on completion after the items were delivered, passing the no-data string
                // along with false.
                recyclerView.onOk(false, getString(R.string.no_data))
            })

    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (loadDisposable != null) RxBus.dispose(loadDisposable!!)
    }

    override fun onRefresh() {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        PermissionUtils.requestPermissionsWithMessage(
            mActivity,
            arrayOf(permission),
            "需要申请存储权限才能使用该功能",
            object : PermissionCallback {
                override fun onPermissionResult(allGranted: Boolean) {
                    // getData runs whenever a result arrives, whatever allGranted holds.
                    getData()
                }
                override fun onDenied() {
                    PermissionUtils.showSettingsDialog(mActivity, mActivity.getString(R.string.authorization_denied1), "没有权限无法使用该功能")
                    // The list is given the insufficient-permissions message with code -1 instead
                    // of data.
                    recyclerView.onNg(-1, getString(R.string.insufficient_permissions))
                }
            })

    }

    /**
     * Load-more is turned off in setupRecyclerView, so this is left empty.
     */
    override fun onLoadMore() {

    }

    fun setSelect() {
        // The count is also copied into the adapter, so the adapter can use it when it binds
        // items.
        val selectCount = mAdapter.selectManager.selectedItems.size
        mAdapter.selectCount = selectCount
        // With no selection the plain label is shown; with three items selected, the format string
        // gets 3.
        binding.tvLeadInto.text = if (selectCount == 0) getString(R.string.lead_into) else String.format(getString(R.string.lead_into_format), selectCount)
    }
}
