/*
 * Lists the screen recorder's saved .mp4 files, newest first, in a list with load-more turned off.
 * onCreate builds the adapter first, and getData relies on that because it writes into mAdapter. A
 * refresh loads the files straight away when storage write permission is already granted.
 * Otherwise a dialog offers to request read and write permissions. Either the permission callback
 * or the cancel button then ends the refresh, through getData's onOk or through onNg with code -1.
 */
package com.a3733.cwbgamebox.ui.mine

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.util2.FileUtils
import app.recorder.ScreenRecorder
import app.util2.PermissionCallback
import app.util2.PermissionUtils
import com.a3733.cwbgamebox.adapter.UpMyVideoAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerActivity
import com.a3733.gamebox.databinding.ActivityMyVideoBinding
import com.a3733.gamebox.widget.dialog.CommonDialog
import com.bayuol.qqss.R
import java.io.File

class MyVideoActivity : BaseVBRecyclerActivity<ActivityMyVideoBinding>() {

    /**
     * Assigned only in setupRecyclerView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: UpMyVideoAdapter
    override fun getLayoutId(): Int {
        return R.layout.activity_my_video
    }

    override fun initEvent() {
    }

    fun setupRecyclerView() {
        mAdapter = UpMyVideoAdapter(this)
        binding.recyclerView.apply {
            itemAnimator = null
            setLoadMoreEnabled(false)
            adapter = mAdapter
        }

    }

    fun getData() {
        // Without a recorder output directory there is nothing to list, so the method returns
        // before touching the adapter or the list's refresh state.
        if (TextUtils.isEmpty(ScreenRecorder.getInstance().outputDir)) {
            return
        }
        val dir = File(ScreenRecorder.getInstance().outputDir)
        // Creating a missing directory means the listing sees an empty folder rather than a
        // nonexistent one.
        if (!dir.exists()) {
            FileUtils.createDir(dir)
        }
        // The comparator sorts by lastModified in descending order. If file1 was modified at 2000
        // and file2 at 1000, diff is 1000 and the result is -1, so file1 comes first. The Long
        // difference is only compared with zero and never cast to Int, so a large gap keeps its
        // sign.
        val videoFiles: List<File> = FileUtils.listFiles(dir, { file ->
            file.name.endsWith(".mp4") // 过滤条件：以 .mp4 结尾的文件
        }, { file1, file2 ->
            val diff = file1.lastModified() - file2.lastModified()
            if (diff > 0) -1 // 较新的文件排在前面
            else if (diff == 0L) 0 // 最后修改时间相同
            else 1 // 较旧的文件排在后面
        })
        mAdapter.addItems(videoFiles, true)
        // Ends the list's loading state once the files are in place.
        binding.recyclerView.onOk(false, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupRecyclerView()
    }

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, MyVideoActivity::class.java)
            context.startActivity(starter)
        }

        /**
         * NEW_TASK lets a non-Activity context start this screen, and NEW_DOCUMENT opens it as its
         * own entry in recents.
         */
        fun startNewTask(mContext: Context) {
            val intent = Intent(mContext, MyVideoActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // 以新的任务栈启动 activity
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            mContext.startActivity(intent)
        }
    }

    override fun initToolbar() {
        super.initToolbar()
        toolbarBackResId
        setToolbarLineViewVisibility(View.GONE)
        mToolbar?.setTextTitle(getString(R.string.my_video))
    }


    override fun onRefresh() {
        val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // Only the write permission is checked here, although the dialog requests both.
        if (PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            getData()
        } else {
            val commonDialog = CommonDialog(mActivity, true).apply {
                setMsg("需要获取存储才能查看我的视频！")
                setTitle("请求权限")
                setPositiveBtn(getString(R.string.confirm)) {
                    onRequestPermissionClick(permissions, it)
                }
                setCancelBtn(getString(R.string.not_required_for_the_time_being)) {
                    onPermissionCancelClick(it)
                }
            }
            commonDialog.show()
        }

    }


    private fun onRequestPermissionClick(permissions: Array<String>, view: View) {
        PermissionUtils.requestPermissionsIfNeeded(this, permissions, PermissionCallbackImp(this))
    }

    /**
     * getData runs on any permission result, even when allGranted is false; only onDenied ends the
     * refresh with an error.
     */
    private class PermissionCallbackImp(private val activity: MyVideoActivity) : PermissionCallback {
        override fun onPermissionResult(allGranted: Boolean) {
            activity.getData()
        }

        override fun onDenied() {
            activity.recyclerView.onNg(-1, "申请权限")
        }
    }

    override fun onLoadMore() {

    }


    /**
     * Declining still has to close the refresh, so the list is told it failed with code -1.
     */
    private fun onPermissionCancelClick(view: View) {
        recyclerView.onNg(-1, "申请权限")
    }
}
