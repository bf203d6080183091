/*
 * Shows a paged list of games from GameApi.getZeroGames, with the header's title, description,
 * colors and banner image all taken from the first page's response. start opens it without extras,
 * so readIntent has nothing to read. onCreate moves the back button below the status bar, attaches
 * the header to the list and wires the click listeners. loadData is reached through onRefresh and
 * onLoadMore; it requests page lastPosition and, on page 1, calls renderCollect, which styles the
 * header and creates the adapter that later pages add to.
 */
package com.a3733.gamebox.ui.collect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.melsavio.libraries.widget.RecyclerViewHeader;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameCollectZeroAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.homepage.JBeanGameCollect;
import com.a3733.gamebox.ui.BaseRecyclerActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.api.GameApi;
import app.api.ApiCallback;

import app.util.ImageTintUtils;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;

public class GameZeroMainActivity extends BaseRecyclerActivity {

    @BindView(R.id.header)
    RecyclerViewHeader header;

    @BindView(R.id.flRootLayout)
    FrameLayout flRootLayout;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvDesc)
    TextView tvDesc;

    @BindView(R.id.edge)
    View edge;

    @BindView(R.id.ivCollectBanner)
    ImageView ivCollectBanner;

    /**
     * Banner height as a fraction of screen width, for example a 720 px wide screen gives
     * (int)(720 * 0.56) = 403 px.
     */
    public float bannerRatio = 0.56f;

    public GameZeroMainActivity() {
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, GameZeroMainActivity.class);
        ActivityUtils.startIntent(context, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_collect_zero;
    }

    @Override
    public void readIntent() {
    }

    /**
     * Every styling step is skipped when its value is empty, so missing colors or images leave the
     * layout defaults in place. A null data returns before any adapter is created.
     */
    public final void renderCollect(JBeanGameCollect.DataBean data) {
        if (data == null) {
            return;
        }

        if (!isEmpty(data.getTitleImg())) {
            ivCollectBanner.setVisibility(View.VISIBLE);
            ImageLoader.loadWithoutTransitionUrl(mActivity, data.getTitleImg(), ivCollectBanner);
        }

        String color = data.getColor();
        String fontColor = data.getFontColor();

        if (!isEmpty(color)) {
            flRootLayout.setBackgroundColor(Color.parseColor(color));
            recyclerView.setBackgroundColor(Color.parseColor(color));
        }

        if (!isEmpty(fontColor)) {
            tvTitle.setTextColor(Color.parseColor(fontColor));
            tvDesc.setTextColor(Color.parseColor(fontColor));
        }

        // The subtitle is joined to the title with a single space; the title view is hidden when
        // the result is empty.
        String title = data.getTitle();
        if (!isEmpty(data.getSubTitle())) {
            title += " " + data.getSubTitle();
        }
        if (!isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        tvDesc.setText(data.getContent());

        if (!isEmpty(color)) {
            edge.setBackgroundDrawable(ImageTintUtils.createTintedDrawable(0, Color.parseColor(color)));
        }

        // Posted so that the banner's layout params exist when the size is applied.
        ivCollectBanner.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ivCollectBanner.getLayoutParams();
                lp.width = mActivity.getResources().getDisplayMetrics().widthPixels;
                lp.height = (int) (lp.width * bannerRatio);
                ivCollectBanner.setLayoutParams(lp);
            }
        });

        // Created only here, so page 1 must pass through renderCollect before later pages can add
        // items to zeroAdapter.
        zeroAdapter = new GameCollectZeroAdapter(mActivity);
        recyclerView.setAdapter(zeroAdapter);
    }

    public final void loadData() {
        GameApi.getInstance().getZeroGames(mActivity, lastPosition, new ApiCallback<JBeanGameCollect>() {
            @Override
            public void onFail(int errCode, String errMsg) {
                recyclerView.onNg(errCode, errMsg);
            }

            @Override
            public void onSuccess(JBeanGameCollect jBeanGameCollect) {
                JBeanGameCollect.DataBean data = jBeanGameCollect.getData();
                // Only the first page restyles the header and replaces the adapter; later pages
                // only add items.
                if (lastPosition == 1) {
                    renderCollect(data);
                }
                // A missing data block ends paging with no items, without touching the adapter.
                if (data == null) {
                    recyclerView.onOk(false, null);
                    return;
                }
                List<BeanGame> list = data.getList();
                zeroAdapter.addItems(list, lastPosition == 1);
                recyclerView.onOk(list != null && list.size() > 0, null);
                // Incremented only on success, so after a failure the same page is requested
                // again.
                lastPosition++;
            }
        });
    }

    public final void initListener() {
        RxView.clicks(ivBack)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        GameZeroMainActivity.this.onBackPressed();
                    }
                });

        // The scroll-to-top button may not exist; when it does, taps are throttled to one per 500
        // ms and jump the list to the first item.
        if (recyclerView.getBtnScrollToTop() != null) {
            RxView.clicks(recyclerView.getBtnScrollToTop())
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            recyclerView.scrollToPosition(0);
                        }
                    });
        }
    }

    public GameCollectZeroAdapter zeroAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Posted so that the status bar margin is applied to the back button's layout params once
        // the view is ready.
        ivBack.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ivBack.getLayoutParams();
                lp.topMargin = DisplayUtil2.getStatusBarHeight(getResources());
                ivBack.setLayoutParams(lp);
            }
        });
        header.attachTo(recyclerView);
        initListener();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    public void onRefresh() {
        // Restarts at page 1, which makes the response restyle the header and rebuild the adapter.
        lastPosition = 1;
        loadData();
    }
}
