/*
 * Builds the styled text of one comment row and the click action behind it. setCommentText joins
 * an optional commenter nickname, an optional reply target, a colon, the comment body and, for
 * customer-service comments, a contact hint. It colors each piece with setSpannableColor and picks
 * reply-target colors through getNicknameColor, then hands the whole text to SpanHelper along with
 * the listener from createClickListener.
 */
package com.a3733.cwbgamebox.utils

import android.app.Activity
import android.content.res.Resources
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.view.View
import android.widget.TextView
import com.a3733.gamebox.bean.BeanUser
import com.a3733.gamebox.bean.cy.BeanComment
import com.a3733.gamebox.ui.account.LoginActivity
import com.a3733.gamebox.ui.etc.ServiceCenterActivity
import com.bayuol.qqss.R
import app.ui.comment.CommentViewHelper
import app.util.CustomerServiceHelper
import app.user.UserManager
import helper.SpanHelper

object CommentUtils {

    /**
     * A logged-out user is sent to the login screen and nothing else happens. Once logged in,
     * kefuType 1 opens the service center, 2 opens the customer service page titled for the
     * comment page, and any other value does nothing.
     */
    fun createClickListener(mActivity: Activity, content: BeanComment): View.OnClickListener {
        return View.OnClickListener {
            if (!UserManager.getInstance().isLoggedIn) {
                LoginActivity.startForResult(mActivity)
                return@OnClickListener
            }
            when (content.kefuType) {
                1 -> ServiceCenterActivity.start(mActivity)
                2 -> CustomerServiceHelper.openServiceWithTitle(mActivity, "https://www.portal.example/", "评论页")
            }
        }
    }

    /**
     * Official status is checked before SVIP, so a user who is both gets the official color.
     * Everyone else gets the primary color on first-level comments and color_FE6600 on replies.
     */
    fun getNicknameColor(resources: Resources, user: BeanUser, isFirstLevel: Boolean): Int {
        return when {
            user.isOfficial -> resources.getColor(R.color.red_normal)
            user.isSvip -> resources.getColor(R.color.index_orange)
            else -> resources.getColor(if (isFirstLevel) R.color.colorPrimary else R.color.color_FE6600)
        }
    }

    fun setCommentText(mActivity: Activity, content: BeanComment, tvContent: TextView?, isFirstLevel: Boolean) {
        val spb = SpannableStringBuilder()
        val kefuHint = SpannableStringBuilder()

        // 1. 一级评论不显示评论者昵称
        if (!isFirstLevel) {
            val username = content.user.nickname
            spb.append(setSpannableColor(username, CommentViewHelper.getUserColorFallback(mActivity.resources, content.user)))
            spb.append(" ")
        }

        // 2. 回复...：
        if (content.replyUser != null) {
            spb.append("回复 ")
            spb.append(setSpannableColor(content.replyUser.nickname, getNicknameColor(mActivity.resources, content.replyUser, isFirstLevel)))
        }
        // The colon closes whatever prefix was written. A second-level reply reads "nickname 回复
        // target：body", a first-level reply reads "回复 target：body", and a first-level comment with
        // no reply target shows only the body.
        if (!isFirstLevel || content.replyUser != null) {
            spb.append(setSpannableColor("：", mActivity.resources.getColor(if (isFirstLevel) R.color.colorPrimary else R.color.color_FE6600)))
        }

        // 3. 评论内容
        val contentStr = CommentViewHelper.getDisplayStr(mActivity, content.content).toString()
        spb.append(setSpannableColor(contentStr, CommentViewHelper.getNameColor(mActivity, content.user)))

        // 4. 客服评论特殊处理
        if (content.kefuType != 0) {
            kefuHint.append(mActivity.getString(R.string.click_to_contact_customer_service))
        }

        // The customer-service hint is appended after the comment text and stays empty when
        // kefuType is 0.
        SpanHelper.with(tvContent).append(spb).append(kefuHint).setFontSize(11, true).setClickSpan(mActivity.resources.getColor(R.color.color_199CD5), true, createClickListener(mActivity, content)).create()
    }

    /**
     * Wraps the whole text in a CharacterStyle that only overrides the paint color. The
     * exclusive-exclusive flag keeps characters inserted later at either edge uncolored. The
     * return type is nullable, but this method never returns null.
     */
    fun setSpannableColor(text: String, color: Int): SpannableString? {
        val sp = SpannableString(text)
        sp.setSpan(object : CharacterStyle() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
            }
        }, 0, sp.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return sp
    }
}
