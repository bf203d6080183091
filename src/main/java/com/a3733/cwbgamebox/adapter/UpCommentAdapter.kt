/*
 * Binds BeanComment rows into the shared item_up_comment layout in one of two modes, set by the
 * adapter-wide type field. When type is 1, each comment is shown alone and taps go to
 * replyListener. Any other value also nests a preview of the comment's replies, and taps open a
 * reply dialog or the details screen. Both holders use setComment for the header, text, images and
 * like button, and CommentHolder then adds the reply rows. Likes from either level go through
 * likeComment, which updates the bean in place and re-binds the row.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.api.ApiCallback
import app.api.GameApi
import app.core.RxBus
import app.image.ImageLoader
import app.ui.comment.CommentViewHelper
import calendar.lunar.DateUtil
import app.util2.ToastUtil
import app.util2.TimeUtil
import app.ui.state.ExpandState
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.cwbgamebox.ui.home.UpCommentDetailsActivity
import com.a3733.cwbgamebox.utils.CommentUtils
import com.a3733.cwbgamebox.widget.dialog.CommentDialog
import com.a3733.cwbgamebox.widget.dialog.UpCommentReportDialog
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.JBeanDynamicSupport
import com.a3733.gamebox.bean.cy.BeanComment
import com.a3733.gamebox.databinding.ItemUpCommentBinding
import com.a3733.gamebox.databinding.ViewCommentReplyBinding
import com.a3733.gamebox.widget.NineViewAdapter
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class UpCommentAdapter(
    activity: Activity,
    val classId: Int
) : BaseVBAdapter<BeanComment>(activity) {
    /**
     * getItemViewType returns this for every position, so it picks the holder for all rows at once
     * and should be set before rows are bound.
     */
    var type = 0
    var game: BeanGame? = null
    /**
     * Receives taps on the reply label or the content area when type is 1; if it is null, those
     * taps do nothing.
     */
    var replyListener: ((BeanComment) -> Unit)? = null
    override fun getItemViewType(position: Int, item: BeanComment?) = type

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return if (type == 1) ReplyHolder(
            getBinding(
                parent,
                R.layout.item_up_comment
            ) as ItemUpCommentBinding
        ) else CommentHolder(getBinding(parent, R.layout.item_up_comment) as ItemUpCommentBinding)
    }

    internal inner class CommentHolder(private val binding: ItemUpCommentBinding) :
        HMBaseViewHolder(binding.root) {
        override fun onBind(position: Int) {
            val item = getItem(position)
            setComment(item, binding, position)
            // The click handlers read this tag when tapped, so they look up the row's item from it
            // rather than from a captured position.
            binding
                .clContent.tag = position
            binding
                .llReplys.visibility = if (item.replies.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding
                .llReplys.removeAllViews()
            // Builds at most three rows. With five replies, indices 0 and 1 show reply text, index
            // 2 becomes the "全部N条回复" entry, and the return below ends onBind. With two replies,
            // both show and no entry is added.
            item.replies?.forEachIndexed { index, comment ->
                val replyBinding = getBinding(R.layout.view_comment_reply) as ViewCommentReplyBinding
                // The third row is a "view all replies" entry instead of a reply
                if (index == 2) {
                    replyBinding.tvAll.visibility = View.VISIBLE
                    replyBinding.tvAll.text = "全部${item.replyCount}条回复"
                    replyBinding.clContent.visibility = View.GONE
                } else {
                    CommentUtils.setCommentText(mActivity,comment,replyBinding.tvContent,false)
                    replyBinding.tvAll.visibility = View.GONE
                }
                replyBinding.tvLike.text = comment.supportCount.toString()
                replyBinding.tvLike.isSelected = comment.isLike == 1
                replyBinding.tvReplyNum.text = "回复"
                // Reply times are multiplied by 1000 before formatting, while setComment passes
                // the main comment's createTime to DateUtil.formatTime unchanged.
                replyBinding.tvDate.text =
                    TimeUtil.formatTimestamp_ss(comment.createTime * 1000, "yyyy-MM-dd HH:mm")
                RxView.clicks(replyBinding.tvLike)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe {
                        // Passes the parent row's position, so on success the whole parent row is
                        // re-bound and this reply row is rebuilt from the updated bean.
                        likeComment(comment, position)
                    }
                RxView.clicks(replyBinding.clContent)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe {
                        val target = getItem(binding.clContent.tag.toString().toInt())
                        target.game = game
                        // Passes the tapped reply as the last argument; setComment opens the same
                        // dialog with null for a reply to the top-level comment.
                        CommentDialog.create(mActivity, classId, target, comment).show()
                    }
                binding.llReplys.addView(replyBinding.root)
                // Because forEachIndexed is inline, this returns from onBind itself, not just from
                // the lambda.
                if (index == 2) return
            }
        }
    }

    /**
     * Sends a like for the comment under this adapter's classId. A failure changes nothing,
     * because onFail is empty.
     */
    fun likeComment(
        comment: BeanComment,
        position: Int
    ) {
        GameApi.getInstance()
            .supportResource(classId, Integer.valueOf(comment.commentId), mActivity, object :
                ApiCallback<JBeanDynamicSupport>() {
                override fun onFail(errCode: Int, errMsg: String) {}
                override fun onSuccess(result: JBeanDynamicSupport) {
                    ToastUtil.show(mActivity, result.msg)
                    // Only a comment not yet liked gains a count. For example, supportCount 4 with
                    // isLike 0 becomes 5, while an already-liked comment stays at 4. isLike is 1
                    // afterwards in both cases.
                    comment.supportCount =
                        if (comment.isLike == 0) comment.supportCount + 1 else comment.supportCount
                    comment.isLike = 1
                    notifyItemChanged(position)
                    RxBus.getDefault().post(comment)
                }
            })
    }

    /**
     * position is used only for likes. The reply and content taps instead read the position from
     * clContent's tag.
     */
    fun setComment(
        bean: BeanComment,
        binding: ItemUpCommentBinding,
        position: Int
    ) {
        val user = bean.user
        binding.llReplys.removeAllViews()
        CommentViewHelper.setUserColorToView(mActivity.resources, user, binding.tvNickname)
        binding.tvNickname.text = user?.nickname
        ImageLoader.loadPlain(mActivity, user?.avatar, binding.ivAvatar)

        binding.tvTime.text = DateUtil.formatTime(bean.createTime)
        binding.tvReplyNum.text = "回复"
        binding.tvDevice.text = bean.model
        binding.tvDevice.visibility =
            if (bean.model.isNullOrEmpty()) View.GONE else View.VISIBLE
        CommentUtils.setCommentText(
            mActivity,
            bean,
            binding.tvContent,
            true
        )
        // Records on the bean whether its text is expanded; any state other than STATUS_CONTRACT
        // counts as expanded.
        binding.tvContent.setExpandOrContractClickListener { type ->
            bean.isExpand = type != ExpandState.STATUS_CONTRACT
        }
        // The more button is hidden, so the report dialog wired below opens only if the view is
        // made visible elsewhere.
        binding.ivMore.visibility = View.GONE
        RxView.clicks(binding.ivMore)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                UpCommentReportDialog(mActivity).apply {
                    reportLister = {
                        ToastUtil.show(mActivity, "举报成功")
                    }
                    show()
                }
            }
        binding.tvLike.text = bean.supportCount.toString()
        binding.tvLike.isSelected = bean.isLike == 1
        RxView.clicks(binding.tvLike)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                likeComment(bean, position)
            }
        binding.nineView.visibility =
            if (bean.images.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.nineView.adapter = NineViewAdapter(mActivity, bean.images)

        RxView.clicks(binding.tvReplyNum)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // Outside reply mode, this opens a reply dialog for the row's comment with no
                // quoted reply.
                if (type == 1) {
                    replyListener?.invoke(bean)
                } else {
                    val target = getItem(binding.clContent.tag.toString().toInt())
                    target.game = game
                    CommentDialog.create(mActivity, classId, target, null).show()
                }
            }
        RxView.clicks(binding.clContent)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // Outside reply mode, tapping the body opens UpCommentDetailsActivity for the
                // row's comment.
                if (type == 1) {
                    replyListener?.invoke(bean)
                } else {
                    val target = getItem(binding.clContent.tag.toString().toInt())
                    target.game = game
                    UpCommentDetailsActivity.start(mActivity, target, classId)
                }
            }
    }

    /**
     * Used when type is 1. It binds the comment alone, with no nested replies and no position tag.
     */
    internal inner class ReplyHolder(private val binding: ItemUpCommentBinding) :
        HMBaseViewHolder(binding.root) {
        override fun onBind(position: Int) {
            val item = getItem(position)
            setComment(item, binding, position)
        }
    }
}
