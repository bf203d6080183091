/*
 * Shows a list of countries read from the bundled asset country.json, with a letter side bar for
 * jumping through it, and passes the chosen country back to the caller. The caller goes through
 * start, which stores its listener in a static field before it launches the screen. onCreate
 * builds the adapter and the side bar and scroll listeners first, then loadPageData reads, parses
 * and sorts the list and hands it to the adapter. The side bar and the scroll listener share the
 * sorted countries list and its pinyin initials: a letter tap scrolls the list, and scrolling
 * highlights a letter. chooseCountry notifies the stored listener and then clears it.
 */
package com.a3733.gamebox.ui.account;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.CountryCodeAdapter;
import com.a3733.gamebox.bean.BeanCountry;
import com.a3733.gamebox.ui.BaseRecyclerActivity;
import com.a3733.gamebox.widget.LetterSideBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.util2.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;

public class CountryCodeActivity extends BaseRecyclerActivity {

    /**
     * Gets the single country that the user picked.
     */
    public interface CountryCodeListener {
        void onCountrySelected(BeanCountry beanCountry);
    }

    /**
     * This field is static, so one listener is held at a time. A second call to start replaces the
     * first listener, and the field keeps its reference until chooseCountry clears it.
     */
    public static CountryCodeListener pendingListener;

    @BindView(R.id.tvShowCountry)
    TextView tvShowCountry;
    @BindView(R.id.letterSideBar)
    LetterSideBar letterSideBar;

    public CountryCodeAdapter adapter;

    /**
     * The side bar uses indices into this list as RecyclerView positions, so it must stay in the
     * order it was sorted and handed to the adapter.
     */
    public List<BeanCountry> countries;

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.select_country_or_region);
        super.setupToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_country_code;
    }

    @Override
    public void initListeners() {

    }

    /**
     * Stores the listener before the activity starts, because the new instance can only reach it
     * through the static field.
     */
    public static void start(Context context, CountryCodeListener listener) {
        pendingListener = listener;
        ActivityUtils.startActivity(context, CountryCodeActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initUI must run first because loadPageData adds items to the adapter that initUI
        // creates.
        initUI();
        loadPageData();
    }

    /**
     * If reading the asset throws IOException, jsonString stays null and nothing is parsed or
     * shown.
     */
    public final void loadPageData() {
        Gson gson = GsonUtils.getGson();
        String jsonString = null;
        InputStream is = null;
        ByteArrayOutputStream baos = null;
        try {
            is = getResources().getAssets().open("country.json");
            baos = new ByteArrayOutputStream();
            // Reads in 50 KB chunks until read returns -1, collecting every byte in baos.
            byte[] bytes = new byte[1024 * 50];
            int len;
            while ((len = is.read(bytes)) != -1) {
                baos.write(bytes, 0, len);
            }
            // The text is decoded as UTF-8 only after all bytes are collected, so a multi-byte
            // character split across two chunks still decodes correctly.
            jsonString = baos.toString("utf-8");

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed in finally, each in its own try, so a failure closing one
            // does not skip the other.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (jsonString != null) {
            countries = gson.fromJson(jsonString, new TypeToken<List<BeanCountry>>() {}.getType());
            // 创建排序对象
            Collections.sort(countries, new Comparator<BeanCountry>() {
                @Override
                public int compare(BeanCountry o1, BeanCountry o2) {
                    // An entry whose Chinese name starts with the R.string.china text sorts before
                    // all others. Two such entries sort by country code, so codes 86 and 852 give
                    // 86 - 852 < 0 and 86 comes first. Each such entry also gets R.string.hot1 as
                    // its pinyin, which is the label the side bar and scroll listener then read
                    // for it.
                    String sHot = getString(R.string.hot1);
                    String sChina = getString(R.string.china);// 中国排在最前面

                    boolean is_o1_china = o1.getZhCountry().startsWith(sChina);
                    boolean is_o2_china = o2.getZhCountry().startsWith(sChina);

                    if (is_o1_china && is_o2_china) {
                        o1.setCountryPinYin(sHot);
                        o2.setCountryPinYin(sHot);
                        return o1.getCountryCode() - o2.getCountryCode();
                    } else if (is_o1_china) {
                        o1.setCountryPinYin(sHot);
                        return Integer.MIN_VALUE;
                    } else if (is_o2_china) {
                        o2.setCountryPinYin(sHot);
                        return Integer.MAX_VALUE;
                    }

                    // All other entries sort by String.compareTo on their pinyin, which compares
                    // UTF-16 code units and is case-sensitive.
                    return o1.getCountryPinYin().compareTo(o2.getCountryPinYin());
                }
            });

            // Pull-to-refresh is turned off because the list comes from a local asset.
            swipeRefreshLayout.setEnabled(false);
            adapter.addItems(countries, true);
            recyclerView.onOk(false, "");
        }
    }


    public final void initUI() {
        adapter = new CountryCodeAdapter(mActivity);
        recyclerView.setAdapter(adapter);
        recyclerView.setAutoScrollToTop(false); // 停止自动滚动
        letterSideBar.setOnLetterChangedListener(new LetterSideBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                tvShowCountry.setText(letter);
                // Scans from the top for the first entry whose pinyin starts with the letter's
                // last character, ignoring case. Null entries and empty pinyin are skipped. If the
                // pinyin is "baxi" and the letter is "B", the uppercase "B" matches, the list
                // scrolls there, and the loop stops.
                for(int i = 0; i < countries.size(); i++) {
                    BeanCountry beanCountry = countries.get(i);
                    if (beanCountry == null) continue;
                    String countryPinYin = beanCountry.getCountryPinYin();
                    if (isEmptyText(countryPinYin) || isEmptyText(letter)) {
                        continue;
                    }
                    String substring = countryPinYin.substring(0, 1).toUpperCase();
                    if (!letter.endsWith(substring)) continue;
                    recyclerView.scrollToPosition(i);
                    // RecyclerView无位置偏移
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Puts the matched item at the very top edge, since scrollToPosition on its
                    // own can leave it lower down.
                    manager.scrollToPositionWithOffset(i, 0);
                    break;
                }
            }

            @Override
            public void onTouchStateChanged(int action) {
                // The bubble is shown on down and move and hidden 500 ms after up. The view is
                // checked again inside the delayed Runnable because it runs later.
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (tvShowCountry != null) {
                            tvShowCountry.setVisibility(View.VISIBLE);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (tvShowCountry != null) {
                            tvShowCountry.setVisibility(View.VISIBLE);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (tvShowCountry != null) {
                            tvShowCountry.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (tvShowCountry != null) {
                                        tvShowCountry.setVisibility(View.GONE);
                                    }
                                }
                            }, 500);
                        }
                        break;
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Highlights the side bar letter that matches the initial of the first visible
                // item's pinyin, so the side bar follows manual scrolling.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager){
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    BeanCountry itemName = adapter.getItem(firstVisibleItemPosition);
                    if (itemName != null) {
                        String title = itemName.getCountryPinYin();
                        if (!isEmptyText(title)){
                            String substring = title.substring(0, 1).toUpperCase();
                            letterSideBar.setUserScrollIndex(substring);
                        }
                    }
                }
            }
        });

    }

    /**
     * The listener is cleared after the callback, so the static field stops holding it and a new
     * start call is needed to pick another country.
     */
    public void chooseCountry(BeanCountry beanCountry) {
        if (pendingListener != null) {
            pendingListener.onCountrySelected(beanCountry);
        }
        finish();
        pendingListener = null;
    }

    /**
     * Loading more and refreshing both read and sort the whole asset again, because all the data
     * is local.
     */
    @Override
    public void onLoadMore() {
        loadPageData();
    }

    @Override
    public void onRefresh() {
        loadPageData();
    }


}
