/*
 * Shows a paged list of the user's questions (type 1) or answers (type 2) and fetches each page
 * from ApiManager.getMyGameQuestions. newInstance stores the type in the fragment arguments and
 * readArguments reads it back. The type is then passed to the adapter and to every request, and it
 * also picks the empty-view text. lastPosition holds the next page number: onRefresh resets it to
 * 1, onLoadMore reuses it, and a successful load advances it.
 */
package com.a3733.gamebox.ui.question.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameQuestionMineAdapter;
import com.a3733.gamebox.bean.question.BeanQuestion;
import com.a3733.gamebox.bean.question.JBeanGameQuestion;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import app.api.ApiCallback;
import api.ApiManager;

/**
 * 我的问题 1 每个人的问题列表
 * 我的回答 2 每个人的回答列表
 */
public class MyQuestionFragment extends BaseRecyclerFragment {

    /**
     * Bundle key for the int type argument written by newInstance and read by readArguments.
     */
    public static final String QUESTION_TYPE = "question_type";

    public int questionType;
    public GameQuestionMineAdapter adapter;

    /**
     * The type goes into the arguments Bundle, which Android restores when it recreates the
     * fragment. A field set directly would be lost at that point.
     */
    public static MyQuestionFragment newInstance(int questionType) {
        MyQuestionFragment fragment = new MyQuestionFragment();
        Bundle args = new Bundle();
        args.putInt(QUESTION_TYPE, questionType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_swipe_recycler;
    }

    @Override
    public void readArguments() {
        // Assumes the fragment was built by newInstance. Without arguments getArguments returns
        // null and this line throws.
        questionType = getArguments().getInt(QUESTION_TYPE);
    }

    @Override
    public void initViews(View contentView, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(contentView, container, savedInstanceState);

        // Relies on questionType already being read, because the adapter gets the type at
        // construction.
        adapter = new GameQuestionMineAdapter(hostActivity, questionType);
        recyclerView.setAdapter(adapter);

        showEmptyView();
    }

    /**
     * 显示空视图
     */
    public final void showEmptyView() {
        View emptyView = View.inflate(hostActivity, R.layout.layout_empty, null);
        TextView emptyText = emptyView.findViewById(R.id.tvEmpty);
        String emptyContent = null;
        // Any type other than 1 or 2 leaves emptyContent null, and TextView shows null as empty
        // text.
        switch (questionType) {
            case 1:
                emptyContent = getString(R.string.no_questions_for_me);
                break;
            case 2:
                emptyContent = getString(R.string.no_answer_for_me);
                break;
        }
        emptyText.setText(emptyContent);
        emptyLayout.setEmptyView(emptyView);

    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 also makes the next addItems call replace the list instead of
        // appending to it.
        lastPosition = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    public final void loadData() {
        ApiManager.getInstance().getMyGameQuestions(hostActivity, questionType,
                lastPosition, new ApiCallback<JBeanGameQuestion>() {
                    @Override
                    public void onSuccess(JBeanGameQuestion result) {
                        JBeanGameQuestion.DataBean data = result.getData();
                        // A response without data still passes the first-page flag to addItems and
                        // reports no more items. lastPosition is not advanced.
                        if(data == null) {
                            adapter.addItems(null, lastPosition == 1);
                            recyclerView.onOk(false, null);
                            return;
                        }

                        data.getQuestionTotal();
                        data.getAnswerTotal();

                        List<BeanQuestion> list = data.getList();
                        // Example: after a refresh, lastPosition is 1, so page 1 replaces the list
                        // and lastPosition becomes 2. The next load-more requests page 2 and
                        // appends it.
                        adapter.addItems(list, lastPosition == 1);
                        // More pages are only expected while a page comes back non-empty. An empty
                        // or null list ends loading more.
                        recyclerView.onOk(list != null && list.size() > 0, null);

                        // The page number advances only on success, so after a failure the same
                        // page is requested again.
                        lastPosition ++;
                    }

                    // Failures end the recycler's loading state and pass the message on.
                    @Override
                    public void onFail(int code, String msg) {
                        recyclerView.onNg(code, msg);
                    }
                });
    }
}
