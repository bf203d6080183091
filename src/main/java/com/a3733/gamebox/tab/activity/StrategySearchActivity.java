/*
 * Searches strategy entries as the user types. Each text change stores the keyword and restarts
 * paging at page 1, and load-more asks for the next page. loadData sends the keyword, the
 * isStrategyInfo flag from the intent and a fixed page size to GameApi; an empty keyword clears
 * the list locally without any request. A reply for the keyword that is still current fills
 * StrategyAdapter, passing true to addItems only on page 1, and then sets page to one past the
 * page it answered.
 */
package com.a3733.gamebox.tab.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melsavio.libraries.widget.HMRecyclerView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanStrategyList;
import com.a3733.gamebox.tab.adapter.StrategyAdapter;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.List;

import app.api.GameApi;
import app.api.ApiCallback;

import app.util2.ActivityUtils;
import util.DisplayUtil;

public class StrategySearchActivity extends BaseRecyclerActivity {

    /**
     * The flag is stored as an extra, and initIntentData reads it back with false as the default.
     */
    public static void start(Context context, boolean isStrategyInfo) {
        Intent intent = new Intent(context, StrategySearchActivity.class);
        intent.putExtra("is_strategy_info", isStrategyInfo);
        ActivityUtils.startIntent(context, intent);
    }

    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvCancel)
    TextView tvCancel;

    public boolean isStrategyInfo;
    public StrategyAdapter strategyAdapter;

    /**
     * Number of items asked for in each request.
     */
    public int pageSize = 15;
    public String keyword = "";

    /**
     * Nothing loads when the screen opens; the first request comes from a text change.
     */
    @Override
    public boolean shouldLoadOnStart() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_strategy_search;
    }

    @Override
    public void initIntentData() {
        isStrategyInfo = getIntent().getBooleanExtra("is_strategy_info", false);
    }

    public final void loadData(int page) {
        // An empty keyword, for example after the delete button, clears the adapter and reports no
        // items without calling the API.
        if (TextUtils.isEmpty(keyword)) {
            strategyAdapter.clear();
            recyclerView.onOk(false, null);
            return;
        }

        // The page is passed explicitly, and the clear-on-first-page check uses the requested page.
        final String requestKeyword = keyword;
        GameApi.getInstance().getStrategyList(mActivity, isStrategyInfo, "", keyword, page, pageSize, new ApiCallback<JBeanStrategyList>() {
            @Override
            public void onFail(int state, String msg) {
                getRecyclerView(StrategySearchActivity.this).onNg(state, msg);
            }

            @Override
            public void onSuccess(JBeanStrategyList bean) {
                JBeanStrategyList.DataBean data = bean.getData();
                if (null == data || !requestKeyword.equals(keyword)) {
                    return;
                }
                List<JBeanStrategyList.StrategyBean> list = data.getList();
                if (null != list) {
                    // Replies can come back out of order while typing: a reply for a keyword that
                    // is no longer current is dropped above.
                    getStrategyAdapter(StrategySearchActivity.this).addItems(list, page == 1);
                    getResultRecyclerView(StrategySearchActivity.this).onOk(list.size() > 0, null);
                    if (page == 1) {
                        getScrollRecyclerView(StrategySearchActivity.this).scrollToPosition(0);
                    }
                    // Uses the page this request was made with, not the field: loadData(2)
                    // succeeding sets page to 3, so the next onLoadMore asks for page 3.
                    StrategySearchActivity.this.page = page + 1;
                }
            }
        });
    }

    // 为图片地址追加缩略图样式参数
    public final String addThumbnailParam(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The suffix is added only to urls that contain the host and have no process parameter
            // yet, so a second call adds nothing; null or empty urls come back unchanged.
            if (url.contains("gamehost.example") && !url.contains("?x-oss-process=")) {
                url = url + "?x-oss-process=style/square_middle";
            }
        }
        return url;
    }

    @OnClick(R.id.ivBack)
    public void onClick(View view) {
        finish();
    }

    @OnClick(R.id.ivDelete)
    public void onClickDelete(View view) {
        // Clearing the text fires afterTextChanged, which sets an empty keyword and so clears the
        // list.
        etSearch.setText("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityUtils.setStatusBarDark(mActivity, true);
        // With a transparent status bar, the top padding equals the status bar height so the
        // content starts below it.
        if (transparentStatusBar) {
            rootView.setPadding(rootView.getPaddingLeft(),
                    DisplayUtil.getStatusBarHeight(getResources()),
                    rootView.getPaddingRight(),
                    rootView.getPaddingBottom());
        }
        strategyAdapter = new StrategyAdapter(mActivity, isStrategyInfo);
        recyclerView.setAdapter(strategyAdapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a fresh first-page search at once, with no delay between
                // keystrokes.
                keyword = s.toString();
                onRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Both the field and the argument are set to 1 so the first-page branch is taken.
        page = 1;
        loadData(1);
    }

    @Override
    public void onLoadMore() {
        // page holds the value set by the last successful reply.
        loadData(page);
    }

    // 供匿名内部类访问字段的静态方法
    public static StrategyAdapter getStrategyAdapter(StrategySearchActivity activity) {
        return activity.strategyAdapter;
    }

    public static HMRecyclerView getRecyclerView(StrategySearchActivity activity) {        
        return activity.recyclerView;
    }
    
    /**
     * Sets the keyword field directly without starting a search.
     */
    public static void setKeyword(StrategySearchActivity activity, String activityType) {
        activity.keyword = activityType;
    }
    
    public static int getPage(StrategySearchActivity activity) {        
        return activity.page;
    }

    public static HMRecyclerView getResultRecyclerView(StrategySearchActivity activity) {        
        return activity.recyclerView;
    }
    
    public static HMRecyclerView getScrollRecyclerView(StrategySearchActivity activity) {        
        return activity.recyclerView;
    }
    
    /**
     * Returns the old page and leaves page one higher.
     */
    public static int incrementPage(StrategySearchActivity activity) {        
        return activity.page++;
    }

}
