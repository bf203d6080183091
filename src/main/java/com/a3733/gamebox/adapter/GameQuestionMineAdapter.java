/*
 * Lists the user's own questions or answers about games, the mode being fixed by listType at
 * construction: 1 gives question rows, any other value gives answer rows. Both holders feed the
 * shared bindQuestionViews, which fills game icon, name and question text, then picks the tip line
 * and time by listType, skipping any view passed as null. Only question rows get a click that
 * rebuilds a BeanGame from the question's fields and opens QuestionDetailActivity.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.question.BeanAnswer;
import com.a3733.gamebox.bean.question.BeanAnswerDetail;
import com.a3733.gamebox.bean.question.BeanQuestion;
import com.a3733.gamebox.ui.question.QuestionDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import calendar.lunar.DateUtil;

public class GameQuestionMineAdapter extends HMBaseAdapter<BeanQuestion> {

    // 1: 我的提问, 其他: 我的回答
    public int listType;

    public GameQuestionMineAdapter(Activity activity, int listType) {
        super(activity);
        this.listType = listType;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // All rows of one adapter share a single holder type; viewType is ignored.
        if (listType != 1) {
            return new AnswerHolder(inflateView(parent, R.layout.item_question_mine_answer));
        } else {
            return new QuestionHolder(inflateView(parent, R.layout.item_question_mine_question));
        }
    }

    public class QuestionHolder extends HMBaseViewHolder {

        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvGameName)
        TextView tvGameName;
        @BindView(R.id.tvQuestion)
        TextView tvQuestion;
        @BindView(R.id.tvAnswerTips)
        TextView tvAnswerTips;
        @BindView(R.id.tvTime)
        TextView tvTime;

        public QuestionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            final BeanQuestion item = getItem(position);
            if (item == null) return;
            // The answer view is passed as null because question rows have none, and
            // bindQuestionViews skips it.
            bindQuestionViews(item, ivGameIcon, tvGameName, tvQuestion, null, tvAnswerTips, tvTime);
            // Only question rows open the detail screen; AnswerHolder binds no click.
            bindDetailClick(itemView, item);

        }
    }

    public class AnswerHolder extends HMBaseViewHolder {

        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvGameName)
        TextView tvGameName;
        @BindView(R.id.tvQuestion)
        TextView tvQuestion;
        @BindView(R.id.tvAnswer)
        TextView tvAnswer;
        @BindView(R.id.tvAnswerTips)
        TextView tvAnswerTips;
        @BindView(R.id.tvTime)
        TextView tvTime;

        public AnswerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            final BeanQuestion item = getItem(position);
            if (item == null) return;
            bindQuestionViews(item, ivGameIcon, tvGameName, tvQuestion, tvAnswer, tvAnswerTips, tvTime);
        }
    }

    /**
     * Sets the shared game and question fields first, then pulls count, content, status and time
     * from the first answer entry, and finally lets listType decide what the tip and time lines
     * say. Each view is optional.
     */
    public final void bindQuestionViews(final BeanQuestion item, ImageView ivGameIcon,
                                   TextView tvGameName, TextView tvQuestion, TextView tvAnswer,
                                   TextView tvAnswerTips, TextView tvTime) {
        String gameIcon = item.getTitlepic();
        String gameName = item.getGameName();
        String question = item.getContent();
        BeanAnswer beanAnswer = item.getAnswer();
        if (ivGameIcon != null) {
            ImageLoader.loadRounded(activity, gameIcon, ivGameIcon, 6.0F, R.drawable.shape_place_holder);
        }
        if (tvGameName != null) tvGameName.setText(gameName);
        if (tvQuestion != null) tvQuestion.setText(question);

        // Defaults used when there is no answer block or its list is empty: status -1 gives an
        // empty tip, time 0 is what gets formatted, and null content leaves the answer view alone.
        int answerStatus = -1;
        int answerCount = 0;
        String answerContent = null;
        long create_time = 0L;
        if (beanAnswer != null) {
            // The total is taken from the answer block even when its list is empty, so the count
            // shown for questions can be non-zero with no answer entries here.
            answerCount = beanAnswer.getAnswerTotal();
            List<BeanAnswerDetail> answers = beanAnswer.getAnswers();
            if (answers != null && !answers.isEmpty()) {
                // 获取到自己/我的回答
                BeanAnswerDetail myAnswer = answers.get(0);
                if (myAnswer != null) {
                    create_time = myAnswer.getCreateTime();
                    answerContent = myAnswer.getContent();
                    answerStatus = myAnswer.getStatus();
                }
            }
        }

        switch (listType) {
            case 1:
                if (tvAnswer != null) tvAnswer.setVisibility(View.GONE);
                if (tvAnswerTips != null) {
                    // Zero answers shows the no-answer string. Otherwise, with a count of 3, the
                    // HTML is view_all + "<font color=#FFAE00> 3" + individual + "</font>" +
                    // answer, so Html.fromHtml colours only the count and its unit.
                    tvAnswerTips.setText(Html.fromHtml(
                            answerCount == 0 ?
                                    activity.getString(R.string.no_one_has_answered_your_question_yet) :
                                    (activity.getString(R.string.view_all) +
                                            "<font color=#FFAE00> " + answerCount + activity.getString(R.string.individual) + "</font>" +
                                            activity.getString(R.string.answer))));
                }
                // Question rows show the question's own creation time, not an answer's.
                long createTime = item.getCreateTime();
                if (tvTime != null) {
                    tvTime.setText(DateUtil.format(createTime, DateUtil.LIST_TIME_FORMAT));
                }
                break;
            case 2:
                // Text and visibility change only for non-empty content; an empty answer leaves
                // the view as it was.
                if (tvAnswer != null && !isEmptyText(answerContent)) {
                    tvAnswer.setVisibility(View.VISIBLE);
                    tvAnswer.setText(answerContent);
                }
                StringBuilder stringBuilder = new StringBuilder();
                // Status 0 maps to under review, 1 to failed and 2 to approved; -1 or any other
                // value gives an empty tip.
                switch (answerStatus) {
                    case 0:
                        stringBuilder.append(activity.getString(R.string.under_review));
                        break;
                    case 1:
                        stringBuilder.append(activity.getString(R.string.audit_failed));
                        break;
                    case 2:
                        stringBuilder.append(activity.getString(R.string.approved));
                        break;
                    default:
                        stringBuilder.append("");
                        break;
                }
                if (tvAnswerTips != null) {
                    tvAnswerTips.setText(Html.fromHtml(stringBuilder.toString()));
                }
                if (tvTime != null) {
                    // Answer rows show the time of the first answer entry, or 0 when none was
                    // found.
                    tvTime.setText(DateUtil.format(create_time, DateUtil.LIST_TIME_FORMAT));
                }
        }
    }

    /**
     * On a click that passes the 1000 ms throttle, builds a BeanGame from the question's own
     * fields (the int game id turned into a String, name, icon, tag, downloads and rating) and
     * passes it with the question to QuestionDetailActivity.
     */
    public final void bindDetailClick(View itemView, final BeanQuestion item) {
        RxView.clicks(itemView).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        int gameId = item.getGameId();
                        BeanGame beanGame = new BeanGame();
                        beanGame.setId(String.valueOf(gameId));
                        beanGame.setTitle(item.getGameName());
                        beanGame.setTitlepic(item.getTitlepic());
                        beanGame.setAppTag(item.getAppTag());
                        beanGame.setTotaldown(item.getTotaldown());
                        beanGame.setRating(item.getRating());
                        QuestionDetailActivity.start(activity, beanGame, item);
                    }
                });
    }

}
