/*
 * Loads and shows a game's question summary on its own: init checks its inputs, sets the block tap
 * to open the game's question list, then requests the first questions from GameApi. On success,
 * show makes the block visible, writes the question and answer totals and lists up to
 * MAX_QUESTION_COUNT questions, each opening its own detail. A missing game, a null data answer or
 * a failed request keeps or makes the block hidden, so it only appears once an answer with data
 * arrives.
 */
package com.a3733.gamebox.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameDetail;
import com.a3733.gamebox.bean.question.BeanQuestion;
import com.a3733.gamebox.bean.question.JBeanGameQuestion;
import com.a3733.gamebox.ui.question.QuestionActivity;
import com.a3733.gamebox.ui.question.QuestionDetailActivity;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;
import app.util2.DisplayUtil2;

/**
 * The questions and answers block of the game detail: how many questions and answers the game has
 * and its first questions. A tap on a question opens it, a tap on the block opens all questions of
 * the game (where one can ask).
 */
public class GameQuestionLayout extends LinearLayout {

    /** How many questions the block lists at most. */
    public static final int MAX_QUESTION_COUNT = 2;

    /**
     * Shows both totals in one formatted line above the question rows.
     */
    public final TextView tvTotal;
    /**
     * Holds only the question rows, so show can clear them without touching the totals line.
     */
    public final LinearLayout layoutQuestions;

    public GameQuestionLayout(Context context) {
        this(context, null);
    }

    public GameQuestionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = DisplayUtil2.dpToPx(15);
        setPadding(padding, DisplayUtil2.dpToPx(10), padding, DisplayUtil2.dpToPx(10));
        tvTotal = new TextView(context);
        tvTotal.setTextSize(14);
        tvTotal.setTextColor(getResources().getColor(R.color.black));
        addView(tvTotal, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        layoutQuestions = new LinearLayout(context);
        layoutQuestions.setOrientation(VERTICAL);
        addView(layoutQuestions, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Starts hidden; only a successful answer with data makes it visible.
        setVisibility(GONE);
    }

    /**
     * Needs an activity and a detail with a game; otherwise it hides the block and sends no
     * request.
     */
    public void init(final Activity activity, JBeanGameDetail.DataBean gameDetail) {
        // The detail may be null as a whole, in which case the game is treated as missing.
        final BeanGame game = gameDetail == null ? null : gameDetail.getDetail();
        if (activity == null || game == null) {
            setVisibility(GONE);
            return;
        }
        // Set before the request, so the block opens the question list even if the later answer is
        // empty.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionActivity.start(activity, game);
            }
        });
        GameApi.getInstance().getGameQuestions(activity, game.getId(), 1, new ApiCallback<JBeanGameQuestion>() {
            @Override
            public void onSuccess(JBeanGameQuestion result) {
                // A successful call without a data part hides the block just as a failure does.
                JBeanGameQuestion.DataBean data = result.getData();
                if (data == null) {
                    setVisibility(GONE);
                    return;
                }
                show(activity, game, data);
            }

            @Override
            public void onFail(int code, String msg) {
                setVisibility(GONE);
            }
        });
    }

    /**
     * Can also be called directly with data already at hand; it does not check its arguments for
     * null.
     */
    public final void show(final Activity activity, final BeanGame game, JBeanGameQuestion.DataBean data) {
        setVisibility(VISIBLE);
        // The question total is the first format argument and the answer total the second; for
        // example, 12 questions and 30 answers fill the resource pattern in that order.
        tvTotal.setText(String.format(getContext().getString(R.string.questions_answers_total),
                data.getQuestionTotal(), data.getAnswerTotal()));
        // Cleared on every show, so a second answer replaces the rows rather than adding to them.
        layoutQuestions.removeAllViews();
        List<BeanQuestion> list = data.getList();
        // With no list the totals stay visible and no question rows are added.
        if (list == null) {
            return;
        }
        // Stops at whichever is smaller: a list of five shows two questions, a list of one shows
        // one.
        for (int i = 0; i < list.size() && i < MAX_QUESTION_COUNT; i++) {
            final BeanQuestion question = list.get(i);
            TextView tvQuestion = new TextView(getContext());
            tvQuestion.setTextSize(13);
            tvQuestion.setTextColor(getResources().getColor(R.color.color_797979));
            tvQuestion.setSingleLine();
            tvQuestion.setEllipsize(TextUtils.TruncateAt.END);
            tvQuestion.setPadding(0, DisplayUtil2.dpToPx(8), 0, 0);
            tvQuestion.setText(question.getContent());
            tvQuestion.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each row captures its own question, so a tap on a row opens that row's
                    // question, not the last one bound.
                    QuestionDetailActivity.start(activity, game, question);
                }
            });
            layoutQuestions.addView(tvQuestion);
        }
    }
}
