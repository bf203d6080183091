/*
 * Compound view that shows a title above a three-column vertical grid of strategy tags. initData
 * fills the adapter and preselects the tag whose id matches the given category, and taps on tags
 * are passed to the registered OnTagClickListener as the tag title.
 */
package com.a3733.gamebox.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.melsavio.libraries.widget.HMRecyclerView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanStrategyTag;
import com.a3733.gamebox.tab.adapter.StrategySelectedTagAdapter;
import com.a3733.gamebox.widget.BaseView;

import java.util.List;

public class StrategyTagView extends BaseView {

    private Activity activity;

    private HMRecyclerView recyclerView;
    private StrategySelectedTagAdapter tagAdapter;
    private TextView titleView;

    private OnTagClickListener clickCallback;

    /**
     * Every constructor casts the context to Activity, so the view must be inflated or created
     * with an Activity context or the cast fails.
     */
    public StrategyTagView(@NonNull Context context) {
        super(context);

        this.activity = (Activity) context;
        initViews();
    }

    public StrategyTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.activity = (Activity) context;
        initViews();
    }

    public StrategyTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.activity = (Activity) context;
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.view_more_strategy_tag);

        titleView = findViewById(R.id.tvTitle);
        recyclerView = findViewById(R.id.rv);

        tagAdapter = new StrategySelectedTagAdapter(activity);
        recyclerView.setAdapter(tagAdapter);

        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // The adapter callback checks for a listener at tap time, so setOnClickCallback may be
        // called before or after initData.
        tagAdapter.setOnClickCallback(new StrategySelectedTagAdapter.TagSelectCallback() {
            @Override
            public void onTagSelected(String title) {
                if (clickCallback != null) {
                    clickCallback.onTagClick(title);
                }
            }
        });
    }

    public void initData(List<BeanStrategyTag> categories, String title, String category) {
        tagAdapter.setItems(categories);
        // Selects the first tag whose id equals category and falls back to index 0 when none
        // matches; for example ids "a","b","c" with category "c" select index 2, and category "x"
        // selects 0.
        int index = 0;
        for (int i = 0; i < tagAdapter.getItems().size(); i++) {
            if (tagAdapter.getItems().get(i).getId().equals(category)) {
                index = i;
                break;
            }
        }
        tagAdapter.getSelectManager().setSelected(index, true);
        titleView.setText(title);
    }

    public void setOnClickCallback(OnTagClickListener clickCallback) {
        this.clickCallback = clickCallback;
    }

    public interface OnTagClickListener {

        void onTagClick(String title);

    }

}
