/*
 * Shows the signed-in user's uploaded resources in a recycler list, with an HTML notice above it.
 * start passes a boolean extra, and onCreate shows a fixed toast once when that extra is true.
 * onCreate also gives the adapter the shared resources list. onRefresh requires login, fetches the
 * list with GameApi.getSelfUpGames, refills that same list in place, notifies the adapter and
 * reports the outcome to the recycler view.
 */
package com.a3733.gamebox.ui.up;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanUpMyResource;
import com.a3733.gamebox.ui.BaseRecyclerActivity;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.up.adapter.MyResourceAdapter;

import java.util.ArrayList;
import java.util.List;

import app.api.GameApi;
import app.api.ApiCallback;

import app.user.UserManager;

import app.util2.ActivityUtils;
import app.util2.ToastUtil;
import app.util2.ProgressDialogUtils;

public class MyResActivity extends BaseRecyclerActivity {

    /**
     * Extra key read in onCreate; a missing extra counts as false, so no toast is shown.
     */
    public static final String SHOW_TOAST_EXTRA = "is_show_toast";
    public MyResourceAdapter adapter;

    /**
     * This exact list object is handed to the adapter, so it must be refilled in place rather than
     * replaced, or the adapter would keep showing the old object.
     */
    public List<JBeanUpMyResource.DataBean.BeanResource> resources = new ArrayList<>();

    @BindView(R.id.tvNotice)
    TextView tvNotice;

    /**
     * Passing true makes the opened screen show the upload-queue toast once when it is created.
     */
    public static void start(Context context, boolean isShowToast) {
        Intent intent = new Intent(context, MyResActivity.class);
        intent.putExtra(SHOW_TOAST_EXTRA, isShowToast);
        ActivityUtils.startIntent(context, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_res;
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitleText(getString(R.string.my_res));
        setupToolbar();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Html.fromHtml renders the markup in the notice string resource instead of showing the
        // tags as text.
        tvNotice.setText(Html.fromHtml(getString(R.string.my_res_notice)));

        // The adapter wraps the shared resources list, so changes to that list appear after
        // notifyDataSetChanged.
        adapter = new MyResourceAdapter(mActivity, resources);
        recyclerView.setAdapter(adapter);

        if (getIntent().getBooleanExtra(SHOW_TOAST_EXTRA, false)) {
            ToastUtil.show(mActivity, "资源扫描排队上传中\n上传完毕后您将收到站内信提示消息");
        }
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // The resource list needs a logged-in user
        if (!UserManager.getInstance().isLogin()) {
            // Opens login for a result and ends this refresh without calling the API.
            LoginActivity.startForResult(mActivity);
            return;
        }
        GameApi.getInstance().getSelfUpGames(mActivity, new ApiCallback<JBeanUpMyResource>() {
            @Override
            public void onFail(int code, String msg) {
                // Both callbacks dismiss the progress dialog; onNg hands the error code and
                // message to the list view.
                ProgressDialogUtils.dismissProgressDialog();
                recyclerView.onNg(code, msg);
            }

            @Override
            public void onSuccess(JBeanUpMyResource bean) {
                ProgressDialogUtils.dismissProgressDialog();
                JBeanUpMyResource.DataBean data = bean.getData();
                // A response without data leaves the current list exactly as it was.
                if (data == null) {
                    return;
                }

                List<JBeanUpMyResource.DataBean.BeanResource> list = data.getList();
                // Clearing before addAll makes every refresh show only the latest server list
                // instead of appending duplicates.
                resources.clear();
                resources.addAll(list);
                adapter.notifyDataSetChanged();

                recyclerView.onOk(false, "");
            }
        });
    }

}
