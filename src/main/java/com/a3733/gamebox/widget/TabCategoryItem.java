/*
 * Builds one category section in code: a bold navigation title above a TagGroup of grey chips.
 * init sets the title and installs an adapter that creates one fixed-width chip per category. The
 * chip width is worked out so that COLUMN_COUNT chips, margins included, fill the screen width
 * inside this view's padding. Each chip opens the category's game list, guarded against rapid
 * repeat taps.
 */
package com.a3733.gamebox.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGameCate;
import com.a3733.gamebox.bean.JBeanGameCateNav;
import com.a3733.gamebox.ui.index.BtnBtGameListActivity;

import java.util.List;

import app.util2.ClickGuard;
import app.util2.DisplayUtil2;
import cn.melsavio.libraries.widget.TagGroup;

/**
 * One section of the category tab: its navigation title over its categories, four to a row.
 * A tap on a category opens the game list of that category (in the section's class).
 */
public class TabCategoryItem extends LinearLayout {

    /**
     * Number of chips that fit across one row. It is used only to compute the chip width.
     */
    public static final int COLUMN_COUNT = 4;

    public final TextView tvNavTitle;
    public final TagGroup tagGroup;

    public TabCategoryItem(Context context) {
        this(context, null);
    }

    public TabCategoryItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = DisplayUtil2.dpToPx(10);
        setPadding(padding, padding, padding, 0);
        tvNavTitle = new TextView(context);
        tvNavTitle.setTextSize(15);
        tvNavTitle.setTextColor(getResources().getColor(R.color.black));
        tvNavTitle.getPaint().setFakeBoldText(true);
        tvNavTitle.setPadding(DisplayUtil2.dpToPx(5), 0, 0, DisplayUtil2.dpToPx(5));
        addView(tvNavTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tagGroup = new TagGroup(context);
        addView(tagGroup, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * item must not be null. A null list yields no chips, because getCount returns 0 and getView
     * is then never called.
     */
    public void init(final Activity activity, final JBeanGameCateNav.GameCateBean item) {
        tvNavTitle.setText(item.getNavTitle());
        final List<BeanGameCate> cates = item.getList();
        final int margin = DisplayUtil2.dpToPx(5);
        // Uses the full screen width, not the measured width, so the result is known before
        // layout. Example: a 1080 px screen at density 3 has 30 px padding on each side, leaving
        // 1020 px.
        int available = getResources().getDisplayMetrics().widthPixels - getPaddingLeft() - getPaddingRight();
        // Continuing the example, 1020 / 4 = 255, minus 2 × 15 px margin gives 225 px per chip.
        // Integer division drops any remainder.
        final int cellWidth = available / COLUMN_COUNT - 2 * margin;
        tagGroup.setTagAdapter(new TagGroup.TagAdapter() {
            @Override
            public int getCount() {
                return cates == null ? 0 : cates.size();
            }

            @Override
            public View getView(String text, int position) {
                final BeanGameCate cate = cates.get(position);
                TextView tvCate = new TextView(activity);
                tvCate.setTextSize(13);
                tvCate.setGravity(Gravity.CENTER);
                tvCate.setSingleLine();
                tvCate.setTextColor(getResources().getColor(R.color.color_797979));
                tvCate.setBackgroundResource(R.drawable.shape_grayf5_radius5);
                tvCate.setPadding(0, DisplayUtil2.dpToPx(8), 0, DisplayUtil2.dpToPx(8));
                tvCate.setText(cate.getTitle());
                MarginLayoutParams params = new MarginLayoutParams(cellWidth, LayoutParams.WRAP_CONTENT);
                params.setMargins(margin, margin, margin, margin);
                tvCate.setLayoutParams(params);
                tvCate.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickGuard.isFastClick()) {
                            // The class id comes from the section and the title and bean from the
                            // tapped category.
                            BtnBtGameListActivity.start(activity, item.getClassId(), cate.getTitle(), cate);
                        }
                    }
                });
                return tvCate;
            }
        });
    }
}
