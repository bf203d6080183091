/*
 * Builds the reply rows and the bottom line in code rather than from a layout. The owning adapter
 * calls setPosition, setTotalCount and the listener setters, then addCommentsWithLimit. The bottom
 * line's text and the collapse flag come from comparing totalCount with the rows shown at that
 * moment. A tap on the bottom line goes to moreClickListener as either a collapse or a load-more
 * request. The load-more request gets tvMore and pbLoading so the listener can swap them while
 * loading, and addCommentsWithLimit later hides the spinner and shows the text again.
 */
package com.a3733.gamebox.widget.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.cy.BeanComment;

import java.util.List;

import app.image.ImageLoader;
import app.util2.DisplayUtil2;

/**
 * The replies under a comment of the comment list: a vertical list of reply rows (avatar,
 * nickname, content, like count, reply button) and a bottom line that expands the next replies
 * ("expand N replies" / "expand more replies", with a spinner while they load) or, once all are
 * shown, collapses them. The row and the bottom line report to the listeners with the adapter
 * position the layout was given ({@link #setPosition}).
 */
public class VerticalCommentLayout extends LinearLayout {

    /** Taps on a reply row. */
    public interface OnCommentItemClickListener {
        void onLikeClick(View v, BeanComment comment, int position);

        void onReplyClick(View v, BeanComment comment, int position);
    }

    /** Taps on the bottom line: load the next replies, or collapse them. */
    public interface OnCommentMoreClickListener {
        void onCollapse(View view, int position);

        void onLoadMore(View moreView, View loadingView, int position);
    }

    /**
     * Holds one row per shown reply; its child count is what addCommentsWithLimit compares with
     * totalCount.
     */
    public final LinearLayout layoutComments;
    /**
     * Holds tvMore and pbLoading. It is hidden only when there are no rows and nothing to expand.
     */
    public final FrameLayout layoutBottom;
    public final TextView tvMore;
    public final ProgressBar pbLoading;

    /**
     * Read when a click happens, not when a row is built, so rows made earlier report the latest
     * value given to setPosition.
     */
    public int position;
    public int totalCount;
    /**
     * True while the bottom line reads as collapse; it decides which listener method a tap on
     * tvMore calls.
     */
    public boolean collapse;
    public OnCommentItemClickListener itemClickListener;
    public OnCommentMoreClickListener moreClickListener;

    public VerticalCommentLayout(Context context) {
        this(context, null);
    }

    public VerticalCommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        layoutComments = new LinearLayout(context);
        layoutComments.setOrientation(VERTICAL);
        addView(layoutComments, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        layoutBottom = new FrameLayout(context);
        tvMore = new TextView(context);
        tvMore.setTextSize(13);
        tvMore.setTextColor(getResources().getColor(R.color.colorPrimary));
        tvMore.setPadding(0, DisplayUtil2.dpToPx(6), 0, DisplayUtil2.dpToPx(6));
        layoutBottom.addView(tvMore, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        pbLoading = new ProgressBar(context);
        pbLoading.setVisibility(GONE);
        int size = DisplayUtil2.dpToPx(20);
        // Both children sit at the left edge of the frame, so the spinner is drawn over the place
        // of the text.
        layoutBottom.addView(pbLoading, new FrameLayout.LayoutParams(size, size, Gravity.CENTER_VERTICAL));
        addView(layoutBottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until setOnCommentItemMoreClickListener has been called.
                if (moreClickListener == null) {
                    return;
                }
                if (collapse) {
                    moreClickListener.onCollapse(v, position);
                } else {
                    moreClickListener.onLoadMore(tvMore, pbLoading, position);
                }
            }
        });
    }

    /** The adapter position of the comment whose replies this shows. */
    public void setPosition(int position) {
        this.position = position;
    }

    /** The count that decides the bottom line: more than the shown replies means "expand". */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setOnCommentItemClickListener(OnCommentItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnCommentItemMoreClickListener(OnCommentMoreClickListener listener) {
        this.moreClickListener = listener;
    }

    /**
     * Shows the first {@code limit} replies (appended to the rows already there when append is
     * set). serverCount, when positive, is the number of replies on the server that the bottom
     * line offers to expand.
     */
    public void addCommentsWithLimit(List<BeanComment> comments, int limit, boolean append, int serverCount) {
        // Without append the earlier rows are dropped, so shown counts only the new ones.
        if (!append) {
            layoutComments.removeAllViews();
        }
        // Counting from the existing child count lets append add to the rows already shown: with 3
        // rows, append set, limit 5 and a list of 10, shown ends at 8.
        int shown = layoutComments.getChildCount();
        if (comments != null) {
            // Stops at the smaller of the list size and limit, so a limit of zero or less adds no
            // rows. A null list adds nothing but still updates the bottom line.
            for (int i = 0; i < comments.size() && i < limit; i++) {
                layoutComments.addView(createRow(comments.get(i)));
                shown++;
            }
        }
        // Any load in progress is over, so the spinner is hidden and the text shown again
        // whichever branch follows.
        pbLoading.setVisibility(GONE);
        tvMore.setVisibility(VISIBLE);
        // Example: totalCount 12 with 8 rows shown gives the expand text, naming 4 replies when
        // serverCount is 4 and using the generic text when it is 0. totalCount 8 with 8 rows gives
        // the collapse text. 0 rows with totalCount 0 hides the bottom line.
        if (totalCount > shown) {
            collapse = false;
            tvMore.setText(serverCount > 0 ? getContext().getString(R.string.w3_expand_replies, serverCount)
                    : getContext().getString(R.string.w3_expand_more_replies));
            layoutBottom.setVisibility(VISIBLE);
        } else if (shown > 0) {
            collapse = true;
            tvMore.setText(R.string.retract);
            layoutBottom.setVisibility(VISIBLE);
        } else {
            layoutBottom.setVisibility(GONE);
        }
    }

    /**
     * Builds one reply row: avatar on the left, a body taking the remaining width (zero width with
     * weight 1), and the like count on the right. The like and reply listeners are read at click
     * time, so rows built before a listener was set still reach it.
     */
    public final View createRow(final BeanComment comment) {
        Context context = getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setPadding(0, DisplayUtil2.dpToPx(6), 0, DisplayUtil2.dpToPx(6));

        ImageView ivAvatar = new ImageView(context);
        int avatarSize = DisplayUtil2.dpToPx(24);
        row.addView(ivAvatar, new LayoutParams(avatarSize, avatarSize));
        BeanUser user = comment.getUser();
        // Without a user no image is loaded and the avatar stays empty.
        if (user != null) {
            ImageLoader.loadCircleAvatarUrl(context, user.getAvatar(), ivAvatar);
        }

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(VERTICAL);
        LayoutParams bodyParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        bodyParams.leftMargin = DisplayUtil2.dpToPx(8);
        row.addView(body, bodyParams);
        TextView tvName = new TextView(context);
        tvName.setTextSize(12);
        tvName.setTextColor(getResources().getColor(R.color.gray120));
        // A missing user or nickname gives an empty name, so the concatenation below never
        // produces the word null.
        String name = user == null || user.getNickname() == null ? "" : user.getNickname();
        BeanUser replyUser = comment.getReplyUser();
        // Only a reply to a named user gets the arrow and the target's nickname, e.g. A replying
        // to B shows "A ▸ B".
        if (replyUser != null && !TextUtils.isEmpty(replyUser.getNickname())) {
            name = name + " ▸ " + replyUser.getNickname();
        }
        tvName.setText(name);
        body.addView(tvName);
        TextView tvContent = new TextView(context);
        tvContent.setTextSize(14);
        tvContent.setTextColor(getResources().getColor(R.color.black));
        tvContent.setText(comment.getContent());
        body.addView(tvContent);
        TextView tvReply = new TextView(context);
        tvReply.setTextSize(12);
        tvReply.setTextColor(getResources().getColor(R.color.gray120));
        tvReply.setText(R.string.reply);
        tvReply.setPadding(0, DisplayUtil2.dpToPx(4), 0, 0);
        body.addView(tvReply);
        tvReply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onReplyClick(v, comment, position);
                }
            }
        });

        TextView tvLike = new TextView(context);
        tvLike.setTextSize(12);
        tvLike.setGravity(Gravity.CENTER);
        // Liked replies show their count in the accent colour.
        tvLike.setTextColor(getResources().getColor(comment.getIsLike() == 1 ? R.color.colorPrimary : R.color.gray120));
        // Shows the raw support count, including 0.
        tvLike.setText(String.valueOf(comment.getSupportCount()));
        tvLike.setPadding(DisplayUtil2.dpToPx(8), 0, 0, 0);
        row.addView(tvLike, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvLike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onLikeClick(v, comment, position);
                }
            }
        });
        return row;
    }
}
