/*
 * Shows the question-and-answer list for one game: a header with the game's icon, title and play
 * count, a paged list of questions, and a button that opens a dialog for asking a new one. The
 * game arrives as a serializable extra through start, is read back in initIntentData, and is then
 * used by bindGameInfo, which also installs the adapter. onRefresh and onLoadMore both go through
 * loadQuestions and share the page counter with it: a refresh resets the counter to 1, and each
 * successful response advances it by one. Each response also rewrites the question and answer
 * totals shown in the header.
 */
package com.a3733.gamebox.ui.question;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import butterknife.BindView;

import cn.melsavio.libraries.widget.RecyclerViewHeader;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameQuestionAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.question.BeanQuestion;
import com.a3733.gamebox.bean.question.JBeanGameQuestion;
import com.a3733.gamebox.ui.BaseRecyclerActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.widget.TextActionProvider;
import com.a3733.gamebox.widget.dialog.QuestionDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.api.ApiEndpoints;
import app.api.GameApi;
import app.api.ApiCallback;

import app.util.ViewStyler;

import app.util2.ActivityUtils;
import app.util2.CountFormatter;
import app.util2.ToastUtil;
import app.util2.ClickGuard;
import app.util2.InputMethodUtils;

/**
 * 问答
 */
public class QuestionActivity extends BaseRecyclerActivity {

    /**
     * Extra key under which start stores the game and initIntentData reads it back, so the two
     * must stay equal.
     */
    public static final String BEAN_GAME = "bean_game";

    @BindView(R.id.header)
    RecyclerViewHeader header;
    @BindView(R.id.llContentLayout)
    LinearLayout llContentLayout;
    @BindView(R.id.ivGameIcon)
    ImageView ivGameIcon;
    @BindView(R.id.tvGameTitle)
    TextView tvGameTitle;
    @BindView(R.id.tvGamePlayPeopleNum)
    TextView tvGamePlayPeopleNum;
    @BindView(R.id.tvQuestionAndAnswerNum)
    TextView tvQuestionAndAnswerNum;
    @BindView(R.id.tvAsk)
    TextView tvAsk;

    public GameQuestionAdapter adapter;
    public BeanGame game;
    public String gameId;

    /**
     * Refuses to open the screen without a game and shows a missing-parameter toast, because the
     * header and every request need the game's data.
     */
    public static void start(Context context, BeanGame game) {
        if (game == null) {
            ToastUtil.show(context, context.getString(R.string.missing_parameter));
            return;
        }

        Intent intent = new Intent(context, QuestionActivity.class);
        intent.putExtra(BEAN_GAME, game);
        ActivityUtils.startIntent(context, intent);
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.gaming_q_a);
        super.initToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_and_answer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindGameInfo();
        initListener();
        initEmptyView();
    }

    @Override
    public void initIntentData() {
        // Null if the activity was started without the extra; bindGameInfo then skips the header
        // fields.
        game = (BeanGame) this.getIntent().getSerializableExtra(BEAN_GAME);
    }

    /**
     * Installs the adapter and attaches the header before the null check, so the list works even
     * without a game. It relies on game having been read already.
     */
    public final void bindGameInfo() {
        adapter = new GameQuestionAdapter(activity, game);
        recyclerView.setAdapter(adapter);
        header.attachTo(recyclerView);

        if (game == null) {
            return;
        }

        // gameId is kept in a field because loadQuestions sends it with every page request.
        gameId = game.getId();
        String iconUrl = game.getTitlepic();
        String gameTitle = game.getTitle();
        String gamePlayPeopleNum = game.getTotaldown();

        ImageLoader.loadRounded(activity, iconUrl, ivGameIcon, 6.f, R.drawable.shape_place_holder);
        tvGameTitle.setText(gameTitle);
        // A play count made only of digits is parsed and formatted as a number; any other text
        // goes through the text formatter. In both branches the formatted count plus the "people"
        // word is the keyword that highlightText colours inside the sentence.
        if (!isEmpty(gamePlayPeopleNum)) {
            if (TextUtils.isDigitsOnly(gamePlayPeopleNum)) {
                int peopleCount = Integer.parseInt(gamePlayPeopleNum);
                String text = String.format(getString(R.string.total_of_people_have_played_this_game), CountFormatter.formatCount(peopleCount));
                String keyword = CountFormatter.formatCount(peopleCount) + getString(R.string.people);
                ViewStyler.highlightText(tvGamePlayPeopleNum, text, keyword, R.color.color_ffae00);
            } else {
                String text = String.format(getString(R.string.total_of_people_have_played_this_game), CountFormatter.formatCountText(gamePlayPeopleNum));
                String keyword = CountFormatter.formatCountText(gamePlayPeopleNum) + getString(R.string.people);
                ViewStyler.highlightText(tvGamePlayPeopleNum, text, keyword, R.color.color_ffae00);
            }
        }
    }

    /**
     * Gives the empty layout a view with the no-questions message, shown when a load returns no
     * items.
     */
    public final void initEmptyView() {
        View emptyView = View.inflate(activity, R.layout.layout_empty, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tvEmpty);
        tvEmpty.setText(R.string.no_game_q_a);

        emptyLayout.setEmptyView(emptyView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_trans_form, menu);

        MenuItem savesItem = menu.findItem(R.id.action_trans_form);
        TextActionProvider actionProvider = (TextActionProvider) MenuItemCompat.getActionProvider(savesItem);
        actionProvider.setText(getString(R.string.questions_and_answers_instructions));
        // The action view in the toolbar opens the Q&A instructions page; ClickGuard drops rapid
        // repeated taps so only one page opens.
        actionProvider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }

                WebViewActivity.start(activity, ApiEndpoints.ActivityUrls.getQaInstructionsUrl());
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    public final void initListener() {

        // throttleFirst passes only the first tap in each 1000 ms window, so a double tap opens a
        // single dialog.
        RxView.clicks(tvAsk)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        QuestionDialog dialog = new QuestionDialog(activity,
                                1, game.getId(), game.getTotaldown(), "0");
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // After the dialog closes, the keyboard is hidden 20 ms later by a
                                // Handler posted on the current thread, not straight inside the
                                // dismiss callback.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        InputMethodUtils.hideSoftInput(activity, tvAsk);
                                    }
                                }, 20);
                            }
                        });
                        dialog.show();
                    }
                });
    }

    /**
     * Resets to the first page so that the response replaces the list instead of appending to it.
     */
    @Override
    public void onRefresh() {
        page = 1;
        loadQuestions();
    }

    /**
     * Keeps the current page number, which the last successful load has already advanced.
     */
    @Override
    public void onLoadMore() {
        loadQuestions();
    }

    public final void loadQuestions() {

        GameApi.getInstance().getGameQuestions(activity, gameId, page, new ApiCallback<JBeanGameQuestion>() {
            @Override
            public void onSuccess(JBeanGameQuestion result) {

                // With no data the method returns early, so the list, the totals and the page
                // counter all stay unchanged.
                JBeanGameQuestion.DataBean data = result.getData();
                if (data == null)
                    return;

                int total = data.getAnswerTotal();
                int questions = data.getQuestionTotal();

                List<BeanQuestion> list = data.getList();

                String template = getString(R.string.questions_answers_total);
                String unit = getString(R.string.quantity_1);

                // The question total and the answer total, each followed by the unit word, become
                // the coloured keywords. For example, 3 questions and 5 answers highlight "3" and
                // "5" with the unit.
                String text = String.format(template, questions, total);
                ViewStyler.setClickableKeywords(tvQuestionAndAnswerNum,
                        text,
                        R.color.color_ffae00,
                        questions + unit,
                        total + unit);

                // Uses a white background when the game has no questions and grey-white otherwise.
                emptyLayout.setBackgroundColor(getResources().getColor(questions == 0 ? R.color.white : R.color.grey_white));

                // Page 1 replaces the adapter's items; later pages are appended.
                adapter.addItems(list, page == 1);

                // An empty or null list counts as having no more data.
                recyclerView.onOk(list != null && list.size() > 0, null);
                // Advances only on success, so after a failure the next load asks for the same
                // page again.
                page++;
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Failures are passed to the list with their code and message, and the page
                // counter is left unchanged.
                recyclerView.onNg(errCode, errMsg);
            }
        });
    }

    /**
     * Adds a question to the adapter directly, without a new request, and reports success so the
     * list leaves its empty state.
     */
    public void addLocalQuestion(String question) {
        adapter.addLocalQuestion(question);
        recyclerView.onOk(true, null);
    }
}
