/*
 * Lists apps found on the device in a four-column grid, lets the user search and select them, and
 * installs the selected ones into the sandbox through SandboxMagic. onRefresh resets the search
 * and the selection. It then either loads the list straight away or first asks the user for
 * consent. getData fills mPackageInfos, the master list that filterPackages and setSelect both
 * read. Selection events from the adapter's SelectManager go to setSelect, which sets flags on
 * those shared AppInfo objects and updates the import button. Clicking import runs the install
 * stream, shows the outcome, posts an empty AppInfo on RxBus and finishes the activity.
 */
package com.a3733.cwbgamebox.ui.gameLibrary

import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.a3733.cwbgamebox.adapter.UpLocalAppSelectAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerFragment
import com.a3733.cwbgamebox.utils.SandboxMagic
import com.a3733.gamebox.databinding.FragmentUpLocalAppBinding
import com.a3733.gamebox.widget.dialog.CommonDialog
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.apps.model.AppInfo
import select.SelectManager
import display.DensityUtils
import ui.KeyboardUtils
import app.cloud.InstalledAppChecker
import app.user.AppPrefs
import app.core.RxBus
import app.util.PackageUtils
import app.util2.ProgressDialogUtils
import app.util2.ToastUtil

class UpLocalAppFragment: BaseVBRecyclerFragment<FragmentUpLocalAppBinding>() {

//    包管理器 PackageManager 
//    是 Android 提供的系统类，用于获取设备上已安装的应用信息。
    lateinit var mPackageManager: PackageManager
    /**
     * Full, unfiltered list. The adapter may show a filtered subset, but filter keeps the same
     * object references, so selection flags set here survive any change of search keyword.
     */
    var mPackageInfos = ArrayList<AppInfo>()
    /**
     * Holds the subscription from the latest getData call and is disposed in onDestroyView.
     */
    private var loadSubscription: Disposable? = null
    lateinit var mAdapter: UpLocalAppSelectAdapter

    companion object {
        fun newInstance(): UpLocalAppFragment {
            return UpLocalAppFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_up_local_app
    }

    override fun initViews(view: View?, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(view, container, savedInstanceState)
        // Must be set before getData runs, because getData hands it to InstalledAppChecker.
        mPackageManager = mActivity.packageManager

        binding.tvNote.text = String.format(getString(R.string.sandbox_add_app_note), getString(com.qq.e.R.string.app_name))
        setupRecyclerView()
        bindListeners()
    }

    fun bindListeners() {
        // 监听输入框，文字变化时触发过滤逻辑 filterPackages(text) 。
//        TextWatcher
//        是 Android SDK 提供的接口，用于监听 EditText 文字变化事件。
//        你重写了三个方法：afterTextChanged、beforeTextChanged、onTextChanged。
//        你只实现了 afterTextChanged，即用户输入文字后的回调，这时可以读取最新输入内容。
        binding.edSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The focus check means programmatic text changes made while the field is
                // unfocused do not filter. onRefresh relies on this when it calls clearFocus
                // before setText("").
                if (binding.edSearch.isFocused)
                    filterPackages(s.toString())
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

        })

        // 绑定"关闭提示"按钮点击事件，隐藏提示区域 llMsg。
//        使用 RxBinding 绑定点击事件，throttleFirst(500ms) 防止快速点击，防抖动处理。
        RxView.clicks(binding.ivCloseNote)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                binding.llMsg.visibility = View.GONE
            }

        // 切换 tvCopyApk 的选中状态，安装时据此决定是否复制 APK。
        RxView.clicks(binding.tvCopyApk)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                binding.tvCopyApk.isSelected =
                    !binding.tvCopyApk.isSelected // 切换选中状态
            }

//        选中应用的"上传"逻辑：安装选中应用的 apk 文件
//        1. Observable.create<String> { emitter -> ... }
//        创建一个被观察者，发射一个字符串（安装失败的应用名称，或者空表示无异常）。
//        2. 获取当前选中的应用列表（selectedApps）
//        遍历 mPackageInfos，筛选选中的应用。
//        3. 遍历选中应用，调用 SandboxMagic.installPackage
//        调用安装方法，参数包含包名、是否复制 APK（用 binding.tvCopyApk.isSelected）、回调函数。
//        回调中检查 success，失败则收集应用名称。
//        4. 发射结果，完成
//        这里通过 emitter.onNext 把失败列表传递出去。
        val uploadApkObservable = Observable.create<String> { emitter ->
            var exceptionPackages = ""
            // Observable.create is cold, so each import click re-runs this block and reads the
            // selection as it stands at that moment.
            val selectedApps = mPackageInfos.filter { it.isSelected }
            for (appInfo in selectedApps) {
                // exceptionPackages is emitted right after this loop. Only failures reported by
                // callbacks that have already run by then are included.
                SandboxMagic.installPackage(
                    appInfo.packageName,
                    isCopyApk = binding.tvCopyApk.isSelected,
                    callback = { success, _ ->
                        if (!success) {
                            // Builds a comma-separated list. For example, failures for "A" and
                            // then "B" give "A,B".
                            exceptionPackages += if (exceptionPackages.isEmpty()) appInfo.name else ",${appInfo.name}"
                        }
                    },
                    0
                )
            }
            // An empty string means every callback that ran reported success.
            emitter.onNext(exceptionPackages)
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io()) // io线程执行
            .subscribeOn(Schedulers.newThread()) // 这里再次订阅在新线程，实际上第二个 subscribeOn 影响不大，通常建议只用一个
            .observeOn(AndroidSchedulers.mainThread()) // 结果回到主线程

        // 点击导入按钮时：若未选中应用，提示"请选择要导入的应用"；否则显示进度框，开始安装。
//        安装结束后关闭进度框，显示结果（成功提示或失败的应用名称），并关闭当前 Activity。
        RxView.clicks(binding.tvLeadInto)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .flatMap {
                val selectedApps = mPackageInfos.filter { it.isSelected }
                if (selectedApps.isEmpty()) {
                    ToastUtil.show(mActivity, "请选择要导入的应用")
                    // This Observable never emits or completes, so the subscriber below is
                    // skipped. No dialog is shown, the activity is not finished, and the click
                    // stream stays alive for later clicks.
                    Observable.create<String> { }
                } else {
                    // The dialog is shown on the click thread before the install stream starts. It
                    // is dismissed only in the subscriber below.
                    ProgressDialogUtils.showProgressDialog(mActivity, null, "请稍等……", false, false)
                    uploadApkObservable
                }
            }
            .subscribe { exceptionPackages ->
                ProgressDialogUtils.dismissProgressDialog()
                // For example, "A,B" becomes "\"A,B\" 安装失败".
                val msg = if (exceptionPackages.isNullOrEmpty()) "安装成功" else String.format(
                    "\"%s\" 安装失败",
                    exceptionPackages
                )
                ToastUtil.show(mActivity, msg)
                // 通过 RxBus 发出事件
                RxBus.getDefault().post(AppInfo())
                // Runs whatever the outcome, so even a partial failure closes the screen.
                mActivity.finish()
            }
    }

    fun setupRecyclerView() {
        // swipeRefreshLayout and recyclerView come from BaseVBRecyclerFragment.
        swipeRefreshLayout.setBackgroundColor(Color.WHITE)
        //禁用加载更多
        recyclerView.setLoadMoreEnabled(false)
        //禁用自动回到顶部
        recyclerView.setAutoScrollToTop(false)
        //设置布局管理器，使用网格布局显示应用列表
        recyclerView.setLayoutManager(GridLayoutManager(mActivity, 4))
        //设置内边距
        recyclerView.setPadding(DensityUtils.dp2px(30f), 0, DensityUtils.dp2px(30f), 0)

        //初始化适配器，传入 Activity 上下文
        mAdapter = UpLocalAppSelectAdapter(mActivity)
        mAdapter.setNoMoreTip("") // 设置无更多数据的提示为空字符串
        // Edit mode is set before the listener is registered and the adapter attached.
        mAdapter.isEdit = true // 设置适配器为编辑模式
//这段代码中的 object 关键字是 Kotlin 语言的语法，用于创建一个匿名内部类实例。
//        具体来说：
//◦object : SelectManager.SelectListener<AppInfo> 表示这个对象实现了 SelectManager.SelectListener<AppInfo> 接口（也可以说是继承了一个接口）。
//◦由于 SelectListener 是一个带泛型（Generic）的接口，这里指定了泛型类型为 AppInfo，表示监听的是 AppInfo 对象的选择操作。
//◦匿名内部类 是指没有名字的临时类实例，只会被使用一次。这里它的作用是实现接口中的两个方法 onNormal 和 onSelected。
//◦这两个方法分别在取消选择和选择时被调用，用来更新选中状态。
        val selectListener = object : SelectManager.SelectListener<AppInfo> {
            override fun onSelected(
                position: Int, item: AppInfo?
            ) {
                // A null item here would reach setSelect as null, which clears every selection.
                setSelect(true, item) // 设置为选中状态
            }

            override fun onNormal(
                position: Int, item: AppInfo?
            ) {
                setSelect(false, item) // 设置为未选中状态
            }
        }
        // This registration is the only route from taps in the grid to setSelect.
        mAdapter.getSelectManager().addListener(selectListener)

        recyclerView.setAdapter(mAdapter) // 将适配器设置给 RecyclerView
    }

    /**
     * 判断字符串 str 是否包含子串 subString，忽略大小写。
     */
    fun containsIgnoreCase(str: String?, subString: String): Boolean =
        str?.contains(other = subString, ignoreCase = true) ?: false

    /**
     * 过滤应用列表
     * @param keyword 搜索关键词
     */
    fun filterPackages(keyword: String) {
        // Always filters the full master list rather than the adapter's current items, so both
        // narrowing and widening the keyword work. For example, "qq" matches the name "QQ Music".
        val filteredList = mPackageInfos.filter {
            containsIgnoreCase(
                it.name,
                keyword
            )
        }
        // The shown calls pass true here and in getData alike.
        mAdapter.addItems(filteredList, true)
        // Shows the no-result message when the filtered list is empty.
        recyclerView.onOk(false, getString(R.string.search_no_app_data))
    }

    fun getData() {
        // 获取已安装应用列表
        val observable = Observable.create<List<AppInfo>> { emitter ->
            val allInstalledPackages = PackageUtils.getNonSystemPackages(mActivity)
            // This block runs on the io scheduler, because the subscribeOn closest to the source
            // decides the subscription thread.
            val filteredPackages = InstalledAppChecker.getInstalledApps(
                mPackageManager, allInstalledPackages
            )
            emitter.onNext(filteredPackages)
            emitter.onComplete() // 结束数据流
        }
            .subscribeOn(Schedulers.io()) // io线程发射事件
            .subscribeOn(Schedulers.newThread()) // 这里再次订阅在新线程
            .observeOn(AndroidSchedulers.mainThread()) // 在主线程中完成

        // 订阅并处理事件
        loadSubscription = observable.subscribe(
            { packages ->

                val packages = SandboxMagic.filterUninstalled(packages as List<AppInfo>)

                // Clear followed by addAll replaces the contents of the same list object that
                // filterPackages and setSelect read.
                mPackageInfos.clear()
                mPackageInfos.addAll(packages)
                val keyword = binding.edSearch.text.toString()
                // Reapplies a keyword that is still present. After onRefresh it is normally empty,
                // because onRefresh clears the text first.
                if (keyword.length > 0) {
                    filterPackages(keyword)
                } else {
                    mAdapter.addItems(packages, true)
                }
            }, Functions.ERROR_CONSUMER, {
                // The completion callback. Errors go to Functions.ERROR_CONSUMER instead, so on
                // error neither the empty message nor llMsg is updated.
                recyclerView.onOk(false, getString(R.string.no_installed_packages))
                binding.llMsg.visibility =
                    if (mPackageInfos.size == 0) View.VISIBLE else View.GONE
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposal goes through RxBus.dispose rather than calling dispose on the Disposable
        // directly.
        loadSubscription?.let { RxBus.dispose(it) }
    }

    override fun onRefresh() {
        // Focus is cleared before the text, so the TextWatcher skips filtering. setSelect(false,
        // null) then clears every flag and resets the button label.
        binding.edSearch.clearFocus()
        binding.edSearch.setText("")
        setSelect(false, null)
        KeyboardUtils.hideSoftInput(binding.edSearch)

        // Having isCheckGameUpdate set counts as consent, so the dialog below is skipped.
        if (AppPrefs.getInstance().isCheckGameUpdate) {
            AppPrefs.getInstance().setAppManagerGetInstalledApp(true)
        }

        if (AppPrefs.getInstance().isAppManagerGetInstalledApp) {
            getData()
        } else {
            // Confirm stores consent, so later refreshes load without asking. Cancel stores
            // nothing, so the question is asked again on the next refresh.
            val dialog = CommonDialog(mActivity, true)
            dialog.setMsg("是否允许获取设备已安装列表")
            dialog.setPositiveBtn(
                getString(R.string.confirm)
            ) {
                AppPrefs.getInstance().setAppManagerGetInstalledApp(true)
                getData()
            }
            dialog.setCancelBtn(
                getString(R.string.not_required_for_the_time_being)
            ) {
                // Shows the error state in the list, then explains it in a second dialog.
                recyclerView.onNg(-1, getString(R.string.failed_to_get_app_list_1))
                val deniedDialog = CommonDialog(mActivity)
                deniedDialog.setMsg(getString(R.string.failed_to_get_app_list_1))
                deniedDialog.setTitle(getString(R.string.insufficient_permissions))
                deniedDialog.setPositiveBtn(
                    getString(R.string.confirm),
                    null
                )
                deniedDialog.show()
            }
            dialog.show()
        }
    }

    /**
     * Left empty because setupRecyclerView disables load more.
     */
    override fun onLoadMore() {
    }

    /**
     * 设置选中状态
     */
    fun setSelect(
        isSelect: Boolean,
        bean: AppInfo?
    ) {
        // max counts selected items only when bean is non-null. With a null bean the loop just
        // clears every flag and max stays 0. For example, with two of three apps selected,
        // deselecting one gives max 1 and the lead_into_format label with 1.
        var max = 0
        for (info in mPackageInfos) { // 遍历已安装应用列表
            if (bean == null) {
                info.setSelected(false)
            } else {
                if (info.packageName == bean.packageName) {
                    info.setSelected(isSelect)
                }
                if (info.isSelected) {
                    max++
                }
            }
        }
        // Keeps the adapter's count in step with the flags in mPackageInfos.
        mAdapter.selectCount = max
        binding.tvLeadInto.text =
            if (max == 0) getString(R.string.lead_into) else String.format(
                getString(R.string.lead_into_format),
                max
            )
    }

}
