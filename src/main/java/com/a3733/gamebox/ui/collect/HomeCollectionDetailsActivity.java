/*
 * Shows one game collection fetched by id. onCreate moves the close button below the status bar,
 * builds the game list, wires listeners and starts the first load. loadCollection requests the
 * collection and passes it to applyCollect, which fills the header, the game list and the uploader
 * block, and stores the bean in collect. The follow button works from that stored bean, so
 * toggleFocus does nothing until a load has succeeded. Pull-to-refresh and the empty layout's
 * retry both run the same load again.
 */
package com.a3733.gamebox.ui.collect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.melsavio.libraries.widget.HMEmptyLayout;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.HomeCollectionGameAdapter;
import com.a3733.gamebox.bean.BeanHomeCollectIndex;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanGameDetail;
import com.a3733.gamebox.bean.homepage.BeanHomeCollect;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.api.GameApi;
import app.api.ApiCallback;

import app.user.UserManager;

import app.util2.ToastUtil;
import app.util2.ProgressDialogUtils;
import util.DisplayUtil;

/**
 * 图单详情页面。
 */
public class HomeCollectionDetailsActivity extends BaseActivity {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.emptyLayout)
    HMEmptyLayout emptyLayout;
    @BindView(R.id.ivClose)
    View ivClose;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivThumb)
    ImageView ivThumb;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSubtitle)
    TextView tvSubtitle;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.tvFocus)
    TextView tvFocus;

    public HomeCollectionGameAdapter adapter;
    /**
     * Comes from the "id" extra that start() writes, and is sent unchanged with every collection
     * request.
     */
    public String collectionId;
    /**
     * Set only by applyCollect, so it stays null until the first successful load with info
     * present.
     */
    public BeanHomeCollect collect;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_collection_details;
    }

    @Override
    public void initIntentData() {
        Intent intent = getIntent();
        collectionId = intent.getStringExtra("id");
    }

    // Under a transparent status bar the close button sits below it.
    public final void setupStatusBar() {
        // The status bar height is added to the margin already in the layout, so the layout's own
        // spacing is kept; onCreate makes the only call.
        if (transparentStatusBar && ivClose.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) ivClose.getLayoutParams()).topMargin += DisplayUtil.getStatusBarHeight(getResources());
            ivClose.requestLayout();
        }
    }

    public final void setupRecyclerView() {
        adapter = new HomeCollectionGameAdapter(this);
        // The collection arrives in one request with no page number, so the list gets no load-more
        // footer.
        adapter.setEnableFooter(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Does nothing until a load has stored a collection, nor when it has no uploader info; the
     * progress dialog is shown only with the request that dismisses it.
     */
    public final void toggleFocus() {
        if (collect == null) {
            return;
        }
        JBeanGameDetail.UpBean info = collect.getUpInfo();
        if (info != null) {
            ProgressDialogUtils.showWaiting(mActivity);
            // The request sends the opposite of the current flag: 0 sends "1" (follow) and any
            // other value sends "0" (unfollow).
            GameApi.getInstance().focusUser(this, String.valueOf(info.getUserId()), String.valueOf(info.getIsFocus() == 0 ? 1 : 0),
                    new ApiCallback<JBeanBase>() {
                        @Override
                        public void onFail(int code, String msg) {
                            ProgressDialogUtils.dismissProgressDialog();
                            ToastUtil.show(HomeCollectionDetailsActivity.this, msg);
                        }

                        @Override
                        public void onSuccess(JBeanBase bean) {
                            ProgressDialogUtils.dismissProgressDialog();
                            // Only after the server confirms is the stored flag flipped by the
                            // same rule, and the button then shows the result; for example,
                            // isFocus 0 sends "1", becomes 1, and the button shows followed.
                            collect.getUpInfo().setIsFocus(info.getIsFocus() == 0 ? 1 : 0);
                            setFocusState(info.getIsFocus() == 1);
                            ToastUtil.show(HomeCollectionDetailsActivity.this, bean.getMsg());
                        }
                    });
        }
    }

    public final void loadCollection() {
        // The loading state is shown before the request; a failure switches the empty layout to
        // its error state, from which retry calls this method again.
        emptyLayout.startLoading(true);
        GameApi.getInstance().getUpCollectInfo(this, collectionId, new ApiCallback<BeanHomeCollectIndex>() {
            @Override
            public void onFail(int code, String msg) {
                emptyLayout.onNg(true, msg);
            }

            @Override
            public void onSuccess(BeanHomeCollectIndex bean) {
                // A success hides the empty layout and stops any refresh spinner, even if the
                // response carries no collection.
                emptyLayout.setVisibility(View.GONE);
                emptyLayout.onOk(false, null);
                swipeRefreshLayout.setRefreshing(false);
                // Each level of the response is checked, so a reply without data or info leaves
                // what is already on screen.
                if (bean != null && bean.getData() != null && bean.getData().getInfo() != null) {
                    applyCollect(bean.getData().getInfo());
                }
            }
        });
    }

    public final void setFocusState(boolean focused) {
        tvFocus.setText(focused ? R.string.followed : R.string.follow);
        // The selected state lets state-based drawables and colours on the button follow the
        // follow state, alongside the text.
        tvFocus.setSelected(focused);
    }

    public final void applyCollect(BeanHomeCollect bean) {
        collect = bean;
        tvTitle.setText(bean.getTitle());
        tvSubtitle.setText(bean.getSubtitle());
        tvDescription.setText(bean.getDesc());
        // TextUtils.isEmpty treats null and "" alike, so a missing description hides the view
        // instead of leaving an empty gap.
        tvDescription.setVisibility(TextUtils.isEmpty(bean.getDesc()) ? View.GONE : View.VISIBLE);

        String banner = bean.getBanner();
        // The view is hidden when there is no banner, but the loader is still called with that
        // value.
        ivThumb.setVisibility(TextUtils.isEmpty(banner) ? View.GONE : View.VISIBLE);
        ImageLoader.loadImage(this, banner, ivThumb);

        // Passes true, the same flag the paging fragments pass only for their first page.
        adapter.addItems(bean.getGame_list(), true);

        JBeanGameDetail.UpBean info = bean.getUpInfo();
        // Without uploader info the follow button, nickname and avatar keep their layout defaults.
        if (info != null) {
            setFocusState(info.getIsFocus() == 1);
            tvNickname.setText(info.getNickname());
            ImageLoader.loadAvatar(this, info.getAvatar(), ivAvatar);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupStatusBar();
        setupRecyclerView();
        initListener();
        loadCollection();
    }

    public final void initListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> loadCollection());
        emptyLayout.setOnRetryListener(() -> loadCollection());

        // throttleFirst lets only the first click in each 500 ms window through, so a double tap
        // cannot finish twice or send two follow requests.
        RxView.clicks(ivClose).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> finish());

        RxView.clicks(tvFocus).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            // A guest is sent to the login screen and no follow request is made.
            if (!UserManager.getInstance().isLoggedIn()) {
                LoginActivity.startForResult(mActivity);
                return;
            }
            toggleFocus();
        });
    }

    /**
     * Entry point; the id is stored under the same "id" key that initIntentData reads.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, HomeCollectionDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
