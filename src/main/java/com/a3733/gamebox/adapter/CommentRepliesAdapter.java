/*
 * Renders a comment thread where position 0 is the root comment and every later position is a
 * reply, each with its own layout and view holder. Tapping a row builds a single shared input
 * dialog whose hint and send target depend on which row was tapped. Sending then flows through
 * sendReplyTo into sendComment, which posts through GameApi behind a waiting dialog.
 * getItemViewType records the root author's id as a side effect, and reply rows compare against
 * it, so the badge depends on position 0's type having been requested first.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;
import cn.melsavio.libraries.photoviewer.PhotoItem;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanPoints;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.cy.BeanComment;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.user.CommentRepliesActivity;
import com.a3733.gamebox.widget.EmojiTextView;
import com.a3733.gamebox.widget.ExpIcon;
import com.a3733.gamebox.widget.NineView;
import com.a3733.gamebox.widget.NineViewAdapter;
import com.a3733.gamebox.widget.RichIcon;
import com.a3733.gamebox.widget.dialog.InputTextMsgDialog;
import com.a3733.gamebox.widget.floorview.IndentChildView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.ApiEndpoints;
import app.api.GameApi;

import app.ui.comment.CommentViewHelper;

import app.image.ImageLoader;

import app.util.CommentHelper;

import text.UnicodeDecoder;

import app.util2.DisplayUtil2;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

public class CommentRepliesAdapter extends HMBaseAdapter<BeanComment> {

    /**
     * Shared reply dialog, rebuilt by every initInputTextMsgDialog call and set to null by
     * dismissInputDialog; showInputTextMsgDialog and updateInputHint dereference it without a null
     * check.
     */
    public InputTextMsgDialog inputDialog;
    /**
     * Filled only when getItemViewType sees position 0; while it is null, equals(null) returns
     * false and no reply row shows the origin badge.
     */
    public String originUserId;
    /**
     * Copied onto every bound comment bean, and hides both report buttons when true.
     */
    public boolean isDynamic;     //判断是动态还是评论
    /**
     * Root of the thread, supplied at construction: its id becomes the parent id when answering a
     * reply, and its reply count fills the header above the first reply.
     */
    public BeanComment originComment;

    public CommentRepliesAdapter(Activity activity, BeanComment originComment) {
        super(activity);
        isDynamic = false;
        this.originComment = originComment;
    }

    @Override
    public int getItemViewType(int position, BeanComment item) {
        // Besides choosing the layout, this call stores the root author's id for the reply rows'
        // badge check.
        if (position == 0) {
            originUserId = item.getUser().getUserId();
            return ViewType.TYPE_ORIGIN;
        }
        return ViewType.TYPE_REPLY;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // TYPE_ORIGIN rows use the indent layout; any other type falls through to the reply
        // layout.
        if (viewType != ViewType.TYPE_ORIGIN) {
            View v = inflateView(parent, R.layout.item_comment_reply);
            return new ReplyViewHolder(v);
        } else {
            View v = inflateView(parent, R.layout.item_comment_indent);
            return new OriginViewHolder(v);
        }
    }

    public void setIsDynamic(boolean dynamic) {
        isDynamic = dynamic;
    }

    public void showInputTextMsgDialog() {
        inputDialog.show();
    }

    /**
     * Dismisses if showing, then cancels and drops the reference, so the next init creates a fresh
     * dialog rather than reusing the old one.
     */
    public void dismissInputDialog() {
        if (inputDialog != null) {
            if (inputDialog.isShowing()) {
                inputDialog.dismiss();
            }
            inputDialog.cancel();
            inputDialog = null;
        }
    }

    public void initInputTextMsgDialog(View v, final boolean isReply, final int position) {
        initInputTextMsgDialog(v, isReply, null, position);
    }

    public void initInputTextMsgDialog(View v, final boolean isReply, final BeanComment replyComment, final int position) {
        // The send listener captures isReply, replyComment and position as finals, so the old
        // dialog is discarded to bind the listener to the current target.
        dismissInputDialog();
        // Always true here, because dismissInputDialog has just left the field null.
        if (inputDialog == null) {
            inputDialog = new InputTextMsgDialog(activity, R.style.recommendDialog);
            inputDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {

                    sendReplyTo(isReply, replyComment, position, msg);
                }

                @Override
                public void dismiss() {
                }
            });
        }

        // The hint is set before showing so it names the user being answered.
        updateInputHint(isReply, replyComment, position);

        showInputTextMsgDialog();
    }

    /**
     * Picks the nickname for the hint. With a non-negative position and isReply false, it uses the
     * item at that position. With isReply true, it uses replyComment and leaves the hint unchanged
     * when that is null. With a negative position, it uses replyComment, which must then be
     * non-null. Example: the root row passes originComment and -1, so the hint names the root
     * author.
     */
    public final void updateInputHint(boolean isReply, BeanComment replyComment, int position) {
        if (position >= 0) {
            if (!isReply) {
                BeanComment item = getItem(position);
                inputDialog.setHint(String.format(activity.getString(R.string.reply_a), item.getUser().getNickname()));
            } else {
                if (replyComment != null) {
                    inputDialog.setHint(String.format(activity.getString(R.string.reply_a), replyComment.getUser().getNickname()));
                }
            }
        } else {
            inputDialog.setHint(String.format(activity.getString(R.string.reply_a), replyComment.getUser().getNickname()));
        }
    }

    /**
     * Maps the tapped target to sendComment's (commentId, replyId, sourceId). With a non-negative
     * position and isReply false: the item's id, null, and the item's source. With isReply true:
     * the root id, the reply's id, and the reply's source, for example tapping a reply with id X
     * gives (rootId, X, its source). With a negative position: replyComment's id, null, and its
     * source.
     */
    public final void sendReplyTo(final boolean isReply, final BeanComment replyComment, int position, String msg) {
        if (position >= 0) {
            if (!isReply) {
                // 回复主楼
                BeanComment item = getItem(position);
                sendComment(msg, item.getCommentId(), null, item.getSourceId());

                // 回复评论
            } else {
                if (replyComment != null) {
                    sendComment(msg, originComment.getCommentId(), replyComment.getCommentId(), replyComment.getSourceId());
                }
            }

            // 回复楼主
        } else {
            sendComment(msg, replyComment.getCommentId(), null, replyComment.getSourceId());
        }
    }

    public final void sendComment(String content, String commentId, String replyId, String sourceId) {
        // The typed text passes through UnicodeDecoder.decode before submission, and the waiting
        // dialog appears before the request starts.
        content = UnicodeDecoder.decode(content);

        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().submitCommentNoClass(0, sourceId, commentId, replyId, content, null, false, false, activity, new ApiCallback<JBeanBase>() {
            // Set once the points dialog callback has already dismissed the progress dialog, so
            // onSuccess skips its own dismiss when the points callback ran first.
            boolean showPoints = false;

            @Override
            public void onFail(int errCode, String errMsg) {
                // Failure only removes the waiting dialog; this callback shows no message.
                ProgressDialogUtils.dismissProgressDialog();
            }

            @Override
            public void showPointsDialog(Activity activity, List<BeanPoints> beanPointsList) {
                showPoints = true;
                ProgressDialogUtils.dismissProgressDialog();
            }

            @Override
            public void onSuccess(JBeanBase data) {
                // Success shows the server's message as a toast.
                ToastUtil.show(activity, data.getMsg());
                if (!showPoints) {
                    ProgressDialogUtils.dismissProgressDialog();
                }
            }
        });
    }

    // 创建一个接口用来管理view
    public interface ViewType {
        int TYPE_ORIGIN = 1;    // 根评论样式
        int TYPE_REPLY = 2;     // 回复消息样式
    }

    /**
     * Holder for the root comment at position 0, using the indent layout with its title-type bar
     * and nested children hidden.
     */
    public class OriginViewHolder extends HMBaseViewHolder {

        @BindView(R.id.expIcon)
        ExpIcon expIcon;
        @BindView(R.id.ivUserAvatar)
        ImageView ivUserAvatar;
        @BindView(R.id.ivSvip)
        View ivSvip;
        @BindView(R.id.tvUserNickname)
        TextView tvUserNickname;
        @BindView(R.id.richIcon)
        RichIcon richIcon;
        @BindView(R.id.tvTitleType)
        TextView tvTitleType;
        @BindView(R.id.layoutTitleType)
        LinearLayout layoutTitleType;
        @BindView(R.id.tvReport)
        TextView tvReport;
        @BindView(R.id.tvContent)
        EmojiTextView tvContent;
        @BindView(R.id.nineView)
        NineView nineView;
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.tvFloor)
        TextView tvFloor;
        @BindView(R.id.tvElite)
        TextView tvElite;
        @BindView(R.id.tvCreatedAt)
        TextView tvCreatedAt;
        @BindView(R.id.tvEquipment)
        TextView tvEquipment;
        @BindView(R.id.btnPraise)
        TextView btnPraise;
        @BindView(R.id.btnReply)
        TextView btnReply;
        @BindView(R.id.indentChildView)
        IndentChildView indentChildView;

        public OriginViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Sizes the single image view as a square of one third of the screen width; the reply
            // holder does the same.
            DisplayUtil2.setViewSquareByScreenWidth(activity, imageView, 1 / 3f);
        }

        @Override
        public void onBind(int position) {
            BeanComment comment = getItem(position);
            // Mutates the shared bean so the helper binders below see the current dynamic flag.
            comment.setDynamic(isDynamic);
            layoutTitleType.setVisibility(View.GONE);
            indentChildView.setVisibility(View.GONE);

            // Taps within 500 ms of an accepted tap are dropped. A tap passes originComment with
            // position -1, so sendReplyTo takes its negative branch and replies to the root id
            // with no reply id.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            outer().initInputTextMsgDialog(itemView, false, originComment, -1);
                        }
                    });

            ArrayList<PhotoItem> photoItems = comment.getImages();
            // The nine-image adapter is only replaced when the bean carries an image list.
            if (photoItems != null) {
                NineViewAdapter adapter = new NineViewAdapter(activity, photoItems);
                nineView.setAdapter(adapter);
            }

            CommentViewHelper.bindCommentUser(activity, comment, ivUserAvatar, tvUserNickname, ivSvip, expIcon, richIcon);
            CommentViewHelper.bindCommentView(activity, comment, tvContent, imageView, tvFloor, tvElite,
                    tvCreatedAt, tvEquipment, btnPraise, btnReply);

            // Long press opens the comment menu. For a result from 1, action 0 reloads the avatar
            // with an empty path and action 1 finishes the activity.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    CommentHelper.showCommentMenu(activity, comment, new CommentHelper.OnCommentActionListener() {
                        @Override
                        public void onResult(int from, int action) {
                            if (from == 1) {
                                if (action == 0) {
                                    ImageLoader.loadSquareSmall(activity, "", ivUserAvatar);
                                } else if (action == 1) {
                                    activity.finish();
                                }
                            }
                        }
                    });
                    // Returning true consumes the long press so it is not also handled as a click.
                    return true;
                }
            });

            tvReport.setVisibility(isDynamic ? View.GONE : View.VISIBLE);
            RxView.clicks(tvReport)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Opens the report page in WebViewActivity, passing the fixed class id
                            // and this comment's id as parameters.
                            Map<String, String> map = new HashMap<>();
                            map.put("classId", String.valueOf(103));
                            map.put("commentId", comment.getCommentId());
                            WebViewActivity.start(activity, ApiEndpoints.HelpPages.reportUrl(), map);
                        }
                    });
        }

        /**
         * Gives the anonymous listeners access to the enclosing adapter.
         */
        final CommentRepliesAdapter outer() {
            return CommentRepliesAdapter.this;
        }
    }

    /**
     * Holder for every row after position 0, adding an origin badge, a reply-target line, and a
     * header with the count and sort toggle on the first reply.
     */
    public class ReplyViewHolder extends HMBaseViewHolder {

        @BindView(R.id.ivUserAvatar)
        ImageView ivUserAvatar;
        @BindView(R.id.ivSvip)
        View ivSvip;
        @BindView(R.id.tvUserNickname)
        TextView tvUserNickname;
        @BindView(R.id.expIcon)
        ExpIcon expIcon;
        @BindView(R.id.richIcon)
        RichIcon richIcon;
        @BindView(R.id.tvOrigin)
        TextView tvOrigin;
        @BindView(R.id.tvRepliesCount)
        TextView tvRepliesCount;
        @BindView(R.id.tvReplyUser)
        TextView tvReplyUser;
        @BindView(R.id.layoutReplyUser)
        View layoutReplyUser;
        @BindView(R.id.layoutTop)
        View layoutTop;
        @BindView(R.id.tvOrder)
        TextView tvOrder;
        @BindView(R.id.tvReport)
        TextView tvReport;
        @BindView(R.id.tvContent)
        EmojiTextView tvContent;
        @BindView(R.id.nineView)
        NineView nineView;
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.tvFloor)
        TextView tvFloor;
        @BindView(R.id.tvElite)
        TextView tvElite;
        @BindView(R.id.tvCreatedAt)
        TextView tvCreatedAt;
        @BindView(R.id.tvEquipment)
        TextView tvEquipment;
        @BindView(R.id.btnPraise)
        TextView btnPraise;
        @BindView(R.id.btnReply)
        TextView btnReply;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            DisplayUtil2.setViewSquareByScreenWidth(activity, imageView, 1 / 3f);
        }

        @Override
        public void onBind(int position) {
            BeanComment comment = getItem(position);
            comment.setDynamic(isDynamic);

            // Only the first reply, at position 1, shows the header with the root's total reply
            // count and the sort-order toggle.
            if (position == 1) {
                layoutTop.setVisibility(View.VISIBLE);
                tvRepliesCount.setText(String.format(activity.getString(R.string.reply_all),
                        originComment.getReplyCount()));
            } else {
                layoutTop.setVisibility(View.GONE);
            }

            // Marks replies written by the root author; this needs a non-null user on every reply
            // and originUserId already set.
            tvOrigin.setVisibility(comment.getUser().getUserId().equals(originUserId) ? View.VISIBLE : View.GONE);

            // The reply-target row appears only when the reply names another user, and that
            // nickname takes the user's colour through CommentViewHelper.
            BeanUser replyUser = comment.getReplyUser();
            if (replyUser != null) {
                layoutReplyUser.setVisibility(View.VISIBLE);
                tvReplyUser.setText(replyUser.getNickname());
                CommentViewHelper.setUserColorToView(activity.getResources(), replyUser, tvReplyUser);
            } else {
                layoutReplyUser.setVisibility(View.GONE);
            }
            RxView.clicks(ReplyViewHolder.this.itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Passes isReply true with the bound position, so the send uses the
                            // root id as parent and this reply's id as the reply id.
                            outer().initInputTextMsgDialog(itemView, true, comment, position);
                        }
                    });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    CommentHelper.showCommentMenu(activity, comment, new CommentHelper.OnCommentActionListener() {
                        @Override
                        public void onResult(int from, int action) {
                            if (from == 1) {
                                if (action == 0) {
                                    ImageLoader.loadSquareSmall(activity, "", ivUserAvatar);
                                } else if (action == 1) {
                                    // Removes the bean from the adapter's data before notifying
                                    // the list.
                                    outer().removeItem(comment);

                                    // 该条带有顶部栏时整体刷新
                                    if (layoutTop.getVisibility() == View.VISIBLE) {
                                        // A full refresh lets the next reply rebind at position 1
                                        // and take over the header that this row carried.
                                        outer().notifyDataSetChanged();
                                    } else {
                                        // Otherwise only this row's removal is announced, using
                                        // its current adapter position rather than the bound one.
                                        outer().notifyItemRemoved(ReplyViewHolder.this.getAdapterPosition());
                                    }
                                }
                            }
                        }
                    });
                    return true;
                }
            });

            // Requires the host to be CommentRepliesActivity, otherwise the cast throws. Order "2"
            // shows 倒序 and any other value shows 顺序.
            tvOrder.setText(((CommentRepliesActivity) activity)
                    .getOrder().equals("2") ?
                    "倒序" : "顺序");
            RxView.clicks(tvOrder)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // changeOrder flips the order on the activity and returns the new
                            // label shown here.
                            tvOrder.setText(((CommentRepliesActivity) activity).changeOrder());
                        }
                    });

            tvReport.setVisibility(isDynamic ? View.GONE : View.VISIBLE);
            RxView.clicks(tvReport)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Map<String, String> map = new HashMap<>();
                            map.put("classId", String.valueOf(103));
                            // The comment id is passed through String.valueOf before being placed
                            // in the report parameters.
                            map.put("commentId", String.valueOf(comment.getCommentId()));
                            WebViewActivity.start(activity, ApiEndpoints.HelpPages.reportUrl(), map);
                        }
                    });

            ArrayList<PhotoItem> photoItems = comment.getImages();
            // Unlike the root row, the adapter is set on every bind, even when the photo list is
            // null.
            NineViewAdapter adapter = new NineViewAdapter(activity, photoItems);
            nineView.setAdapter(adapter);

            // User header and body fields are filled by the same helpers the root row uses.
            CommentViewHelper.bindCommentUser(activity, comment, ivUserAvatar, tvUserNickname, ivSvip, expIcon, richIcon);
            CommentViewHelper.bindCommentView(activity, comment, tvContent, imageView, tvFloor, tvElite, tvCreatedAt, tvEquipment,
                    btnPraise, btnReply);
        }

        /**
         * Gives the anonymous listeners access to the adapter for removal, notification and
         * opening the dialog.
         */
        final CommentRepliesAdapter outer() {
            return CommentRepliesAdapter.this;
        }
    }
}
