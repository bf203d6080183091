/*
 * Shows the entries that getXiaohaoList returns for one game, so the user can pick one to sell.
 * The caller opens it through start, which puts the game id, name and icon into the intent.
 * initData reads those extras back into fields. initView shows a game header and sets up the list.
 * Refresh and load-more both go through loadPage, which pages like a search list: it starts at 1
 * and moves lastPosition forward only after a successful load. Without a game id, loadPage shows a
 * message and closes the screen instead of sending a request.
 */
package com.a3733.gamebox.ui.xiaohao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.accountsale.AccountSaleChooseXiaohaoAdapter;
import com.a3733.gamebox.bean.JBeanAccountSaleChooseXiaohaoList;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.List;

import app.image.ImageLoader;

import app.api.GameApi;
import app.api.ApiCallback;

import app.util2.ActivityUtils;
import app.util2.ToastUtil;

/**
 * 账号出售-选取小号
 */
public class AccountSaleChooseXiaohaoActivity extends BaseRecyclerActivity {

    @BindView(R.id.llGameInfo)
    LinearLayout llGameInfo;
    @BindView(R.id.ivGameIcon)
    ImageView ivGameIcon;
    @BindView(R.id.tvGameName)
    TextView tvGameName;

    public String gameId;
    public String gameName;
    public String gameIcon;
    public AccountSaleChooseXiaohaoAdapter adapter;

    /**
     * These extra keys must match the ones initData reads. The caller receives the result in
     * onActivityResult under the requestCode it passed in.
     */
    public static void start(Activity activity, String gameId,
                             String gameName, String gameIcon, int requestCode) {
        Intent intent = new Intent(activity, AccountSaleChooseXiaohaoActivity.class);
        intent.putExtra("game_id", gameId);
        intent.putExtra("game_name", gameName);
        intent.putExtra("game_icon", gameIcon);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.select_trumpet));
        super.setupToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_sale_choose_xiaohao;
    }

    @Override
    public void initData() {
        // An extra that is missing leaves its field null, and isEmptyText checks treat it as empty
        // further on.
        gameId = getIntent().getStringExtra("game_id");
        gameName = getIntent().getStringExtra("game_name");
        gameIcon = getIntent().getStringExtra("game_icon");
    }

    public final void loadPage(int page) {
        // This check runs before every refresh and every load-more, so a missing game id closes
        // the screen on the first load attempt and no request is sent.
        if (isEmptyText(gameId)) {
            ToastUtil.show(context, getString(R.string.please_select_a_game_first));
            finish();
            return;
        }

        GameApi.getInstance().getXiaohaoList(context, gameId, page, new ApiCallback<JBeanAccountSaleChooseXiaohaoList>() {
            @Override
            public void onFail(int code, String msg) {
                recyclerView.onNg(code, msg);
            }

            @Override
            public void onSuccess(JBeanAccountSaleChooseXiaohaoList jBeanAccountSaleChooseXiaohaoList) {
                if (jBeanAccountSaleChooseXiaohaoList != null) {
                    JBeanAccountSaleChooseXiaohaoList.DataBean dataBean = jBeanAccountSaleChooseXiaohaoList.getData();
                    if (dataBean != null) {
                        List<JBeanAccountSaleChooseXiaohaoList.XiaohaoBean> list = dataBean.getList();
                        // Page 1 replaces the adapter contents, while any later page is added to
                        // the end.
                        adapter.addItems(list, page == 1);

                        recyclerView.onOk(list.size() > 0, null);
                        // For example, after page 3 loads, lastPosition becomes 4 for the next
                        // onLoadMore; a failed load leaves it unchanged.
                        lastPosition = page + 1;
                    }
                }
            }
        });
    }

    public final void showEmptyView() {
        View emptyView = View.inflate(context, R.layout.layout_xiao_hao_empty, null);
        emptyView.setBackgroundColor(Color.TRANSPARENT);
        TextView tvEmpty = emptyView.findViewById(R.id.tvEmpty);
        // The empty view's text says that the current game has nothing available for sale.
        tvEmpty.setText(getString(R.string.the_current_game_is_not_available_for_sale));
        emptyLayout.setEmptyView(emptyView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityUtils.setStatusBarDark(context, true);
        initView();
    }

    public final void initView() {
        showEmptyView();

        adapter = new AccountSaleChooseXiaohaoAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // The header is hidden when either the name or the icon is empty, so it never shows half
        // filled. This depends on initData having set both fields from the intent.
        if (isEmptyText(gameName) || isEmptyText(gameIcon)) {
            llGameInfo.setVisibility(View.GONE);
        } else {
            llGameInfo.setVisibility(View.VISIBLE);
            tvGameName.setText(gameName);
            ImageLoader.loadPlain(context, gameIcon, ivGameIcon);
        }
    }

    @Override
    public void onLoadMore() {
        loadPage(lastPosition);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the reload replace the list rather than add to it.
        lastPosition = 1;
        loadPage(lastPosition);
    }
}
