/*
 * Shows one topic: a header with picture, title and description, above a paged list of that
 * topic's games. start() opens it, either plainly or with the caller's header image as a shared
 * element; the topic and the optional SharedElementInfo travel as intent extras and are read back
 * in initData. With a shared element, onCreate loads the header picture from the passed URL
 * straight away and holds the first fetch until the 300 ms bounds transition ends. Without one it
 * refreshes immediately, and skipAutoRefresh stops the base class from starting a load of its own.
 * Page 1's response fills the header texts and calls loadHeaderPic, which the headerPicLoaded flag
 * lets run only once.
 */
package com.a3733.gamebox.ui.index;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.palette.graphics.Palette;

import butterknife.BindView;

import cn.melsavio.libraries.widget.RecyclerViewHeader;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.IndexAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanZhuanti;
import com.a3733.gamebox.bean.JBeanZhuantiContent;
import com.a3733.gamebox.ui.BaseRecyclerActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.Serializable;
import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;
import app.image.ImageLoader;
import app.util2.DisplayUtil2;

public class TabZhuantiGameActivity extends BaseRecyclerActivity {

    /**
     * Read from the "item" extra; its id selects the topic content, so it must be set before
     * loadPage runs.
     */
    public BeanZhuanti.InfoBean zhuantiInfo;
    public IndexAdapter adapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layoutRoot)
    View layoutRoot;
    @BindView(R.id.header)
    RecyclerViewHeader header;
    @BindView(R.id.tvHeaderTitle)
    TextView tvHeaderTitle;
    @BindView(R.id.tvHeaderSubTitle)
    TextView tvHeaderSubTitle;
    @BindView(R.id.vHeaderShadow)
    View vHeaderShadow;
    @BindView(R.id.ivHeaderPic)
    ImageView ivHeaderPic;
    @BindView(R.id.lineHeader)
    View lineHeader;

    public boolean headerPicLoaded; // 头图是否已经开始加载
    public SharedElementInfo sharedElement; // 共享元素信息

    /**
     * With sharedElement, ivHeaderPic becomes the shared view under the info's transition name,
     * and the info is passed on so the new screen can match that name and reuse the URL. With
     * null, ivHeaderPic is ignored and a plain start is made.
     */
    public static void start(Activity activity, BeanZhuanti.InfoBean item, View ivHeaderPic, SharedElementInfo sharedElement) {
        Intent intent = new Intent(activity, TabZhuantiGameActivity.class);
        intent.putExtra("item", item);
        if (sharedElement != null) {
            intent.putExtra("shared_element", sharedElement);
            ActivityOptionsCompat options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(activity, ivHeaderPic, SharedElementInfo.getTransitionName(sharedElement));
            ContextCompat.startActivity(activity, intent, options.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    public final void loadPage(int curPage) {
        // The topic id goes to the API as a string, together with the 1-based page number.
        GameApi.getInstance().getZhuantiContent(String.valueOf(zhuantiInfo.getId()), curPage, activity, new ApiCallback<JBeanZhuantiContent>() {
            @Override
            public void onFail(int code, String msg) {
                recyclerView.onNg(code, msg);
            }

            @Override
            public void onSuccess(JBeanZhuantiContent response) {
                // lineHeader is hidden in onCreate and only shown once a response has arrived.
                if (lineHeader != null) {
                    lineHeader.setVisibility(View.VISIBLE);
                }
                // Only page 1 writes the header; later pages just append games. If the transition
                // already loaded the picture, loadHeaderPic does nothing here.
                if (curPage == 1) {
                    BeanZhuanti.InfoBean info = response.getData().getInfo();
                    loadHeaderPic(info.getTitlepic());
                    if (tvHeaderTitle != null) {
                        tvHeaderTitle.setText(info.getTitle());
                    }
                    if (tvHeaderSubTitle != null) {
                        tvHeaderSubTitle.setText(info.getSubjectDesc());
                    }
                }

                List<BeanGame> datas = response.getData().getGames();
                adapter.addItems(datas, curPage == 1);
                // page advances only on success, so a failed load-more retries the same page.
                page++;
                recyclerView.onOk(datas.size() > 0, response.getMsg());
            }
        });
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.preemptive_recommendation);
        super.setupToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhuanti_game;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            zhuantiInfo = (BeanZhuanti.InfoBean) intent.getSerializableExtra("item");
            sharedElement = (SharedElementInfo) intent.getSerializableExtra("shared_element");
        }
    }

    public final void adjustToolbarForStatusBar() {
        // With a transparent status bar, the toolbar grows by the bar height and is padded by the
        // same amount, keeping its content below the bar. For example, a height of 168 with a 72
        // bar becomes 240 with 72 top padding.
        if (transparentStatusBar) {
            int statusHeight = DisplayUtil2.getStatusBarHeight(getResources());
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
            params.height += statusHeight;
            toolbar.setLayoutParams(params);
            toolbar.setPadding(0, statusHeight, 0, 0);
        }
    }

    @NonNull
    public final RequestListener<Bitmap> createPicListener() {
        return new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // Returning false leaves the failure to Glide's default handling.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // Palette extracts swatches from the loaded bitmap, and the muted color falls back
                // to opaque black when no such swatch exists. Returning false lets Glide still
                // place the bitmap into the view.
                Palette p = Palette.from(resource).generate();
                int color = p.getMutedColor(0xFF000000);
                return false;
            }

            // Paints the root with the color and gives the shadow a top-to-bottom gradient from
            // fully transparent (0) to that color.
            public final void setHeaderColor(int color) {
                layoutRoot.setBackgroundColor(color);
                GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0, color});
                vHeaderShadow.setBackground(gd);
            }
        };
    }

    public final void loadHeaderPic(String picUrl) {
        if (ivHeaderPic == null) {
            return;
        }
        // The flag is set before the request starts, so a second call (e.g. from page 1 after the
        // transition already began loading) is ignored even if the first load later fails.
        if (!headerPicLoaded) {
            headerPicLoaded = true;
            // The image is center-cropped to fill the header, and DiskCacheStrategy.ALL keeps both
            // the source and the transformed image in Glide's disk cache.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(activity)
                    .asBitmap()
                    .load(ImageLoader.buildUrl(picUrl))
                    .apply(options)
                    .listener(createPicListener())
                    .into(ivHeaderPic);
        }
    }

    @Override
    public void onBackPressed() {
        // Once the list has scrolled away from the top, the header no longer sits where the shared
        // element started. Clearing its transition name stops it animating back to the previous
        // screen.
        if (recyclerView.firstVisiblePosition() != 0) {
            ViewCompat.setTransitionName(ivHeaderPic, "");
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, because it uses the toolbar bound there and the
        // transparentStatusBar flag.
        adjustToolbarForStatusBar();

        adapter = new IndexAdapter(activity);
        adapter.setIsZhuanti();
        recyclerView.setAdapter(adapter);
        // The header is attached to the list so it scrolls along with the games.
        header.attachTo(recyclerView);
        lineHeader.setVisibility(View.GONE);

        // Only the TOP_BG name is handled. It gives ivHeaderPic the matching transition name and
        // loads the passed picture so the image is present during the animation; any other name
        // sets nothing up. Either way, page 1 is requested only from the transition-end listener.
        if (sharedElement != null) {
            Transition trans = new ChangeBounds();
            trans.setDuration(300);
            switch (SharedElementInfo.getTransitionName(sharedElement)) {
                case SharedElementInfo.TOP_BG:
                    ViewCompat.setTransitionName(ivHeaderPic, SharedElementInfo.getTransitionName(sharedElement));
                    loadHeaderPic(SharedElementInfo.getPicUrl(sharedElement));
                    break;
            }
            trans.addListener(createTransitionListener());
            getWindow().setSharedElementEnterTransition(trans);
        } else {
            onRefresh();
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final Transition.TransitionListener createTransitionListener() {
        return new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {

            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // The first page is fetched here rather than in onCreate when a shared element is
                // used.
                onRefresh();
            }

            @Override
            public void onTransitionCancel(Transition transition) {

            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        };
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onPostCreate so the base class sees it while running that method; the
        // first load is started from onCreate or the transition listener instead.
        skipAutoRefresh = true;
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onLoadMore() {
        loadPage(page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadPage(page);
    }

    /**
     * Carried as a Serializable intent extra from start() to onCreate. transitionName defaults to
     * TOP_BG, the only name onCreate acts on.
     */
    public static class SharedElementInfo implements Serializable {
        public static final String TOP_BG = "top_bg";

        public String picUrl;
        public String transitionName = TOP_BG;

        public SharedElementInfo(String picUrl) {
            this.picUrl = picUrl;
        }

        /**
         * These static accessors dereference info directly. start() and onCreate call them only
         * after checking sharedElement for null.
         */
        public static String getPicUrl(SharedElementInfo info) {
            return info.picUrl;
        }

        public static String getTransitionName(SharedElementInfo info) {
            return info.transitionName;
        }
    }
}
