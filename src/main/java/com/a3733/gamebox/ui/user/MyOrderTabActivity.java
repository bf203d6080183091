/*
 * Shows the user's orders in three swipeable tabs under a search box, with one MyOrderTabFragment
 * per order type. Typing fills a hint list from getTitleHints, with at most one hint request in
 * flight and a follow-up request if the text changed meanwhile. The keyboard search key,
 * searchKeyword and a tab switch all end in performSearch, which sends the trimmed box text only
 * to the fragment of the current tab. The fragments list and the pager adapter are filled in the
 * same order, so currentTabIndex indexes both.
 */
package com.a3733.gamebox.ui.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.melsavio.libraries.base.HMFragmentPagerAdapter;
import cn.melsavio.libraries.widget.HMEmptyLayout;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.QuickSearchAdapter;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.ui.BaseTabActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import api.ApiManager;
import app.api.ApiCallback;

import app.util2.ActivityUtils;
import app.util2.InputMethodUtils;
import app.util2.LogUtils;

public class MyOrderTabActivity extends BaseTabActivity {

    @BindView(R.id.AppBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.btnSearch)
    EditText btnSearch;
    @BindView(R.id.rvResult)
    RecyclerView rvResult;
    @BindView(R.id.emptyLayout)
    HMEmptyLayout emptyLayout;
    @BindView(R.id.layoutQuickSearch)
    View layoutQuickSearch;

    /**
     * Holds the text last sent by performSearch; initTabs hands its value at that moment to each
     * new fragment.
     */
    public String keyword = "";
    public int currentTabIndex = 0;
    public List<MyOrderTabFragment> fragments;
    /**
     * True only while searchKeyword writes into the box, so the text watcher ignores that
     * programmatic change instead of starting a hint request.
     */
    public boolean settingSearchText;

    /**
     * True while a hint request is in flight; loadQuickSearch drops further calls until a callback
     * clears it.
     */
    public boolean searchLoading;
    public QuickSearchAdapter quickSearchAdapter;
    /**
     * Set by searchKeyword after an explicit search so that new hint requests and late hint
     * responses keep the hint list hidden; the next typed change clears it.
     */
    public boolean quickSearchActive;

    /**
     * AppBarLayout位移与TabLayout游标距离的相关效果
     */
    public AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            int mOffset = Math.abs(verticalOffset);
            int mScrollRange = appBarLayout.getTotalScrollRange();

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
            params.leftMargin = mOffset;
            tabLayout.setLayoutParams(params);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_tablayout;
    }

    @Override
    public void initData2() {

    }

    /**
     * Builds the three tabs and wires tab changes to a new search; the fragments list must stay in
     * the same order as the pager items because performSearch picks the fragment by tab index.
     */
    private void initTabs() {
        pagerAdapter = new HMFragmentPagerAdapter(getSupportFragmentManager());
        fragments = new ArrayList<>();

        MyOrderTabFragment allFragment = MyOrderTabFragment.newInstance(MyOrderTabFragment.ORDER_TYPE_ALL, keyword);
        MyOrderTabFragment noPayFragment = MyOrderTabFragment.newInstance(MyOrderTabFragment.ORDER_TYPE_NO_PAY, keyword);
        MyOrderTabFragment finishFragment = MyOrderTabFragment.newInstance(MyOrderTabFragment.ORDER_TYPE_FINISH, keyword);

        fragments.add(allFragment);
        fragments.add(noPayFragment);
        fragments.add(finishFragment);

        pagerAdapter.addItem(allFragment, getString(R.string.whole));
        pagerAdapter.addItem(noPayFragment, getString(R.string.pending_payment));
        pagerAdapter.addItem(finishFragment, getString(R.string.completed));

        // With three pages, a limit of 2 keeps every page alive from any position, so the
        // fragments kept in the list remain the ones the pager shows.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(currentTabIndex);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentTabIndex = i;
                performSearch();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    public final void initQuickSearch() {
        quickSearchAdapter = new QuickSearchAdapter(this);
        rvResult.setAdapter(quickSearchAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setStatusBarDark(context, true);
        initView();
        // initTabs must run before anything can call performSearch, since performSearch reads
        // fragments.
        initTabs();
        initListener();
        initQuickSearch();
    }

    public final void initView() {
        btnSearch.addTextChangedListener(createSearchWatcher());
        btnSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                LogUtils.debug(logTag, "actionId=" + actionId + ", event=" + event);
                // Only the search action is consumed; any other action returns false so the editor
                // handles it as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    return true;
                }
                return false;
            }
        });

        appBarLayout.addOnOffsetChangedListener(offsetListener);
    }

    public final void initListener() {
        // throttleFirst lets the first click through and drops further clicks for one second, so a
        // double tap calls finish once.
        RxView.clicks(ivBack)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                });
    }

    public final TextWatcher createSearchWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (settingSearchText) {
                    return;
                }

                String keyword = s.toString().trim();
                // Clearing the box empties and hides the hints; non-empty text first clears
                // quickSearchActive so typing after an explicit search can show hints again.
                if (isEmptyText(keyword)) {
                    quickSearchAdapter.setItems(null);
                    layoutQuickSearch.setVisibility(View.GONE);
                } else {
                    quickSearchActive = false;
                    loadQuickSearch(keyword);
                }
            }
        };
    }

    /**
     * Writes keyword into the box, puts the cursor at its end, hides the hints and runs a full
     * search; empty input does nothing.
     */
    public void searchKeyword(String keyword) {
        if (isEmptyText(keyword)) return;

        settingSearchText = true;
        btnSearch.setText(keyword);
        int length = getTrimmedText(btnSearch).length();
        btnSearch.setSelection(length);
        settingSearchText = false;

        quickSearchActive = true;
        layoutQuickSearch.setVisibility(View.GONE);
        performSearch();
    }

    public final void loadQuickSearch(String keyword) {
        // Calls made while a request runs are dropped, not queued; the success callback makes up
        // for this by comparing the box text with the requested keyword.
        if (searchLoading || quickSearchActive)
            return;

        searchLoading = true;
        layoutQuickSearch.setVisibility(View.VISIBLE);
        emptyLayout.startLoading(true);
        ApiManager.getInstance().getTitleHints(keyword, 1, 15, true, context, new ApiCallback<JBeanGameList>() {
            @Override
            public void onFail(int i, String msg) {
                // Once the activity is finishing, the callback returns without touching any view.
                if (isFinishing()) {
                    return;
                }

                // Pairs with the startLoading call made before the request.
                emptyLayout.onOk();
                searchLoading = false;
                if (layoutQuickSearch != null) {
                    layoutQuickSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(JBeanGameList jBean) {
                if (isFinishing()) {
                    return;
                }

                emptyLayout.onOk();
                searchLoading = false;

                // Hints appear only if no explicit search ran meanwhile and the box still has
                // text; otherwise the hint list is hidden.
                if (!quickSearchActive && !isEmptyText(getTrimmedText(btnSearch))) {
                    layoutQuickSearch.setVisibility(View.VISIBLE);
                    quickSearchAdapter.setItems(jBean.getData().getList());

                    // The input may have changed while the request was running
                    String input = getTrimmedText(btnSearch);
                    // e.g. hints were requested for "ga" and the box now reads "gam":
                    // searchLoading is already false, so a new request for "gam" goes out.
                    if (!isEmptyText(input) && !keyword.equals(input)) {
                        loadQuickSearch(input);
                    }
                } else {
                    layoutQuickSearch.setVisibility(View.GONE);
                }
            }
        });
    }

    public final void performSearch() {
        // Reads the box itself rather than the last hint keyword; tabs that are not shown keep
        // their previous keyword until they are selected.
        keyword = btnSearch.getText().toString().trim();
        InputMethodUtils.hideSoftInput(context, btnSearch);
        fragments.get(currentTabIndex).searchOrder(keyword);
    }
}
