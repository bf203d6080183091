/*
 * setData rebuilds the block for one comment each time it is called: it clears old lines, hides
 * itself when there is nothing to show, adds up to MAX_SHOWN_REPLIES lines built by buildReplyText
 * plus a count line, and sets a tap listener that opens the comment's replies page. The
 * constructor only fixes orientation, padding and the grey background, so the block stays empty
 * until setData runs.
 */
package com.a3733.gamebox.widget.floorview;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.cy.BeanComment;
import com.a3733.gamebox.ui.user.CommentRepliesActivity;

import java.util.List;

import app.util2.ClickGuard;
import app.util2.DisplayUtil2;

/**
 * The replies of a comment, indented under it on a grey block: the first
 * {@link #MAX_SHOWN_REPLIES} as "nickname: content" (or "nickname reply nickname: content" for a
 * reply to a reply), and a "view all N replies" line when there are more. A tap opens all replies
 * of the comment. A comment without replies hides the block.
 */
public class IndentChildView extends LinearLayout {

    public static final int MAX_SHOWN_REPLIES = 3;

    public IndentChildView(Context context) {
        this(context, null);
    }

    public IndentChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = DisplayUtil2.dpToPx(8);
        // Horizontal padding is 8 dp and vertical padding half of it in integer pixels: 24 px at
        // 3x density gives 12 px top and bottom.
        setPadding(padding, padding / 2, padding, padding / 2);
        setBackgroundResource(R.drawable.shape_grayf5_radius5);
    }

    public void setData(final Activity activity, final BeanComment comment) {
        // Clearing first lets the same view be given another comment without old lines piling up.
        removeAllViews();
        List<BeanComment> replies = comment == null ? null : comment.getReplies();
        if (replies == null || replies.isEmpty()) {
            // A tap listener from an earlier call stays attached, but a GONE view gets no taps.
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int nameColor = getResources().getColor(R.color.colorPrimary);
        for (int i = 0; i < replies.size() && i < MAX_SHOWN_REPLIES; i++) {
            BeanComment reply = replies.get(i);
            TextView tvReply = createLine();
            // Each reply is capped at two lines, ending in an ellipsis.
            tvReply.setMaxLines(2);
            tvReply.setEllipsize(TextUtils.TruncateAt.END);
            tvReply.setText(buildReplyText(reply, nameColor));
            addView(tvReply);
        }
        // The larger of replyCount and the loaded list is used: a count of 0 with 5 loaded replies
        // gives 5 and a "view all 5" line; a count of 10 with 3 loaded gives 10.
        int total = Math.max(comment.getReplyCount(), replies.size());
        // Exactly three replies show all three with no count line.
        if (total > MAX_SHOWN_REPLIES) {
            TextView tvMore = createLine();
            tvMore.setTextColor(nameColor);
            tvMore.setText(getContext().getString(R.string.w3_view_all_replies, total));
            addView(tvMore);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Local comments are not on the server yet: they have no replies page.
                if (!ClickGuard.isFastClick() && !comment.isLocal()) {
                    CommentRepliesActivity.start(activity, comment);
                }
            }
        });
    }

    /**
     * The colour span is applied before the content is appended and is EXCLUSIVE_EXCLUSIVE, so it
     * covers only the names and ": ", and the content keeps the line's black. An empty reply-to
     * nickname gives plain "name: content", and null content leaves only the names.
     */
    public final CharSequence buildReplyText(BeanComment reply, int nameColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String name = nickname(reply.getUser());
        String replyName = nickname(reply.getReplyUser());
        String names = TextUtils.isEmpty(replyName) ? name
                : getContext().getString(R.string.w3_reply_to, name, replyName);
        builder.append(names).append(": ");
        builder.setSpan(new ForegroundColorSpan(nameColor), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (reply.getContent() != null) {
            builder.append(reply.getContent());
        }
        return builder;
    }

    /**
     * A null user or nickname gives an empty string, which makes buildReplyText drop the reply-to
     * form.
     */
    public static String nickname(BeanUser user) {
        return user == null || user.getNickname() == null ? "" : user.getNickname();
    }

    public final TextView createLine() {
        TextView textView = new TextView(getContext());
        textView.setTextSize(13);
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setPadding(0, DisplayUtil2.dpToPx(3), 0, DisplayUtil2.dpToPx(3));
        return textView;
    }
}
