/*
 * A title above a horizontal strip of category radio buttons, with a 1 dp divider at the bottom.
 * init builds one button per BeanIdTitle, tags each with its bean, and checks the first. The
 * group's change listener bolds the checked button and reports its bean to
 * OnCategoryChangedListener. check selects a button from code and sets ignoreCheck for a short
 * time, so that this selection is not reported.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanIdTitle;

import java.util.List;

import app.user.HomeConfig;

import app.util.AppTagUtils;

import app.util2.DisplayUtil2;

public class CategoryLayout extends FrameLayout {

    public RadioGroup categoryGroup;
    public TextView titleView;
    public OnCategoryChangedListener categoryListener;
    /**
     * Read by the change listener: while it is true, bolding still happens but the callback is
     * skipped.
     */
    public boolean ignoreCheck;
    public HorizontalScrollView scrollView;

    public CategoryLayout(Context context) {
        super(context);
        initView(null);
    }

    public CategoryLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public CategoryLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public final void initView(AttributeSet attrs) {
        //初始化标题分类条title
        View root = View.inflate(getContext(), R.layout.layout_category, null);
        addView(root, new FrameLayout.LayoutParams(-1, -1));

        titleView = root.findViewById(R.id.tvTitle);

        scrollView = root.findViewById(R.id.scrollView);
        categoryGroup = root.findViewById(R.id.rgCategory);

        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CategoryLayout);
            // Index 0 is the first attribute of the CategoryLayout styleable; when it is absent,
            // the layout's own title stays.
            CharSequence titleChs = ta.getText(0);
            if (titleChs != null) {
                titleView.setText(titleChs);
            }
        }

        categoryGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int childCount = categoryGroup.getChildCount();
                // Walks every child rather than only the checked one, so the previous selection
                // loses its bold; children that are not RadioButtons are skipped.
                for (int i = 0; i < childCount; i++) {
                    View childAt = categoryGroup.getChildAt(i);

                    if (childAt instanceof RadioButton) {
                        if (childAt.getId() == checkedId) {
                            if (categoryListener != null && !ignoreCheck) {
                                categoryListener.onCategoryChanged((BeanIdTitle) childAt.getTag());
                            }

                            ((RadioButton) childAt).getPaint().setFakeBoldText(true);
                        } else {
                            ((RadioButton) childAt).getPaint().setFakeBoldText(false);
                        }
                    }
                }
            }
        });

        View bottomLineV = new View(getContext());
        bottomLineV.setBackgroundColor(getResources().getColor(R.color.gray245));
        LayoutParams params = new LayoutParams(-1, DisplayUtil2.dpToPx(1.0F));
        params.gravity = Gravity.BOTTOM;
        // Added after the inflated root, so the line draws over the strip's bottom edge.
        addView(bottomLineV, params);
    }

    public void check(BeanIdTitle category) {
        if (category == null) return;

        ignoreCheck = true; // 忽略一次监听，防止重复

        int childCount = categoryGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = categoryGroup.getChildAt(i);
            // Matches by object identity, so callers must pass the same instance given to init; an
            // equal copy finds nothing and the selection does not change.
            if (category == childAt.getTag()) {
                categoryGroup.check(childAt.getId());
                break;
            }
        }

        postDelayed(new Runnable() { // 延迟10毫秒后恢复监听
            @Override
            public void run() {
                ignoreCheck = false;
            }
        }, 10);
    }

    public BeanIdTitle getCheckIdTitle() {
        // Returns null when there are no buttons; otherwise returns the BeanIdTitle tag of the
        // checked button.
        if (categoryGroup.getChildCount() == 0) {
            return null;
        } else {
            return (BeanIdTitle) categoryGroup
                    .findViewById(categoryGroup.getCheckedRadioButtonId())
                    .getTag();
        }
    }

    public void init(List<BeanIdTitle> categories) {
        if (categories == null || categories.isEmpty()) {
            // A null or empty list hides the whole view and keeps the old buttons. Nothing here
            // sets it visible again, so a later call with data leaves it hidden unless the caller
            // shows it.
            setVisibility(GONE);
            return;
        }

        categoryGroup.clearCheck();
        categoryGroup.removeAllViews();

        int plateTextColor = 0;
        int len = categories.size();
        for (int i = 0; i < len; i++) {
            BeanIdTitle gameCategory = categories.get(i);
            // The theme chooses one color, blue or the primary color, for every button; i + 1
            // passes a 1-based position.
            if (HomeConfig.getInstance().isBlueTheme()) {
                plateTextColor = getResources().getColor(R.color.blue_normal);
            } else {
                plateTextColor = getResources().getColor(R.color.colorPrimary);
            }
            categoryGroup.addView(AppTagUtils.createCategoryRadio(getContext(), gameCategory, i + 1, plateTextColor));
        }


        // The first category is checked through check, so the listener is not told of this initial
        // selection.
        check(categories.get(0)); // 选中第一个
    }

    public void setOnCategoryChangedListener(OnCategoryChangedListener categoryListener) {
        this.categoryListener = categoryListener;
    }

    public interface OnCategoryChangedListener {
        void onCategoryChanged(BeanIdTitle category);
    }


}
