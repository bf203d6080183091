/*
 * Turns pages of game comments into rows for a multi-type list: an optional rating header, an
 * empty placeholder when the server reports no comments, pinned and hot comments from the first
 * page, then the running list of all comments appended page by page. Each row carries its own view
 * type, and onCreate picks one of three holders from it. Comment rows wire throttled click
 * handlers that open web pages, the replies screen, a report form, or an input dialog whose text
 * is sent through GameApi. The hosting screen is reached through RxBus string events and the
 * orderType value that the sort radio group writes and getOrderType exposes. The showHeader flag
 * decides which index counts as the first comment row in several places.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;
import cn.melsavio.libraries.photoviewer.PhotoItem;
import cn.melsavio.libraries.widget.SimpleRatingBar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanPoints;
import com.a3733.gamebox.bean.BeanRating;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.cy.BeanComment;
import com.a3733.gamebox.bean.cy.JBeanCommentList;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.game.GameHotCommentsActivity;
import com.a3733.gamebox.ui.user.CommentRepliesActivity;
import com.a3733.gamebox.widget.EmojiTextView;
import com.a3733.gamebox.widget.ExpIcon;
import com.a3733.gamebox.widget.NineView;
import com.a3733.gamebox.widget.NineViewAdapter;
import com.a3733.gamebox.widget.RichIcon;
import com.a3733.gamebox.widget.dialog.CommentRuleDialog;
import com.a3733.gamebox.widget.dialog.InputTextMsgDialog;
import com.a3733.gamebox.widget.floorview.IndentChildView;
import com.jakewharton.rxbinding2.view.RxView;

import app.api.ApiCallback;
import app.api.ApiEndpoints;
import app.api.GameApi;
import app.core.RxBus;
import app.util.CommentHelper;
import app.image.ImageLoader;
import text.UnicodeDecoder;
import app.ui.comment.CommentViewHelper;
import app.util2.DisplayUtil2;
import app.util.PackageUtils;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Rows are BeanComment objects; the rating header and empty placeholder are bare BeanComment
 * instances told apart only by the view type set on them.
 */
public class CommentIndentAdapter extends HMBaseAdapter<BeanComment> {

    /**
     * Passed to GameHotCommentsActivity when the all-comments link is tapped.
     */
    private String gameId;
    /**
     * Only checked for emptiness: the rating header is added on page 1 only when this is
     * non-empty.
     */
    private String tagFilter;
    /**
     * Must be set through setRating before page 1 loads for a header row to be added;
     * RatingViewHolder.onBind reads it without a null check.
     */
    private BeanRating rating;
    /**
     * Taken from cmtSum on page 1 only; later pages reuse it in their section labels and the
     * first-row count text.
     */
    private int totalCount;
    /**
     * Used to test whether the game's package is installed and to read its classid, which changes
     * how posting and device labels are shown.
     */
    private BeanGame game;

    public CommentIndentAdapter(Activity context, String gameId, String tagFilter, BeanGame beanGame) {
        super(context);
        this.gameId = gameId;
        this.tagFilter = tagFilter;
        this.game = beanGame;
    }

    /**
     * Set on the rating row's itemView so other code can find that row's view by tag.
     */
    public static final String RATTING_TAG = "ratting_tag";

    /**
     * Values stored on each item with setViewType; onCreate treats any value other than
     * TYPE_RATING and TYPE_EMPTY as a comment row.
     */
    public static final int TYPE_RATING = 1;//游戏评分消息
    public static final int TYPE_COMMENT = 2;//评论消息
    public static final int TYPE_EMPTY = 3;//无内容


    /**
     * When false, no comment row shows the title bar with the sort buttons.
     */
    private boolean showComments = true;
    /**
     * Shared by all comment holders: a bind with a pinned label sets it true, a bind with any
     * other non-empty label sets it false, and the deferred line-count check skips the show-detail
     * toggle while it is true.
     */
    private boolean inTopSection;
    /**
     * First comment row sits at index 1 when true (after the rating header) and index 0 otherwise.
     */
    private boolean showHeader = true;

    @Override
    public int getItemViewType(int position, BeanComment item) {
        // The type comes from the item itself, so header, empty and comment rows can share one
        // list.
        return item.getViewType();
    }

    /**
     * Page 1 rebuilds the list: clear, optional rating header, empty placeholder when cmtSum is 0,
     * pinned comments, then hot comments; every page then appends its comments. Example: page 1
     * with a header, 2 pinned, 5 hot and 10 comments gives 1+2+5+10 = 18 rows, numbered TOP 1–2
     * and HOT 1–5.
     */
    public void addItems(JBeanCommentList.DataBean data, int page) {
        if (page == 1) {
            items.clear();
            // The header needs a non-empty tag filter, a rating and showHeader all at once.
            if (!isEmptyText(tagFilter)) {
                if (rating != null && showHeader) {
                    BeanComment itemRating = new BeanComment();
                    itemRating.setViewType(TYPE_RATING);
                    items.add(itemRating);
                }
            }
            // Only page 1 updates the total, so an appended page keeps the label count from the
            // first page.
            totalCount = data.getCmtSum();
            // A zero total adds the placeholder row; comments returned alongside it are still
            // appended below.
            if (totalCount == 0) {
                BeanComment commentEmpty = new BeanComment();
                commentEmpty.setViewType(TYPE_EMPTY);
                items.add(commentEmpty);
            }
            List<BeanComment> tops = data.getTops();
            if (tops != null && !tops.isEmpty()) {
                for (int i = 0; i < tops.size(); i++) {
                    BeanComment beanReply = tops.get(i);
                    beanReply.setTitleType("置顶评论");
                    // Numbering is one-based, so index 0 becomes "TOP 1".
                    beanReply.setHotNo("TOP " + (i + 1));
                }
                items.addAll(tops);
            }
            List<BeanComment> hots = data.getHots();
            if (hots != null && !hots.isEmpty()) {
                // Five or more hot comments set the flag (5 gives true, 4 gives false); a page 1
                // without hots leaves the earlier value in place.
                manyHots = hots.size() >= 5;
                for (int i = 0; i < hots.size(); i++) {
                    BeanComment beanReply = hots.get(i);
                    beanReply.setTitleType("热门评论");
                    beanReply.setHotNo("HOT " + (i + 1));
                }
                items.addAll(hots);
            }
        }

        List<BeanComment> comments = data.getComments();
        if (comments != null && !comments.isEmpty()) {
            for (BeanComment beanReply : comments) {
                // The label embeds the page-1 total, so with 37 comments every row is labelled
                // "全部评论(37)".
                beanReply.setTitleType("全部评论(" + totalCount + ")");
            }
            items.addAll(comments);
        }

        // A full refresh is sent even when a later page only appends.
        notifyDataSetChanged();
    }

    /**
     * Puts a locally created comment at the first comment index and, when more than two rows
     * exist, first removes an earlier local comment at that index. Example: with the header and
     * rows [rating, local, c1], size 3 passes the check, the old local row at 1 is removed and the
     * new one goes to 1. With two rows or fewer no removal is tried.
     */
    public void addLocalComment(BeanComment comment) {
        if (comment != null) {
            if (items.size() > 2) {
                BeanComment beanComment = items.get(showHeader ? 1 : 0);
                if (beanComment.isLocal()) {
                    items.remove(beanComment);
                }
            }
            items.add(showHeader ? 1 : 0, comment);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Records whether the last page 1 had five or more hot comments; read through showAllHot.
     */
    private boolean manyHots;

    public boolean showAllHot() {
        return manyHots;
    }

    /**
     * Sort code sent to the host: "0" default, "2" newest, "3" hottest, matching the radio buttons
     * bound on the first comment row.
     */
    private String orderType = "0";

    public String getOrderType() {
        return orderType;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        HMBaseViewHolder holder;

        // Rating and empty types get their own layouts; every other type uses the indented comment
        // layout.
        if (viewType == TYPE_RATING) {
            holder = new RatingViewHolder(inflateView(parent, R.layout.item_game_rating));
        } else if (viewType != TYPE_EMPTY) {
            holder = new ViewHolder(inflateView(parent, R.layout.item_comment_indent_padding_left));
        } else {
            holder = new EmptyViewHolder(inflateView(parent, R.layout.layout_xiao_hao_empty));
        }

        return holder;
    }

    /**
     * Needs to be called before addItems(…, 1) for the header to appear.
     */
    public void setRating(BeanRating rating) {
        this.rating = rating;
    }

    /**
     * Read on each comment bind, so a change shows after the next refresh.
     */
    public void setShowCommentsType(boolean showComments) {
        this.showComments = showComments;
    }


    /**
     * Rating header: score, star bar, per-star distribution bars and the post-comment button.
     */
    class RatingViewHolder extends HMBaseViewHolder {

        @BindView(R.id.ratingBar)
        SimpleRatingBar ratingBar;
        @BindView(R.id.tvScoreTotalNum)
        TextView tvScoreTotalNum;
        @BindView(R.id.tvCommentPeopleNum)
        TextView tvCommentPeopleNum;

        @BindView(R.id.itemRatting)
        View itemRatting;
        @BindView(R.id.progressBar5)
        ProgressBar progressBar5;
        @BindView(R.id.progressBar4)
        ProgressBar progressBar4;
        @BindView(R.id.progressBar3)
        ProgressBar progressBar3;
        @BindView(R.id.progressBar2)
        ProgressBar progressBar2;
        @BindView(R.id.progressBar1)
        ProgressBar progressBar1;
        @BindView(R.id.tvNoRatting)
        TextView tvNoRatting;
        @BindView(R.id.LayoutRatting)
        View LayoutRatting;

        @BindView(R.id.itemPostComment)
        View itemPostComment;
        @BindView(R.id.ivComment)
        ImageView ivComment;
        @BindView(R.id.tvComment)
        TextView tvComment;

        @BindView(R.id.tvEmpty)
        TextView tvEmpty;


        public RatingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Runs once per holder: when the game is known, not installed and its classid is "40",
            // posting is turned off by hiding the icon, swapping the text, disabling and clearing
            // the button, shrinking it to 30dp and disabling the no-rating link.
            if (game != null && !PackageUtils.isPackageInstalled(activity, game.getPackageName())) {
                if ("40".equals(game.getClassid())) {
                    ivComment.setVisibility(View.GONE);
                    tvComment.setText(R.string.comment_after_installation);
                    itemPostComment.setEnabled(false);
                    itemPostComment.setBackgroundColor(Color.TRANSPARENT);
                    ViewGroup.LayoutParams layoutParams = itemPostComment.getLayoutParams();
                    // dpToPx converts 30dp into pixels for the current screen density.
                    layoutParams.height = DisplayUtil2.dpToPx(30.0f);
                    itemPostComment.requestLayout();
                    tvNoRatting.setEnabled(false);
                }
            }
        }

        @Override
        public void onBind(int position) {
            itemView.setTag(RATTING_TAG);//给当前itemView设置tag
            tvScoreTotalNum.setText(String.format("%s", rating.getRating()));//评分数
            // The score is halved for the star bar, so a score of 8 shows as 4 stars.
            ratingBar.setRating(rating.getRating() / 2);
            // The user count is compared as a string; when it is "0" the distribution block is
            // hidden and the empty text shown in its place.
            if ("0".equals(rating.getUser_num())) {
                itemRatting.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                itemRatting.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.GONE);
            }
            // Percent bars are filled even when the block is hidden, so they are ready if it shows
            // after a rebind.
            progressBar5.setProgress(rating.getPercent5());
            progressBar4.setProgress(rating.getPercent4());
            progressBar3.setProgress(rating.getPercent3());
            progressBar2.setProgress(rating.getPercent2());
            progressBar1.setProgress(rating.getPercent1());

            // throttleFirst passes the first click in each 500 ms window and drops the rest; the
            // same pattern guards every click handler in this file.
            RxView.clicks(itemRatting)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                        }
                    });

            // The no-rating link and the post button both publish the same "post_comment" event on
            // RxBus instead of opening an editor here.
            RxView.clicks(tvNoRatting)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            RxBus.getDefault().post("post_comment");
                        }
                    });

            RxView.clicks(itemPostComment)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            RxBus.getDefault().post("post_comment");
                        }
                    });
        }
    }


    /**
     * Comment row: user info, content, images, nested replies, badges, and the reply input dialog
     * for this row.
     */
    class ViewHolder extends HMBaseViewHolder {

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
        @BindView(R.id.tvContent)
        EmojiTextView tvContent;
        @BindView(R.id.nineView)
        NineView nineView;

        @BindView(R.id.tvMineComment)
        TextView tvMineComment;
        @BindView(R.id.tvGoodComment)
        ImageView tvGoodComment;

        @BindView(R.id.imageView) //图片
        ImageView imageView;
        @BindView(R.id.tvElite)
        TextView tvElite;
        @BindView(R.id.tvFloor) //楼层
        TextView tvFloor;
        @BindView(R.id.tvCreatedAt)
        TextView tvCreatedAt;
        @BindView(R.id.tvEquipment) //设备
        TextView tvEquipment;

        @BindView(R.id.btnPraise)
        TextView btnPraise;
        @BindView(R.id.btnReply)
        TextView btnReply;
        @BindView(R.id.tvReport)
        TextView tvReport;
        @BindView(R.id.indentChildView)
        IndentChildView indentChildView;
        @BindView(R.id.tvShowDetail)
        TextView tvShowDetail;
        @BindView(R.id.layoutTitleType)
        LinearLayout layoutTitleType;
        @BindView(R.id.tvTitleType)
        TextView tvTitleType;
        @BindView(R.id.tvTopNo) //排名
        TextView tvTopNo;
        @BindView(R.id.tvHotNo)
        TextView tvHotNo;

        @BindView(R.id.rgType)
        RadioGroup rgType;
        @BindView(R.id.tvAllComments) //全部评论
        TextView tvAllComments;
        @BindView(R.id.tvCount)
        TextView tvCount;

        @BindView(R.id.tvReviewRules)
        TextView tvReviewRules;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The single image view is sized as a square one third of the screen width.
            DisplayUtil2.setViewSquareByScreenWidth(activity, imageView, 1.0f / 3);
        }

        @Override
        public void onBind(int position) {
            BeanComment item = getItem(position);
            item.setComments(true);

            RxView.clicks(tvReviewRules)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            WebViewActivity.start(activity, ApiEndpoints.HelpPages.standardUrl());
                        }
                    });

            String titleType = item.getTitleType();
            // The title bar appears only on the first comment row (index 1 with the header, 0
            // without) and only when showComments is true. INVISIBLE keeps the all-comments link's
            // space in the layout, and the count text is filled but kept hidden.
            if (showComments) {
                tvTitleType.setText(R.string.player_comments);
                if (position == (showHeader ? 1 : 0)) {
                    layoutTitleType.setVisibility(View.VISIBLE);
                    tvAllComments.setVisibility(View.INVISIBLE);
                    tvCount.setText(String.format(activity.getString(R.string.in_total), totalCount));
                    tvCount.setVisibility(View.GONE);
                } else {
                    layoutTitleType.setVisibility(View.GONE);
                }
            } else {
                layoutTitleType.setVisibility(View.GONE);
            }

            // Both badges are reset first because holders are recycled; without this a row bound
            // after a pinned one would keep its TOP badge.
            tvTopNo.setVisibility(View.GONE);
            tvHotNo.setVisibility(View.GONE);

            // A pinned label shows the TOP badge and lets content run to 100 lines; any other
            // non-empty label caps it at 5 lines.
            if (!isEmptyText(titleType)) {
                switch (titleType) {
                    case "置顶评论":
                        tvTopNo.setVisibility(View.VISIBLE);
                        tvTopNo.setText(item.getHotNo());
                        tvHotNo.setVisibility(View.GONE);
                        tvContent.setMaxLines(100);
                        inTopSection = true;
                        break;
                    default:
                        tvContent.setMaxLines(5);
                        inTopSection = false;
                        break;
                }
            }

            // The gold badge shows only when the item has a badge URL; tapping it opens the
            // comment rule dialog.
            if (isEmptyText(item.getGoldUrl())) {
                tvGoodComment.setVisibility(View.GONE);
            } else {
                tvGoodComment.setVisibility(View.VISIBLE);
                ImageLoader.loadWithPlaceholder(activity, item.getGoldUrl(), tvGoodComment, 0);
            }
            RxView.clicks(tvGoodComment)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            new CommentRuleDialog(activity).show();
                        }
                    });

            // The "mine" marker appears only on comments added through addLocalComment or
            // otherwise flagged local.
            tvMineComment.setVisibility(item.isLocal() ? View.VISIBLE : View.GONE);

            tvReport.setVisibility(View.VISIBLE);
            RxView.clicks(tvReport)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Local comments are skipped; others open the report page with classId
                            // 103 and this comment's id as parameters.
                            if (item.isLocal()) return;
                            Map<String, String> params = new HashMap<>();
                            params.put("classId", String.valueOf(103));
                            params.put("commentId", item.getCommentId());
                            WebViewActivity.start(activity, ApiEndpoints.HelpPages.reportUrl(), params);
                        }
                    });

            // Nested replies are rendered by IndentChildView from the same item.
            indentChildView.setData(activity, item);

            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The position is read at click time rather than taken from onBind,
                            // because rows can shift after inserts or removals; a negative value
                            // means the holder no longer maps to a row.
                            int currentPosition = getAdapterPosition();
                            if (item.isLocal() || currentPosition < 0) {
                                return;
                            }
                            // A tap on the row opens the input dialog as a direct reply to this
                            // comment (isReply false).
                            showInputDialog(itemView, false, item, currentPosition);
                        }
                    });

            RxView.clicks(tvShowDetail)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (item.isLocal()) {
                                return;
                            }
                            CommentRepliesActivity.start(activity, item);
                        }
                    });

            // The long press is consumed by returning true. When the menu result has operator 1,
            // menu 0 reloads the avatar and menu 1 removes the item; a visible title bar means
            // this was the first comment row, so a full refresh lets the next row take the title
            // bar, while other rows get an animated single removal.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    CommentHelper.showCommentMenu(activity, item, new CommentHelper.OnCommentActionListener() {
                        @Override
                        public void onResult(int operator, int menu) {
                            if (item.isLocal()) {
                                return;
                            }
                            if (operator == 1) {
                                if (menu == 0) {
                                    ImageLoader.loadSquareSmall(activity, "", ivUserAvatar);
                                } else if (menu == 1) {
                                    removeItem(item);
                                    if (layoutTitleType.getVisibility() == View.VISIBLE) {
                                        notifyDataSetChanged();
                                    } else {
                                        notifyItemRemoved(getAdapterPosition());
                                    }
                                }
                            }
                        }
                    });
                    return true;
                }
            });

            RxView.clicks(tvAllComments)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GameHotCommentsActivity.start(activity, gameId);
                        }
                    });

            ArrayList<PhotoItem> photoItems = item.getImages();
            // The image grid gets a fresh adapter on each bind, built from the item's photo list.
            nineView.setAdapter(new NineViewAdapter(activity, photoItems));

            //显示评论内容
            CommentViewHelper.bindCommentUser(activity, item, ivUserAvatar, tvUserNickname, ivSvip, expIcon, richIcon);

            CommentViewHelper.bindCommentView(activity, item, tvContent, imageView, tvFloor, tvElite, tvCreatedAt, tvEquipment, btnPraise, btnReply);

            // Runs after bindCommentView, so hiding the device label for classid "40" games wins
            // over whatever that helper set.
            if (game != null && "40".equals(game.getClassid())) {
                tvEquipment.setVisibility(View.INVISIBLE);
            }

            if (position == (showHeader ? 1 : 0)) {
                // The listener is cleared before check(), because RadioGroup.check fires
                // onCheckedChanged and would otherwise post a reorder event on every bind.
                rgType.setOnCheckedChangeListener(null);
                switch (orderType) {//rbDefault 0 rbNewest 2 rbHottest 3
                    case "2":
                        rgType.check(R.id.rbNewest);
                        break;
                    case "3":
                        rgType.check(R.id.rbHottest);
                        break;
                    default:
                        rgType.check(R.id.rbDefault);
                        break;
                }

                // A user choice stores the new sort code and then posts "order_comment", so
                // listeners can read it from getOrderType().
                rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.rbDefault:
                                orderType = "0";
                                break;
                            case R.id.rbHottest:
                                orderType = "3";
                                break;
                            case R.id.rbNewest:
                                orderType = "2";
                                break;
                        }
                        RxBus.getDefault().post("order_comment");
                    }
                });
            }

            // The line count is only known after layout, so the check is posted to the view's
            // queue. The threshold of 5 matches the line cap set above for rows that are not
            // pinned.
            tvContent.post(new Runnable() {
                @Override
                public void run() {
                    if (!inTopSection) {
                        tvShowDetail.setVisibility(tvContent.getLineCount() >= 5 ? View.VISIBLE : View.GONE);
                    }
                }
            });
        }

        /**
         * One dialog per holder; it is thrown away and rebuilt on every showInputDialog call.
         */
        private InputTextMsgDialog inputDialog;

        /**
         * Dismisses the dialog if it is showing, cancels it and drops the reference, so the next
         * show builds a new one.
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

        /**
         * dismissInputDialog always leaves inputDialog null, so a new dialog is built on each
         * call. Its send listener captures this call's isReply, beanReply and position, which is
         * why the dialog cannot be reused between rows.
         */
        public void showInputDialog(View itemView, boolean isReply, BeanComment beanReply, int position) {
            dismissInputDialog();

            if (inputDialog == null) {
                inputDialog = new InputTextMsgDialog(activity, R.style.recommendDialog);

                inputDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                    @Override
                    public void dismiss() {

                    }

                    @Override
                    public void onTextSend(String msg) {
                        postComment(isReply, beanReply, position, msg);
                    }
                });
            }

            setDialogHint(isReply, beanReply, position);

            showDialog();
        }

        /**
         * Three cases: a non-negative position without isReply replies to the comment at that
         * position; with isReply and a non-null beanReply it replies to that reply under the
         * comment at position; a negative position posts a top-level comment with all ids null.
         * With isReply and a null beanReply nothing is sent.
         */
        private void postComment(boolean isReply, BeanComment beanReply, int position, String content) {
            if (position >= 0) {
                if (!isReply) {
                    BeanComment beanComment = getItem(position);
                    submitComment(content, beanComment.getCommentId(), null, beanComment.getSourceId());
                } else {
                    BeanComment _beanComment = getItem(position);
                    if (beanReply != null) {//回复回复
                        submitComment(content, _beanComment.getCommentId(), beanReply.getCommentId(), _beanComment.getSourceId());
                    }
                }
            } else {
                submitComment(content, null, null, null);
            }
        }

        private void submitComment(String content, String commentId, String replyId, String sourceId) {
            content = UnicodeDecoder.decode(content);
            // The installed flag stays false unless the game and its package name are both known.
            boolean installed = false;
            if (game != null && !TextUtils.isEmpty(game.getPackageName())) {
                installed = PackageUtils.isPackageInstalled(activity, game.getPackageName());
            }
            // The waiting dialog opened here is closed in onFail, in showPointsDialog, or in
            // onSuccess when no points dialog has run.
            ProgressDialogUtils.showWaiting(activity);
            GameApi.getInstance().submitCommentNoClass(0, sourceId, commentId,
                    replyId, content, null, false, installed, activity,
                    new ApiCallback<JBeanBase>() {
                        // Per-request flag: once showPointsDialog has closed the progress dialog,
                        // onSuccess skips closing it again.
                        boolean pointsShown;

                        @Override
                        public void onFail(int errCode, String msg) {
                            ProgressDialogUtils.dismissProgressDialog();
                        }

                        @Override
                        public void showPointsDialog(Activity activity, List<BeanPoints> pointsList) {
                            pointsShown = true;
                            ProgressDialogUtils.dismissProgressDialog();
                        }

                        @Override
                        public void onSuccess(JBeanBase data) {
                            // The server's message is shown as a toast on success whether or not
                            // points were shown.
                            ToastUtil.show(activity, data.getMsg());
                            if (pointsShown) {
                                return;
                            }
                            ProgressDialogUtils.dismissProgressDialog();
                        }
                    });
        }

        /**
         * Opens the dialog without a specific reply target, so beanReply is null.
         */
        public void showInputDialogAt(View itemView, boolean isReply, int position) {
            showInputDialog(itemView, isReply, null, position);
        }

        /**
         * A non-reply shows the commented user's nickname and a reply shows the replied user's
         * nickname; a negative position leaves the dialog's own hint.
         */
        private void setDialogHint(boolean isReply, BeanComment beanReply, int position) {
            if (position >= 0) {
                if (!isReply) {
                    BeanComment beanComment = getItem(position);
                    inputDialog.setComment(beanComment.getUser().getNickname());
                } else {
                    if (beanReply != null) { // 非评论，当前为回复框，回复回复
                        inputDialog.setReply(beanReply.getUser().getNickname());
                    }
                }
            }
        }

        /**
         * Works only after showInputDialog has built the dialog; otherwise inputDialog is null.
         */
        public void showDialog() {
            inputDialog.show();
        }

    }


    /**
     * Placeholder row shown when the total comment count is zero.
     */
    final class EmptyViewHolder extends HMBaseViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);

            // The text is set once at creation; onBind does nothing because this row never
            // changes.
            TextView textView = itemView.findViewById(R.id.tvEmpty);
            textView.setText(R.string.no_comment);
        }

        @Override
        public void onBind(int position) {
        }
    }

}
