/*
 * Shows one comment, the game attached to it, and a paged list of its replies, and lets the user
 * post a reply. The comment and class id come in as intent extras written by start, and both
 * adapters read classId and comment. The top list holds only the parent comment. The base recycler
 * list is filled by loadComments, which is driven by refresh and load-more through mPage and
 * mOrder. The reply target is kept in replyComment, which the adapters' reply callbacks set and
 * clearReplyState resets.
 */
package com.a3733.cwbgamebox.ui.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiCallback
import app.api.GameApi
import ui.KeyboardUtils
import app.image.ImageLoader
import app.util.KeyboardHeightObserver
import app.util2.DeviceChecker
import app.util.PackageUtils
import app.util2.ProgressDialogUtils
import app.util2.ToastUtil
import com.a3733.cwbgamebox.adapter.UpCommentAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerActivity
import com.a3733.gamebox.bean.BeanPoints
import com.a3733.gamebox.bean.JBeanBase
import com.a3733.gamebox.bean.cy.BeanComment
import com.a3733.gamebox.bean.cy.JBeanComment
import com.a3733.gamebox.databinding.ActivityUpCommentDetailsBinding
import com.a3733.gamebox.ui.game.GameDetailActivity
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class UpCommentDetailsActivity : BaseVBRecyclerActivity<ActivityUpCommentDetailsBinding>() {
    /**
     * Adapter for the paged replies; it is lateinit, so loadComments must not run before
     * initAdapter has assigned it.
     */
    lateinit var mAdapter: UpCommentAdapter
    /**
     * Parent comment from the intent; when it is null the game card is hidden and requests send
     * null ids.
     */
    var comment: BeanComment? = null
    /**
     * Reply target; when null, sendReply passes null as the reply id, so the reply goes to the
     * parent comment.
     */
    var replyComment: BeanComment? = null
    var classId = 0
    /**
     * Sort order sent to getReplies as a string: 2 is the positive order and 1 the reverse order.
     */
    var mOrder = 2


    /**
     * Hides the game card when the parent comment has no game, otherwise fills icon, title, text
     * and the download button.
     */
    fun bindGame() {
        val game  = comment?.game
        binding.clGame.visibility = if (game == null) View.GONE else View.VISIBLE
        if (game == null) return

        ImageLoader.loadRounded(this, game.titlepic, binding.ivGameIcon, 14f, R.drawable.shape_place_holder)
        binding.tvGameTitle.text = game.title
        binding.tvDescribe.text = game.newstext
        binding.downloadBtn.init(this, game)
    }


    companion object {
        /**
         * Packs the comment as a Serializable under "item" and the class id under "class_id", the
         * keys parseIntent reads.
         */
        fun  start(context: Context, comment: BeanComment, classId: Int) {
            val intent = Intent(context, UpCommentDetailsActivity::class.java)
            intent.putExtra("item", comment)
            intent.putExtra("class_id", classId)
            context.startActivity(intent)
        }
    }

    /**
     * A missing "item" extra leaves comment null, and classId falls back to 0.
     */
    override fun parseIntent() {
        val intent = this.intent
        if (intent != null) {
            comment = intent.getSerializableExtra("item") as BeanComment?
            classId = intent.getIntExtra("class_id", 0)
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_up_comment_details
    }
    /**
     * setOrder runs with isLoading false so no request is fired before initAdapter has created
     * mAdapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initRecyclerView()
        setToolbarLineViewVisibility(View.GONE)
        setOrder(2, false)
        initAdapter()
        initKeyboardListener()
        initListener()
        bindGame()
        setupCommentList()
    }

    /**
     * Resetting mPage to 1 makes loadComments replace the list instead of appending to it.
     */
    override fun onRefresh() {
        mPage = 1
        loadComments()
    }

    override fun onLoadMore() {
        loadComments()
    }

    fun initAdapter() {
        swipeRefreshLayout.setBackgroundResource(R.color.transparent)
        mAdapter = UpCommentAdapter(this, classId)
        mAdapter.type = 1
        // Replying to an item in the replies list makes that item the reply target.
        mAdapter.replyListener = { bean: BeanComment ->
            replyComment = bean
            showReplyHint(bean)
        }
        recyclerView.setAdapter(mAdapter)
    }

    /**
     * Example: order 1 selects and bolds tvReverseOrder, stores mOrder = 1 and, when isLoading is
     * true, shows the spinner and reloads from page 1.
     */
    fun setOrder(order: Int, isLoading: Boolean) {
        val isPositiveOrder = order == 2
        binding.tvPositiveOrder.isSelected = isPositiveOrder
        binding.tvReverseOrder.isSelected = !isPositiveOrder
        binding.tvPositiveOrder.paint.isFakeBoldText = isPositiveOrder
        binding.tvReverseOrder.paint.isFakeBoldText = !isPositiveOrder
        this.mOrder = order
        if (isLoading) {
            swipeRefreshLayout.isRefreshing = true
            onRefresh()
        }
    }

    /**
     * Builds a separate, non-scrolling list with no footer that holds only the parent comment.
     */
    fun setupCommentList() {
        val upCommentAdapter = UpCommentAdapter(this, classId)
        upCommentAdapter.setEnableFooter(false)
        upCommentAdapter.type = 1

        // Replying from the parent clears replyComment, so the reply is addressed to the parent
        // comment itself.
        upCommentAdapter.replyListener = {
            replyComment = null
            showReplyHint(it)
        }


        binding.rvComment.setNestedScrollingEnabled(false)
        binding.rvComment.setLayoutManager(LinearLayoutManager(this))
        binding.rvComment.setAdapter(upCommentAdapter)
        upCommentAdapter.addItems(mutableListOf(comment), true)
    }

    /**
     * Moves the bottom input bar by the keyboard height while typing and back to 0 when the
     * keyboard hides.
     */
    fun initKeyboardListener() {
        KeyboardHeightObserver(
            mActivity,
            object : KeyboardHeightObserver.KeyboardListener {
                override fun onKeyboardHidden(keyboardHeight: Int) {
                    DeviceChecker.setMarginBottom(binding!!.llBottom.root, 0)
                }

                override fun onKeyboardShown(keyboardHeight: Int) {
                    // Lift the input bar above the keyboard only while the reply field has focus
                    if (binding!!.llBottom.etReply.isFocused) {
                        DeviceChecker.setMarginBottom(binding!!.llBottom.root, keyboardHeight)
                    } else {
                        // A keyboard opened for any view other than the reply field is dismissed.
                        KeyboardUtils.hideKeyboard(binding!!.llBottom.etReply)
                    }
                }
            })
        // Starts with the default hint, empty text and no reply target.
        clearReplyState()
    }

    /**
     * Clears the reply state and hides the keyboard before the activity closes.
     */
    override fun finish() {
        clearReplyState()
        super.finish()
    }

    override fun initToolbar() {
        super.initToolbar()
        toolbar?.setLeftTitle(getString(R.string.reply))
        toolbar?.tv_left_title?.setTextColor(resources.getColor(R.color.color_111111))
        toolbar?.tv_left_title?.paint?.isFakeBoldText = true
        toolbar?.tv_left_title?.textSize = 18f
    }

    /**
     * Each click stream uses throttleFirst, so taps within 500 ms of an accepted tap are dropped.
     */
    @SuppressLint("CheckResult", "ClickableViewAccessibility")
    fun initListener() {
        RxView.clicks(binding!!.tvPositiveOrder)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                setOrder(2, true)
            }
        RxView.clicks(binding!!.tvReverseOrder)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                setOrder(1, true)
            }
        val llBottom = binding!!.llBottom
        RxView.clicks(llBottom.tvReply)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                sendReply()
            }
        RxView.clicks(binding!!.clGame)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                val game = comment?.game
                if (game != null) {
                    GameDetailActivity.start(this, game, binding.ivGameIcon)
                }

            }

        // A touch-down on the background hides an open keyboard; the activity's own onTouchEvent
        // decides whether the touch is consumed.
        binding.cl.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (KeyboardUtils.isKeyboardVisible(this)) {
                    KeyboardUtils.hideKeyboard(binding!!.llBottom.etReply)
                }
            }
           return@setOnTouchListener super.onTouchEvent(event)
        }
    }

    /**
     * Formats the hint with the target's nickname, then focuses the field and opens the keyboard.
     */
    fun showReplyHint(bean: BeanComment) {
        val content = String.format(getString(R.string.reply_a), bean.user?.nickname)
        binding!!.llBottom.etReply.hint = content
        binding!!.llBottom.etReply.requestFocus()
        KeyboardUtils.showKeyboard(binding!!.llBottom.etReply)
    }

    fun clearReplyState() {
        replyComment = null
        binding.llBottom.etReply.clearFocus()
        binding.llBottom.etReply.hint = getString(R.string.reply_comment)
        binding.llBottom.etReply.setText("")
        KeyboardUtils.hideKeyboard(binding.llBottom.etReply)
    }

    /**
     * Only an empty string is rejected here; whitespace-only text is still sent.
     */
    fun sendReply() {
        val comment = replyComment
        val content = binding.llBottom.etReply.text.toString()
        if (content.isEmpty()) {

            ToastUtil.showToast(this, getString(R.string.please_enter_comments))
            return
        }

        KeyboardUtils.hideKeyboard(binding.llBottom.etReply)
        // True only when the parent comment has a game whose package is installed; false when
        // there is no comment or no game.
        val gameOk = this.comment?.game?.let { PackageUtils.isPackageInstalled(mActivity, it.packageName) } ?: false
        // The parent's sourceId and commentId identify the thread, and the reply target's
        // commentId, or null, picks the comment being answered.
        GameApi.getInstance().submitComment(
            classId.toString(),
            0,
            this.comment?.sourceId,
            this.comment?.commentId,
            comment?.commentId,
            content,
            null,
            false,
            gameOk,
            mActivity,
            object : ApiCallback<JBeanBase>() {
                // Set when the points dialog takes over, so the reply state is kept
                private var showDialog = false
                override fun onFail(errCode: Int, errMsg: String) {
                    ProgressDialogUtils.dismissProgressDialog()
                }

                override fun showPointsDialog(activity: Activity, lists: List<BeanPoints>) {
                    showDialog = true
                    ProgressDialogUtils.dismissProgressDialog()
                }

                // The server message is always shown; when a points dialog has been shown, the
                // typed reply and target are kept.
                override fun onSuccess(bean: JBeanBase) {
                    ToastUtil.showToast(mActivity, bean.msg)
                    if (showDialog) {
                        return
                    }
                    ProgressDialogUtils.dismissProgressDialog()
                    clearReplyState()
                }
            }
        )
    }

    /**
     * A classId of 0 is sent as an empty string.
     */
    fun loadComments() {
        GameApi.getInstance()
            .getReplies(
                if (classId == 0) "" else classId.toString(),
                comment?.sourceId,
                comment?.commentId,
                mPage,
                mOrder.toString(),
                mActivity,
                object : ApiCallback<JBeanComment>() {
                    override fun onFail(errCode: Int, errMsg: String) {
                        recyclerView.onNg(errCode, errMsg)
                    }

                    override fun onSuccess(bean: JBeanComment) {
                        val data = bean.data
                        if (data != null) {
                            val list = data.replies
                            // On page 1 the list is replaced, later pages are appended, and mPage
                            // then moves to the next page.
                            mAdapter.addItems(list, mPage == 1)
                            mPage++
                            recyclerView.onOk(!list.isNullOrEmpty(), getString(R.string.no_reply))
                        } else {
                            // A response with no data ends loading with the server's message.
                            recyclerView.onOk(false, bean.msg)
                        }
                    }
                }
            )
    }
}
