/*
 * Loads one user's fans or followed users page by page and lists them with a FansListAdapter. The
 * launcher puts the user id, origin and list type into the intent, initData reads them back, and
 * every page request sends all three with the page number. lastPosition is the next page to fetch;
 * a refresh resets it to 1 and each successful page advances it.
 */
package com.a3733.gamebox.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.FansListAdapter;
import com.a3733.gamebox.bean.BeanUserInfo;
import com.a3733.gamebox.bean.JBeanUserFollowed;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

/**
 * A user's fans, or the users they follow, from a user's home page. The user is named by id and
 * by the site they come from (userFrom), both passed on to the request with the list type.
 */
public class FansListActivity extends BaseRecyclerActivity {

    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_USER_FROM = "user_from";
    public static final String EXTRA_TYPE = "type";
    /** List types sent as "type": the users followed, and the fans. */
    public static final String TYPE_FOLLOWED = "1";
    public static final String TYPE_FANS = "2";

    public String userId;
    public String userFrom;
    public String type;
    public FansListAdapter adapter;

    /**
     * Opens the fans list; startFollowed below opens the followed list for the same user.
     */
    public static void startFans(Activity activity, String userId, String userFrom) {
        start(activity, userId, userFrom, TYPE_FANS);
    }

    public static void startFollowed(Activity activity, String userId, String userFrom) {
        start(activity, userId, userFrom, TYPE_FOLLOWED);
    }

    /**
     * The extras may be null; they are read back as null and passed to the request as they are.
     */
    public static void start(Activity activity, String userId, String userFrom, String type) {
        Intent intent = new Intent(activity, FansListActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_USER_FROM, userFrom);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycler;
    }

    @Override
    public void initData() {
        userId = getIntent().getStringExtra(EXTRA_USER_ID);
        userFrom = getIntent().getStringExtra(EXTRA_USER_FROM);
        type = getIntent().getStringExtra(EXTRA_TYPE);
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        // Every type other than the fans type, null included, gets the follow title.
        toolbar.setTitle(TYPE_FANS.equals(type) ? R.string.fans : R.string.follow);
        super.setupToolbar(toolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new FansListAdapter(activity);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 so the result replaces the rows instead of appending.
        lastPosition = 1;
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        loadPage(lastPosition);
    }

    public final void loadPage(final int page) {
        GameApi.getInstance().getFollowedUsers(userId, userFrom, page, type, activity, new ApiCallback<JBeanUserFollowed>() {
            @Override
            public void onSuccess(JBeanUserFollowed result) {
                // A missing data object or list ends loading and leaves the rows and page number
                // as they are.
                List<BeanUserInfo> list = result.getData() == null ? null : result.getData().getList();
                if (list == null) {
                    recyclerView.onOk(false, result.getMsg());
                    return;
                }
                adapter.addItems(list, page == 1);
                // Moves to the next page only after a successful load, e.g. once page 1 is done it
                // becomes 2 for onLoadMore.
                lastPosition++;
                // An empty page tells the list there is nothing more to load.
                recyclerView.onOk(list.size() > 0, result.getMsg());
            }

            @Override
            public void onFail(int errorCode, String msg) {
                recyclerView.onNg(errorCode, msg);
            }
        });
    }
}
