/*
 * Pages the replies to one comment from the server and shows them under the comment they answer.
 * The comment arrives as a serialized intent extra in initData and goes to the adapter in
 * onCreate; loadPage sends its class, source and comment ids with each request. lastPosition holds
 * the next page to ask for: onRefresh resets it to 1, each successful page advances it, and
 * changeOrder flips the order and refreshes from the first page.
 */
package com.a3733.gamebox.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.CommentRepliesAdapter;
import com.a3733.gamebox.bean.cy.BeanComment;
import com.a3733.gamebox.bean.cy.JBeanComment;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

/**
 * The replies to one comment: the comment itself on top (row 0), its replies below, in time order
 * ("1") or reversed ("2"); the order switch sits on the comment row.
 */
public class CommentRepliesActivity extends BaseRecyclerActivity {

    public static final String EXTRA_COMMENT = "comment";
    public static final String ORDER_ASC = "1";
    public static final String ORDER_DESC = "2";

    public BeanComment comment;
    public String order = ORDER_ASC;
    public CommentRepliesAdapter adapter;

    /**
     * Does nothing for a null activity or comment.
     */
    public static void start(Activity activity, BeanComment comment) {
        if (activity == null || comment == null) {
            return;
        }
        Intent intent = new Intent(activity, CommentRepliesActivity.class);
        intent.putExtra(EXTRA_COMMENT, comment);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycler;
    }

    @Override
    public void initData() {
        // Stays null if the extra is missing; loadPage then ends loading with nothing shown.
        comment = (BeanComment) getIntent().getSerializableExtra(EXTRA_COMMENT);
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.reply);
        super.setupToolbar(toolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new CommentRepliesAdapter(activity, comment);
        recyclerView.setAdapter(adapter);
    }

    public String getOrder() {
        return order;
    }

    /** Flips the order, reloads from the first page and gives the label for the new order. */
    public String changeOrder() {
        // Toggles between the two order codes, e.g. "1" becomes "2"; any other value also becomes
        // "2". The refresh starts before the label is returned, so the caller gets the label for
        // the order already being loaded.
        order = ORDER_DESC.equals(order) ? ORDER_ASC : ORDER_DESC;
        onRefresh();
        return ORDER_DESC.equals(order) ? "倒序" : "顺序";
    }

    @Override
    public void onRefresh() {
        lastPosition = 1;
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        loadPage(lastPosition);
    }

    public final void loadPage(final int page) {
        if (comment == null) {
            recyclerView.onOk(false, null);
            return;
        }
        GameApi.getInstance().getReplies(String.valueOf(comment.getClassId()), comment.getSourceId(),
                comment.getCommentId(), page, order, activity, new ApiCallback<JBeanComment>() {
                    @Override
                    public void onSuccess(JBeanComment result) {
                        BeanComment data = result.getData();
                        if (data == null) {
                            recyclerView.onOk(false, result.getMsg());
                            return;
                        }
                        // A missing reply list counts as an empty page.
                        List<BeanComment> replies = data.getReplies() == null ? new ArrayList<BeanComment>() : data.getReplies();
                        // The first page replaces all rows with the returned comment followed by
                        // its replies; later pages only append replies.
                        if (page == 1) {
                            // Row 0 is always the comment that was replied to.
                            List<BeanComment> rows = new ArrayList<>();
                            rows.add(data);
                            rows.addAll(replies);
                            adapter.addItems(rows, true);
                        } else {
                            adapter.addItems(replies, false);
                        }
                        lastPosition++;
                        // More can load only while pages bring replies; on page 1 the comment row
                        // shows even when it has none.
                        recyclerView.onOk(replies.size() > 0, result.getMsg());
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        recyclerView.onNg(errorCode, msg);
                    }
                });
    }
}
