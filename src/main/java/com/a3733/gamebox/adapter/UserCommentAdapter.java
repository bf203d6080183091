/*
 * Shows comment rows in one of three modes chosen by commentType: the current user's own comments,
 * replies to them, or another user's comments. Binding picks the header by mode, then, by the
 * comment's class id, either a linked-resource card or a play-record layout, plus emoji text and a
 * grid of pictures. Taps go through openCommentSource or onCommentClicked, which open detail
 * screens by class id; in own-comment mode a class-2 comment opens an input dialog whose text is
 * posted by sendComment. A per-position checked map supports a selection mode, and after items are
 * added a listener is told whether every row is checked. The current user's avatar and id are read
 * once, at construction.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;
import cn.melsavio.libraries.photoviewer.PhotoItem;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanPoints;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.cy.BeanComment;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.ui.game.NewsDetailActivity;
import com.a3733.gamebox.ui.index.Dynamic2SquareDetailActivity;
import com.a3733.gamebox.ui.player.RecommendDetailActivity;
import com.a3733.gamebox.widget.NineView;
import com.a3733.gamebox.widget.NineViewAdapter;
import com.a3733.gamebox.widget.dialog.InputTextMsgDialog;
import com.jakewharton.rxbinding2.view.RxView;

import app.api.ApiCallback;
import app.api.GameApi;
import app.image.ImageLoader;
import app.ui.comment.CommentViewHelper;
import app.user.UserManager;
import calendar.lunar.DateUtil;
import app.util2.DisplayUtil2;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import text.UnicodeDecoder;

public class UserCommentAdapter extends HMBaseAdapter<BeanComment> {

    /**
     * The bind and click code compare commentType with the literals 1, 2 and 3 rather than these
     * constants, so their values must stay in step.
     */
    public static final int TYPE_SELF = 1;
    public static final int TYPE_REPLY_ME = 2;
    public static final int TYPE_OTHER_USER = 3;

    public int commentType;

    public boolean showCheckBox;
    /**
     * Keyed by adapter position; a position with no entry reads as false.
     */
    public SparseBooleanArray checkedStates = new SparseBooleanArray();

    /**
     * Both stay null when no user is logged in, so the self-id comparisons below never match and
     * own-comment mode loads a null avatar.
     */
    public String selfAvatar;
    public String selfUserId;
    public InputTextMsgDialog inputDialog;

    /**
     * type is expected to be one of the TYPE_ values; any other value binds like TYPE_OTHER_USER
     * and makes row taps do nothing.
     */
    public UserCommentAdapter(Activity activity, int type) {
        super(activity);
        commentType = type;
        BeanUser user = UserManager.getInstance().getCurrentUser();
        if (user != null) {
            selfAvatar = user.getAvatar();
            selfUserId = user.getUserId();
        }
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_user_comment));
    }

    public interface CheckChangeListener {
        void onCheckedAllChanged(boolean isCheckedAll);
    }

    public CheckChangeListener checkChangeListener;

    public void setOnCheckChangeListener(CheckChangeListener listener) {
        this.checkChangeListener = listener;
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.ivUserAvatar)
        ImageView ivUserAvatar;
        @BindView(R.id.tvUsername)
        TextView tvUsername;
        @BindView(R.id.tvCreatedAt)
        TextView tvCreatedAt;
        @BindView(R.id.tvAction)
        TextView tvAction;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.nineView)
        NineView nineView;
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvTittle)
        TextView tvTittle;
        @BindView(R.id.tvSubTittle)
        TextView tvSubTittle;
        @BindView(R.id.layoutRes)
        View layoutRes;
        @BindView(R.id.tvContentMain)
        TextView tvContentMain;
        @BindView(R.id.layoutPlayRec)
        View layoutPlayRec;
        @BindView(R.id.tvCreatedAtPlayRec)
        TextView tvCreatedAtPlayRec;
        @BindView(R.id.ivIconPlayRec)
        ImageView ivIconPlayRec;
        @BindView(R.id.tvTittlePlayRec)
        TextView tvTittlePlayRec;
        @BindView(R.id.tvSubTittlePlayRec)
        TextView tvSubTittlePlayRec;
        @BindView(R.id.layoutGamePlayRec)
        View layoutGamePlayRec;
        @BindView(R.id.imageView)
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Sizes the image view as a square one third of the screen width, once per holder.
            DisplayUtil2.setViewSquareByScreenWidth(activity, imageView, 1 / 3f);
        }

        @Override
        public void onBind(int pos) {
            BeanComment comment = getItem(pos);
            // The comment's user must be non-null, since its id is read directly.
            final BeanUser user = comment.getUser();

            String userId = user.getUserId();
            CommentViewHelper.setUserColorToView(activity.getResources(), user, tvUsername);

            // Own-comment mode always shows the current user's avatar and name regardless of the
            // comment's user; reply mode words the action differently when the replier is the
            // current user; every other value falls to default.
            switch (commentType) {
                case 1:
                    ImageLoader.loadSquareSmall(activity, selfAvatar, ivUserAvatar);
                    tvUsername.setText(R.string.you);
                    tvAction.setText(R.string.comment1);
                    break;
                case 2:
                    ImageLoader.loadSquareSmall(activity, user.getAvatar(), ivUserAvatar);
                    // Comparing from userId guards a null id, and a null selfUserId never matches.
                    if (userId != null && userId.equals(selfUserId)) {
                        tvUsername.setText(R.string.you);
                        tvAction.setText(R.string.reply_to_yourself);
                    } else {
                        tvUsername.setText(user.getNickname());
                        tvAction.setText(R.string.reply_to_you);
                    }
                    break;
                default:
                    ImageLoader.loadSquareSmall(activity, user.getAvatar(), ivUserAvatar);
                    if (userId != null && userId.equals(selfUserId)) {
                        tvUsername.setText(R.string.you);
                    } else {
                        tvUsername.setText(user.getNickname());
                    }
                    tvAction.setText(R.string.comment1);
                    break;
            }

            String createAt = DateUtil.format(activity, comment.getCreateTime());
            tvContent.setText(CommentViewHelper.buildEmojiText(activity, comment.getContent()));
            ArrayList<PhotoItem> images = comment.getImages();
            // With null images an empty adapter is set, so a recycled row does not keep the
            // previous item's pictures.
            nineView.setAdapter(new NineViewAdapter(activity, images != null ? images : new ArrayList<PhotoItem>()));

            // Class id 4 marks a play record, which swaps to the play-record layout and its own
            // date view; other classes show the resource card only when title, subtitle and image
            // are all non-empty.
            if (comment.getClassId() != 4) {
                layoutPlayRec.setVisibility(View.GONE);
                tvCreatedAtPlayRec.setVisibility(View.GONE);
                tvCreatedAt.setVisibility(View.VISIBLE);
                tvCreatedAt.setText(createAt);

                if (isEmptyText(comment.getTitle()) || isEmptyText(comment.getSubtitle())
                        || isEmptyText(comment.getImage())) {
                    layoutRes.setVisibility(View.GONE);
                } else {
                    layoutRes.setVisibility(View.VISIBLE);
                    ImageLoader.loadWithCacheStrategy(activity, comment.getImage(), ivIcon);
                    tvTittle.setText(comment.getTitle());
                    tvSubTittle.setText(comment.getSubtitle());
                }
            } else { // 游玩记录
                layoutRes.setVisibility(View.GONE);
                tvCreatedAt.setVisibility(View.GONE);
                tvCreatedAtPlayRec.setVisibility(View.VISIBLE);
                tvCreatedAtPlayRec.setText(createAt);
                // The quoted main content is shown only when the comment carries a main user.
                if (comment.getMainUser() != null) {
                    layoutPlayRec.setVisibility(View.VISIBLE);
                    tvContentMain.setText(Html.fromHtml(comment.getMainContent()));
                } else {
                    layoutPlayRec.setVisibility(View.GONE);
                }

                if (comment.getGame() != null) {
                    layoutGamePlayRec.setVisibility(View.VISIBLE);
                    ImageLoader.loadWithCacheStrategy(activity, comment.getGame().getTitlepic(), ivIconPlayRec);
                    tvTittlePlayRec.setText(comment.getGame().getTitle());
                    tvSubTittlePlayRec.setText(comment.getGame().getYxftitle());
                } else {
                    layoutGamePlayRec.setVisibility(View.GONE);
                }
            }

            // Both the resource card and the play-record game card route to onCommentClicked,
            // which chooses the target by class id.
            RxView.clicks(layoutRes)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            onCommentClicked(comment);
                        }
                    });

            RxView.clicks(layoutGamePlayRec)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            onCommentClicked(comment);
                        }
                    });

            // Other-user and reply modes open the comment's source; own-comment mode opens a reply
            // dialog for class-2 comments and the source for the rest; values outside 1 to 3 do
            // nothing.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(o -> {
                        int type = commentType;
                        if (type == 3) {
                            openCommentSource(comment);
                        } else if (type == 2) {
                            openCommentSource(comment);
                        } else if (type == 1) {
                            if (comment.getClassId() == 2) {
                                initInputTextMsgDialog(layoutRes, comment);
                            } else {
                                openCommentSource(comment);
                            }
                        }
                    });
        }
    }

    // 打开评论原目标
    public final void openCommentSource(BeanComment comment) {
        // An empty source id ends here. Classes 2 and 4 need a numeric source id, as
        // Integer.parseInt throws otherwise. Class 4 passes the main user when present, else the
        // comment's user. Other classes split on "_": "123" opens game 123, "news_45" opens news
        // 45, "game_7" opens game 7; unknown prefixes, and parts past the second, are ignored.
        int classId = comment.getClassId();
        String sourceId = comment.getSourceId();
        if (isEmptyText(sourceId))
            return;

        switch (classId) {
            case 2:
                Dynamic2SquareDetailActivity.start(activity, Integer.parseInt(sourceId));
                break;
            case 4:
                if (comment.getMainUser() != null) {
                    RecommendDetailActivity.start(activity, Integer.parseInt(comment.getSourceId()), comment.getMainUser(), comment.getGame());
                } else {
                    RecommendDetailActivity.start(activity, Integer.parseInt(comment.getSourceId()), comment.getUser(), comment.getGame());
                }
                break;
            default:
                String[] ss = sourceId.split("_");
                // A source id made only of underscores splits to an empty array and opens nothing.
                if (ss.length == 1) {
                    BeanGame game = new BeanGame();
                    game.setId(sourceId);
                    GameDetailActivity.start(activity, game, 2);
                } else if (ss.length > 1) {
                    String type = ss[0];
                    String id = ss[1];
                    switch (type) {
                        case "game":
                            BeanGame game = new BeanGame();
                            game.setId(id);
                            GameDetailActivity.start(activity, game, 2);
                            break;
                        case "news":
                            NewsDetailActivity.start(activity, id);
                            break;
                    }
                }
                break;
        }
    }

    /**
     * 回复
     */
    public final void replyWithText(BeanComment comment, String inputText) {
        // Replies go to the same endpoint as new comments, using the replied-to comment for ids.
        sendComment(inputText, comment);
    }

    /**
     * 发送评论
     */
    public final void sendComment(String text, BeanComment comment) {
        // The text is decoded before sending and a waiting dialog is shown until a callback closes
        // it.
        text = UnicodeDecoder.decode(text);
        final String content = text;

        String sourceId = comment.getSourceId();

        ProgressDialogUtils.showWaiting(activity);
        // Play-record comments (class 4) post with class 104, all others with 103.
        int classId = comment.getClassId() == 4 ? 104 : 103;
        // When getReplyOuterId is non-zero, e.g. 12 with reply comment id 30, the ids sent are
        // "12" and "30"; when it is zero the comment's own id is sent as the outer id and the
        // reply comment id is null.
        String replyOuterId = comment.getReplyOuterId() != 0 ? String.valueOf(comment.getReplyOuterId()) : comment.getCommentId();
        String replyCommentId = comment.getReplyOuterId() != 0 ? String.valueOf(comment.getReplyCommentId()) : null;
        GameApi.getInstance().submitComment(classId + "", 0, sourceId,
                replyOuterId,
                replyCommentId,
                content, null, false, false, activity, new ApiCallback<JBeanBase>() {

                    // Set by showPointsDialog, which closes the waiting dialog itself, so a later
                    // onSuccess only shows the toast.
                    public boolean pointsShown = false;

                    @Override
                    public void onSuccess(JBeanBase jBeanBase) {
                        ToastUtil.show(activity, jBeanBase.getMsg());
                        if (pointsShown)
                            return;
                        ProgressDialogUtils.dismissProgressDialog();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // Failure only closes the waiting dialog; no message is shown here.
                        ProgressDialogUtils.dismissProgressDialog();
                    }

                    @Override
                    public void showPointsDialog(Activity activity, List<BeanPoints> list) {
                        pointsShown = true;
                        ProgressDialogUtils.dismissProgressDialog();
                    }
                });
    }

    public final void onCommentClicked(BeanComment comment) {
        // Besides the 500 ms throttle on each view, isClickTooFast drops taps that come too soon
        // after an earlier one.
        if (isClickTooFast())
            return;

        int classId = comment.getClassId();
        // Classes 1 and 101 open the comment's URL when it is non-empty, 3 and 103 open the
        // source, 4 opens the game detail when a game is attached; other ids do nothing.
        switch (classId) {
            case 1:
            case 101:
                if (!isEmptyText(comment.getUrl())) {
                    WebViewActivity.start(activity, comment.getUrl());
                }
                break;
            case 3:
            case 103: // 评论
                openCommentSource(comment);
                break;
            case 4: // 游戏记录，跳转到游戏详情
                if (comment.getGame() != null) {
                    GameDetailActivity.start(activity, comment.getGame(), 1);
                }
                break;
        }
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
        // Leaving selection mode forgets every check, and the full redraw shows or hides the
        // boxes.
        if (!showCheckBox) {
            checkedStates.clear();
        }
        notifyDataSetChanged();
    }

    public void setCheckAll(boolean isChecked) {
        // Covers getItemCount positions, which include a footer row when one is enabled.
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            checkedStates.put(i, isChecked);
        }
        notifyDataSetChanged();
    }

    public boolean isCheckedAll() {
        // The footer row is excluded, e.g. three comments plus a footer check positions 0 to 2; an
        // empty list counts as all checked.
        int count = footerEnabled ? getItemCount() - 1 : getItemCount();
        for (int i = 0; i < count; i++) {
            if (!checkedStates.get(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void addItem(BeanComment item) {
        // New positions have no entry and read as unchecked, so the listener is told the
        // recomputed state after each add.
        super.addItem(item);
        if (checkChangeListener != null) {
            checkChangeListener.onCheckedAllChanged(isCheckedAll());
        }
    }

    @Override
    public void addItems(List<BeanComment> list, boolean isRefresh) {
        super.addItems(list, isRefresh);
        if (checkChangeListener != null) {
            checkChangeListener.onCheckedAllChanged(isCheckedAll());
        }
    }

    public final void setReplyHint(BeanComment comment) {
        // Needs inputDialog already built and the comment's user non-null.
        inputDialog.setHint(String.format(activity.getString(R.string.reply_a), comment.getUser().getNickname()));
    }

    public void initInputTextMsgDialog(View view, BeanComment comment) {
        // Dropping any earlier dialog first means a new one is built every time, so the send
        // listener captures this comment, not one from an earlier tap.
        dismissInputDialog();
        if (inputDialog == null) {
            inputDialog = new InputTextMsgDialog(activity, R.style.recommendDialog);
            inputDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String inputText) {
                    replyWithText(comment, inputText);
                }

                @Override
                public void dismiss() {

                }
            });
        }
        setReplyHint(comment);
        showInputTextMsgDialog();
    }

    public void showInputTextMsgDialog() {
        inputDialog.show();
    }

    public void dismissInputDialog() {
        // Dismisses only if showing, then cancels and drops the reference so the next reply builds
        // a fresh dialog.
        if (inputDialog != null) {
            if (inputDialog.isShowing()) {
                inputDialog.dismiss();
            }
            inputDialog.cancel();
            inputDialog = null;
        }
    }
}
