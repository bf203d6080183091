/*
 * Lists games that match the search box text and pages through them, shows the signed-in user's
 * balance, and offers a login link or a details link. Each text change clears pendingRequests and
 * calls onRefresh. onRefresh resets lastPosition to 1 and calls loadSearchResults, while
 * onLoadMore requests the next page. Each request is keyed by its start time, and a response is
 * applied only while its key is still in the map, so responses for older text are dropped. A
 * running scroll offset switches the toolbar between transparent and white, and onResume updates
 * the login views and refetches the balance.
 */
package com.a3733.gamebox.ui.zhuanyou.tab;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melsavio.libraries.widget.RecyclerViewHeader;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameTransformAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanTransForm;
import com.a3733.gamebox.ui.BaseRecyclerActivity;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.ApiEndpoints;
import app.api.GameApi;

import app.user.UserManager;

import display.ScreenUtil;

import app.util2.ActivityUtils;
import app.util2.ClickGuard;
import app.util2.DeviceChecker;
import app.util2.DisplayUtil2;

// 转游首页
public class GameTransformMainActivity extends BaseRecyclerActivity
        implements TextWatcher {

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvTransformNum)
    TextView tvTransformNum;
    @BindView(R.id.header)
    RecyclerViewHeader header;
    @BindView(R.id.llTop)
    View llTop;
    public GameTransformAdapter adapter;
    @BindView(R.id.tvMyTransForm)
    TextView tvMyTransForm;
    @BindView(R.id.viewStatusBar)
    View viewStatusBar;
    @BindView(R.id.tvLoginToWatch)
    TextView tvLoginToWatch;
    @BindView(R.id.tvWatchTransFormPoint)
    TextView tvWatchTransFormPoint;
    /**
     * Holds the running sum of vertical scroll deltas in pixels, not a page number; zero means the
     * list is back at its starting offset.
     */
    public int page;

    /**
     * Maps each search request's start time to false. An entry that is present marks that request
     * as current, and clearing the map invalidates every request in flight.
     */
    public Map<Long, Boolean> pendingRequests = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_trans_form_into_new;
    }

    @Override
    public void readIntent() {

    }

    /**
     * 监听输入框
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Typing "a" and then "ab" removes the key of the "a" request, so its late response finds
        // null and is ignored, and only the "ab" results reach the adapter.
        pendingRequests.clear();
        onRefresh();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        ActivityUtils.setStatusBarDark(activity, true);
        setTitleText(getString(R.string.tour_center));
        // The status bar spacer gets the height of the system status bar, and llTop gets the same
        // top padding, so the top content starts below the status bar.
        ViewGroup.LayoutParams layoutParams = viewStatusBar.getLayoutParams();
        layoutParams.height = DisplayUtil2.getStatusBarHeight(getResources());
        setToolbarLineViewVisibility(View.GONE);
        DeviceChecker.setPaddingTop(llTop,DisplayUtil2.getStatusBarHeight(getResources()));
        // 设置右侧文字
        toolbar.setTextRightTitle(getString(R.string.tour_description))
                .setRightTitleClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Drops taps that isFastClick reports as too close together, so the help
                        // page is not opened several times.
                        if (ClickGuard.isFastClick()){
                            return;
                        }
                        WebViewActivity.start(activity, ApiEndpoints.HelpPages.zyShowUrl());
                    }
                });
    }

    public final void initListener() {
        etSearch.addTextChangedListener(this);
        // Each link lets only the first click in a one-second window through.
        RxView.clicks(tvLoginToWatch).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // 跳转到登录页面
                        LoginActivity.startForResult(activity);

                    }
                });
        RxView.clicks(tvWatchTransFormPoint).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        WebViewActivity.start(activity, ApiEndpoints.HelpPages.zyDetailUrl());
                    }
                });
    }

    public final void initView() {
        header.attachTo(recyclerView);
        adapter = new GameTransformAdapter(activity);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down 120 px and back up 120 px returns the sum to 0, which clears both
                // backgrounds; any other sum paints them white.
                page += dy;
                if (page == 0) {
                    toolbar.setBackgroundResource(0);
                    viewStatusBar.setBackgroundResource(0);
                } else {
                    toolbar.setBackgroundResource(R.color.white);
                    viewStatusBar.setBackgroundResource(R.color.white);
                }
            }
        });
        // Pushes the empty or error view down by a third of the screen height.
        recyclerView.getEmptyLayout().setPadding(0, ScreenUtil.getScreenHeight() / 3, 0, 0);
    }

    public final void loadSearchResults() {
        if (etSearch == null)
            return;
        // The start time is captured in a final variable so each callback can look up its own
        // entry.
        final Long requestTime = System.currentTimeMillis();
        pendingRequests.put(requestTime, false);
        // The keyword is trimmed, so text made only of spaces is sent as an empty keyword.
        String trim = etSearch.getText().toString().trim();
        GameApi.getInstance().getTransFormNewGameList(activity, lastPosition, trim, new ApiCallback<JBeanTransForm>() {
            @Override
            public void onFail(int errorCode, String msg) {
                Boolean cancelled = pendingRequests.get(requestTime);
                // Shows the error only when this request's entry still exists with the value
                // false; a missing entry means the text changed after the request started.
                if (cancelled != null && !cancelled) {
                    recyclerView.onNg(errorCode, msg);
                }
            }

            @Override
            public void onSuccess(JBeanTransForm jBeanTransForm) {
                Boolean cancelled = pendingRequests.get(requestTime);
                if (cancelled != null && !cancelled) {
                    JBeanTransForm.DataBean data = jBeanTransForm.getData();
                    int bal = data.getBal();
                    tvTransformNum.setText(String.valueOf(bal));
                    List<BeanGame> list = data.getList();
                    // On page 1 the flag makes addItems start the list over; later pages are
                    // appended. The increment that follows means the next onLoadMore asks for the
                    // following page.
                    adapter.addItems(list, lastPosition == 1);
                    lastPosition++;
                    // A non-empty page tells the list that more may be loaded, and an empty page
                    // ends paging.
                    recyclerView.onOk(list.size() > 0, jBeanTransForm.getMsg());
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh always starts again from page 1, whether it comes from a text change or a
        // pull.
        lastPosition = 1;
        loadSearchResults();
    }

    @Override
    public void onLoadMore() {
        loadSearchResults();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The login state is checked on every resume, so returning from the login screen switches
        // from the login link to the balance and details link.
        if (UserManager.getInstance().isLoggedIn()) {
            // 已登录
            tvTransformNum.setVisibility(View.VISIBLE);
            tvWatchTransFormPoint.setVisibility(View.VISIBLE);
            tvLoginToWatch.setVisibility(View.INVISIBLE);
        } else {
            // 未登录
            tvTransformNum.setVisibility(View.INVISIBLE);
            tvWatchTransFormPoint.setVisibility(View.INVISIBLE);
            tvLoginToWatch.setVisibility(View.VISIBLE);
        }
        if (UserManager.getInstance().isLoggedIn()) {
            // The balance is read from a list request that uses the current lastPosition and a
            // null keyword; only getBal from its data is used, and the game list is not applied.
            GameApi.getInstance().getTransFormGameList(activity, lastPosition, null, new ApiCallback<JBeanTransForm>() {
                @Override
                public void onFail(int errorCode, String msg) {
                    recyclerView.onNg(errorCode, msg);
                }

                @Override
                public void onSuccess(JBeanTransForm jBeanTransForm) {
                    JBeanTransForm.DataBean data = jBeanTransForm.getData();
                    int bal = data.getBal();
                    tvTransformNum.setText(String.valueOf(bal));
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
