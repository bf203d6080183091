/*
 * Lists the ports a role can play on and marks the one chosen earlier. init reads the previous
 * choice from the "extra_bean" extra and calls loadPlayFroms. That fetches page 1 of the sale game
 * list with an empty keyword, shows its tip text, marks the matching port and hands the port list
 * to the adapter. AccountSaleIndexActivity reads the chosen port under PLAY_FROM_BEAN for
 * REQUEST_CODE.
 */
package com.a3733.gamebox.ui.xiaohao;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.melsavio.libraries.widget.HMRecyclerView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.accountsale.AccountSaleChooseRolePlatformAdapter;
import com.a3733.gamebox.bean.JBeanAccountSaleChooseGameList;
import com.a3733.gamebox.ui.BaseActivity;

import java.util.List;

import app.api.GameApi;
import app.api.ApiCallback;

public class AccountSaleRolePlatformActivity extends BaseActivity {

    /**
     * Request code and result extra key matched by AccountSaleIndexActivity in onActivityResult.
     */
    public static final int REQUEST_CODE = 17;
    public static final String PLAY_FROM_BEAN = "play_from_bean";

    @BindView(R.id.rv)
    HMRecyclerView mRecyclerView;
    @BindView(R.id.tvTip)
    TextView tvTip;

    public AccountSaleChooseRolePlatformAdapter adapter;
    public JBeanAccountSaleChooseGameList.PlayFrom playFrom; // 之前的选中项

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_sale_role_platform;
    }

    @Override
    public void onInitData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.role_port));
        initTitleBar();
    }

    @Override
    public void init() {
        super.init();

        adapter = new AccountSaleChooseRolePlatformAdapter(mActivity);
        mRecyclerView.setAdapter(adapter);
        // 获取数据
        if (getIntent() != null) {
            // The previous choice may be null, in which case markSelected leaves every item
            // unchecked.
            playFrom = (JBeanAccountSaleChooseGameList.PlayFrom) getIntent().getSerializableExtra("extra_bean");
            loadPlayFroms();
        }
    }

    /**
     * 标记选中项
     */
    public final void markSelected(List<JBeanAccountSaleChooseGameList.PlayFrom> playFroms) {
        if (playFrom == null) return;
        for (int i = 0; i < playFroms.size(); i++) {
            JBeanAccountSaleChooseGameList.PlayFrom item = playFroms.get(i);
            // Matching goes by id, so the earlier port object still matches a fresh copy from this
            // response.
            if (item.getId().equals(playFrom.getId())) {
                item.setCheck(true);
            }
        }
    }

    public final void loadPlayFroms() {
        GameApi.getInstance().getXiaohaoGameList(mActivity, 1, "", new ApiCallback<JBeanAccountSaleChooseGameList>() {
            @Override
            public void onSuccess(JBeanAccountSaleChooseGameList jmd) {
                if (jmd != null) {
                    JBeanAccountSaleChooseGameList.DataBean xiaohaoSellGameList = jmd.getData();
                    if (xiaohaoSellGameList != null) {
                        tvTip.setText(xiaohaoSellGameList.getText());
                        tvTip.setVisibility(View.VISIBLE);

                        List<JBeanAccountSaleChooseGameList.PlayFrom> playFroms = xiaohaoSellGameList.getPlayFrom();
                        // Marking happens before the adapter receives the list so the check state
                        // is set when items bind.
                        markSelected(playFroms);
                        adapter.addItems(playFroms, true);
                        mRecyclerView.onOk(false, getString(R.string.no_data));
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed request passes its code and message to the list view.
                mRecyclerView.onNg(code, msg);
            }
        });
    }
}
