/*
 * Shows the saved drafts for one class and source id, and lets the user reopen one in the post
 * screen or select several and delete them. Draft pages come from GameApi.getDraftList into
 * UpDraftsAdapter, and each successful load posts the total count as a DraftCountEvent on RxBus.
 * Tapping the toolbar's right title switches select mode, which shows a bottom bar with select-all
 * and delete. Deleting asks for confirmation, sends the selected ids, then reloads from page 1.
 * The classId and sourceId read from the intent go into both the list request and the delete
 * request.
 */
package com.a3733.cwbgamebox.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.a3733.cwbgamebox.adapter.UpDraftsAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerActivity
import com.a3733.gamebox.bean.BeanGame
import com.a3733.cwbgamebox.bean.BeanUpDrafts
import com.a3733.gamebox.bean.JBeanBase
import com.a3733.gamebox.bean.homepage.BeanHomeCollect
import com.a3733.gamebox.databinding.ActivityUpDraftBinding
import com.a3733.gamebox.widget.dialog.CommonDialog
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import app.api.ApiCallback
import app.api.GameApi
import app.core.RxBus
import app.model.DraftCountEvent
import app.util2.DeviceChecker
import app.util2.ToastUtil
import java.util.concurrent.TimeUnit

class UpDraftActivity : BaseVBRecyclerActivity<ActivityUpDraftBinding>() {

    companion object Launcher {

        /**
         * Stores the values under the same keys that getIntentData reads back. The game and
         * collection extras are optional and arrive as null when left out.
         */
        fun launch(context: Context, classId: Int, sourceId: String?, game: BeanGame? = null, collection: BeanHomeCollect? = null) {
            val intent = Intent(context, UpDraftActivity::class.java)
            intent.putExtra("class_id", classId)
            intent.putExtra("id", sourceId)
            intent.putExtra("game", game)
            intent.putExtra("collection", collection)
            context.startActivity(intent)
        }

    }

    private var classId: Int = 0
    private var sourceId: String? = null
    private var game: BeanGame? = null
    private var collection: BeanHomeCollect? = null
    lateinit var mAdapter: UpDraftsAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_up_draft
    }

    override fun getIntentData() {
        val intent: Intent? = intent
        if (intent != null) {
            // A missing class_id falls back to 103. The nullable casts leave game and collection
            // null when those extras are absent.
            this.classId = intent.getIntExtra("class_id", 103)
            this.sourceId = intent.getStringExtra("id")
            this.game = intent.getSerializableExtra("game") as BeanGame?
            this.collection = intent.getSerializableExtra("collection") as BeanHomeCollect?
        }
    }

    /**
     * Toggles against the adapter's current state: if every item is already selected, a tap clears
     * them all, and otherwise it selects all. With no items the tap is ignored.
     */
    private fun onSelectAllClick(activity: UpDraftActivity, o: Any?) {
        if (activity.mAdapter.items.isEmpty()) {
            return
        }

        val willSelectAll = !activity.mAdapter.isSelectAll()
        activity.binding.tvSelectAll.isSelected = willSelectAll
        if (willSelectAll) {
            activity.mAdapter.selectAll()
        } else {
            activity.mAdapter.selectNone()
        }
    }

    /**
     * Needs at least one entry in selectRecords, otherwise it only shows a hint. The delete
     * request runs only from the dialog's confirm button, and cancel just dismisses the dialog.
     */
    private fun onDeleteClick(activity: UpDraftActivity, o: Any?) {
        if (activity.mAdapter.selectRecords.size == 0) {
            ToastUtil.show(activity.mActivity, activity.getString(R.string.del_draft_tips))
            return
        }

        val commonDialog = CommonDialog(activity.mActivity, true).apply {
            setTitle(R.string.tips)
            setMsg(activity.getString(R.string.del_draft_msg))
            setCancelBtn(activity.getString(R.string.cancel)) { v -> onCancelDelete(this, v) }
            setPositiveBtn(activity.getString(R.string.confirm)) { v -> onConfirmDelete(activity, v) }
        }
        commonDialog.show()
    }

    private fun onConfirmDelete(activity: UpDraftActivity, v: View) {
        activity.deleteSelectedDrafts()
    }

    private fun onCancelDelete(commonDialog: CommonDialog, v: View) {
        commonDialog.dismiss()
    }

    /**
     * Builds the id list from each item's isSelect flag, adding a comma only between entries, so
     * selected ids 5 and 9 give "5,9". Unselected items are skipped, and onDeleteClick checks the
     * selection before this method can run.
     */
    fun deleteSelectedDrafts() {
        val items: List<BeanUpDrafts.ItemData> = mAdapter.items
        // Comma-separated ids of the selected drafts
        var ids = ""
        for (item in items) {
            if (item.isSelect) {
                if (ids.isNotEmpty()) {
                    ids += ","
                }
                ids += item.id
            }
        }

        GameApi.getInstance().deleteDrafts(this, classId, ids, object : ApiCallback<JBeanBase>() {

            // Reloads from page 1 and clears the selection so rows removed on the server do not
            // stay selected. The server's message is shown only when a body came back.
            override fun onSuccess(bean: JBeanBase?) {
                onRefresh()

                binding.tvSelectAll.isSelected = false
                mAdapter.selectNone()

                if (bean != null) {
                    ToastUtil.show(mActivity, bean.msg)
                }
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                ToastUtil.show(mActivity, errMsg)
            }

        })
    }

    /**
     * isFastClick drops rapid repeat taps so the mode does not flip twice. Each accepted tap
     * inverts the adapter's current select style.
     */
    private fun onManageClick(activity: UpDraftActivity, view: View) {
        if (DeviceChecker.isFastClick()) {
            return
        }
        activity.setSelectMode(!activity.mAdapter.isSelectStyle)
    }

    /**
     * Replaces the list when mPage is 1 and appends otherwise, and this method never changes mPage
     * itself. A null body is reported as an error with code 0 and an empty message.
     */
    fun loadDrafts() {
        GameApi.getInstance().getDraftList(this, classId, sourceId, object : ApiCallback<BeanUpDrafts>() {

            override fun onSuccess(bean: BeanUpDrafts?) {
                if (bean == null) {
                    recyclerView.onNg(0, "")
                    return
                }

                val list: List<BeanUpDrafts.ItemData> = bean.data.list
                // Broadcast the current draft count
                RxBus.getDefault().post(DraftCountEvent(bean.data.count))
                mAdapter.addItems(list, mPage == 1)
                recyclerView.onOk(false, null)
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                recyclerView.onNg(errCode, errMsg)
            }

        })
    }

    override fun onRefresh() {
        mPage = 1
        loadDrafts()
    }

    override fun onLoadMore() {
        loadDrafts()
    }

    /**
     * Keeps four things in step: bottom bar visibility, the right toolbar title, the adapter's
     * style (redrawn through notifyDataSetChanged) and pull-to-refresh, which is off while
     * selecting. Leaving select mode also clears every selection and the select-all state.
     */
    fun setSelectMode(isSelectStyle: Boolean) {
        binding.llBottom.visibility =
            if (isSelectStyle) View.VISIBLE else View.GONE
        toolbar?.setTextRightTitle(getString(if (isSelectStyle) R.string.complete else R.string.manage))
        mAdapter.isSelectStyle = isSelectStyle
        mAdapter.notifyDataSetChanged()
        recyclerView.setRefreshEnabled(!isSelectStyle)

        if (!isSelectStyle) {
            binding.tvSelectAll.isSelected = false
            mAdapter.selectNone()
        }
    }

    fun initListener() {
        // throttleFirst passes the first click and ignores further clicks for 500 ms, so a double
        // tap cannot toggle select-all twice or open two dialogs.
        RxView.clicks(binding.tvSelectAll).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe({ o -> onSelectAllClick(this, o) })
        RxView.clicks(binding.tvDel).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe({ o -> onDeleteClick(this, o) })
    }

    override fun initToolbar() {
        super.initToolbar()
        initViews()
        setToolbarLineViewVisibility(View.GONE)
        toolbar?.setLeftTitle(getString(R.string.drafts))
        // The left title is drawn bold at size 18 in a dark color. The right title starts as the
        // manage label, and its clicks toggle select mode.
        toolbar?.tv_left_title?.setTextColor(resources.getColor(R.color.color_111111))
        val tvLeftTitle = toolbar?.tv_left_title
        val paint = tvLeftTitle?.paint
        paint?.isFakeBoldText = true
        toolbar?.tv_left_title?.textSize = 18.0f

        toolbar?.tv_right_title?.setTextColor(resources.getColor(R.color.colorPrimary))
        toolbar?.setTextRightTitle(getString(R.string.manage))
        toolbar?.setRightTitleClickListener { view -> onManageClick(this, view) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initListener()

        swipeRefreshLayout.setBackgroundResource(R.color.transparent)
        // With load more disabled, the list fills only through refresh. Removing the item animator
        // keeps the notifyDataSetChanged redraws from animating.
        recyclerView.setLoadMoreEnabled(false)
        recyclerView.setItemAnimator(null)
        mAdapter = UpDraftsAdapter(mActivity)
        mAdapter.setNoMoreTip("")
        // Outside select mode, a tap reopens the draft in UpPostCommentActivity with its text and
        // images, then closes this screen. imgs is passed only when it is an ArrayList and is null
        // otherwise. In select mode, the tap only re-syncs the select-all button with whether
        // every item is now selected.
        mAdapter.onItemClickListener = { item ->
            if (!mAdapter.isSelectStyle) {
                val imgs: Any? = item.imgs
                UpPostCommentActivity.start(
                    mActivity,
                    classId,
                    sourceId,
                    game,
                    collection,
                    item.content,
                    if (imgs is ArrayList<*>) imgs as ArrayList<String> else null
                )
                finish()
            } else {
                binding.tvSelectAll.isSelected = mAdapter.isSelectAll()
            }
        }

        recyclerView.setAdapter(mAdapter)
    }
}
