/*
 * Drives a RecyclerView of comments for a game or a video, with three row kinds chosen by each
 * BeanComment's view type: a rating header, an empty placeholder and ordinary comment rows.
 * addItems and addHotItems rebuild the list on a refresh and pass through appendComments, which
 * numbers every item and resets reply paging. Comment rows bind like state, a paged nested-reply
 * widget and click handlers that open one shared input dialog; sending from it ends in
 * submitComment. The rating header writes orderType, which callers read through getOrderType, and
 * posts "order_comment" and "post_comment" strings on RxBus. setRating must be called before a
 * refresh for the rating header to be inserted.
 */
package com.a3733.gamebox.adapter.video;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;
import cn.melsavio.libraries.photoviewer.PhotoItem;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanPoints;
import com.a3733.gamebox.bean.BeanRating;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanDynamicSupport;
import com.a3733.gamebox.bean.JBeanShareInfo;
import com.a3733.gamebox.bean.cy.BeanComment;
import com.a3733.gamebox.bean.cy.JBeanComment;
import com.a3733.gamebox.bean.cy.JBeanCommentList;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.widget.EmojiTextView;
import com.a3733.gamebox.widget.ExpIcon;
import com.a3733.gamebox.widget.NineView;
import com.a3733.gamebox.widget.NineViewAdapter;
import com.a3733.gamebox.widget.RichIcon;
import com.a3733.gamebox.widget.dialog.CommentRuleDialog;
import com.a3733.gamebox.widget.dialog.InputTextMsgDialog;
import com.a3733.gamebox.widget.dialog.ShareCommentDialog;
import com.a3733.gamebox.widget.video.VerticalCommentLayout;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.ApiEndpoints;
import app.api.GameApi;

import app.core.RxBus;

import app.image.ImageLoader;

import app.ui.comment.CommentViewHelper;

import text.UnicodeDecoder;

import app.user.HomeConfig;
import app.user.UserManager;

import app.util.CommentDialogHelper;

import calendar.lunar.DateUtil;
import app.util.PackageUtils;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

import app.ui.state.ExpandState;

/**
 * Marker items with VIEW_TYPE_RATING or TYPE_EMPTY share the item list with real comments, so list
 * indexes and adapter positions count them too.
 */
public class CommentDialogAdapter extends HMBaseAdapter<BeanComment> {

    /**
     * Any view type other than these two is inflated as a normal comment row by onCreate.
     */
    public static final int VIEW_TYPE_RATING = 1;
    public static final int TYPE_EMPTY = 3;

    /**
     * At most one input dialog is kept; dismissInputDialog tears it down and nulls the field
     * before a new one is built.
     */
    private InputTextMsgDialog inputDialog;
    /**
     * isVideo picks source type 104 over 103 and the source id in submitComment; hideEmpty hides
     * the placeholder only in game mode; hasHeader shifts adapter positions by one in the reply
     * callbacks; upDetail hides the share button and the rules icon.
     */
    private boolean isVideo, hideEmpty, hasHeader, upDetail;
    /**
     * videoId is the source id for a top-level comment (position below zero); totalCount holds the
     * server's comment sum for the "all comments" title; inputTop records the top of the view that
     * opened the input dialog.
     */
    private int videoId, totalCount, inputTop;

    /**
     * Optional; only used to scroll back to a row after its replies are collapsed.
     */
    private RecyclerView recyclerView;

    private String packageName; //游戏包名
    /**
     * Values follow the radio mapping in RatingViewHolder: "0" default, "2" newest, "3" hottest.
     */
    private String orderType = "0"; //评论排序类型
    private BeanGame game;
    /**
     * Must be non-null whenever a rating row is bound, because RatingViewHolder.onBind reads it
     * without a check.
     */
    private BeanRating rating;

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.ivUserAvatar)
        ImageView ivUserAvatar;
        @BindView(R.id.tvUserNickname)
        TextView tvUserNickname;
        @BindView(R.id.tvTop)
        TextView tvTop;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tvPlayTime)
        TextView tvPlayTime;
        @BindView(R.id.ivSvip)
        View ivSvip;
        @BindView(R.id.richIcon)
        RichIcon richIcon;
        @BindView(R.id.expIcon)
        ExpIcon expIcon;
        @BindView(R.id.verticalCommentLayout)
        VerticalCommentLayout commentWidget;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.tv_like_count)
        TextView tvLikeCount;
        @BindView(R.id.tv_content)
        EmojiTextView tvContent;
        @BindView(R.id.tvGoodComment)
        ImageView tvGoodComment;
        @BindView(R.id.ll_like)
        LinearLayout llLike;
        @BindView(R.id.llReply)
        LinearLayout llReply;
        @BindView(R.id.llComments)
        View llComments;
        @BindView(R.id.nineView)
        NineView nineView;
        @BindView(R.id.rl_group)
        RelativeLayout rlGroup;
        @BindView(R.id.ll_share)
        LinearLayout llShare;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBind(int position) {
            BeanComment comment = getItem(position);
            // Like icon, like color and like count all follow isLike; a count of zero or less
            // shows the placeholder label instead of a number.
            comment.setComments(true);
            ivLike.setImageResource(comment.getIsLike() == 0 ? R.mipmap.ic_comment_like_off : R.mipmap.ic_comment_like_on);
            Resources resources = activity.getResources();
            tvLikeCount.setTextColor(resources.getColor(comment.getIsLike() == 0 ? R.color.text_999 : R.color.colorPrimary));
            tvLikeCount.setText(comment.getSupportCount() <= 0 ? activity.getString(R.string.fabulous_like) : "" + comment.getSupportCount());

            String time = DateUtil.format(comment.getCreateTime());
            tvTime.setText(time);

            String gameTime = comment.getUser().getPlayTime(); //游戏时长
            // The play-time label is removed from layout when the user has no play time.
            tvPlayTime.setVisibility(isEmptyText(gameTime) ? View.GONE : View.VISIBLE);
            tvPlayTime.setText(gameTime);

            CommentViewHelper.bindCommentUser(activity, comment, ivUserAvatar, tvUserNickname, ivSvip, expIcon, richIcon);

            // Only the title that addItems gives to pinned comments shows the top badge; hot and
            // ordinary titles hide it, as does a missing title.
            String titleType = comment.getTitleType();
            if (!isEmptyText(titleType)) {
                switch (titleType) {
                    case "置顶评论":
                        tvTop.setVisibility(View.VISIBLE);
                        break;
                    default:
                        tvTop.setVisibility(View.GONE);
                        break;
                }
            } else {
                tvTop.setVisibility(View.GONE);
            }
            ArrayList<PhotoItem> images = comment.getImages();

            // Images are read without a null check, so getImages must return a list; an empty list
            // hides the grid.
            if (images.size() > 0) {
                nineView.setVisibility(View.VISIBLE);
                NineViewAdapter nineViewAdapter = new NineViewAdapter(activity, images);
                nineView.setAdapter(nineViewAdapter);
            } else {
                nineView.setVisibility(View.GONE);
            }

            CommentViewHelper.setNameColorByOfficial(activity, comment.getUser(), tvContent);
            // Expansion is saved on the bean so a recycled row restores it: collapsed rows get a
            // plain string through setContent, expanded rows get the emoji-rendered text through
            // setText.
            tvContent.setExpandOrContractClickListener(state -> {
                if (state.equals(ExpandState.STATUS_CONTRACT)) {
                    comment.setExpand(false);
                } else {
                    comment.setExpand(true);
                }
            });
            if (!comment.isExpand()) {
                tvContent.setContent(CommentViewHelper.buildEmojiText(activity, comment.getContent()).toString());
            } else {
                tvContent.setText(CommentViewHelper.buildEmojiText(activity, comment.getContent()));
            }

            if (isEmptyText(comment.getGoldUrl())) {
                tvGoodComment.setVisibility(View.GONE);
            } else {
                tvGoodComment.setVisibility(View.VISIBLE);
                ImageLoader.loadWithPlaceholder(activity, comment.getGoldUrl(), tvGoodComment, 0);
            }
            // A new click subscription is made on every bind; throttleFirst drops further taps
            // within 500 ms of the first.
            RxView.clicks(tvGoodComment)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            new CommentRuleDialog(activity).show();
                        }
                    });

            // 评论列表处理
            List<BeanComment> mComments = comment.getReplies();
            // With no replies, both the reply container and the widget are hidden.
            if (mComments != null && mComments.size() > 0) {
                llComments.setVisibility(View.VISIBLE);
                commentWidget.setVisibility(View.VISIBLE);
                // Each reply is tagged with its index inside the parent's reply list.
                for (int i = 0; i < mComments.size(); i++) {
                    BeanComment beanComment = mComments.get(i);
                    beanComment.setChildPosition(i);
                }
                // The widget keeps the row's adapter position, and the reply callbacks below get
                // it back to find and refresh this row.
                commentWidget.setPosition(position);
                commentWidget.setOnCommentItemClickListener(itemClickListener);
                commentWidget.setOnCommentItemMoreClickListener(moreClickListener);

                // childPage sets how many replies are shown: page 1 gives limit 0 and total 1,
                // page 2 limit 3, page 3 limit 13, and page n from 4 up limit 10n-17 (page 4 gives
                // 23, page 5 gives 33). When more replies are held than the limit, total is
                // limit+1, else the server reply count; e.g. page 2 with 5 replies gives total 4,
                // with 2 replies total equals getReplyCount.
                int limitCount = 0;
                int totalCount = 0;
                int childPage = comment.getChildPage();
                int count = comment.getReplyCount();

                int size = comment.getReplies().size();

                switch (childPage) {
                    case 1: {
                        totalCount = 1;
                        limitCount = 0;
                    }
                    break;

                    case 2: {
                        if (size > 3) {
                            totalCount = 4;
                            limitCount = 3;
                        } else {
                            totalCount = count;
                            limitCount = 3;
                        }
                    }
                    break;

                    case 3: {
                        if (size > 13) {
                            totalCount = 14;
                            limitCount = 13;
                        } else {
                            totalCount = count;
                            limitCount = 13;
                        }
                    }
                    break;

                    default: {
                        limitCount = (childPage * 10) - 17;
                        if (size > limitCount) {
                            totalCount = limitCount + 1;
                        } else {
                            totalCount = count;
                        }
                    }
                }
                commentWidget.setTotalCount(totalCount);

                // Only the first page passes the server reply count as the last argument; deeper
                // pages pass 0.
                if (childPage == 1) {
                    commentWidget.addCommentsWithLimit(mComments, limitCount, false, count);
                } else {
                    commentWidget.addCommentsWithLimit(mComments, limitCount, false, 0);
                }
            } else {
                llComments.setVisibility(View.GONE);
                commentWidget.setVisibility(View.GONE);
            }

            // INVISIBLE rather than GONE keeps the share slot's space when sharing is off or in
            // up-detail mode.
            llShare.setVisibility(!HomeConfig.getInstance().isShareEnabled() || upDetail ? View.INVISIBLE : View.VISIBLE);

            // Handlers are rebound with this bind's position, so they act on the item currently
            // shown.
            bindClicks(position);
        }

        /**
         * Fetches share info for type "1" and the game id behind a waiting dialog; the share
         * dialog opens only on success, while a failure just closes the waiting dialog.
         */
        private void shareComment(BeanComment info) {
            if (info == null) {
                return;
            }
            ProgressDialogUtils.showWaiting(activity);
            GameApi.getInstance().loadShareInfo(activity, "1", game.getId(), new ApiCallback<JBeanShareInfo>() {
                @Override
                public void onFail(int err, String msg) {
                    ProgressDialogUtils.dismissProgressDialog();
                }

                @Override
                public void onSuccess(JBeanShareInfo result) {
                    ProgressDialogUtils.dismissProgressDialog();
                    new ShareCommentDialog(activity, info, result.getData()).show();
                }
            });
        }

        /**
         * Tapping the row body and tapping reply both need a logged-in user and open the input
         * dialog as a reply to this top-level comment (reply false), anchored on the row's parent
         * view.
         */
        private void bindClicks(int position) {
            RxView.clicks(rlGroup)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (!UserManager.getInstance().isLoggedIn()) {
                                LoginActivity.startForResult(activity);
                                return;
                            }
                            initInputTextMsgDialog((View) rlGroup.getParent(), false, position);
                        }
                    });
            RxView.clicks(llReply)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (!UserManager.getInstance().isLoggedIn()) {
                                LoginActivity.startForResult(activity);
                                return;
                            }
                            initInputTextMsgDialog((View) rlGroup.getParent(), false, position);
                        }
                    });

            // Long press opens the comment menu and returns true so no click follows.
            rlGroup.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    BeanComment comment = getItem(position);
                    CommentDialogHelper.showCommentMenu(activity, comment);
                    return true;
                }
            });

            // The comment id string is parsed to an int for the like request; a failed request
            // changes nothing and shows nothing.
            RxView.clicks(llLike)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (!UserManager.getInstance().isLoggedIn()) {
                                LoginActivity.startForResult(activity);
                                return;
                            }

                            BeanComment comment = getItem(position);
                            int sourceType = isVideo ? 104 : 103;
                            GameApi.getInstance().supportResource(sourceType, Integer.valueOf(comment.getCommentId()), activity,
                                    new ApiCallback<JBeanDynamicSupport>() {
                                        @Override
                                        public void onFail(int err, String msg) {
                                        }

                                        @Override
                                        public void onSuccess(JBeanDynamicSupport result) {
                                            ToastUtil.show(activity, result.getMsg());
                                            // The count rises only if the comment was not liked
                                            // before, then isLike is forced to 1; e.g. 4 likes and
                                            // isLike 0 becomes 5, while a second success leaves 5.
                                            comment.setSupportCount(comment.getIsLike() == 0 ?
                                                    comment.getSupportCount() + 1 : comment.getSupportCount());
                                            comment.setIsLike(1);
                                            notifyItemChanged(position);
                                        }
                                    });
                        }
                    });

            RxView.clicks(llShare)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            BeanComment info = getItem(position);
                            shareComment(info);
                        }
                    });
        }

        //评论的item事件
        private VerticalCommentLayout.OnCommentItemClickListener itemClickListener = new VerticalCommentLayout.OnCommentItemClickListener() {
            @Override
            public void onLikeClick(View v, BeanComment comment, int position) {
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.startForResult(activity);
                    return;
                }

                int sourceType = isVideo ? 104 : 103;
                GameApi.getInstance().supportResource(sourceType, Integer.valueOf(comment.getCommentId()), activity,
                        new ApiCallback<JBeanDynamicSupport>() {
                            @Override
                            public void onFail(int err, String msg) {
                            }

                            @Override
                            public void onSuccess(JBeanDynamicSupport result) {
                                ToastUtil.show(activity, result.getMsg());
                                comment.setSupportCount(comment.getIsLike() == 0 ?
                                        comment.getSupportCount() + 1 : comment.getSupportCount());
                                comment.setIsLike(1);
                                notifyItemChanged(position);
                            }
                        });
            }

            @Override
            public void onReplyClick(View v, BeanComment beanComment, int position) {
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.startForResult(activity);
                    return;
                }
                // reply true plus the tapped reply makes onTextSent send with the parent's id and
                // this reply's id.
                initInputTextMsgDialog(v, true, beanComment, position);
            }
        };

        //更多回复事件
        private VerticalCommentLayout.OnCommentMoreClickListener moreClickListener = new VerticalCommentLayout.OnCommentMoreClickListener() {
            // Collapsing sets childPage back to 1, which shows one reply again; the list index
            // drops the header offset, but notify and scroll use the adapter position.
            @Override
            public void onCollapse(View view, int position) {
                int pos = hasHeader ? position - 1 : position;
                getItems().get(pos).setChildPage(1);
                notifyItemChanged(position);
                if (recyclerView != null) recyclerView.scrollToPosition(position);
            }

            // Shows the loading view, then either advances childPage over replies already held or
            // fetches the next page from the server.
            @Override
            public void onLoadMore(View moreView, View loadingView, int position) {
                updateReplyVisibility(moreView, loadingView, true, false);

                int pos = hasHeader ? position - 1 : position;
                BeanComment comment = getItems().get(pos);

                int childPage = comment.getChildPage();
                int count = comment.getReplies().size();

                // Page 1 empties the held preview replies and falls through to a request for page
                // 1, so the server page replaces the preview.
                switch (childPage) {
                    case 1: {
                        comment.getReplies().removeAll(comment.getReplies());
                    }
                    break;

                    // With 3 to 9 replies held, page 3's limit of 13 needs no request, so only the
                    // page advances and the row rebinds.
                    case 2: {
                        if (count >= 3 && count < 10) {
                            comment.setChildPage(childPage + 1);
                            notifyItemChanged(position);
                            updateReplyVisibility(moreView, loadingView, false, false);
                            return;
                        }
                    }
                    break;

                    // With 13 to 19 replies held, the page advances locally in the same way.
                    case 3: {
                        if (count >= 13 && count < 18 + 2) {
                            comment.setChildPage(childPage + 1);
                            notifyItemChanged(position);
                            updateReplyVisibility(moreView, loadingView, false, false);
                            return;
                        }
                    }
                    break;

                    // From page 4 up, held replies between 10n-17 and 10n-11 exclusive let the
                    // page advance locally; e.g. page 4 covers 23 to 29.
                    default: {
                        int start = (childPage * 10) - 17;
                        int end = start + 7;
                        if (count >= start && count < end) {
                            comment.setChildPage(childPage + 1);
                            notifyItemChanged(position);
                            updateReplyVisibility(moreView, loadingView, false, false);
                            return;
                        }
                    }
                }

                // Any case that did not return above asks the server for page childPage of this
                // comment's replies.
                int sourceType = isVideo ? 104 : 103;

                GameApi.getInstance().getRepliesPaged(String.valueOf(sourceType), comment.getSourceId(), comment.getCommentId(),
                        childPage, "10", "11", activity, new ApiCallback<JBeanComment>() {
                            @Override
                            public void onFail(int err, String msg) {
                                // On failure the toast shows the message, loading hides and the
                                // more button comes back at once.
                                ToastUtil.show(activity, msg);
                                updateReplyVisibility(moreView, loadingView, false, true);
                            }

                            @Override
                            public void onSuccess(JBeanComment result) {
                                // On success the more button stays hidden here; the rebind from
                                // notifyItemChanged redraws the widget.
                                updateReplyVisibility(moreView, loadingView, false, false);
                                BeanComment data = result.getData();
                                if (data == null) {
                                    return;
                                }

                                List<BeanComment> mComments = data.getReplies();
                                // An empty page still advances childPage and rebinds, so the
                                // widget is redrawn with the larger limit.
                                if (mComments.size() == 0) {
                                    comment.setChildPage(childPage + 1);
                                    notifyItemChanged(position);
                                    return;
                                }

                                // New replies are appended to the held list, so later pages build
                                // on the earlier ones.
                                comment.getReplies().addAll(mComments);
                                comment.setChildPage(comment.getChildPage() + 1);
                                notifyItemChanged(position);
                            }
                        });

            }
        };
    }

    /**
     * showMore true means a load is running: the button turns INVISIBLE, keeping its space, and
     * the spinner shows; false hides the spinner and shows the button again only when
     * switchImmediately is set.
     */
    private void updateReplyVisibility(View moreView, View loadingView, boolean showMore, boolean switchImmediately) {
        if (showMore) {
            moreView.setVisibility(View.INVISIBLE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
            if (switchImmediately) {
                moreView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * In video mode the placeholder's height is set to wrap its content; in game mode with
     * hideEmpty the view is hidden but still takes an item slot in the list.
     */
    public class EmptyViewHolder extends HMBaseViewHolder {
        public EmptyViewHolder(View view) {
            super(view);

            if (isVideo) {
                LinearLayout llEmptyView = view.findViewById(R.id.llEmptyView);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) llEmptyView.getLayoutParams();
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                llEmptyView.setLayoutParams(lp);
            } else {
                if (hideEmpty) {
                    view.setVisibility(View.GONE);
                }
            }

            TextView tv = view.findViewById(R.id.tvEmpty);
            tv.setText(R.string.no_comment);
        }

        @Override
        public void onBind(int position) {

        }
    }


    /**
     * Header row showing score, star distribution, the sort selector and entry points to rating
     * and review rules.
     */
    public class RatingViewHolder extends HMBaseViewHolder {

        @BindView(R.id.progressBar1)
        ProgressBar progressBar1;
        @BindView(R.id.progressBar2)
        ProgressBar progressBar2;
        @BindView(R.id.progressBar3)
        ProgressBar progressBar3;
        @BindView(R.id.progressBar4)
        ProgressBar progressBar4;
        @BindView(R.id.progressBar5)
        ProgressBar progressBar5;

        @BindView(R.id.tvScoreTotalCount)
        TextView tvScoreTotalCount;
        @BindView(R.id.tvScoreTotalNum)
        TextView tvScoreTotalNum;
        @BindView(R.id.tvNoRatting)
        TextView tvNoRatting;
        @BindView(R.id.rgType)
        RadioGroup rgType;
        @BindView(R.id.tvCommentPeopleNum)
        TextView tvCommentPeopleNum;
        @BindView(R.id.ivReviewRules)
        ImageView ivReviewRules;
        @BindView(R.id.tvEmpty)
        TextView tvEmpty;
        @BindView(R.id.LayoutRatting)
        View LayoutRatting;
        @BindView(R.id.itemRatting)
        View itemRatting;

        public RatingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Runs once per created holder: rating is disabled when the game is not installed and
            // its class id is "40".
            if (game != null && !PackageUtils.isPackageInstalled(activity, game.getPackageName())
                    && "40".equals(game.getClassid())) { // 未安装且分类为40时禁用评分
                tvNoRatting.setEnabled(false);
            }
            ivReviewRules.setVisibility(upDetail ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onBind(int position) {
            itemView.setTag("ratting_tag");
            tvScoreTotalNum.setText(String.format(activity.getString(R.string.score_placeholder), rating.getRating()));
            // User count arrives as a string; "0" swaps the distribution and count for the empty
            // message.
            if ("0".equals(rating.getUser_num())) { // 没有人评分时UI
                itemRatting.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
                tvScoreTotalCount.setVisibility(View.GONE);
            } else {
                itemRatting.setVisibility(View.VISIBLE);
                tvScoreTotalCount.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.GONE);
                tvScoreTotalCount.setText(String.format(activity.getString(R.string.scores), rating.getUser_num()));
            }
            // Each bar takes its star level's percentage as progress, from five stars down to one.
            progressBar5.setProgress(rating.getPercent5());
            progressBar4.setProgress(rating.getPercent4());
            progressBar3.setProgress(rating.getPercent3());
            progressBar2.setProgress(rating.getPercent2());
            progressBar1.setProgress(rating.getPercent1());
            // Restores the radio selection from orderType before this bind's listener is attached,
            // so that listener does not report this check; any unknown value selects default.
            switch (orderType) {
                default:
                    rgType.check(R.id.rbDefault);
                    break;
                case "2":
                    rgType.check(R.id.rbNewest);
                    break;
                case "3":
                    rgType.check(R.id.rbHottest);
                    break;
            }

            // Each selection stores the matching orderType and posts "order_comment" on RxBus; the
            // adapter itself does not reload anything.
            rgType.setOnCheckedChangeListener((group, checkedId) -> {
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
            });

            // The rate button only posts "post_comment" on RxBus; the rest of the flow is left to
            // whatever subscribes.
            RxView.clicks(tvNoRatting)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            RxBus.getDefault().post("post_comment");
                        }
                    });

            RxView.clicks(ivReviewRules)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            WebViewActivity.start(activity, ApiEndpoints.HelpPages.standardUrl());
                        }
                    });

        }
    }

    /**
     * Game constructors take the package name from the game, which allows the rating header;
     * hideEmpty defaults to false in the two-argument form.
     */
    public CommentDialogAdapter(Activity activity, BeanGame game, boolean hideEmpty) {
        super(activity);
        this.game = game;
        this.packageName = game.getPackageName();
        this.hideEmpty = hideEmpty;
    }

    public CommentDialogAdapter(Activity activity, BeanGame game) {
        super(activity);
        this.game = game;
        this.packageName = game.getPackageName();
    }

    /**
     * The video constructor leaves packageName null, so addItems never inserts a rating header in
     * video mode.
     */
    public CommentDialogAdapter(Activity activity, BeanGame game, boolean isVideo, int videoId) {
        super(activity);
        this.game = game;
        this.isVideo = isVideo;
        this.videoId = videoId;
    }

    /**
     * Dismisses a showing dialog, cancels it and clears the field, so the next
     * initInputTextMsgDialog builds a new dialog.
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

    public void initInputTextMsgDialog(View view, boolean reply, int position) {
        initInputTextMsgDialog(view, reply, null, position);
    }

    /**
     * Because dismissInputDialog runs first and nulls the field, a new dialog is built on each
     * call, and its send listener captures this call's reply, replyComment and position.
     */
    public void initInputTextMsgDialog(View view, boolean reply,
                                       @Nullable BeanComment replyComment, int position) {
        dismissInputDialog();
        if (view != null) inputTop = view.getTop();
        if (null == inputDialog) {
            inputDialog = new InputTextMsgDialog(activity, R.style.recommendDialog);
            inputDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    onTextSent(reply, replyComment, position, msg);
                }

                @Override
                public void dismiss() {

                }
            });
        }

        updateInputHint(reply, replyComment, position);
        showInputTextMsgDialog();
    }

    /**
     * Picks the reply target: position with reply false answers that comment, reply true with a
     * reply answers that reply under its parent, reply true with no reply sends nothing, and a
     * negative position posts a top-level comment on videoId.
     */
    private void onTextSent(boolean reply,
                            @Nullable BeanComment replyComment, int position, String msg) {
        if (position >= 0) {
            if (!reply) {//对评论进行回复
                BeanComment beanComment = getItem(position);
                submitComment(msg, beanComment.getCommentId(), null, beanComment.getSourceId());
            } else {
                BeanComment beanComment = getItem(position);
                if (replyComment != null) { //回复评论下面的其它人
                    submitComment(msg, beanComment.getCommentId(),
                            replyComment.getCommentId(), beanComment.getSourceId());
                }
            }
        } else { //直接回复主题
            submitComment(msg, null, null, String.valueOf(videoId));
        }
    }

    //提交评论
    private void submitComment(String msg, String replyCommentId, String replyId,
                               String sourceId) {
        // The installed flag is checked only when the game has a package name; otherwise false is
        // sent.
        msg = UnicodeDecoder.decode(msg);
        boolean state = false;
        if (!TextUtils.isEmpty(game.getPackageName())) {
            state = PackageUtils.isPackageInstalled(activity, game.getPackageName());
        }
        ProgressDialogUtils.showWaiting(activity);
        int source = isVideo ? 104 : 103;
        // In video mode the given source id is used; in game mode the game id is always sent,
        // whatever sourceId was passed.
        String sourceIds = isVideo ? sourceId : game.getId();
        GameApi.getInstance().submitComment(String.valueOf(source), 0, sourceIds, replyCommentId,
                replyId, msg, null, false, state, activity, new ApiCallback<JBeanBase>() {
                    // Set when the points callback fires; that callback already closed the waiting
                    // dialog, so onSuccess skips closing it again.
                    boolean showPointsDialog = false;

                    @Override
                    public void onFail(int err, String msg) {
                        ProgressDialogUtils.dismissProgressDialog();
                    }

                    @Override
                    public void showPointsDialog(Activity activity, List<BeanPoints> data) {
                        showPointsDialog = true;
                        ProgressDialogUtils.dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(JBeanBase result) {
                        ToastUtil.show(activity, result.getMsg());
                        if (!showPointsDialog) {
                            ProgressDialogUtils.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * A top-level reply shows the comment author's nickname plus a suffix string; a nested reply
     * shows the replied user's nickname; a negative position leaves the hint unchanged.
     */
    private void updateInputHint(boolean reply,
                                 @Nullable BeanComment replyComment, int position) {
        if (position >= 0) {
            if (!reply) { //回复评论
                BeanComment beanComment = getItem(position);
                inputDialog.setComment(beanComment.getUser().getNickname()
                        + activity.getString(R.string.author_one));
            } else if (replyComment != null) { //回复评论下面的其它人
                inputDialog.setReply(replyComment.getUser().getNickname());
            }
        }
    }

    /**
     * Needs inputDialog built beforehand by initInputTextMsgDialog, since it is shown without a
     * null check.
     */
    public void showInputTextMsgDialog() {
        inputDialog.show();
    }

    /**
     * requestType 1 is a full refresh that rebuilds in order: the rating header (only with a
     * package name and a rating), the empty marker when the comment sum is 0, then pinned and hot
     * comments. Any other type only appends the next comments.
     */
    public void addItems(JBeanCommentList.DataBean data, int requestType) {
        if (requestType == 1) {
            getItems().clear();

            if (!isEmptyText(packageName) && rating != null) {
                BeanComment comment = new BeanComment();
                comment.setViewType(VIEW_TYPE_RATING);
                getItems().add(comment);
            }

            totalCount = data.getCmtSum();
            if (totalCount == 0) {
                BeanComment comment = new BeanComment();
                comment.setViewType(TYPE_EMPTY);
                getItems().add(comment);
            }

            List<BeanComment> tops = data.getTops();
            if (tops != null && !tops.isEmpty()) {
                for (int i = 0; i < tops.size(); i++) {
                    BeanComment comment = tops.get(i);
                    // Pinned and hot comments get 1-based labels, e.g. the second pinned comment
                    // becomes "TOP 2".
                    comment.setTitleType("置顶评论");
                    comment.setHotNo("TOP " + (i + 1));
                }
                getItems().addAll(tops);
            }

            List<BeanComment> hots = data.getHots();
            if (hots != null && !hots.isEmpty()) {
                for (int i = 0; i < hots.size(); i++) {
                    BeanComment comment = hots.get(i);
                    comment.setTitleType("热门评论");
                    comment.setHotNo("HOT " + (i + 1));
                }
                getItems().addAll(hots);
            }
        }
        appendComments(data);
    }

    /**
     * Refresh builds pinned then hot comments without header or empty marker, then the whole list
     * is cut to its first three items, on refresh or not; e.g. 2 pinned and 4 hot leave 2 pinned
     * and 1 hot.
     */
    public void addHotItems(JBeanCommentList.DataBean data, int requestType) {
        if (requestType == 1) {
            getItems().clear();
            totalCount = data.getCmtSum();
            List<BeanComment> tops = data.getTops();
            if (tops != null && !tops.isEmpty()) {
                for (int i = 0; i < tops.size(); i++) {
                    BeanComment comment = tops.get(i);
                    comment.setTitleType("置顶评论");
                    comment.setHotNo("TOP " + (i + 1));
                }
                getItems().addAll(tops);
            }

            List<BeanComment> hots = data.getHots();
            if (hots != null && !hots.isEmpty()) {
                for (int i = 0; i < hots.size(); i++) {
                    BeanComment comment = hots.get(i);
                    comment.setTitleType("热门评论");
                    comment.setHotNo("HOT " + (i + 1));
                }
                getItems().addAll(hots);
            }
        }

        //拿前3个热门评论
        if (getItems().size() > 3) {
            List<BeanComment> mList = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                mList.add(i, getItems().get(i));
            }
            getItems().clear();
            getItems().addAll(mList);
        }
    }

    /**
     * New comments get an "all comments" title with the stored sum. Then every item, markers
     * included, is renumbered from 0, and childPage is raised to 1 where it is 1 or lower, so rows
     * already paged keep their page.
     */
    private void appendComments(JBeanCommentList.DataBean data) {
        List<BeanComment> comments = data.getComments();
        if (comments != null && !comments.isEmpty()) {
            for (BeanComment comment : comments) {
                comment.setTitleType("全部评论(" + totalCount + ")");
            }
            getItems().addAll(comments);
        }

        for (int i = 0; i < getItems().size(); i++) {
            BeanComment beanComment = getItems().get(i);
            beanComment.setPosition(i);
            if (beanComment.getChildPage() <= 1) {
                beanComment.setChildPage(1);
            }
        }

        notifyDataSetChanged();
    }

    public String getOrderType() {
        return orderType;
    }

    /**
     * The row layout is chosen by the view type stored on each bean, which marker items set
     * explicitly.
     */
    @Override
    public int getItemViewType(int position, BeanComment item) {
        return item.getViewType();
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_RATING:
                return new RatingViewHolder(inflateView(parent, R.layout.layout_game_rating));
            case TYPE_EMPTY:
                return new EmptyViewHolder(inflateView(parent, R.layout.layout_comment_empty));
            default:
                return new ViewHolder(inflateView(parent, R.layout.item_comment_video));
        }
    }

    /**
     * Set when the RecyclerView shows one extra row before this adapter's items, so reply
     * callbacks subtract one to reach the list index.
     */
    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    /**
     * One-way switch; nothing here turns up-detail mode off again.
     */
    public void setIsUpDetail() {
        this.upDetail = true;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Call before a refresh, because addItems decides on the rating header only while the list is
     * being rebuilt.
     */
    public void setRating(BeanRating rating) {
        this.rating = rating;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
