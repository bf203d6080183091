/*
 * Shows one question about a game, a summary card for that game and a paged list of answers, and
 * lets a logged-in user post an answer. The game and question come in as serializable intent
 * extras that initData reads, and bindGameInfo relies on both when onCreate fills the card, the
 * question text and the adapter. onRefresh and onLoadMore both go through loadAnswers, which
 * shares the page counter with them and advances it after each successful response. Answering
 * always starts in answerQuestion, which checks login and ownership, then either asks the server
 * (web games) or checks the local install (packaged games) before opening QuestionDialog.
 */
package com.a3733.gamebox.ui.question;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.melsavio.libraries.widget.RecyclerViewHeader;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameQuestionDetailAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanRating;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.question.BeanAnswerDetail;
import com.a3733.gamebox.bean.question.BeanQuestion;
import com.a3733.gamebox.bean.question.JBeanGameQuestionDetail;
import com.a3733.gamebox.ui.BaseRecyclerActivity;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.widget.RadiusTextView;
import com.a3733.gamebox.widget.dialog.QuestionDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.api.ApiCallback;
import app.api.ApiEndpoints;
import app.api.GameApi;

import app.user.UserManager;

import app.util.AppTagUtils;

import app.util2.ActivityUtils;
import app.util2.ClickGuard;
import app.util2.CountFormatter;
import app.util2.InputMethodUtils;
import app.util.PackageUtils;
import app.util2.ProgressDialogUtils;
import app.util2.LogUtils;
import app.util2.ToastUtil;

/**
 * 问答详情
 */
public class QuestionDetailActivity extends BaseRecyclerActivity {

    /**
     * Extra keys that start writes and initData reads back, so both sides must use the same
     * constant.
     */
    public static final String BEAN_GAME = "bean_game";
    public static final String BEAN_QUESTION_ANSWER = "bean_question_answer";

    /**
     * Built fresh in bindGameInfo; loadAnswers and addLocalQuestion write into it, so they need
     * bindGameInfo to have run first.
     */
    public GameQuestionDetailAdapter adapter;

    @BindView(R.id.rlGame)
    View rlGame;
    @BindView(R.id.ivGameIcon)
    ImageView ivGameIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvGoal)
    TextView tvGoal;
    @BindView(R.id.tvUserCount)
    TextView tvUserCount;
    @BindView(R.id.itemGoal)
    View itemGoal;
    @BindView(R.id.cardView)
    View cardView;
    @BindView(R.id.scrollViewTag)
    HorizontalScrollView scrollViewTag;
    @BindView(R.id.layoutTag)
    LinearLayout layoutTag;

    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.tvAnswerNum)
    TextView tvAnswerNum;
    @BindView(R.id.header)
    RecyclerViewHeader header;

    /**
     * One of three answer triggers, along with the gray and green reply buttons; initListener
     * sends all three to answerQuestion.
     */
    @BindView(R.id.tvAnswer)
    TextView tvAnswer;
    //回复按钮（灰色）
    @BindView(R.id.tvSubmitReplyGray)
    RadiusTextView tvSubmitReplyGray;
    //回复按钮（绿色）
    @BindView(R.id.tvSubmitReplyGreen)
    RadiusTextView tvSubmitReplyGreen;

    /**
     * Set only in initData from the intent extras and read by almost every method below without a
     * null check.
     */
    public BeanGame game;
    public BeanQuestion question;
    /**
     * Fills the game card and the question header and attaches a new adapter; onCreate calls it
     * once, and it reads game and question as already set.
     */
    public final void bindGameInfo() {
        tvTitle.setText(game.getTitle());

        String titlepic = game.getTitlepic();
        // When the picture text is empty the icon load is skipped and the icon view keeps whatever
        // the layout gives it.
        if (!isEmptyText(titlepic)) {
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            // DiskCacheStrategy.ALL makes Glide keep both the fetched source and the resized
            // result on disk.
            Glide.with(activity)
                    .load(ImageLoader.buildUrl(titlepic))
                    .apply(requestOptions)
                    .into(ivGameIcon);
        }

        BeanRating rating = game.getRating();
        // Without a rating, the goal item and card are not touched and keep their layout
        // visibility.
        if (rating != null) {
            itemGoal.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.VISIBLE);

            // The user count is compared as the string "0". In that case the text reads "not yet",
            // 17sp, not bold. Any other value, null included, shows the numeric rating in bold.
            // The 17sp size is set only in this branch.
            if ("0".equals(rating.getUser_num())) {
                tvGoal.setTextSize(17);
                tvGoal.setText(getString(R.string.not_yet));
                //设置字体非粗体
                tvGoal.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                tvGoal.setText(String.valueOf(rating.getRating()));
                //设置字体粗体
                tvGoal.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }

        LogUtils.info("classId",game.getClassid());
        // Class id "40" hides the player count and both tag views outright; the other class ids go
        // on to the count and tag logic below.
        if ("40".equals(game.getClassid())){
            tvUserCount.setVisibility(View.GONE);
            layoutTag.setVisibility(View.GONE);
            scrollViewTag.setVisibility(View.GONE);
        }else {
            // State "2" shows the reservation count, and only when it is nonzero. Every other
            // state shows the download total if it has any text.
            if ("2".equals(game.getState())) {//预约
                if (game.getSubscribeNum() != 0) {
                    tvUserCount.setText(String.format(getString(R.string.appointment_1), CountFormatter.format(game.getSubscribeNum())));
                    tvUserCount.setVisibility(View.VISIBLE);
                }
            } else {
                if (!TextUtils.isEmpty(game.getTotaldown())) {
                    // Pure digit text is parsed so CountFormatter can shorten it; any other
                    // non-empty text goes into the same format string unchanged.
                    if (TextUtils.isDigitsOnly(game.getTotaldown())) {
                        int totaldown = Integer.parseInt(game.getTotaldown());
                        tvUserCount.setText(String.format(getString(R.string.people_have_played), CountFormatter.format(totaldown)));
                    } else {
                        tvUserCount.setText(String.format(getString(R.string.people_have_played), game.getTotaldown()));
                    }
                    tvUserCount.setVisibility(View.VISIBLE);
                }
            }

            // Class id "43" hides only the tag scroll row. Other ids clear the old tag views
            // first, so binding again never duplicates tags.
            if (!"43".equals(game.getClassid())) {
                scrollViewTag.setVisibility(View.VISIBLE);
                layoutTag.removeAllViews();
                List<BeanGame.AppTagBean> tags = game.getAppTag();
                if (tags != null && !tags.isEmpty()) {
                    layoutTag.setVisibility(View.VISIBLE);
                    for (BeanGame.AppTagBean tag : tags) {
                        View v = AppTagUtils.createAppTagView(activity, tag);
                        // createAppTagView may return null, and those tags are skipped.
                        if (v != null) {
                            layoutTag.addView(v);
                        }
                    }
                } else {
                    layoutTag.setVisibility(View.GONE);
                }
            } else {
                scrollViewTag.setVisibility(View.GONE);
            }
        }

        adapter = new GameQuestionDetailAdapter(activity);
        recyclerView.setAdapter(adapter);
        // Attaching the header to the recycler view makes the card and the question scroll with
        // the answer list.
        header.attachTo(recyclerView);

        String content = question.getContent();
        tvQuestion.setText(content);
        //自己提的问题
        if (question.isSelf()){
            // For the user's own question, the green reply button and the answer text are grayed
            // out, which matches answerQuestion refusing to answer one's own question.
            tvSubmitReplyGreen.setBackgroundColor(getResources().getColor(R.color.cccccc));
            tvAnswer.setTextColor(getResources().getColor(R.color.c4c4c4));
            setCompoundDrawable(tvAnswer, R.mipmap.ic_question_write_gray);
        }
    }

    /**
     * Without a question or a game the screen is never opened, since it cannot load any answers
     * and reads game without checking it.
     */
    public static void start(Context context, BeanGame game,BeanQuestion question) {
        // A missing argument only shows a toast, and no activity is started.
        if (game == null || question == null) {
            ToastUtil.showToast(context, context.getString(R.string.missing_parameter));
            return;
        }

        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra(BEAN_GAME, game);
        intent.putExtra(BEAN_QUESTION_ANSWER, question);
        ActivityUtils.startIntent(context, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_and_answer_detail;
    }


    @Override
    public void initData() {
        Intent intent = getIntent();
        // Both casts depend on start having stored these exact types under these keys.
        game = (BeanGame) intent.getSerializableExtra(BEAN_GAME);
        question = (BeanQuestion) intent.getSerializableExtra(BEAN_QUESTION_ANSWER);
    }

    public final void initEmptyView() {
        // Shown by emptyLayout when the answer list has nothing to show.
        View emptyView = View.inflate(activity, R.layout.layout_empty, null);
        ((TextView) emptyView.findViewById(R.id.tvEmpty)).setText(R.string.no_question_and_answer_details);
        emptyLayout.setEmptyView(emptyView);
    }

    /**
     * Asks the server whether the user has played this game. The progress dialog opens before the
     * call and is closed in both callbacks. On success the server message is always toasted, and
     * only codes 1 and 2 go on to open the answer dialog.
     */
    public final void verifyQuestion(View view) {
        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().isPlayGame(activity, game.getId(), new ApiCallback<JBeanBase>() {
            @Override
            public void onSuccess(JBeanBase jBeanBase) {
                ProgressDialogUtils.dismissProgressDialog();
                int code = jBeanBase.getCode();
                String msg = jBeanBase.getMsg();
                ToastUtil.showToast(QuestionDetailActivity.this.activity, msg);
                if (code == 1 || code == 2) {
                    QuestionDetailActivity.this.showQuestionDialog(view);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
                ToastUtil.showToast(QuestionDetailActivity.this.activity, msg);
            }
        });
    }

    /**
     * Requests the current page of answers for this question. The adapter replaces its items when
     * page is 1 and appends otherwise, then page goes up. Example: a refresh sets page 1, the list
     * is replaced and page becomes 2, so the next load-more asks for page 2 and appends.
     */
    public final void loadAnswers() {
        int id = question.getId();
        GameApi.getInstance().getGameQuestionDetail(activity, String.valueOf(id), page, new ApiCallback<JBeanGameQuestionDetail>() {
            @Override
            public void onSuccess(JBeanGameQuestionDetail jBean) {
                JBeanGameQuestionDetail.DataBean data = jBean.getData();
                // A null data block returns without calling onOk and without advancing page.
                if (data == null) return;

                int answerTotal = data.getAnswerTotal();
                tvAnswerNum.setText(String.format(getString(R.string.responses_in_total), answerTotal));
                List<BeanAnswerDetail> answers = data.getAnswers();
                QuestionDetailActivity.this.adapter.addItems(answers, QuestionDetailActivity.this.page == 1);
                // onOk is told whether this page brought any answers, so an empty or null list
                // reports that no more data arrived.
                QuestionDetailActivity.this.recyclerView.onOk(answers != null && answers.size() > 0, null);
                QuestionDetailActivity.this.page++;
            }

            @Override
            public void onFail(int code, String msg) {
                QuestionDetailActivity.this.recyclerView.onNg(code, msg);
            }
        });
    }

    public final void setCompoundDrawable(TextView tv, int type) {
        Drawable drawable = getResources().getDrawable(type);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum size before it goes on the left side of the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    public final void showQuestionDialog(View view) {
        // The game id is taken from the question, not from the game field. These ids, the literal
        // 2 and a null in the third slot go to QuestionDialog.
        String gameId = String.valueOf(question.getGameId());
        String questionId = String.valueOf(question.getId());
        Dialog dialog = new QuestionDialog(activity, 2,
                gameId, null, questionId);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // After the dialog closes, the keyboard is hidden after a 20 ms delay through the
                // view that started the answer. The no-argument Handler posts to the current
                // thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodUtils.hideSoftInput(QuestionDetailActivity.this.activity, view);
                    }
                }, 20);
            }
        });
        dialog.show();
    }

    /**
     * The checks run in a fixed order: login, then own question, then game type. A game with an h5
     * URL needs the server play check. Otherwise a package name needs the app installed locally.
     * If both are empty, nothing happens.
     */
    public final void answerQuestion(View view) {
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.startForResult(activity);
            return;
        }

        String packageName = game.getPackageName();
        String h5Url = game.getH5Url();
        if (question.isSelf()){
            ToastUtil.showToast(activity, getString(R.string.unable_to_answer_your_own_questions));
            return;
        }
        // The h5 URL is checked before the package name, so a game that has both always takes the
        // server check.
        if (!isEmptyText(h5Url)) {
            verifyQuestion(view);
        } else if (!isEmptyText(packageName)) {
            if (!PackageUtils.isPackageInstalled(activity, packageName)) {
                ToastUtil.showToast(activity, getString(R.string.please_install_the_game_first));
                return;
            }
            showQuestionDialog(view);
        }
    }


    /**
     * Adds typed content to the adapter and reports a successful load to the recycler view,
     * without any server round trip.
     */
    public void addLocalQuestion(String content) {
        adapter.addLocalQuestion(content);
        recyclerView.onOk(true, null);
    }

    public final void initListener() {
        // Each click stream takes only the first click in any 1000 ms window, so a double tap
        // cannot start two checks or open two dialogs.
        RxView.clicks(tvAnswer)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        answerQuestion(tvAnswer);
                    }
                });
        RxView.clicks(tvSubmitReplyGray)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        answerQuestion(tvSubmitReplyGray);
                    }
                });
        RxView.clicks(tvSubmitReplyGreen)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        answerQuestion(tvSubmitReplyGreen);
                    }
                });
        RxView.clicks(rlGame)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Opens the game's detail screen and passes the icon view along with the
                        // game.
                        GameDetailActivity.start(QuestionDetailActivity.this.activity, QuestionDetailActivity.this.game, ivGameIcon);
                    }
                });
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitleText(getString(R.string.q_a_details));
        // The right title opens the help page in a WebView; ClickGuard drops taps that come too
        // quickly after one another.
        toolbar.setTextRightTitle(getString(R.string.questions_and_answers_instructions))
                .setRightTitleClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickGuard.isFastClick()) return;
                        WebViewActivity.start(QuestionDetailActivity.this.activity, ApiEndpoints.HelpPages.gameQuestionUrl());
                    }
                });
        initToolbarRight();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindGameInfo runs first because it creates the adapter and sets up the views that the
        // listeners and the empty view use.
        bindGameInfo();
        initListener();
        initEmptyView();
    }

    @Override
    public void onRefresh() {
        // Resetting page to 1 makes loadAnswers replace the list instead of adding to it.
        page = 1;
        loadAnswers();
    }

    @Override
    public void onLoadMore() {
        // Keeps the current page, which the last successful load already advanced, so the answers
        // are appended.
        loadAnswers();
    }


}
