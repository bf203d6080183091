/*
 * Runs a publish search screen. Typed text fetches quick title suggestions into a list. Submitting
 * the query switches to a tabbed result pager whose single page is a PublishSearchResultFragment.
 * The activity never hands results to the fragment: submitSearch posts a KeywordEvent on RxBus,
 * and the fragment reads the query back from etSearch. Three flags coordinate input: loading keeps
 * one suggestion request in flight, submitting suppresses suggestions after a submit until the
 * text is edited again, and settingText mutes the text watcher while code fills the field.
 */
package com.a3733.gamebox.ui.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.melsavio.libraries.widget.HMEmptyLayout;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.QuickSearchAdapter;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.ui.BaseTabActivity;
import com.a3733.gamebox.ui.etc.QRCodeActivity;
import com.google.android.material.tabs.TabLayout;

import app.core.RxBus;

import app.api.GameApi;
import app.api.ApiCallback;

import app.util2.ViewClicker;
import app.util2.InputMethodUtils;
import app.util2.LogUtils;

public class PublishSearchActivity extends BaseTabActivity {

    /**
     * Passed to setResultVisible; any value other than SHOW_RESULT hides the result layout, so
     * SHOW_TAG serves as the non-result state.
     */
    public static final int SHOW_TAG = 104;
    public static final int SHOW_RESULT = 103;
    /**
     * Intent extra key; the result fragment declares the same string for its argument bundle.
     */
    public static String HAS_DRAFT = "isHasDraft";

    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;
    @BindView(R.id.btnDeleteSearch)
    ImageView btnDeleteSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.layoutQuickSearch)
    View layoutQuickSearch;
    @BindView(R.id.rvResult)
    RecyclerView rvResult;
    @BindView(R.id.emptyLayout)
    HMEmptyLayout emptyLayout;
    @BindView(R.id.layoutResult)
    View layoutResult;
    
    
    private boolean hasDraft;
    /**
     * True while a title-hint request is running; loadSuggestions returns early until a callback
     * clears it.
     */
    private boolean loading;
    private boolean settingText;
    private String searchType;
    /**
     * Set by submitSearch and cleared only when afterTextChanged sees non-blank text, so a late
     * suggestion response after a submit hides the list instead of showing it.
     */
    private boolean submitting;
    
    private QuickSearchAdapter searchAdapter;    
    

    /**
     * Starts the screen with hasDraft false.
     */
    public static void start(Activity activity) {
        start(activity, false);
    }

    public static void start(Activity activity, boolean hasDraft) {
        Intent intent = new Intent(activity, PublishSearchActivity.class);
        intent.putExtra(HAS_DRAFT, hasDraft);
        activity.startActivity(intent);
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
        super.initToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_player_publish_search;
    }

    @Override
    public void initData() {
        searchType = getIntent().getStringExtra("type");
        // Defaults to false; later handed to both the suggestion adapter and the result fragment.
        hasDraft = getIntent().getBooleanExtra(HAS_DRAFT, false);
    }
    
    private void setResultVisible(int code) {
        // INVISIBLE rather than GONE keeps the result area's space in the layout while it is
        // hidden.
        layoutResult.setVisibility(code == SHOW_RESULT ? View.VISIBLE : View.INVISIBLE);
    }
    
    private TextWatcher createTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button appears only while the field holds at least one character.
                btnDeleteSearch.setVisibility(s.length() == 0 ? View.GONE :
                        View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // text set programmatically must not trigger suggestions
                if (settingText)
                    return;

                String name = s.toString().trim();
                // Blank input clears the suggestions and returns to the tag state, which is how
                // the clear button and a back press leave the results.
                if (isEmptyText(name)) {
                    searchAdapter.setItems(null);
                    layoutQuickSearch.setVisibility(View.GONE);
                    setResultVisible(SHOW_TAG);
                } else {
                    // Editing after a submit re-enables suggestions.
                    submitting = false;
                    loadSuggestions(name);
                }
            }
        };
    }

    private void bindSearchInput() {
        // Matches the clear button to any text already in the field, since the watcher only reacts
        // to later changes.
        btnDeleteSearch.setVisibility(isEmptyText(getInputText(etSearch))
                 ? View.GONE : View.VISIBLE);

        etSearch.addTextChangedListener(createTextWatcher());
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            LogUtils.debug(logTag, "actionId=" + actionId + ", event=" + event);
            // Any editor action hides the suggestion list before the action is inspected.
            layoutQuickSearch.setVisibility(View.GONE);
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    submitSearch("1");
                    return true;
                // Hardware Enter arrives as IME_NULL with a key event; this case consumes the
                // action even for other keys, while unknown actions return false for default
                // handling.
                case EditorInfo.IME_NULL:
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        submitSearch("1");
                    }
                    return true;
                default:
                    return false;
            }
        });
    }

    private void setupResultTabs() {
        
        // Only a game tab is added, with type "1", so the pager has exactly one page, at index 0.
        pagerAdapter.addItem(PublishSearchResultFragment.newInstance("1", hasDraft), getString(R.string.tab_game)); // 游戏
        setupTabs();
        
        viewPager.setOffscreenPageLimit(1);

        // Type "1" selects page 0; other values keep the pager's default page.
        if (!isEmptyText(searchType)) {
            switch (searchType) {
                case "1":
                    viewPager.setCurrentItem(0);
                    break;
            }
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Keeps searchType in step with the visible page and enlarges its tab.
                if (position == 0) {
                    searchType = "1";
                }
                scaleTabs(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Scales the first tab up front, because ViewPager does not call onPageSelected for the
        // initial page.
        scaleTabs(0);

    }
    
    
    /**
     * Fetches title hints for text and shows them in the quick-search list, one request at a time.
     * If the user types "ab" and then "abc" while the "ab" request is pending, the "abc" call
     * returns early. When "ab" answers, the callback sees that the field now holds "abc" and
     * requests again, so the list ends on the latest text.
     */
    private void loadSuggestions(final String text) {
        if (loading)
            return;

        // No suggestions after a submit until afterTextChanged clears submitting.
        if (submitting)
            return;

        loading = true;

        layoutQuickSearch.setVisibility(View.VISIBLE);
        emptyLayout.startLoading(true);

        GameApi.getInstance().getTitleHints(text, 1, 15, true, basicActivity,
                new ApiCallback<JBeanGameList>() {
                    @Override
                    public void onFail(int code, String msg) {
                        // Responses arriving after the activity starts finishing leave the views
                        // alone.
                        if (isFinishing())
                            return;

                        emptyLayout.onOk();
                        loading = false;
                        if (layoutQuickSearch != null)
                            layoutQuickSearch.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(JBeanGameList data) {
                        if (isFinishing())
                            return;

                        emptyLayout.onOk();
                        loading = false;
                        // The user may have submitted or cleared the field while waiting; the
                        // response is then dropped.
                        if (submitting || isEmptyText(getInputText(etSearch))) {
                            layoutQuickSearch.setVisibility(View.GONE);
                            return;
                        }

                        layoutQuickSearch.setVisibility(View.VISIBLE);
                        searchAdapter.setItems(data.getData().getList());
                        // the text may have changed while the request was running
                        String newText = getInputText(etSearch);
                        if (!isEmptyText(newText)) {
                            if (!text.equals(newText)) {
                                loadSuggestions(newText);
                            }
                        }
                    }
                });
    }

    /**
     * Does nothing for empty input. The type string travels in the KeywordEvent, and the fragment
     * uses it as the source value of its request; the query itself is read again from etSearch.
     */
    private void submitSearch(String type) {
        String name = getInputText(etSearch);
        if (isEmptyText(name))
            return;

        // Set before the list is hidden, so a suggestion response still in flight sees it and
        // keeps the list hidden.
        submitting = true;
        layoutQuickSearch.setVisibility(View.GONE);
        InputMethodUtils.hideSoftInput(basicActivity, etSearch);
        setResultVisible(SHOW_RESULT);

        RxBus.getDefault().post(new KeywordEvent(type));
    }


    /**
     * Puts text in the field without triggering suggestions and moves the cursor to its end.
     * settingText is reset only after setText, because the watcher runs synchronously inside that
     * call.
     */
    private void setTextSilently(String text, int position) {
        settingText = true;
        etSearch.setText(text);

        int len = getInputText(etSearch).length();
        etSearch.setSelection(len);
        settingText = false;
    }

    /**
     * Draws the selected tab at 1.2 times its size and resets every other tab to 1.0.
     */
    private void scaleTabs(int position) {
        
        if (tabLayout == null)
            return;
        
        int count = tabLayout.getTabCount();
        for (int i = 0; i < count; ++i) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View view = tab.view;
                view.setScaleX(position == i ? 1.2f : 1.0f);
                view.setScaleY(position == i ? 1.2f : 1.0f);
            }
        }
    }

    @Override
    public void finish() {
        // Hides the keyboard before the window goes away.
        InputMethodUtils.hideSoftInput(basicActivity, etSearch);
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 1002 with RESULT_OK closes this screen too.
        if (requestCode == 1002 &&
                resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // While results show, back clears the field through the clear button's click handler,
        // returning to the tag state; only otherwise does back leave the screen.
        if (layoutResult.isShown()) {
            btnDeleteSearch.performClick();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Input listeners, then tabs, then the tag state; the suggestion adapter is created
        // afterwards, and the watcher needs it by the first user edit.
        bindSearchInput();
        setupResultTabs();
        setResultVisible(SHOW_TAG);

        searchAdapter = new QuickSearchAdapter(this, hasDraft);
        rvResult.setAdapter(searchAdapter);

        // Clicks on both icons are limited by a 500 ms interval in ViewClicker.
        ViewClicker.bindViews(ivQrCode, btnDeleteSearch).setInterval(500L)
                .setCallback(new ViewClicker.ClickCallback() {
                    @Override
                    public void onSingleClick(View v) {
                        switch (v.getId()) {
                            case R.id.ivQrCode:
                                QRCodeActivity.start(basicActivity);
                                break;
                            case R.id.btnDeleteSearch:
                                // Clearing fires the watcher, which hides both the suggestions and
                                // the results.
                                etSearch.setText("");
                                break;
                        }
                    }
                });

        InputMethodUtils.showSoftInput(basicActivity, etSearch);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Public entry that fills the field with keyword silently and submits it as type "1"; empty
     * keywords are ignored.
     */
    public void searchKeyword(final String keyword) {
        if (isEmptyText(keyword))
            return;

        setTextSilently(keyword, keyword.length());
        layoutQuickSearch.setVisibility(View.GONE);
        submitSearch("1");
    }

    /**
     * Bus event posted by submitSearch; its keyword field carries the value passed to
     * submitSearch, which the fragment uses as the search source.
     */
    public static class KeywordEvent {
        public String keyword;

        public KeywordEvent(String keyword) {
            this.keyword = keyword;
        }

        public String getKeyword() {
            return keyword;
        }
    }
 
}
