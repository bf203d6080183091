/*
 * Builds a two-tab screen of the user's own questions and answers. The first tab holds a
 * MyQuestionFragment created with type 2 and the second one with type 1. The toolbar gets a
 * right-side title that opens the question help page in WebViewActivity.
 */
package com.a3733.gamebox.ui.question.mine;

import android.os.Bundle;
import android.view.View;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseTabActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;

import app.api.ApiEndpoints;

import app.util2.ClickGuard;

/**
 * 我的问答
 */
public class MyQuestionActivity extends BaseTabActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_and_answer_mine;
    }

    @Override
    public void initData() {
        
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitleText(getString(R.string.my_questions_and_answers));
        mToolbar.setTextRightTitle(getString(R.string.questions_and_answers_instructions))
                .setRightTitleClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns early when ClickGuard.isFastClick reports a rapid repeat tap, so
                        // a burst of taps does not open the help page several times.
                        if(ClickGuard.isFastClick()) return;
                        WebViewActivity.start(mActivity, ApiEndpoints.HelpPages.gameQuestionUrl());
                    }
                });
        initToolbarRight();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tab order follows addItem order, so the answers page (type 2) is first. Both pages are
        // added before setupTabs runs.
        pagerAdapter.addItem(MyQuestionFragment.newInstance(2), getString(R.string.my_answer));
        pagerAdapter.addItem(MyQuestionFragment.newInstance(1), getString(R.string.my_question));
        setupTabs();
    }
}
