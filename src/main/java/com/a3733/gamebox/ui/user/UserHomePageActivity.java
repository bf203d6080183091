/*
 * Shows a player's home page as a paged list. start checks the user id and source, then passes
 * them through the Intent, and readIntentExtras copies them into fields. onLoadMore sends both
 * with the current page to the API. Each successful response updates the adapter's page bean; page
 * 1 also clears the rows and inserts an empty Dynamic2SquareBean before the page's items are
 * appended, and page then advances. onRefresh resets page to 1 and reuses onLoadMore.
 */
package com.a3733.gamebox.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.UserHomePageAdapter;
import com.a3733.gamebox.bean.JBeanUserHomePage;
import com.a3733.gamebox.bean.JBeandDynamic;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.List;

import app.api.GameApi;
import app.api.ApiCallback;

import app.util2.ToastUtil;

//玩家主页
public class UserHomePageActivity extends BaseRecyclerActivity {

    /**
     * Intent keys shared by start and readIntentExtras; both values must be present for the page
     * to open.
     */
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_USER_FROM = "user_from";

    public UserHomePageAdapter adapter;

    public String userId;
    public String userFrom;

    @BindView(R.id.rvContainer)
    View rvContainer;

    /**
     * If either the id or the source is null or empty, a toast is shown and nothing is launched,
     * so readIntentExtras only sees Intents carrying both extras.
     */
    public static void start(Activity activity, String userId, String userFrom) {
        Intent intent = new Intent(activity, UserHomePageActivity.class);
        if (TextUtils.isEmpty(userId)) {
            ToastUtil.show(activity, "userId can not be null");
            return;
        }
        if (TextUtils.isEmpty(userFrom)) {
            ToastUtil.show(activity, "userFrom can not be null");
            return;
        }
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_USER_FROM, userFrom);
        activity.startActivity(intent);
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.player_home_page);
        super.initToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycler;
    }

    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra(EXTRA_USER_ID);
            userFrom = intent.getStringExtra(EXTRA_USER_FROM);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, which is where the base activity's own setup has run before
        // the inherited recyclerView is given the adapter.
        adapter = new UserHomePageAdapter(mActivity);
        recyclerView.setAdapter(adapter);
        rvContainer.setBackgroundColor(getResources().getColor(R.color.gray245));
    }

    @Override
    public void onLoadMore() {
        GameApi.getInstance().getUserHomePage(userId, userFrom, page, mActivity, new ApiCallback<JBeanUserHomePage>() {
            @Override
            public void onFail(int errCode, String msg) {
                recyclerView.onNg(errCode, msg);
            }

            @Override
            public void onSuccess(JBeanUserHomePage result) {
                // The page bean is replaced on every response, not only the first, so the latest
                // response always wins.
                adapter.setBeanUserHomePage(result);
                // A first-page result replaces all existing rows, and a blank bean is kept at
                // position 0 ahead of the dynamic items.
                if (page == 1) {
                    adapter.clear();
                    adapter.addItem(new JBeandDynamic.DataBean.Dynamic2SquareBean());
                }
                List<JBeandDynamic.DataBean.Dynamic2SquareBean> list = result.getData().getList();
                adapter.addItems(list, false);
                // More pages are reported only when this page held more than 20 items: 21 items
                // keeps loading on, while 20 items or a null list ends it with the all-loaded
                // message.
                recyclerView.onOk(list != null && list.size() > 20, getString(R.string.all_calls_have_been_completed));
                // The page counter advances only on success, so after onFail the next load asks
                // for the same page again.
                page++;
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh is a first-page load, which clears the adapter in onSuccess.
        page = 1;
        onLoadMore();
    }
}
