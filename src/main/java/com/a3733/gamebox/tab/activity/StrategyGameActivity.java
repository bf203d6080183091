/*
 * Shows the game linked to one strategy entry. The strategy bean arrives as a serializable intent
 * extra, and it supplies the toolbar title and the id used for every request. onCreate builds the
 * adapters through initView, and both refresh and load-more call loadData, which asks GameApi for
 * the current page. The first page fills the info header and a horizontal screenshot strip. Every
 * reply with a non-null list feeds the introduce list and advances the shared page counter, and
 * static accessors let the anonymous callback reach the activity's fields.
 */
package com.a3733.gamebox.tab.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.melsavio.libraries.base.BasicActivity;
import cn.melsavio.libraries.widget.HMRecyclerView;
import cn.melsavio.libraries.widget.RecyclerViewHeader;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanIntroduceList;
import com.a3733.gamebox.bean.BeanStrategy;
import com.a3733.gamebox.bean.JBeanStrategyGame;
import com.a3733.gamebox.tab.adapter.GameIntroduceAdapter;
import com.a3733.gamebox.tab.adapter.ScreenshotAdapter;
import com.a3733.gamebox.widget.GameInfoHeaderView;

import java.util.List;

import app.api.GameApi;
import app.api.ApiCallback;

import app.user.HomeConfig;

import app.util2.ActivityUtils;

/**
 * 攻略对应的游戏详情
 */
public class StrategyGameActivity extends BaseVestActivity {

    /**
     * startActivity stores the bean under this key and initIntentData reads it back, so both sides
     * must use this same field.
     */
    public static String beanExtraKey = "extra_bean";
    /**
     * The bean travels through putExtra and is read back with getSerializableExtra, so it must be
     * serializable.
     */
    public static void startActivity(Context context, BeanStrategy bean) {
        Intent intent = new Intent(context, StrategyGameActivity.class);
        intent.putExtra(beanExtraKey, bean);
        context.startActivity(intent);
    }

    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    @BindView(R.id.headerViewInfo)
    GameInfoHeaderView mGameInfoHeaderView;

    /**
     * Stays null when the intent carries no bean; strategyId then stays empty and the title stays
     * the generic strategy string.
     */
    public BeanStrategy strategy;
    public String strategyId = "";
    public String title = "";
    public GameIntroduceAdapter introduceAdapter;

    public ScreenshotAdapter screenshotAdapter;

    @BindView(R.id.rvGameScreenshot)
    HMRecyclerView rvGameScreenshot;

    @BindView(R.id.header)
    RecyclerViewHeader header;

    /**
     * initToolbar stores the toolbar here so initView can restyle it, which means initToolbar must
     * have run before initView.
     */
    public Toolbar toolbar2;

    @Override
    public void initToolbar(Toolbar toolbar) {
        // Uses whatever title initIntentData chose: the strategy's own title, or the generic
        // string.
        toolbar.setTitle(title);
        toolbar2 = toolbar;
        super.initToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_strategy_game;
    }

    @Override
    public void initIntentData() {
        // This default title is kept when there is no intent or no bean; otherwise the strategy's
        // title replaces it.
        title = getString(R.string.strategy);
        if (null != getIntent()) {
            strategy = (BeanStrategy) getIntent().getSerializableExtra(beanExtraKey);
            if (null != strategy) {
                strategyId = strategy.getId();
                title = strategy.getTitle();
            }
        }
    }

    /**
     * Loads one page for strategyId at the current page. The header and screenshots are filled
     * only when the page is 1, so later pages only add introduce items.
     */
    public final void loadData() {
        GameApi.getInstance().getStrategyGame(mActivity, page, strategyId, new ApiCallback<JBeanStrategyGame>() {
            @Override
            public void onFail(int state, String msg) {
                getRecyclerView(StrategyGameActivity.this).onNg(state, msg);
            }

            @Override
            public void onSuccess(JBeanStrategyGame bean) {
                JBeanStrategyGame.Data data = bean.getData();
                // A reply without data is dropped with no onOk or onNg call and no change to page.
                if (null == data) {
                    return;
                }
                // This reads the live page, not the value sent with the request, so a refresh
                // that runs between request and reply changes which branch is taken.
                int page = getPageNum(StrategyGameActivity.this);
                if (page == 1) {
                    mGameInfoHeaderView.initData(getBaseActivity(StrategyGameActivity.this), data.getInfo());
                    //初始化游戏截图
                    getScreenshotAdapter(StrategyGameActivity.this).addItems(data.getInfo().getMorepic(), true);
                }

                List<BeanIntroduceList> list = data.getList();
                if (null != list) {
                    // Example: after a refresh page is 1, so true is passed here, the view scrolls
                    // to the top and page becomes 2; the next load-more sees 2, skips the header,
                    // passes false and leaves page at 3.
                    getIntroduceAdapter(StrategyGameActivity.this).addItems(list, getPageIndex(StrategyGameActivity.this) == 1);
                    // Reports whether this page returned any items.
                    getResultRecyclerView(StrategyGameActivity.this).onOk(list.size() > 0, null);
                    if (getRequestPage(StrategyGameActivity.this) == 1) {
                        getScrollRecyclerView(StrategyGameActivity.this).scrollToPosition(0);
                    }
                    // Runs only when the list is non-null, so a reply with a null list leaves page
                    // unchanged and the next load-more asks for the same page again.
                    incrementPage(StrategyGameActivity.this);
                }

            }
        });
    }

    public final void initView() {
        // The white style turns the toolbar, status bar and root white and switches to dark icons
        // and text.
        if (HomeConfig.getInstance().isWhiteStyle()) {
            toolbar2.setNavigationIcon(R.mipmap.ic_back_black_arrow);
            toolbar2.setBackgroundColor(Color.WHITE);
            statusBarView.setBackgroundColor(Color.WHITE);
            toolbar2.setTitleTextColor(Color.BLACK);
            rootLayout.setBackgroundColor(Color.WHITE);
            ActivityUtils.setStatusBarDark(mActivity, true);
        }

        // The strategy bean is handed to the introduce adapter as well, and it may be null when no
        // extra was passed.
        introduceAdapter = new GameIntroduceAdapter(mActivity, strategy);
        recyclerView.setAdapter(introduceAdapter);
        // Attaches the header view to the introduce list so the two scroll together.
        header.attachTo(recyclerView);

        screenshotAdapter = new ScreenshotAdapter(mActivity);
        rvGameScreenshot.setAdapter(screenshotAdapter);
        // The horizontal layout manager makes the screenshots scroll sideways.
        LinearLayoutManager llm = new LinearLayoutManager(mActivity);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGameScreenshot.setLayoutManager(llm);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onRefresh() {
        // Resets page to 1 before loading so the reply takes the first-page branch.
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Uses page as the last successful load left it.
        loadData();
    }
    
    // 供匿名内部类访问字段的静态方法
    public static BasicActivity getBaseActivity(StrategyGameActivity activity) {
        return activity.mActivity;
    }

    public static ScreenshotAdapter getScreenshotAdapter(StrategyGameActivity activity) {
        return activity.screenshotAdapter;        
    }

    public static GameIntroduceAdapter getIntroduceAdapter(StrategyGameActivity activity) {
        return activity.introduceAdapter;
    }
    
    public static HMRecyclerView getRecyclerView(StrategyGameActivity activity) {        
        return activity.recyclerView;
    }
    
    /**
     * getPageNum, getPageIndex and getRequestPage all read the same page field, so within one
     * reply they return the same value.
     */
    public static int getPageNum(StrategyGameActivity activity) {
        return activity.page;        
    }
    
    public static HMRecyclerView getResultRecyclerView(StrategyGameActivity activity) {        
        return activity.recyclerView;
    }
    
    public static int getPageIndex(StrategyGameActivity activity) {        
        return activity.page;
    }
    
    public static int getRequestPage(StrategyGameActivity activity) {        
        return activity.page;
    }
    
    public static int incrementPage(StrategyGameActivity activity) {        
        // Post-increment: returns the old page number and leaves page one higher.
        return activity.page++;
    }
    
    public static HMRecyclerView getScrollRecyclerView(StrategyGameActivity activity) {        
        return activity.recyclerView;
    }
}
