/*
 * Shows the game library page: status-bar padding, a search entry, a sandbox-manage button and an
 * embedded UpIndexFragment in the fl container. On creation it checks for pending APKs and, if any
 * exist, migrates them on a background thread while a progress panel reports counts. On completion
 * it persists a done flag, which onShownChanged later reads to hide the panel. GuideInfo events
 * from RxBus are forwarded to the child fragment as a guide popup, and the subscription is
 * disposed in onDestroyView. Pause and resume are forwarded to the child explicitly.
 */
package com.a3733.cwbgamebox.ui.gameLibrary

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import app.core.RxBus
import app.install.ApkInstaller
import app.model.GuideInfo
import app.ui.ext.clickEventNoFast
import app.user.AppPrefs
import app.util2.DisplayUtil2
import app.util2.ToastUtil
import com.a3733.cwbgamebox.ui.base.BaseVBFragment
import com.a3733.cwbgamebox.ui.home.UpIndexFragment
import com.a3733.cwbgamebox.utils.SandboxMagic
import com.a3733.gamebox.bean.rxbus.RxBusBaseMessage
import com.a3733.gamebox.databinding.FragmentMainUpGameLibraryBinding
import com.a3733.gamebox.ui.game.SearchActivity
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.Disposable
import com.blankj.utilcode.util.FragmentUtils
import java.util.concurrent.TimeUnit

class MainUpGameLibraryFragment : BaseVBFragment<FragmentMainUpGameLibraryBinding>() {

    lateinit var fragment: UpIndexFragment

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_up_game_library
    }

    @SuppressLint("CheckResult")
    override fun initViews(view: View?,container: ViewGroup?,savedInstanceState: Bundle?) {

        binding.run {
            // Top padding equals the status bar height so content starts below it.
            ll.setPadding(0, DisplayUtil2.getStatusBarHeight(resources), 0, 0)

            llSearch.clickEventNoFast(buildEventId("SEARCH")) {
                SearchActivity.start(mActivity, llSearch)
            }
        }

        initRxBus()

        // throttleFirst drops taps within 500 ms of an accepted one; taps at 0, 300 and 600 ms
        // open the activity twice, at 0 and 600.
        RxView.clicks(binding.ivSandBoxManage).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                SandBoxManageActivity.startFrom(mActivity)
            }

        // Reading the lateinit fragment before this assignment throws
        // UninitializedPropertyAccessException, so pause, resume and guide events depend on it.
        fragment = UpIndexFragment.newInstance("100")
        FragmentUtils.add(childFragmentManager, fragment, R.id.fl)

        checkPendingDataImport()
    }

    /**
     * Prefixes the id, e.g. "SEARCH" becomes "M3_SEARCH"; the result is never null despite the
     * nullable type.
     */
    fun buildEventId(eventId: String): String? {
        return "M3_$eventId"
    }

    private var disposable: Disposable? = null

    /**
     * 1秒后隐藏导入面板
     */
    fun scheduleHideImportPanel() {
        // Only a visible panel gets a hide scheduled; after 1000 ms it is hidden unless the
        // activity is finishing.
        if (binding.llShowDataImport.visibility == View.VISIBLE) {
            binding.llShowDataImport.postDelayed({
                if (!requireActivity().isFinishing) {
                    binding.llShowDataImport.visibility = View.GONE
                }
            }, 1_000)
        }
    }

    /**
     * 检查是否有待导入的数据，如果有则自动导入
     */
    @SuppressLint("SetTextI18n")
    fun checkPendingDataImport() {
        // A null or empty result skips migration and hides the panel.
        val savedPkgs = ApkInstaller.getInstance().loadPendingApks(mActivity)
        if (savedPkgs != null && savedPkgs.size > 0) {
            binding.llShowDataImport.visibility = View.VISIBLE
            binding.dataImportProgressBar.visibility = View.VISIBLE
            // Migration runs on a plain thread; each callback posts its view changes through
            // runOnUiThread since views may only be touched on the main thread.
            Thread {
                SandboxMagic.migrateOldPackages(mActivity, object : ApkInstaller.ProgressListener {
                    override fun onProgress(progress: Int, total: Int) {
                        mActivity.runOnUiThread(Runnable {
                            // For progress 3 of total 10 the label reads 进度：3/10.
                            binding.tvImportProgress.text = "进度：$progress/$total"
                            binding.tvImportDesc.visibility = View.VISIBLE
                        })
                    }

                    override fun onComplete() {
                        mActivity.runOnUiThread(Runnable {
                            binding.tvImportDesc.visibility = View.GONE
                            binding.dataImportProgressBar.visibility = View.GONE
                            binding.tvImportProgress.text = "辅助空间历史应用已导入成功"
                            ToastUtil.showToast(mActivity, "辅助空间历史应用导入成功")
                            // If the page is not visible now, the panel stays until onShownChanged
                            // sees the saved done flag.
                            if (isVisible) {
                                scheduleHideImportPanel()
                            }
                            // Notifies other RxBus subscribers with message code 10007 once
                            // migration finishes.
                            RxBus.getDefault().post(RxBusBaseMessage(10007))
                            // This flag is what onShownChanged checks before hiding the panel.
                            AppPrefs.getInstance().setAssistSpaceDataMigrateDone(true)
                        })
                    }
                })
            }.start()
        } else {
            binding.llShowDataImport.visibility = View.GONE
        }
    }

    fun initRxBus() {
        disposable = RxBus.getDefault().observeEvent(GuideInfo::class.java)
            .subscribe { guideInfo: GuideInfo? ->
                if (AppPrefs.getInstance().isShowAssistSpaceNewGuide() && guideInfo != null) {
                    val anchorView = guideInfo.achorView
                    anchorView?.let {
                        fragment.showSandBoxUserGuidePopWindow(anchorView, guideInfo.guideImg, guideInfo.thumbUrl)
                    }
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops guide events reaching the child fragment after the view is gone.
        RxBus.dispose(disposable)
    }

    override fun onPause() {
        super.onPause()
        fragment.onPause()
    }

    override fun onResume() {
        super.onResume()
        fragment.onResume()
    }

    override fun onShownChanged(isShown: Boolean, isFirstShown: Boolean) {
        super.onShownChanged(isShown, isFirstShown)
        // Nothing happens when the page becomes hidden.
        if (!isShown) return

        // Once migration is recorded as done, each showing hides the panel after 1 s; an already
        // hidden panel is left as is.
        if(AppPrefs.getInstance().isAssistSpaceDataMigrateDone()){
            scheduleHideImportPanel()
        }
    }

    companion object {
        fun newInstance(): MainUpGameLibraryFragment {
            return MainUpGameLibraryFragment()
        }
    }

}
