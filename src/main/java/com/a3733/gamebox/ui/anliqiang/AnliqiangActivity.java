/*
 * Shows a paged list of player recommendations with a picture as the list header, and fades the
 * title bar from transparent to opaque white as the header scrolls away. onCreate creates the
 * adapter and attaches it before addHeaderImage and initListener run, because the header and the
 * scroll listener use both the adapter and recyclerView. onRefresh sets lastPosition back to 1 and
 * onLoadMore keeps it. getData requests that page, hands the items to the adapter, and advances
 * lastPosition only on success.
 */
package com.a3733.gamebox.ui.anliqiang;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanPlayerRecommendList;
import com.a3733.gamebox.ui.BaseRecyclerActivity;
import com.a3733.gamebox.ui.anliqiang.adapter.AnliqiangListAdapter;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.GameApi;
import app.api.ApiCallback;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;

import org.jetbrains.annotations.NotNull;

public class AnliqiangActivity extends BaseRecyclerActivity {

    /**
     * Opens this screen through ActivityUtils with no extras; the list is fetched by the refresh
     * and load-more callbacks, not passed in.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AnliqiangActivity.class);
        ActivityUtils.startIntent(context, intent);
    }

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;

    /**
     * Assigned in onCreate, so addHeaderImage and getData must not run before it.
     */
    public AnliqiangListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_anliqiang;
    }

    @Override
    public void initData() {

    }

    /**
     * 添加头部图片，并根据滚动改变标题栏颜色
     */
    public final void addHeaderImage(){
        ImageView headerImage = new ImageView(activity);
        headerImage.setImageResource(R.mipmap.bg_anliqiang);
        headerImage.setAdjustViewBounds(true);
        headerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        headerImage.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // onBind is empty because the header image is fully configured above and shows nothing per
        // position.
        adapter.setHeaderViewHolder(new HMBaseViewHolder(headerImage) {
            @Override
            public void onBind(int position) {

            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Sums every dy, so it holds the total vertical offset since the listener was
            // attached.
            public int scrollY;
            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;

                // The header height is read on each scroll event rather than once, so it reflects
                // the measured size at that moment.
                int height = headerImage.getHeight();
                if (scrollY <= height) {
                    // Example: header 600 px, scrollY 300 gives scale 0.5 and alpha 127.5; the bar
                    // gets alpha 127, and since 127.5 > 125 the title and back icon turn dark. At
                    // scrollY 294, alpha 124.95 keeps them white.
                    float scale = (float) scrollY / height;
                    float alpha = (255 * scale);
                    rlTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    if (alpha > 125) {
                        tvTitle.setTextColor(Color.BLACK);
                        ivBack.setImageResource(R.mipmap.ic_back_black);
                    } else {
                        tvTitle.setTextColor(Color.WHITE);
                        ivBack.setImageResource(R.mipmap.ic_toolbar_back_white2);
                    }
                }else{
                    // Once the header is scrolled past, the bar is fully white with dark title and
                    // icon.
                    rlTitle.setBackgroundResource(R.color.white);
                    tvTitle.setTextColor(Color.BLACK);
                    ivBack.setImageResource(R.mipmap.ic_back_black);
                }
            }
        });
    }


    public final void getData() {
        // lastPosition is sent as the page number, starting at 1 after a refresh.
        GameApi.getInstance().getRecommendList(activity, lastPosition, "", new ApiCallback<JBeanPlayerRecommendList>() {
            @Override
            public void onSuccess(JBeanPlayerRecommendList bean) {
                List<JBeanPlayerRecommendList.DataBean.DataList> list = bean.getData().getList();
                // The second argument tells the adapter whether this is the first page.
                adapter.addItems(list, lastPosition == 1);
                // Incremented only on success, so a failed request is retried for the same page on
                // the next load-more.
                lastPosition++;

                // Reports to the list whether this page returned any items.
                recyclerView.onOk(list.size() > 0, bean.getMsg());
            }

            @Override
            public void onFail(int code, String msg) {
                recyclerView.onNg(code, msg);
            }
        });
    }

    public final void initListener() {
        // throttleFirst ignores further taps within 500 ms of the first, so finish is triggered
        // once per burst.
        RxView.clicks(ivBack)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a transparent status bar, the title bar is padded down by the status bar height so
        // its contents sit below it.
        if (transparentStatusBar){
            int statusBarHeight = DisplayUtil2.getStatusBarHeight(getResources());
            rlTitle.setPadding(0, statusBarHeight, 0, 0);
        }
        ActivityUtils.setStatusBarDark(activity, true);

        adapter = new AnliqiangListAdapter(this);
        recyclerView.setAdapter(adapter);
        addHeaderImage();
        initListener();
    }

    @Override
    public void onRefresh() {
        // Refresh restarts paging from page 1 before fetching.
        lastPosition = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        getData();
    }
}
