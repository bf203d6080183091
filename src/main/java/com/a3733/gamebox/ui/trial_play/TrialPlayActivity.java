/*
 * Shows the trial-play task list in a two-column grid under a header that displays how many people
 * got rewards. getData requests the page numbered lastPosition and appends or replaces items. It
 * also stores the rule page URL that the title-bar rule button opens. A scroll listener fades the
 * title bar from transparent to white while the header scrolls away, and it switches text and back
 * icon from white to black past the midpoint. An RxBus subscription refreshes the list when the
 * string event "refresh_trial_play" arrives, and onDestroy disposes it.
 */
package com.a3733.gamebox.ui.trial_play;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.TrialPlayListAdapter;
import com.a3733.gamebox.bean.trial_play.JBeanTrialPlayList;
import com.a3733.gamebox.ui.BaseRecyclerActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.core.RxBus;

import api.ApiManager;
import app.api.ApiCallback;

import display.DensityUtils;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;
import app.util2.ProgressDialogUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 试玩赚钱界面
 */
public class TrialPlayActivity extends BaseRecyclerActivity {

    /**
     * These views are bound by ButterKnife from the activity layout.
     */
    @BindView(R.id.ivBack) ImageView ivBack;
    @BindView(R.id.rvTitle) RelativeLayout rvTitle;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvTitleRule) TextView tvTitleRule;

    public TrialPlayListAdapter adapter;

    /**
     * Held so that onDestroy can dispose the RxBus subscription made in onCreate.
     */
    public Disposable refreshDisposable;
    /**
     * Assigned in addHeaderView. getData writes the reward count into it, so the header must exist
     * before the first response arrives.
     */
    public TextView rewardNumView;
    /**
     * Null until a response carries data, and the rule button does nothing while it is empty.
     */
    public String ruleUrl;

    public static void start(Context context) {
        Intent intent = new Intent(context, TrialPlayActivity.class);
        ActivityUtils.startIntent(context, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trial_play;
    }

    @Override
    public void initData() {

    }

    public final void addHeaderView() {
        View headerView = View.inflate(mActivity, R.layout.item_trial_play_header, null);
        // Inflating with a null parent drops the root layout params, so full width and
        // wrap-content height are set explicitly.
        headerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        // The holder binds nothing. The header text is instead updated directly through
        // rewardNumView on each successful load.
        adapter.setHeaderViewHolder(new HMBaseViewHolder(headerView) {
            @Override
            public void onBind(int position) {

            }
        });

        rewardNumView = headerView.findViewById(R.id.tvNum);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // scrolledY is a field of this listener, declared below and starting at 0. It sums
                // every vertical delta since the listener was attached.
                scrolledY += dy;
                int height = headerView.getHeight();
                if (scrolledY <= height) {
                    // Example: with a header 400px tall, scrolling 100px gives scale 0.25 and
                    // alpha 63.75, shown as 63 with white text. Scrolling 200px gives alpha 127.5,
                    // which passes 125 and switches to black text and the black back icon.
                    float scale = (float) scrolledY / height;
                    float alpha = (255 * scale);

                    rvTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    if (alpha > 125) {
                        tvTitle.setTextColor(Color.BLACK);
                        tvTitleRule.setTextColor(Color.BLACK);
                        ivBack.setImageResource(R.mipmap.ic_back_black);
                    } else {
                        tvTitle.setTextColor(Color.WHITE);
                        tvTitleRule.setTextColor(Color.WHITE);
                        ivBack.setImageResource(R.mipmap.ic_toolbar_back_white2);
                    }
                } else {
                    // Once the header is fully scrolled past, the bar stays opaque white with dark
                    // content.
                    rvTitle.setBackgroundResource(R.color.white);
                    tvTitle.setTextColor(Color.BLACK);
                    tvTitleRule.setTextColor(Color.BLACK);
                    ivBack.setImageResource(R.mipmap.ic_back_black);
                }
            }

            int scrolledY;
        });
    }

    public final void getData() {
        ApiManager.getInstance().getTrialPlayList(mActivity, lastPosition, new ApiCallback<JBeanTrialPlayList>() {
            @Override
            public void onSuccess(JBeanTrialPlayList result) {
                // The progress dialog is dismissed first, so it closes even when the response has
                // no data.
                ProgressDialogUtils.dismissProgressDialog();
                if (null == result || null == result.getData()) return;
                ruleUrl = result.getData().getRuleUrl();
                // Html.fromHtml parses the font tag, so only the reward count shows in the
                // highlight color.
                rewardNumView.setText(Html.fromHtml("已有<font color=#FF4000>"+result.getData().getRewardNum()+"</font>人获得奖励"));
                if (null != result.getData().getList()) {
                    // lastPosition of 1 replaces the items. Later pages are appended. The page
                    // number advances only when a list arrived.
                    adapter.addItems(result.getData().getList(), lastPosition == 1);
                    recyclerView.onOk(result.getData().getList().size() > 0, "");
                    lastPosition++;
                }
            }

            @Override
            public void onFail(int error, String errorMsg) {
                ProgressDialogUtils.dismissProgressDialog();
                recyclerView.onNg(error, errorMsg);
            }
        });
    }

    public final void initListener(){
        // throttleFirst passes only the first click in each 500 ms window, so a double tap
        // triggers a single action.
        RxView.clicks(ivBack).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
        RxView.clicks(tvTitleRule).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!TextUtils.isEmpty(ruleUrl))
                    WebViewActivity.start(mActivity, ruleUrl);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With a transparent status bar, the title bar is padded by the status bar height so its
        // contents sit below it.
        if (transparentStatusBar) {
            int statusBarH = DisplayUtil2.getStatusBarHeight(getResources());
            rvTitle.setPadding(0, statusBarH, 0, 0);
        }

        ActivityUtils.setStatusBarDark(mActivity, true);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // 头部和尾部占满一行
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Ordinary items take one of the two columns. View types -1 and -2 return the full
                // span count of 2.
                int spanSize = 1;
                if (null != adapter) {
                    int viewType = adapter.getItemViewType(position);
                    if (viewType == -1 || viewType == -2) {
                        return layoutManager.getSpanCount();
                    }
                }
                return spanSize;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TrialPlayListAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull @NotNull Rect outRect, @NonNull @NotNull View view, @NonNull @NotNull RecyclerView parent, @NonNull @NotNull RecyclerView.State state) {
                outRect.left = 0;
                outRect.right = 0;
                int position = parent.getChildAdapterPosition(view);
                if (null != adapter && adapter.getItemViewType(position) == 0) {
                    // Only type 0 items are offset. This assumes the header takes position 0
                    // across the full row, so each row pairs an odd and an even position. Example:
                    // positions 1 and 2 share a row, position 1 gets 9dp on its left and position
                    // 2 gets 9dp on its right.
                    if (position % 2 == 1) {
                        outRect.left = DensityUtils.dp2px(9.0F);
                    } else {
                        outRect.right = DensityUtils.dp2px(9.0F);
                    }
                }
            }
        });

        // addHeaderView must run after the adapter is set, because it attaches the header holder
        // to it and adds a scroll listener.
        addHeaderView();
        initListener();
        refreshDisposable = RxBus.getDefault().observeEvent(String.class).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Any other string posted on the bus is ignored.
                if ("refresh_trial_play".equals(s))
                    onRefresh();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the subscription stops refresh events from reaching this activity after it is
        // destroyed.
        if (null != refreshDisposable)
            RxBus.dispose(refreshDisposable);
    }

    @Override
    public void onRefresh() {
        // Starting again at page 1 makes getData replace the current items.
        lastPosition = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        getData();
    }
}
