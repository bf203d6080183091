/*
 * Static UI helpers. They include an app-wide 500 ms tap debounce and orange or green tab styles,
 * which build custom TextView tabs and restyle them from a TabLayout selection listener. There are
 * also span helpers that colour or make clickable parts of a text, and layout tweaks for margins
 * and status-bar spacers. The setup methods only convert tabs that already exist, so they must run
 * after the TabLayout has its tabs.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.bayuol.qqss.R;
import com.google.android.material.tabs.TabLayout;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;
import app.util3.StatusBarUtils;

public class ViewStyler {

    /**
     * Time in ms of the last tap accepted by isFastClick. It is static, so every caller shares it,
     * and it starts at 0, so the first call is accepted.
     */
    public static long lastClickTime;

    /**
     * Returns false (accept) when at least 500 ms have passed since the last accepted tap, and
     * records the new time. Otherwise it returns true without updating the time, so a rapid burst
     * does not push the window forward. Example: a tap accepted at 1000, then a tap at 1300
     * returns true, and a tap at 1500 returns false and becomes the new reference.
     */
    public static boolean isFastClick() {
        // The class lock makes the read, compare and write of lastClickTime one step when several
        // threads call at once.
        synchronized (ViewStyler.class) {
            long t = System.currentTimeMillis();
            if (t - lastClickTime >= 500) {
                lastClickTime = t;
                return false;
            }
        }
        return true;
    }

    /* -------------------------------------Tab：橙底白字-------------------------------------*/
    public static void applyOrangeTabStyle(Activity act, TextView textView, boolean isSelected) {
        setOrangeTabStyle(act, textView, isSelected);
    }

    /* -------------------------------------Tab：绿底白字-------------------------------------*/
    public static void applyGreenTabStyle(Activity act, TextView textView, boolean isSelected) {
        setGreenTabStyle(act, textView, isSelected);
    }

    // 样式方法一：橙底白字
    public static void setOrangeTabStyle(Activity act, TextView textView, boolean isSelected) {
        textView.setTextColor(act.getResources()
                .getColor(isSelected ? R.color.white : R.color.black));
        textView.setBackgroundResource(isSelected ?
                R.drawable.selector_index_tab_orange_r13 :
                R.drawable.selector_index_tab_gray_r13);
    }

    // 样式方法二：绿底白字
    public static void setLightGreenTabStyle(Activity act, TextView textView, boolean isSelected) {
        textView.setTextColor(act.getResources()
                .getColor(isSelected ? R.color.white : R.color.tab_green));
        textView.setBackgroundResource(isSelected ?
                R.drawable.selector_index_tab_green_r13 :
                R.drawable.selector_index_tab_light_green_r13);
    }

    // 创建 Tab View（橙色风格）
    public static View createOrangeTab(Activity act, String title, boolean isSelected) {
        TextView textView = new TextView(act);
        textView.setText(title);
        textView.setTextSize(13.5f);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(
                DisplayUtil2.dpToPx(15), DisplayUtil2.dpToPx(5),
                DisplayUtil2.dpToPx(15), DisplayUtil2.dpToPx(5)
        );
        setOrangeTabStyle(act, textView, isSelected);
        return textView;
    }

    /* -------------------------------------Tab：绿字绿确定框白字-------------------------------------*/
    // 样式方法一：
    public static void setGreenTabStyle(Activity act, TextView textView, boolean isSelected) {
        textView.setTextColor(act.getResources()
                .getColor(isSelected ? R.color.white : R.color.colorPrimary));
        textView.setBackgroundResource(isSelected ?
                R.drawable.selector_index_tab_green_r13 :
                R.drawable.selector_index_tab_light_green_str1_r13);
    }
    // 创建 Tab View（绿字绿确定框白字）
    public static View createBoldGreenTab(Activity act, String title, boolean isSelected) {
        TextView textView = new TextView(act);
        textView.setText(title);
        textView.setTextSize(13.5f);
        textView.setGravity(Gravity.CENTER);
        textView.getPaint().setFakeBoldText(true);
        textView.setPadding(
                DisplayUtil2.dpToPx(15), DisplayUtil2.dpToPx(5),
                DisplayUtil2.dpToPx(15), DisplayUtil2.dpToPx(5)
        );
        setGreenTabStyle(act, textView, isSelected);
        return textView;
    }

    // 颜色
    public static SpannableStringBuilder colorSubstring(Context context, String allstr,String substr,@ColorRes int id){
        SpannableStringBuilder style = new SpannableStringBuilder(allstr);//新建SpannableStringBuilder，传入文本
        if (TextUtils.isEmpty(allstr) || TextUtils.isEmpty(substr)) {
            return style;
        }
        int brandstart = allstr.indexOf(substr);//寻找所需变色文字的坐标
        if (brandstart < 0) {
            return style;
        }
        int brandend = brandstart + substr.length();//终止坐标
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(id)), //给子串所在范围改色
                brandstart, brandend, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return style;
    }

    /**
     * 设置控件位置
     *
     * @param view 控件
     * @param left 距左边的距离
     * @param top 距上边的距离
     * @param right 距离右边的距离
     * @param bottom 距离下边的距离
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // The view's layout params must be MarginLayoutParams, or this cast throws
        // ClassCastException. Setting the params again makes the view use the new margins on the
        // next layout.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        layoutParams.rightMargin = right;
        layoutParams.bottomMargin = bottom;
        view.setLayoutParams(layoutParams);
    }

    public static void setStatusBarWhite(Activity activity) {
        // The bar is made transparent first and then coloured white.
        StatusBarUtils.makeStatusBarTransparent(activity);
        StatusBarUtils.setStatusBarColor(activity, activity.getResources().getColor(R.color.white));
    }

    /**
     * Sizes a spacer view to the status bar height. A null view or null params is a no-op. Only
     * RelativeLayout and LinearLayout params are changed, and the height is written into the
     * existing params object.
     */
    public static void setViewHeightToStatusBar(View view) {
        if (view == null) return;

        // 获取状态栏高度
        int statusBarHeight = DisplayUtil2.getStatusBarHeight(view.getResources());

        // 获取当前布局参数
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // 根据布局类型分别设置高度
            if (params instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) params).height = statusBarHeight;
            } else if (params instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) params).height = statusBarHeight;
            }
        }
    }
    /**
     * Makes every occurrence of every keyword a clickable span with no underline. colorRes is
     * resolved through the TextView's resources before it goes to TextPaint.setColor.
     */
    public static void setClickableKeywords(TextView tv, String text, final @ColorRes int colorRes, String... keywords) {
        // Empty text or no keywords returns early and leaves the TextView's text unchanged.
        if (TextUtils.isEmpty(text) || keywords.length == 0) return;

        SpannableString spannableString = new SpannableString(text);

        for (int i = 0; i < keywords.length; i++) {
            final String keyword = keywords[i];

            // Empty keywords are skipped; an empty string is contained everywhere and would never
            // shorten processingText, so the loop below would not end.
            if (keyword.isEmpty() || !text.contains(keyword)) continue;

            int offset = 0;
            String processingText = text;
            // Walks the text by cutting off everything up to the end of each match, and offset
            // adds up the cut length so each span lands at the match's place in the full text.
            // Example: text "abab", keyword "ab": the first span is 0 to 2, offset becomes 2 and
            // "ab" remains; the second span is 2 to 4, offset becomes 4 and the rest is empty, so
            // the loop ends.
            while (processingText.contains(keyword)) {
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // 点击事件处理（可根据需要添加）
                    }

                    @SuppressLint("ResourceAsColor")
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(tv.getContext().getResources().getColor(colorRes));
                        ds.setUnderlineText(false);
                    }
                }, processingText.indexOf(keyword) + offset,
                        processingText.indexOf(keyword) + offset + keyword.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                offset += processingText.indexOf(keyword) + keyword.length();
                processingText = processingText.substring(processingText.indexOf(keyword) + keyword.length());
            }
        }
        // The text is set once, after every keyword has been spanned; keywords that overlap each
        // add their own span.
        tv.setText(spannableString);
    }

    public static void setupFullScreenView(Activity activity, View view) {
        // The status-bar spacer is sized first, and then the bar is switched to dark icons.
        ViewStyler.setViewHeightToStatusBar(view);
        // 设置状态栏为深色图标（沉浸式状态栏）
        ActivityUtils.setStatusBarDark(activity, true);
    }

    /**
     * @param textView 要设置文本的TextView
     * @param text 要显示的完整文本（将高亮其中的关键字）
     * @param keyword 要高亮的关键字
     * @param colorResId 要设置的颜色资源ID
     */
    public static void highlightText(TextView textView,String text,String keyword,@ColorRes int colorResId) {
        // Colours only the first occurrence. An empty text or keyword leaves the TextView
        // untouched, while a keyword that is not found sets the plain text.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return;
        }

        if (!text.contains(keyword)) {
            textView.setText(text);
            return;
        }

        int start = text.indexOf(keyword);
        int end = start + keyword.length();
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        style.setSpan(new ForegroundColorSpan(textView.getContext().getResources().getColor(colorResId)),
                start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(style);
    }

    /* -------------------------------------整套 Tab 设置 -------------------------------------*/
    public static void setupOrangeTabs(Activity act, TabLayout tabLayout) {
        if (act == null) return;
        if (tabLayout == null) return;

        // Only tabs already in the TabLayout get custom views, and the first tab starts in the
        // selected style. Each call adds another selection listener.
        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Each tab must have non-null text here, since it becomes the custom view's title.
            tab.setCustomView(createOrangeTab(act, tab.getText().toString(), i == 0));
        }

        // The listener restyles a tab only when its custom view is a TextView, so tabs without one
        // are left as they are.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view instanceof TextView) {
                    applyOrangeTabStyle(act, (TextView) view, true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view instanceof TextView) {
                    applyOrangeTabStyle(act, (TextView) view, false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /* -------------------------------------整套 Tab 设置 -------------------------------------*/
    public static void setupGreenTabs(Activity act, TabLayout tabLayout) {
        if (act == null) return;
        if (tabLayout == null) return;

        // Same flow as setupOrangeTabs, with bold green tabs; null tabs are skipped here.
        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if(tab!=null){
                tab.setCustomView(createBoldGreenTab(act, tab.getText().toString(), i == 0));
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view instanceof TextView) {
                    applyGreenTabStyle(act, (TextView) view, true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view instanceof TextView) {
                    applyGreenTabStyle(act, (TextView) view, false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
