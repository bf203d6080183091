/*
 * Shows a paged list of accounts for recycling, fetched from GameApi.getAllPlayers, with
 * lastPosition as the page number. Only a successful response advances the page. The first page
 * rebuilds the header, which holds the announcement, a search entry and an SVIP link. That page
 * also appends, once, a recycle item built from the bean passed in through start(). A scroll
 * listener fades the toolbar and status bar in as the list moves. The record and search screens
 * return results that trigger a refresh. On resume the list reloads when the user is logged in and
 * the adapter is still empty.
 */
package com.a3733.gamebox.ui.xiaohao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.BuyXiaoHaoRecycleAdapter;
import com.a3733.gamebox.bean.JBeanXiaoHaoAllPlayer;
import com.a3733.gamebox.bean.JBeanXiaoHaoManage;
import com.a3733.gamebox.ui.BaseRecyclerActivity;
import com.a3733.gamebox.ui.account.BindPhoneActivity;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.etc.ServiceCenterActivity;

import java.util.ArrayList;
import java.util.List;

import app.api.GameApi;
import app.api.ApiCallback;

import app.user.UserManager;

import app.util.ActionNavigator;
import app.util.ChannelVisibility;
import app.util.ViewStyler;

import app.util2.ActivityUtils;
import app.util2.ToastUtil;
import app.util2.ClickGuard;

/**
 * 小号回收
 */
public class XiaoHaoRecycleActivity extends BaseRecyclerActivity {

    /**
     * Matches the request code 1 that onClick uses for the record screen and that onActivityResult
     * handles.
     */
    public static final int REQUEST_REFRESH = 1;

    /**
     * The scroll listener in initView drives the alpha of viewStatusBar, viewToolbarLine and
     * viewToolbarBg.
     */
    @BindView(R.id.viewStatusBar)
    View viewStatusBar;
    @BindView(R.id.viewToolbarLine)
    View viewToolbarLine;
    @BindView(R.id.viewToolbarBg)
    View viewToolbarBg;
    @BindView(R.id.ivService)
    ImageView ivService;

    /**
     * The bean travels as an extra under key "item"; initData reads it back with
     * getSerializableExtra.
     */
    public static void start(Context context, JBeanXiaoHaoManage.DataBean.XiaoHaoManageBean item) {
        Intent intent = new Intent(context, XiaoHaoRecycleActivity.class);
        intent.putExtra("item", item);
        context.startActivity(intent);
    }


    /**
     * Scroll distance in pixels over which the toolbar fades from 0 to 1. scrollY is the running
     * sum of dy since the listener was added.
     */
    public int headerHeight = 320;
    public View headerView;
    public int scrollY = 0;

    /**
     * Holds the bean from the Intent until addRecycleItem consumes it, after which it is null.
     */
    public JBeanXiaoHaoManage.DataBean.XiaoHaoManageBean manageBean;
    public BuyXiaoHaoRecycleAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xiao_hao_recycler;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            manageBean = (JBeanXiaoHaoManage.DataBean.XiaoHaoManageBean) intent.getSerializableExtra("item");
        }
    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    /**
     * Returns whether a user is logged in. When not logged in and showAlert is true, it also opens
     * the login screen for a result; callers stop on false.
     */
    public final boolean ensureLogin(boolean showAlert) {
        if (!UserManager.getInstance().isLoggedIn()) {
            if (showAlert) {
                LoginActivity.startForResult(activity);
            }
            return false;
        }
        return true;
    }


    /**
     * Called only for page 1, so each refresh inflates a new header. The holder's onBind is empty
     * because all header content is set here once.
     */
    public final void initHeader(String announcement) {
        headerView = View.inflate(activity, R.layout.activity_xiao_hao_recycler_header, null);
        headerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        TextView tvText1 = headerView.findViewById(R.id.tvText1);
        RelativeLayout rlSearch = headerView.findViewById(R.id.rlSearch);
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewStyler.isFastClick()) {
                    return;
                }
                // Request code 3 is handled in onActivityResult, which refreshes only when the
                // search screen returns result code 6.
                ActivityUtils.startActivityForResult(activity, XiaoHaoRecycleSearchActivity.class, 3);
            }
        });
        TextView tvSvip = headerView.findViewById(R.id.tvSvip);
        tvSvip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewStyler.isFastClick()) return;
                if (!ensureLogin(true)) {
                    return;
                }
                ActionNavigator.openVipCenter(activity);
            }
        });

        tvText1.setText(Html.fromHtml(announcement));
        adapter.setHeaderViewHolder(new HMBaseViewHolder(headerView) {
            @Override
            public void onBind(int position) {
            }
        });
    }

    /**
     * 检查手机号是否绑定
     */
    public final void checkBindPhone() {
        // Skips the check for logged-out users, since there is no account to inspect.
        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }

        // A null or empty mobile number shows a toast, then opens the bind-phone screen after 500
        // ms so the toast appears first.
        if (TextUtils.isEmpty(UserManager.getInstance().getMobile())) {
            ToastUtil.showToast(activity, getString(R.string.the_current_account_is_not_bound_with_a_mobile_number_2));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityUtils.startActivity(activity, BindPhoneActivity.class);
                }
            }, 500);
        }
    }

    /**
     * On failure the recycler shows the error. lastPosition is unchanged, so the next load retries
     * the same page.
     */
    public final void loadData() {
        GameApi.getInstance().getAllPlayers(activity, lastPosition, String.valueOf(2), "", new ApiCallback<JBeanXiaoHaoAllPlayer>() {
            @Override
            public void onFail(int state, String message) {
                recyclerView.onNg(state, message);
            }

            @Override
            public void onSuccess(JBeanXiaoHaoAllPlayer jBeanXiaoHaoManage) {
                // A null response or null data returns without touching the adapter, the recycler
                // or lastPosition.
                if (jBeanXiaoHaoManage == null) return;
                JBeanXiaoHaoAllPlayer.DataBean dataBean = jBeanXiaoHaoManage.getData();
                if (dataBean == null) return;

                String text1 = dataBean.getText1();
                String form = dataBean.getText2();
                String protocol = dataBean.getText3();
                // The form and protocol texts are pushed to the adapter on every page, not only on
                // the first.
                adapter.setData(form, protocol);
                List<JBeanXiaoHaoAllPlayer.DataBean.XiaoHaoAllPlayerList> list = dataBean.getList();
                if (list == null) list = new ArrayList<>();
                if (lastPosition == 1) {
                    initHeader(text1);
                }
                // The second argument is true only for page 1.
                adapter.addItems(list, lastPosition == 1);
                // A missing list counts as empty; an empty list tells the recycler there is
                // nothing more to load.
                recyclerView.onOk(list.size() > 0, null);
                // Runs after the page-1 items are added, and manageBean is cleared afterwards, so
                // the item is appended at most once per screen.
                if (lastPosition == 1 && manageBean != null) {
                    addRecycleItem();
                }
                // Example: onRefresh sets 1; a successful load makes it 2, so the next onLoadMore
                // requests page 2.
                lastPosition++;
            }
        });
    }

    /**
     * 添加我要回收item
     */
    public final void addRecycleItem() {
        if (manageBean == null) {
            return;
        }

        // Any exception while building the item, such as from Integer.valueOf on the id, is
        // caught. manageBean is cleared on both paths so the item is never retried.
        try {
            JBeanXiaoHaoAllPlayer.DataBean.XiaoHaoAllPlayerList xiaoHaoAllPlayerList = new JBeanXiaoHaoAllPlayer.DataBean.XiaoHaoAllPlayerList();
            xiaoHaoAllPlayerList.setId(Integer.valueOf(manageBean.getId()));
            xiaoHaoAllPlayerList.setGameIcon(manageBean.getTitlepic());
            xiaoHaoAllPlayerList.setGameName(manageBean.getTitle());
            xiaoHaoAllPlayerList.setNickname(manageBean.getNickname());
            xiaoHaoAllPlayerList.setNeedGameArea(manageBean.isNeedGameArea());
            adapter.xiaoHaoRecycle(xiaoHaoAllPlayerList);
            manageBean = null;
        } catch (Exception e) {
            e.printStackTrace();
            manageBean = null;
        }
    }

    public final void initView() {
        ViewStyler.setViewHeightToStatusBar(viewStatusBar);
        ActivityUtils.setStatusBarDark(activity, true);
        // 将滑动监听器添加到 RecyclerView 中
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example with headerHeight 320: scrollY 160 gives alpha 0.5, scrollY 0 or below
                // gives 0, and anything above 320 gives 1.
                scrollY += dy;
                if (scrollY <= 0) {
                    viewStatusBar.setAlpha(0f);
                    viewToolbarBg.setAlpha(0f);
                    viewToolbarLine.setAlpha(0f);
                } else if (scrollY <= headerHeight) {
                    float alpha = scrollY / (headerHeight * 1f);
                    viewToolbarBg.setAlpha(alpha);
                    viewStatusBar.setAlpha(alpha);
                    viewToolbarLine.setAlpha(alpha);
                } else {
                    viewToolbarBg.setAlpha(1f);
                    viewStatusBar.setAlpha(1f);
                    viewToolbarLine.setAlpha(1f);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the record screen, which sets RESULT_OK on back press, so returning from it
        // reloads page 1.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    onRefresh();
                }
                break;
            case 3:
                if (resultCode == 6) {
                    onRefresh();
                }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.ivBack, R.id.ivService, R.id.tvHistory})
    public void onClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivService:
                ServiceCenterActivity.start(activity);
                break;
            case R.id.tvHistory:
                ActivityUtils.startActivityForResult(activity, XiaoHaoRecycleRecordActivity.class, 1);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The adapter must exist before onResume, which reads adapter.getItems(), and before any
        // loadData callback uses it.
        super.onCreate(savedInstanceState);
        checkBindPhone();
        initView();
        adapter = new BuyXiaoHaoRecycleAdapter((XiaoHaoRecycleActivity) activity);
        recyclerView.setAdapter(adapter);
        recyclerView.setAutoScrollToTop(false);
        ChannelVisibility.hideForChannel(activity, ivService);
        // Sets the base-class flag; here the first load comes from onResume, or from a search or
        // record result.
        skipAutoRefresh = true;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 so the next response rebuilds the header and passes true to addItems.
        lastPosition = 1;
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also covers returning from the login screen opened by ensureLogin: once logged in with
        // nothing loaded, page 1 is fetched.
        if (UserManager.getInstance().isLoggedIn() && adapter.getItems().isEmpty()) {
            onRefresh();
        }
    }
}
