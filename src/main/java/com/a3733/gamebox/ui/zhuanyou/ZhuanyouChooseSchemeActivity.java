/*
 * Shows the transfer schemes and balance for one game, opened through start with a rule bean that
 * is carried in the intent. onCreate fills the header and adapter from that bean without a network
 * call. The first onRefresh after onCreate fetches only the balance; every later refresh and each
 * load-more refetches the whole rule by game id. Any activity that returns RESULT_OK to this one
 * closes it.
 */
package com.a3733.gamebox.ui.zhuanyou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.ZhuanyouRuleAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanZhuanyouMyBalance;
import com.a3733.gamebox.bean.JBeanZhuanyouRule;
import com.a3733.gamebox.ui.BaseRecyclerActivity;
import com.a3733.gamebox.ui.etc.ServiceCenterActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.widget.TextActionProvider;

import java.util.List;

import app.image.ImageLoader;

import app.api.GameApi;
import app.api.ApiCallback;

import app.util.ChannelVisibility;

import app.util2.ActivityUtils;
import app.util2.ToastUtil;
import app.util2.ClickGuard;

/**
 * 转游申请->游戏转出方案 页面
 * 选择界面
 */
public class ZhuanyouChooseSchemeActivity extends BaseRecyclerActivity {

    /**
     * Key for the serialized rule bean, not a game, that start writes and readIntent reads.
     */
    public static final String EXTRA_GAME_BEAN = "GAME_BEAN";

    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.tvGameDetail)
    TextView tvGameDetail;

    public ZhuanyouRuleAdapter adapter;
    public BeanGame game;
    public JBeanZhuanyouRule rule;
    /**
     * Makes the next onRefresh fetch only the balance; onCreate sets it, and onRefresh clears it
     * after one use.
     */
    public boolean refreshBalFlag;

    public static void start(Context context, JBeanZhuanyouRule rule) {
        // With a null rule, a toast is shown and the activity is never started.
        if (rule == null) {
            ToastUtil.showToast(context, context.getString(R.string.missing_parameter));
            return;
        }

        Intent intent = new Intent(context, ZhuanyouChooseSchemeActivity.class);
        intent.putExtra(EXTRA_GAME_BEAN, rule);
        ActivityUtils.startIntent(context, intent);
    }

    @OnClick({R.id.rl_tramsFormTitle, R.id.tvDetail, R.id.tvGameDetail})
    public void OnClick(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }

        // All three views lead to the same game detail screen and pass the icon view along.
        switch (view.getId()) {
            case R.id.rl_tramsFormTitle:
            case R.id.tvDetail:
            case R.id.tvGameDetail:
                GameDetailActivity.start(activity, game, ivIcon);
                break;
        }
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.travel_scheme_selection);
        super.setupToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trans_form_game_mode_by_select;
    }

    @Override
    public void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            rule = (JBeanZhuanyouRule) intent.getSerializableExtra(EXTRA_GAME_BEAN);
        }
    }

    public final void requestRule() {
        GameApi.getInstance().getZhuanyouRules(activity, game.getId(), new ApiCallback<JBeanZhuanyouRule>() {
            @Override
            public void onFail(int err, String msg) {
                recyclerView.onNg(err, msg);
            }

            @Override
            public void onSuccess(JBeanZhuanyouRule jBean) {
                // Every rule or balance response calls onOk with false, unlike the paged
                // fragments, which pass whether the page had items.
                recyclerView.onOk(false, null);
                // The balance is shown as plain text, e.g. 120 becomes "120".
                int bal = jBean.getData().getBal();
                adapter.setData(String.valueOf(bal));
                adapter.setDescribe(jBean.getData().getText1());
                List<JBeanZhuanyouRule.DataBean.ListBean> list = jBean.getData().getList();
                BeanGame beanGame = jBean.getData().getBeanGame();
                // Without a game in the response, the header and game keep their earlier values.
                if (beanGame != null) {
                    game = beanGame;
                    ImageLoader.loadPlain(activity, beanGame.getTitlepic(), ivIcon);
                    tvTitle.setText(beanGame.getTitle());
                    tvSubTitle.setText(beanGame.getYxftitle());
                    adapter.setSubmit(game);
                }

                // An empty scheme list is reported as an error with code -1, even though onOk was
                // just called.
                if (list == null || list.isEmpty()) {
                    recyclerView.onNg(-1, null);
                } else {
                    adapter.addItem(list, 1);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child result of RESULT_OK finishes this screen, whatever the request code is.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new ZhuanyouRuleAdapter(activity);
        recyclerView.setAdapter(adapter);

        // Uses the rule passed in the intent so the screen fills without waiting for a request.
        if (rule != null) {
            int bal = rule.getData().getBal();
            adapter.setData(String.valueOf(bal));
            adapter.setDescribe(rule.getData().getText1());
            List<JBeanZhuanyouRule.DataBean.ListBean> list = rule.getData().getList();
            BeanGame beanGame = rule.getData().getBeanGame();
            if (beanGame != null) {
                game = beanGame;
                ImageLoader.loadPlain(activity, beanGame.getTitlepic(), ivIcon);
                tvTitle.setText(beanGame.getTitle());
                tvSubTitle.setText(beanGame.getYxftitle());
                adapter.setSubmit(game);
            }

            if (list == null || list.isEmpty()) {
                recyclerView.onNg(-1, null);
                // This early return leaves refreshBalFlag false, so the first refresh refetches
                // the full rule instead of only the balance.
                return;
            } else {
                adapter.addItem(list, 1);
            }
        }

        // Reached when the rule is null or has schemes; the first refresh then asks only for the
        // balance.
        refreshBalFlag = true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The service-center action is added only when ChannelVisibility.isCpsChannel returns
        // false.
        if (!ChannelVisibility.isCpsChannel(activity)) {
            getMenuInflater().inflate(R.menu.menu_trans_form, menu);
            MenuItem actionItem = menu.findItem(R.id.action_trans_form);
            TextActionProvider actionProvider = (TextActionProvider) MenuItemCompat.getActionProvider(actionItem);
            // The action provider is given empty text and the service icon.
            actionProvider.setText("");
            actionProvider.setIconRes(R.mipmap.ic_service);
            actionProvider.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    ServiceCenterActivity.start(activity);
                }
            });
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onRefresh() {
        if (refreshBalFlag) {
            refreshBal();
        } else {
            requestRule();
        }
        // Cleared after either branch, so only the first refresh can take the balance-only path.
        refreshBalFlag = false;
    }

    public void refreshBal() {
        // A failed balance fetch is reported to the list and the balance from the rule stays on screen.
        GameApi.getInstance().getZhuanyouBalance(activity, true, new ApiCallback<JBeanZhuanyouMyBalance>() {
            @Override
            public void onFail(int err, String msg) {
                recyclerView.onNg(err, msg);
            }

            @Override
            public void onSuccess(JBeanZhuanyouMyBalance jBean) {
                recyclerView.onOk(false, null);
                JBeanZhuanyouMyBalance.DataBean data = jBean.getData();
                // A response without data reports success but leaves the shown balance unchanged.
                if (data != null) {
                    int bal = data.getBal();
                    adapter.setData(String.valueOf(bal));
                    // Redraws the whole list so the new balance shows; the rule path does not make
                    // this call.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Load-more refetches the whole rule, just like every refresh after the first.
        requestRule();
    }

}
