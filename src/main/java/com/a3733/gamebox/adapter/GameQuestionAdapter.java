/*
 * Shows a game's questions, each with its first answer and a highlighted answer count or a
 * no-answer note, and opens the question detail screen for the game passed in at construction.
 * addLocalQuestion puts a locally created question at the top of the list; onBind then shows it as
 * unanswered and ignores taps on it because it is marked local.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import app.util2.DisplayUtil2;

public class GameQuestionAdapter extends HMBaseAdapter<BeanQuestion> {
    /**
     * Passed unchanged to QuestionDetailActivity on every tap on a non-local question.
     */
    public BeanGame game;

    public GameQuestionAdapter(Activity activity, BeanGame game) {
        super(activity);
        this.game = game;
    }

    /**
     * Insertion at index 0 shifts every existing item down one, so a full refresh is signalled.
     * With a null answer the new row shows the no-answer view, and since it is flagged local, taps
     * on it are ignored.
     */
    public void addLocalQuestion(String content) {
        BeanQuestion question = new BeanQuestion();
        question.setContent(content);
        question.setLocal(true);
        question.setAnswer(null);
        items.add(0, question);
        notifyDataSetChanged();
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_game_question));
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.tvQuestion)
        TextView tvQuestion;
        @BindView(R.id.tvAnswer)
        TextView tvAnswer;
        @BindView(R.id.tvAnswerNum)
        TextView tvAnswerNum;
        @BindView(R.id.tvNoAnswer)
        TextView tvNoAnswer;
        @BindView(R.id.llLayoutAnswer)
        LinearLayout llLayoutAnswer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A null item returns early, before any view is touched.
         */
        @Override
        public void onBind(final int position) {
            final BeanQuestion question = getItem(position);
            if (question == null) {
                return;
            }
            String content = question.getContent();
            tvQuestion.setText(content);

            BeanAnswer answerDTO = question.getAnswer();
            // The no-answer view is shown when the answer object is missing, its list is null or
            // empty, or its total is zero; the answer block needs a non-empty list and a non-zero
            // total together.
            if (answerDTO != null) {
                List<BeanAnswerDetail> answers = answerDTO.getAnswers();
                int answerTotal = answerDTO.getAnswerTotal();
                if (answers == null || answers.isEmpty() || answerTotal == 0) {
                    tvNoAnswer.setVisibility(View.VISIBLE);
                    llLayoutAnswer.setVisibility(View.GONE);
                } else {
                    tvNoAnswer.setVisibility(View.GONE);
                    llLayoutAnswer.setVisibility(View.VISIBLE);

                    if (answers.size() > 0) {
                        // Only the first answer's content is shown, while the count below comes
                        // from answerTotal rather than from the list size.
                        BeanAnswerDetail answer = answers.get(0);
                        if (answer != null) {
                            String textAnswer = answer.getContent();
                            tvAnswer.setText(textAnswer);
                        }
                    }

                    // The count sits inside a font tag so Html.fromHtml renders it in the accent
                    // color between the localized strings; for a total of 3 the markup is
                    // view_all, then a colored "3" followed by individual, then answer.
                    String totalSrc = activity.getString(R.string.view_all)
                            + "<font color=#ed8733>" + answerTotal + activity.getString(R.string.individual) + "</font>" + activity.getString(R.string.answer);
                    tvAnswerNum.setText(Html.fromHtml(totalSrc));
                }
            } else {
                tvNoAnswer.setVisibility(View.VISIBLE);
                llLayoutAnswer.setVisibility(View.GONE);
            }

            // Both branches set the margin, so a recycled holder that once sat at a footer
            // position loses its 15 dp bottom margin; requestLayout applies the changed
            // LayoutParams.
            if (isFooterPosition(position)) {
                ((RecyclerView.LayoutParams) itemView.getLayoutParams()).bottomMargin = DisplayUtil2.dpToPx(15.0f);
                itemView.requestLayout();
            } else {
                ((RecyclerView.LayoutParams) itemView.getLayoutParams()).bottomMargin = DisplayUtil2.dpToPx(0.0f);
                itemView.requestLayout();
            }

            // Taps are throttled to one per second, and local questions never open the detail
            // screen.
            RxView.clicks(itemView)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (question.isLocal()) {
                                return;
                            }
                            QuestionDetailActivity.start(activity, game, question);
                        }
                    });
        }
    }
}
