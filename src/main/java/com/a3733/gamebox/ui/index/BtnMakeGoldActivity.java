/*
 * Shows the money-making task list of games and reports those games to MakeGoldManager. onRefresh
 * resets lastPosition to 1 and calls onLoadMore, which fetches integral apps for that page. On
 * success it reveals the header, sets the notice when it has text, puts the list in the adapter,
 * submits it and advances the page. onStart also submits the items the adapter currently holds,
 * for logged-in users only, unless skipNextStart is set.
 */
package com.a3733.gamebox.ui.index;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.melsavio.libraries.widget.RecyclerViewHeader;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.MakeGoldAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

import app.user.MakeGoldManager;
import app.user.UserManager;

/**
 * 赚钱任务界面
 */
public class BtnMakeGoldActivity extends BaseRecyclerActivity {

    @BindView(R.id.header)
    RecyclerViewHeader header;
    @BindView(R.id.tvNotice)
    TextView tvNotice;

    public MakeGoldAdapter adapter;
    /**
     * Suppresses the submission in onStart once; every onStart resets it to false, so setting it
     * affects only the next start.
     */
    public boolean skipNextStart;

    @Override
    public void initToolbar(Toolbar toolbar) {
        toolbar.setTitle(getString(R.string.tab_mission));
        super.initToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_make_gold;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new MakeGoldAdapter(baseActivity);
        recyclerView.setAdapter(adapter);
        header.attachTo(recyclerView);
        // Hidden until the first successful load makes it visible.
        header.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!skipNextStart) {
            if (UserManager.getInstance().isLoggedIn()) {
                MakeGoldManager.getInstance().submitGames(baseActivity, adapter.getItems());
            }
        }
        skipNextStart = false;
    }

    @Override
    public void onRefresh() {
        lastPosition = 1;
        onLoadMore();
    }

    @Override
    public void onLoadMore() {
        GameApi.getInstance().getIntegralApps(baseActivity, lastPosition, new ApiCallback<JBeanGameList>() {
            @Override
            public void onSuccess(JBeanGameList jBean) {
                header.setVisibility(View.VISIBLE);
                JBeanGameList.DataBean data = jBean.getData();
                String notice = data.getNotice();
                // An empty notice leaves the text view with whatever it showed before.
                if (!isEmptyText(notice)) {
                    tvNotice.setText(notice);
                }
                List<BeanGame> list = data.getList();
                // The second argument is true whatever the page number, unlike the page == 1 used
                // by the other lists here.
                adapter.addItems(list, true);
                // Reports false every time, whatever the size of the list.
                recyclerView.onOk(false, jBean.getMsg());

                // This submission has no login check, unlike the one in onStart.
                MakeGoldManager.getInstance().submitGames(baseActivity, list);
                lastPosition++;
            }

            @Override
            public void onFail(int code, String msg) {
                recyclerView.onNg(code, msg);
            }
        });
    }
}
