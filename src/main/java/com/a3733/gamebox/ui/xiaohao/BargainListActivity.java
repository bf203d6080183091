/*
 * Shows the bargain entries for one item whose id comes from the launching intent under
 * "extra_id", and lets a logged-in user start a new bargain. The list is fetched in a single
 * request, and a refresh runs on creation, when the login screen returns, when the bargain dialog
 * reports success, and when the adapter reports an appointment or its cancellation. Pressing the
 * bargain button first has the server check the bargain behind a waiting dialog, and the bottom
 * dialog opens only if that check succeeds. The button is hidden when the first returned entry
 * reports isShow as true.
 */
package com.a3733.gamebox.ui.xiaohao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.BargainAdapter;
import com.a3733.gamebox.bean.BeanBargain;
import com.a3733.gamebox.bean.JBeanBargain;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.ui.BaseRecyclerActivity;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.widget.dialog.BargainBottomDialog;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

import app.user.UserManager;

import app.util.ViewStyler;

import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

public class BargainListActivity extends BaseRecyclerActivity {

    @BindView(R.id.btnBargain)
    Button btnBargain;

    public BargainAdapter adapter;
    /**
     * Null when the intent carries no id; loadData then shows the empty view and sends no request.
     */
    public String bargainId;
    /**
     * Only ever set, to 1, by onRefresh; it decides whether a response replaces the list and
     * updates the empty view and the button.
     */
    public int page;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bargain_list;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            bargainId = intent.getStringExtra("extra_id");
        }
    }

    /**
     * Both callbacks dismiss the waiting dialog, so it does not stay up once the check answers.
     */
    public final void requestBargain() {
        ProgressDialogUtils.showWaiting(baseActivity);
        GameApi.getInstance().checkBargain(baseActivity, bargainId, new ApiCallback<JBeanBase>() {
            @Override
            public void onSuccess(JBeanBase jBeanBase) {
                ProgressDialogUtils.dismissProgressDialog();
                showBargainDialog();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ProgressDialogUtils.dismissProgressDialog();
                ToastUtil.show(baseActivity, errMsg);
            }
        });
    }

    public final void showEmptyView(String msg) {
        View viewEmpty = View.inflate(baseActivity, R.layout.view_empty, null);
        TextView tvEmpty = viewEmpty.findViewById(R.id.tvEmpty);
        // A blank message, such as the empty string passed when no id is known, falls back to the
        // come_and_bargain text.
        tvEmpty.setText(isEmptyText(msg) ? getString(R.string.come_and_bargain) : msg);
        emptyLayout.setEmptyView(viewEmpty);
    }

    public final void loadData() {
        if (isEmptyText(bargainId)) {
            showEmptyView("");
            return;
        }

        GameApi.getInstance().getBargainList(baseActivity, bargainId, new ApiCallback<JBeanBargain>() {
            @Override
            public void onFail(int errCode, String errMsg) {
                recyclerView.onNg(errCode, errMsg);
            }

            @Override
            public void onSuccess(JBeanBargain result) {
                List<BeanBargain> listBargain = result.getData().getList();

                if (page == 1) {
                    if (listBargain.isEmpty()) {
                        showEmptyView(result.getMsg());
                    } else {
                        // For example, a first entry with isShow true hides the button, and false
                        // shows it.
                        btnBargain.setVisibility(listBargain.get(0).isShow() ? View.GONE : View.VISIBLE);
                        adapter.setHeaderViewHolder(null);
                    }
                }

                // With page at 1 the old rows are cleared before the new ones are added.
                adapter.addItems(listBargain, page == 1);
                // advances the base class counter; this screen's own page stays as set by onRefresh
                lastPosition++;
                // The request takes no page, so one response holds the whole list and nothing more
                // is left to load.
                recyclerView.onOk(false, result.getMsg());
            }
        });
    }

    public final void showBargainDialog() {
        BargainBottomDialog dialog = new BargainBottomDialog(baseActivity, bargainId);
        dialog.setCallback(new BargainBottomDialog.Callback() {
            @Override
            public void onSuccess() {
                // Reloads the list after the dialog reports success.
                onRefresh();
            }
        });
        dialog.show();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitleText(getString(R.string.bargain));
        applyToolbarStyle();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Refreshes on any result code from the login screen, so a cancelled login still reloads
        // the list.
        if (requestCode == LoginActivity.REQUEST_LOGIN) {
            onRefresh();
        }
    }

    @OnClick({R.id.btnBargain})
    public void onClick(View view) {
        // Ignores a tap that ViewStyler.isFastClick reports as too soon after the previous one.
        if (ViewStyler.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btnBargain:
                // A logged-out user is sent to the login screen instead; the refresh in
                // onActivityResult follows, and the button must be pressed again to bargain.
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.startForResult(baseActivity);
                    return;
                }

                requestBargain();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeRefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
        // The adapter receives bargainId as it stands at this moment; assigning the field again
        // later does not change the reference the adapter was given.
        adapter = new BargainAdapter(baseActivity, bargainId);
        adapter.setCallback(new BargainAdapter.BargainCallback() {
            @Override
            public void onAppointSuccess(BeanBargain item) {
                onRefresh();
            }

            @Override
            public void onCancelAppointSuccess(BeanBargain item) {
                onRefresh();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(baseActivity));
        recyclerView.setAdapter(adapter);
        // Loads the list as soon as the recycler and adapter are set up.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }
}
