/*
 * Displays one recommendation passed in through the intent: its HTML text, the linked game's icon,
 * name, info line and header picture, and the sharing user's nickname. initData reads the
 * serializable extra into dataList. onCreate sets up the title bar fade, then the click handlers,
 * then calls bindData, which fills the views and stores the game for the handlers. The bottom
 * button and tvToPlay both open the game's detail screen, and both do nothing when no game is
 * attached.
 */
package com.a3733.gamebox.ui.anliqiang;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanPlayerRecommendList;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import screen.ScreenUtils;
import display.DensityUtils;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;

public class AnliqiangDetailActivity extends BaseActivity {

    /**
     * Extra key shared by start and initData; the object is read back with getSerializableExtra
     * and cast, so it must be passed under this key.
     */
    public static String DATA = "data";
    public static void start(Context context, JBeanPlayerRecommendList.DataBean.DataList data) {
        Intent intent = new Intent(context, AnliqiangDetailActivity.class);
        intent.putExtra(DATA, data);
        ActivityUtils.startIntent(context, intent);
    }

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;

    @BindView(R.id.svContent)
    ScrollView svContent;
    @BindView(R.id.ivTopPic)
    ImageView ivTopPic;
    @BindView(R.id.tvContent)
    TextView tvContent;

    @BindView(R.id.ivGameIcon)
    ImageView ivGameIcon;
    @BindView(R.id.tvGameName)
    TextView tvGameName;
    @BindView(R.id.tvGameInfo)
    TextView tvGameInfo;
    @BindView(R.id.tvUpInfo)
    TextView tvUpInfo;
    @BindView(R.id.tvBtnBottom)
    TextView tvBtnBottom;

    @BindView(R.id.ivGameIconBottom)
    ImageView ivGameIconBottom;
    @BindView(R.id.tvGameNameBottom)
    TextView tvGameNameBottom;

    @BindView(R.id.tvToPlay)
    TextView tvToPlay;

    public JBeanPlayerRecommendList.DataBean.DataList dataList;
    public BeanGame game;

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_anliqiang_detail;
    }

    @Override
    public void initData() {
        // Left null when the activity is started without this extra, in which case bindData
        // changes nothing.
        dataList = (JBeanPlayerRecommendList.DataBean.DataList) getIntent().getSerializableExtra(DATA);
    }

    public final void bindData(){
        if (dataList != null){
            // The recommendation text is rendered as HTML markup, not shown as plain text.
            tvContent.setText(Html.fromHtml(dataList.getContent()));
            // Kept in a field so the click handlers can open this game; it stays null when the
            // recommendation has no game.
            game = dataList.getGame();
            if (game != null){
                ImageLoader.loadRounded(activity, game.getTitlepic(), ivGameIcon, 6, R.drawable.shape_place_holder);
                ImageLoader.loadRounded(activity, game.getTitlepic(), ivGameIconBottom, 6, R.drawable.shape_place_holder);
                tvGameName.setText(game.getTitle());
                tvGameNameBottom.setText(game.getTitle());
                String videoUrl = game.getVideoThumb();
                String imgUrl = game.getTitleimg();
                // Header picture priority is video thumbnail first, then title image, then a plain
                // colored block.
                if (!isEmptyText(videoUrl)){
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivTopPic.getLayoutParams();
                    // Height is set to 16:9 of the screen width with integer math. Example: width
                    // 1080 gives 9720 / 16 = 607 px.
                    params.height = ScreenUtils.getWidth() * 9 / 16;
                    ivTopPic.requestLayout();
                    ImageLoader.loadPlain(activity, videoUrl, ivTopPic);
                }else if (!isEmptyText(imgUrl)){
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivTopPic.getLayoutParams();
                    params.height = ScreenUtils.getWidth() * 9 / 16;
                    ivTopPic.requestLayout();
                    ImageLoader.loadPlain(activity, imgUrl, ivTopPic);
                }else {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivTopPic.getLayoutParams();
                    // With no image, the header collapses to a fixed 100 dp and shows only a solid
                    // background color.
                    params.height = DensityUtils.dpToPx(100.0F);
                    ivTopPic.requestLayout();
                    ivTopPic.setBackgroundColor(Color.parseColor("#009999"));
                }

                List<String> types = game.getType();
                StringBuilder strInfo = new StringBuilder();
                // The rating is prefixed with the score label and two spaces, and a rating of 0 is
                // left out.
                if (game.getRating() != null && game.getRating().getRating() != 0){
                    strInfo.append(game.getRating().getRating() + activity.getString(R.string.score) + "  ");
                }
                if (types != null && !types.isEmpty()){
                    // first stays true until a non-empty type is appended, so the separator never
                    // leads even when the first entries are empty. Example: ["RPG", "", "Card"]
                    // gives "RPG | Card".
                    boolean first = true;
                    for (String type : types){
                        if (TextUtils.isEmpty(type)){
                            continue;
                        }
                        if (!first){
                            strInfo.append(" | ");
                        }
                        strInfo.append(type);
                        first = false;
                    }
                }
                String sizeA = game.getSizeA();
                // The size is appended after two spaces unless it is empty or the literal "0".
                if (!TextUtils.isEmpty(sizeA) && !"0".equals(sizeA)){
                    strInfo.append("  " + sizeA);
                }
                // The assembled info line is passed through Html.fromHtml.
                tvGameInfo.setText(Html.fromHtml(strInfo.toString()));

            }
            // The nickname is followed by a fixed suffix; the label is hidden entirely when there
            // is no user.
            if (dataList.getUser() != null){
                tvUpInfo.setVisibility(View.VISIBLE);
                tvUpInfo.setText(dataList.getUser().getNickname() + "分享");
            }else {
                tvUpInfo.setVisibility(View.GONE);
            }

        }
    }


    /**
     * 滑动监听 修改头部view及字的颜色
     */
    public final void setupScrollListener(){
        svContent.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(
                    View v, int scrollX, int scrollY,
                    int oldScrollX, int oldScrollY) {
                // The fade distance is the header picture height minus the title bar height, so
                // the bar turns opaque when the picture's bottom reaches the bar's bottom.
                // Example: picture 607 px and bar 150 px give 457; scrollY 228 gives alpha about
                // 127, above 125, so the icons turn dark.
                int headerViewHeight = ivTopPic.getHeight() - rlTitle.getHeight();
                // The comparison is strict, so at exactly the fade distance the fully white branch
                // applies.
                if (scrollY < headerViewHeight) {
                    float scale = (float) scrollY / headerViewHeight;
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
                    rlTitle.setBackgroundResource(R.color.white);
                    tvTitle.setTextColor(Color.BLACK);
                    ivBack.setImageResource(R.mipmap.ic_back_black);
                }
            }
        });
    }

    public final void initListener() {
        RxView.clicks(ivBack)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                });

        // This handler and the tvToPlay handler perform the same action, and both check for a null
        // game first.
        RxView.clicks(tvBtnBottom)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (game != null){
                            GameDetailActivity.start(activity, game);
                        }
                    }
                });

        RxView.clicks(tvToPlay)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (game != null){
                            GameDetailActivity.start(activity, game);
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pads the title bar below the status bar when the status bar is transparent.
        if (transparentStatusBar){
            int statusBarHeight = DisplayUtil2.getStatusBarHeight(getResources());
            rlTitle.setPadding(0, statusBarHeight, 0, 0);
        }
        ActivityUtils.setStatusBarDark(activity, true);
        setupScrollListener();
        initListener();

        // Views are filled last, after the scroll and click listeners have been attached.
        bindData();
    }
}
