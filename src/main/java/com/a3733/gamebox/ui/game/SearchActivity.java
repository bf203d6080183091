/*
 * Runs the search screen: typing in the box brings up a list of quick hints, an empty box shows a
 * tag panel, and a submitted search shows a pager of result tabs. The launch type from the intent
 * picks the tabs, the hint text, and whether quick hints, history and the size filter apply; types
 * "401", "501" and "601" are handled as special. Every submission goes through doSearch, which
 * records history, switches to the result panel and posts a SearchKeywordMessage on RxBus. The
 * flags searchSubmitted, settingText and loadingGames are shared by the text watcher, the
 * quick-hint callback and doSearch so that stale hint responses are dropped.
 */
package com.a3733.gamebox.ui.game;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.Transition;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.melsavio.libraries.base.HMBaseViewHolder;
import cn.melsavio.libraries.widget.HMEmptyLayout;
import cn.melsavio.libraries.widget.TagGroup;

import com.a3733.cwbgamebox.ui.home.UpCommentSearchFragment;
import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.QuickSearchAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanGameCate;
import com.a3733.gamebox.bean.BeanIdTitle;
import com.a3733.gamebox.bean.JBeanGameCateSimple;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.bean.local.LBeanSearchHistory;
import com.a3733.gamebox.bean.local.LBeanSearchHistoryDao;
import com.a3733.gamebox.bean.rxbus.RxBusBaseMessage;
import com.a3733.gamebox.bean.rxbus.RxBusClassifyMessage;
import com.a3733.gamebox.ui.BaseTabActivity;
import com.a3733.gamebox.ui.MainActivity;
import com.a3733.gamebox.ui.etc.QRCodeActivity;
import com.a3733.gamebox.ui.index.BtnBtGameListActivity;
import com.a3733.gamebox.widget.GameSizeFilterLayout;
import com.a3733.gamebox.widget.SearchTagLayout;
import com.jakewharton.rxbinding2.view.RxView;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.RxBus;

import app.image.ImageLoader;

import app.api.GameApi;
import app.api.ApiCallback;

import app.user.AppDatabase;
import app.user.HomeConfig;

import app.util.HotSearchHelper;
import app.util.ViewStyler;

import app.util2.ActivityUtils;
import app.util2.ViewClicker;
import app.util2.ToastUtil;
import app.util2.InputMethodUtils;
import app.util2.LogUtils;

public class SearchActivity extends BaseTabActivity {

    public static final String TAG = "SearchActivity";

    /**
     * Panel codes for switchPanel. SHOW_TAG shows the tag layout, SHOW_RESULT shows the result
     * pager, and any other value hides both.
     */
    public static final int SHOW_QUICK_SEARCH = 1;
    public static final int SHOW_GAME_TAB = 2;
    public static final int SHOW_RESULT = 103;
    public static final int SHOW_TAG = 104;

    @BindView(R.id.tvSearchTip)
    TextView tvSearchTip;
    @BindView(R.id.btn_search)
    View btnSearch;
    @BindView(R.id.etSearch)
    public EditText etSearch;
    @BindView(R.id.btnDeleteSearch)
    ImageView btnDeleteSearch;
    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;
    @BindView(R.id.btnOrder)
    TextView btnOrder;
    @BindView(R.id.btnSize)
    TextView btnSize;
    @BindView(R.id.layoutQuickSearch)
    View layoutQuickSearch;
    @BindView(R.id.layoutResult)
    View layoutResult;
    @BindView(R.id.fl_tab_layout)
    View tabLayoutContainer;
    @BindView(R.id.sv_search_tag)
    View layoutGameTag;
    @BindView(R.id.rvResult)
    RecyclerView rvResult;
    @BindView(R.id.emptyLayout)
    HMEmptyLayout emptyLayout;
    @BindView(R.id.ivBack)
    View ivBack;
    @BindView(R.id.searchTagLayout)
    SearchTagLayout searchTagLayout;
    @BindView(R.id.sizeFilter)
    GameSizeFilterLayout sizeFilter;
    @BindView(R.id.rl_little_game_tag)
    RelativeLayout layoutLittleGameTag;

    public QuickSearchAdapter quickSearchAdapter;

    /**
     * True while a quick-hint request is in flight. loadQuickSearch refuses to start a second one,
     * and its callback starts a follow-up request if the text changed in the meantime.
     */
    public boolean loadingGames;
    public View gameGiftView;
    public String searchType; //搜索类型
    /**
     * doSearch sets this, and typing non-empty text clears it. A quick-hint response that arrives
     * while it is true is thrown away.
     */
    public boolean searchSubmitted; //是否已提交搜索关键词
    /**
     * setSearchText raises this around its setText call. The watcher runs synchronously inside
     * that call, so it skips both the quick-hint branch and the empty-text branch.
     */
    public boolean settingText; //是否正在设置搜索文本，此时文本监听将不执行快速搜索
    /**
     * Category stored by setSearchTag. Tapping tvSearchTip opens the game list for this category
     * and does nothing while it is null.
     */
    public BeanGameCate searchCate;

    /**
     * Search history table from the app database, opened in initData.
     */
    public LBeanSearchHistoryDao searchHistoryDao;
    /**
     * Created in initTabs with type "301" but never added to the pager. switchPanel uses it only
     * to pause video, so initTabs must run before the first switchPanel(SHOW_TAG).
     */
    public SearchResultFragment searchResultFragment;

    /**
     * Id of the chosen size category. It starts as the first entry from loadSizeCategories,
     * changes on each pick in the size filter, and is exposed through getSizeId.
     */
    public String sizeId;
    /**
     * Sort code exposed through getOrder. The order button sets 2 when it becomes selected
     * (newest) and 1 when it is deselected (default).
     */
    public int order = 2;

    public static void start(Activity activity, View transitionView) {
        // Opens the screen with no type extra, so initData falls back to the normal type "1".
        start(activity, transitionView, null);
    }

    public static void start(Activity activity, View transitionView, String searchType) {
        Intent intent = new Intent(activity, SearchActivity.class);
        // A null or empty type leaves the extra out, which also leads initData to use "1".
        if (!TextUtils.isEmpty(searchType)) {
            intent.putExtra("type", searchType);
        }
        activity.startActivity(intent);
    }

    public int classId;
    public String commentId;

    /**
     * Opens the screen in comment mode. Type "501" makes initTabs show one comment tab built from
     * classId and commentId, turns off quick hints and the tag panel, and skips the hint fallback
     * in doSearch.
     */
    public static void startSearchComment(Activity activity, View transitionView, int classId, String commentId) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("type", "501");
        intent.putExtra("class_id", classId);
        intent.putExtra("id", commentId);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData() {
        // Reads the launch extras before the views are set up. A missing type becomes "1", the
        // four-tab mode; a missing class id becomes 103.
        searchType = getIntent().getStringExtra("type") == null ? "1" : getIntent().getStringExtra("type");
        searchHistoryDao = AppDatabase.getInstance().getSession().getLBeanSearchHistoryDao();
        classId = getIntent().getIntExtra("class_id", 103);
        commentId = getIntent().getStringExtra("id");
    }



    @TargetApi(19)
    public final Transition.TransitionListener createTransitionListener() {
        // Shows the keyboard only when the enter transition ends, so it opens after the search box
        // has reached its final place.
        return new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                InputMethodUtils.showSoftInput(mActivity, etSearch);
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

    public final void loadSizeCategories() {
        // Only the size list from the category response is used. A non-empty list makes its first
        // entry the default sizeId and shows the size button; an empty list or a failure leaves
        // the button and the filter unchanged.
        GameApi.getInstance().getGameCategorySimple("0", mActivity, new ApiCallback<JBeanGameCateSimple>() {
            @Override
            public void onSuccess(JBeanGameCateSimple result) {
                List<BeanIdTitle> sizeList = result.getData().getSizeCate();
                if (sizeList != null && !sizeList.isEmpty()) {
                    sizeId = sizeList.get(0).getId();
                    btnSize.setVisibility(View.VISIBLE);
                    sizeFilter.setSizeList(sizeList);

                }
            }

            @Override
            public void onFail(int errorCode, String message) {
            }
        });
    }

    public final TextWatcher createSearchTextWatcher() {
        return new TextWatcher() {
            public final Handler handler = new Handler();
            public Runnable pendingRunnable;
            public boolean pending;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updates the clear button on every edit, including the ones made by
                // setSearchText.
                btnDeleteSearch.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!settingText) { //非快速搜索预览界面设置的至搜索框，可执行快速搜索
                    final String text = s.toString().trim();
                    if (isEmptyText(text)) { // 内容为空的时候收起快速搜索
                        quickSearchAdapter.setItems(null);
                        layoutQuickSearch.setVisibility(View.GONE);
                        switchPanel(SHOW_TAG);
                    } else {
                        // New typing cancels the earlier submission so that quick hints can show
                        // again. Types "601" and "401" stop here and get no hints.
                        searchSubmitted = false;
                        if ("601".equals(searchType)
                                || "401".equals(searchType)) {
                            return;
                        }
                        loadQuickSearch(text);
                    }
                }
            }

        };
    }

    public final void initSearchBox() {
        // Sets the clear button to match any text already in the box, before the watcher is
        // attached.
        btnDeleteSearch.setVisibility(isEmptyText(getInputText(etSearch)) ? View.GONE : View.VISIBLE);
        etSearch.addTextChangedListener(createSearchTextWatcher());
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                LogUtils.debug(TAG, "actionId=" + actionId
                        + ", event=" + event);
                // Every editor action hides the quick-hint list first, including actions that
                // return false below.
                layoutQuickSearch.setVisibility(View.GONE); // 隐藏搜索小结果
                switch (actionId) {
                    case EditorInfo.IME_ACTION_UNSPECIFIED:
                        // With an unspecified action, only the Enter key searches, and other keys
                        // still return true. A null event does not search.
                        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                            doSearch("1");
                        }
                        break;

                    case EditorInfo.IME_ACTION_SEARCH:
                        doSearch("1");
                        break;

                    default:
                        return false;
                }
                return true;
            }
        });

        // Type "501" gets a fixed prompt and the other special types keep the layout hint. Normal
        // types show the current hot keyword, which doSearch also uses as the query when the box
        // is empty.
        String hotSearchKeyword = HotSearchHelper.getHotSearchKeyword(mActivity);
        if ("501".equals(searchType)) {
            etSearch.setHint("输入想要搜索的内容");
        } else if (!TextUtils.isEmpty(hotSearchKeyword) && !isSpecialSearchType()) {
            etSearch.setHint(hotSearchKeyword);
        }
    }

    public final void initTabs() {
        searchResultFragment = SearchResultFragment.newInstance("301");
        // Each special type gets a single tab. The default mode gets game, gift, collection and
        // other tabs in that order, at positions 0 to 3.
        if ("601".equals(searchType)) {
            pagerAdapter.addItem(SearchResultFragment.newInstance("601"), getString(R.string.tab_game));
        }else if ("401".equals(searchType)) {
            pagerAdapter.addItem(SearchResultFragment.newInstance("401"), getString(R.string.tab_game));
        } else if ("501".equals(searchType)) { // 有搜索类型则只显示一个
            pagerAdapter.addItem(UpCommentSearchFragment.Companion.newInstance(classId, commentId), getString(R.string.comment));
        } else {
            pagerAdapter.addItem(SearchResultFragment.newInstance("1"), getString(R.string.tab_game));
            pagerAdapter.addItem(SearchResultFragment.newInstance("101"), getString(R.string.tab_gift));
            pagerAdapter.addItem(SearchResultFragment.newInstance("701"), getString(R.string.tab_collection));
            pagerAdapter.addItem(SearchResultFragment.newInstance("801"), getString(R.string.other));
        }
        setupTabs();

        // The tab strip is shown only when there is more than one page, so the special types show
        // no strip.
        tabLayoutContainer.setVisibility(pagerAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
        // With a limit of three off-screen pages, all four default tabs stay alive once visited,
        // so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);

        // Picks the starting page from the launch type. For example, "201" opens page 3 when
        // HomeConfig reports extended tabs and page 2 otherwise; an unknown type opens page 0.
        if (!isEmptyText(searchType)) {
            switch (searchType) {
                case "1":
                    if (HomeConfig.getInstance().isSearchTabsExtended()) {
                        viewPager.setCurrentItem(0);
                    } else {
                        viewPager.setCurrentItem(0);
                    }
                    break;
                case "301":
                    if (HomeConfig.getInstance().isSearchTabsExtended()) {
                        viewPager.setCurrentItem(2);
                    } else {
                        viewPager.setCurrentItem(0);
                    }
                    break;
                case "101":
                    if (HomeConfig.getInstance().isSearchTabsExtended()) {
                        viewPager.setCurrentItem(1);
                    } else {
                        viewPager.setCurrentItem(1);
                    }
                    break;
                case "201":
                    if (HomeConfig.getInstance().isSearchTabsExtended()) {
                        viewPager.setCurrentItem(3);
                    } else {
                        viewPager.setCurrentItem(2);
                    }
                    break;
                default:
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
                InputMethodUtils.hideSoftInput(mActivity, etSearch);
                if (HomeConfig.getInstance().isSearchTabsExtended()) {
                    switch (position) {
                        case 1:
                            searchType = "101";
                            break;
                        case 2:
                            searchType = "301";
                            break;
                        case 3:
                            searchType = "201";
                            break;
                        default:
                            searchType = "1";
                            break;
                    }
                } else {
                    switch (position) {
                        case 1:
                            searchType = "101";
                            break;
                        case 2:
                            searchType = "201";
                            break;
                        default:
                            searchType = "1";
                            break;
                    }
                }

                onTabSelected(position);
                if (sizeFilter.isShown()) {
                    sizeFilter.hide();
                }
                btnOrder.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
                btnSize.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The listener fires only on later page changes, so the hook is called once here for the
        // first page.
        onTabSelected(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); // 这个放前面

        ActivityUtils.setStatusBarDark(mActivity, true);

        // The order matters. initTabs creates searchResultFragment, which switchPanel(SHOW_TAG)
        // below pauses, so it must run before that call.
        initSearchBox();
        initTabs();
        loadSizeCategories();

        switchPanel(SHOW_TAG);

        // The adapter fills the quick-hint list that loadQuickSearch shows and hides.
        quickSearchAdapter = new QuickSearchAdapter(this);
        rvResult.setAdapter(quickSearchAdapter);

        InputMethodUtils.showSoftInput(mActivity, etSearch);

        // Clicks on these views are limited to one per 500 ms, and each click first closes an open
        // size filter.
        ViewClicker.bindViews(ivBack, ivQrCode, tvSearchTip, btnOrder, btnSize, btnDeleteSearch, btnSearch)
                .setInterval(500L)
                .setCallback(new ViewClicker.ClickCallback() {
                    @Override
                    public void onSingleClick(View v) {
                        if (sizeFilter.isShown()) {
                            sizeFilter.hide();
                        }
                        switch (v.getId()) {
                            case R.id.ivBack: {
                                SearchActivity.this.finish();
                                onBackPressed();
                                break;
                            }
                            case R.id.ivQrCode: {
                                QRCodeActivity.start(mActivity);
                                break;
                            }
                            case R.id.tvSearchTip: {
                                // The tip does nothing until setSearchTag has stored a category.
                                if (searchCate == null) {
                                    return;
                                }
                                BtnBtGameListActivity.start(mActivity, "0",
                                        searchCate.getTitle(), searchCate);
                                break;
                            }
                            case R.id.btn_search: {
                                doSearch("1");
                                break;
                            }
                            case R.id.btnOrder: {
                                // Each tap flips the button between the newest sort (2) and the
                                // default sort (1) and updates its label to match. The sort
                                // applies to later searches.
                                boolean selected = !btnOrder.isSelected();
                                order = selected ? 2 : 1;
                                btnOrder.setSelected(selected);
                                btnOrder.setText(getString(selected ? R.string.newest : R.string.default_str));
                                break;
                            }
                            case R.id.btnSize: {
                                if (!sizeFilter.isShown()) {
                                    sizeFilter.show();
                                }
                                break;
                            }
                            case R.id.btnDeleteSearch: {
                                // Clearing the box runs the text watcher, which empties the hints
                                // and switches back to the tag panel. onBackPressed uses this same
                                // path by performing the click.
                                etSearch.setText("");
                                break;
                            }
                        }
                    }
                });


        // Picking a size stores its id, puts its title on the button, hides the hints and submits
        // the current search again.
        sizeFilter.setOnSizeSelectedListener(new GameSizeFilterLayout.OnSizeSelectedListener() {
            @Override
            public void onSizeSelected(BeanIdTitle sizeCate) {
                sizeId = sizeCate.getId();
                btnSize.setText(sizeCate.getTitle());
                layoutQuickSearch.setVisibility(View.GONE);
                doSearch("1");
            }

            @Override
            public void onHide() {

            }

            @Override
            public void onShow() {

            }
        });

        // Special types show the alternate tag container and hide the normal tag panel. INVISIBLE
        // keeps both in the layout.
        if (isSpecialSearchType()) {
            layoutLittleGameTag.setVisibility(View.VISIBLE);
            layoutGameTag.setVisibility(View.INVISIBLE);
        } else {
            layoutLittleGameTag.setVisibility(View.INVISIBLE);
            layoutGameTag.setVisibility(View.VISIBLE);
        }

    }

    public final void loadQuickSearch(final String text) {
        // Only one hint request runs at a time. Example: the user types "a" and then "ab" quickly.
        // The request for "a" is still in flight, so the call for "ab" returns at once; when the
        // "a" result arrives the box text differs, so the callback starts the request for "ab".
        // Submitted searches and type "501" get no hints.
        if (loadingGames || searchSubmitted || "501".equals(searchType)) {
            return;
        }
        loadingGames = true;
        layoutQuickSearch.setVisibility(View.VISIBLE);
        emptyLayout.startLoading(true);
        GameApi.getInstance().getTitleHints(text, 1, 15, true, mActivity, new ApiCallback<JBeanGameList>() {
            @Override
            public void onSuccess(JBeanGameList result) {
                if (isFinishing()) { // 如果Activity已经销毁，就不再处理结果
                    return;
                }
                emptyLayout.onOk();
                loadingGames = false;

                if (searchSubmitted) { // 之前用户已经提交搜索关键词，本次搜索作废
                    layoutQuickSearch.setVisibility(View.GONE);
                    return;
                }
                if (isEmptyText(getInputText(etSearch))) { // 搜索词清空了，结果作废
                    layoutQuickSearch.setVisibility(View.GONE);
                    return;
                }
                // If the response has a hide card with a game, a header row goes above the hints;
                // otherwise any earlier header is removed.
                if (result.getData().getHide_card() == null){
                    quickSearchAdapter.setHeaderViewHolder(null);
                }else {
                    if (result.getData().getHide_card().getGame() == null) {
                        quickSearchAdapter.setHeaderViewHolder(null);
                    }else {
                        // The header view is inflated only once and then filled again from each
                        // later result.
                        if (gameGiftView == null) {
                            gameGiftView = getLayoutInflater().inflate(R.layout.item_quick_search_gift_result, null, false);
                            gameGiftView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                        }
                        BeanGame beanGame = result.getData().getHide_card().getGame();
                        JBeanGameList.DataBean.HideCard hideCard = result.getData().getHide_card();


                        TextView tvTitle = gameGiftView.findViewById(R.id.tvTitle);
                        tvTitle.setText(TextUtils.isEmpty(hideCard.getTitle()) ? "" : hideCard.getTitle());

                        TextView tvDescribe = gameGiftView.findViewById(R.id.tvDescribe);
                        tvDescribe.setText(TextUtils.isEmpty(hideCard.getCopywriting()) ? "" : hideCard.getCopywriting());

                        ImageLoader.loadPlain(mActivity,
                                beanGame.getTitlepic(),
                                (ImageView) gameGiftView.findViewById(R.id.ivIcon));

                        // Tapping the card opens its gift detail with the card id and the related
                        // card, at most once per 500 ms.
                        RxView.clicks(gameGiftView)
                                .throttleFirst(500, TimeUnit.MILLISECONDS)
                                .subscribe(new Consumer<Object>() {
                                    @Override
                                    public void accept(Object o) throws Exception {

                                        CwbGameGiftDetailActivity.start(mActivity,
                                                String.valueOf(result.getData().getHide_card().getCard_id()), null, hideCard.getRelated_card());
                                    }
                                });

                        quickSearchAdapter.setHeaderViewHolder(new HMBaseViewHolder(gameGiftView) {
                            @Override
                            public void onBind(int position) {

                            }
                        });
                        quickSearchAdapter.notifyDataSetChanged();
                    }
                }

                layoutQuickSearch.setVisibility(View.VISIBLE);
                quickSearchAdapter.setItems(result.getData().getList());
                // Handles text typed while this request ran. If the box now holds different
                // non-empty text, a new request starts for it; this works because loadingGames was
                // already set to false above.
                String content = getInputText(etSearch);
                if (!isEmptyText(content)
                        && !text.equals(content)) {
                    loadQuickSearch(content);
                }


            }

            @Override
            public void onFail(int errorCode, String message) {
                if (isFinishing()) { // 如果Activity已经销毁，就不再处理结果
                    return;
                }
                emptyLayout.onOk();
                // Clearing the flag on failure lets the next edit try again.
                loadingGames = false;
                if (layoutQuickSearch != null) {
                    layoutQuickSearch.setVisibility(View.GONE);
                }
            }
        });
    }

    public final boolean isSpecialSearchType() {
        // The single-tab types. They get no hot-keyword hint, no history entries and no hint
        // fallback for an empty query.
        return "401".equals(searchType) || "601".equals(searchType) || "501".equals(searchType);
    }

    public final void openClassifyWithKeyword(final String tag) {
        // Waits 100 ms on the main thread, then starts MainActivity and posts two sticky bus
        // messages: a classify message, and the tag under code 10002. Being sticky, they still
        // reach subscribers that register after MainActivity starts.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.start(mActivity, null);
                RxBus.getDefault().postSticky(new RxBusClassifyMessage());
                RxBus.getDefault().postSticky(new RxBusBaseMessage(10002, tag));
            }
        }, 100);

    }

    /**
     * The argument is not the query. It becomes the SearchKeywordMessage payload: "1" from the
     * box, the button and the size filter, and "3" from a tag tap.
     */
    public final void doSearch(String game) {

        if (sizeFilter.isShown()) {
            sizeFilter.hide();
        }

        String content = getInputText(etSearch);
        // In normal types an empty box searches the hint text and copies it into the box. That
        // copy runs the watcher, which may start a hint request, but the request's result is
        // thrown away because searchSubmitted is set to true just below.
        if (isEmptyText(content) && !isSpecialSearchType()) {
            if ("501".equals(searchType)) {
                ToastUtil.show(mActivity, "请输入搜索内容");
                return;
            }
            content = etSearch.getHint().toString();
            etSearch.setText(etSearch.getHint());
        }

        searchSubmitted = true; // 提起最新的快速预览结果，否则异步返回会再次搜索
        layoutQuickSearch.setVisibility(View.GONE);
        InputMethodUtils.hideSoftInput(mActivity, etSearch);
        updateSearchHistory(content);

        switchPanel(SHOW_RESULT);

        // Posted after the panel has switched to results. It carries the argument given to this
        // method.
        RxBus.getDefault().post(new SearchKeywordMessage(game));

        // Moves to the next hot keyword, so the hint changes after every search in normal types.
        HotSearchHelper.nextHotSearchIndex();
        String hotSearchKeyword = HotSearchHelper.getHotSearchKeyword(mActivity);
        if (!TextUtils.isEmpty(hotSearchKeyword) && !isSpecialSearchType()) {
            etSearch.setHint(hotSearchKeyword);
        }
    }

    public final void onTabSelected(int position) {}

    public final void setSearchText(String keyword, int index) {
        // The flag is lowered right after setText because the watcher has already run
        // synchronously. The cursor is then moved to the end of the new text.
        settingText = true;
        // 自动填入选择的搜索关键词，EditText自动刷新
        etSearch.setText(keyword);
        etSearch.setSelection(getInputText(etSearch).length());
        settingText = false;
    }

    public final void switchPanel(int what) {
        // Type "501" never shows the tag panel; its result layout stays INVISIBLE while the tag
        // state is requested. Other types build the tag panel again with two listeners and pause
        // any video in the result fragment.
        if (what == SHOW_TAG) {
            if ("501".equals(searchType)) {
                searchTagLayout.setVisibility(View.GONE);
                layoutResult.setVisibility(View.INVISIBLE);
                return;
            }
            // The first listener reports the tapped hot word to the server and passes it to
            // openClassifyWithKeyword. The second listener puts the tag in the box and searches
            // with code "3".
            searchTagLayout.show(mActivity, new TagGroup.OnTagClickListener() {
                @Override
                public void onTagClick(View tagView, String text) { // 点击标签
                    // 关键词上传接口
                    GameApi.getInstance().clickHotWord(text, mActivity, null);
                    openClassifyWithKeyword(text);
                }

            }, new TagGroup.OnTagClickListener() {
                @Override
                public void onTagClick(View tagView, String text) { // 填入关键词并搜索
                    setSearchText(text, -1);
                    doSearch("3");
                }
            });

            searchResultFragment.setVideoPause();

        } else {
            searchTagLayout.setVisibility(View.GONE);
        }
        // The result layout is visible only for SHOW_RESULT; every other code keeps it INVISIBLE.
        layoutResult.setVisibility(what == SHOW_RESULT ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back is handled in steps, and each step uses up the press. First it leaves a landscape
        // full-screen video, then it closes the size filter, then it clears the search to return
        // from results to the tag panel. Only after that does the activity go back.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 相应的旋转屏幕方向（横竖屏）
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            ViewGroup vp = findViewById(android.R.id.content);
            // A view with this fixed id in the content root marks the full-screen player. Removing
            // it and calling the player's back handling ends full screen.
            View vi = findViewById(33797);
            if (vi != null) {
                vp.removeView(vi);// 把窗口的View移除
                JCVideoPlayer.backPress();
                return;
            }
        }

        if (sizeFilter.isShown()) {
            sizeFilter.hide();
            return;
        }

        if (layoutResult.isShown()) {
            btnDeleteSearch.performClick();
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Hides the keyboard before finishing so that it does not stay open over the previous
        // screen.
        InputMethodUtils.hideSoftInput(mActivity, etSearch);
        super.finish();
    }

    @Override
    public void onDestroy() {
        // Releases the tag layout and the shared video player before the base class tears down.
        searchTagLayout.release();
        JCMediaManager.instance().releaseMediaPlayer();
        super.onDestroy();
    }

    // ============================== 以下皆为事件总线Event类 ==============================

    public static class SearchKeywordMessage {
        /**
         * Holds whatever doSearch received, "1" or "3" in the calls shown here, not the typed
         * text.
         */
        public final String keyword;

        public SearchKeywordMessage(String keyword) {
            this.keyword = keyword;
        }

        public String getKeyword() {
            return keyword;
        }
    }
    public void setSearchTag(BeanGameCate searchCate) {
        // Stores the category for the tip click. Every branch hides tvSearchTip; for a usable
        // category in a normal type, the tip text is also filled with the category title
        // highlighted.
        this.searchCate = searchCate;
        if (searchCate == null || isEmptyText(searchCate.getId()) || isSpecialSearchType()) {
            tvSearchTip.setVisibility(View.GONE);
        } else {
            tvSearchTip.setVisibility(View.GONE);
            String gameType = searchCate.getTitle();
            String tip = String.format(getString(R.string.view_games_with_tag), gameType);
            ViewStyler.highlightText(tvSearchTip, tip, gameType, R.color.color_ff9000);
        }
    }

    public void updateSearchHistory(String text) {
        // Stores each submitted query with the current time. Nothing is stored for special types
        // or while the DAO is null.
        if (searchHistoryDao != null && !isSpecialSearchType()) {
            searchHistoryDao.insertOrReplace(new LBeanSearchHistory(null, text,
                    System.currentTimeMillis()));
        }
    }

    public void searchKeyword(String keyword) {
        // Entry point for running a search from elsewhere. An empty keyword is ignored; otherwise
        // the text is set without triggering quick hints, and the search uses code "1".
        if (isEmptyText(keyword)) {
            return;
        }
        setSearchText(keyword, keyword.length());
        layoutQuickSearch.setVisibility(View.GONE);
        doSearch("1");
    }

    public int getOrder() {
        // Sort code for result queries, 2 or 1 as toggled by the order button.
        return order;
    }

    public String getSizeId() {
        // Null until the size categories load or the user picks a size.
        return sizeId;
    }

}
