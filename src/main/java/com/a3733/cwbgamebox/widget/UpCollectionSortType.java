/*
 * An overlay that shows game sort types in a two-column grid over a background view. initSortType
 * stores the listener, fills the grid with the given entries, and marks the first entry's title as
 * the default choice; the same listener also goes to the adapter. Unlike the other panels, a
 * background press does not hide this one. It reports onTypeSelected(0, null), and showing and
 * hiding are left to whoever calls show and hide.
 */
package com.a3733.cwbgamebox.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.widget.HMRecyclerView;

import com.a3733.gamebox.adapter.ClassifyGameTypeAdapter;
import com.a3733.gamebox.bean.BeanIdTitle;
import com.a3733.gamebox.widget.ClassifyGameType;
import com.bayuol.qqss.R;

import java.util.ArrayList;
import java.util.List;

import display.DensityUtils;

public class UpCollectionSortType extends FrameLayout {

    @BindView(R.id.bg)
    View bg;
    @BindView(R.id.rvType)
    HMRecyclerView rvType;

    /**
     * Receives the adapter's selections and also background presses, which arrive as (0, null).
     */
    public ClassifyGameType.OnTypeSelectListener typeSelectListener;

    public ClassifyGameTypeAdapter adapter;

    public UpCollectionSortType(@NonNull Context context) {
        super(context);
    }

    public UpCollectionSortType(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UpCollectionSortType(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, inflate(getContext(), R.layout.up_collection_sort_type, this));
        // Adds an 18 dp item spacing, converted to pixels for the current screen density.
        rvType.addItemDecoration(new RecycleViewItemDecoration(DensityUtils.dpToPx(18.0f), true));
        bg.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (typeSelectListener != null) {
                        // A background press only reports (0, null); hide is not called here.
                        typeSelectListener.onTypeSelected(0, null);
                    }
                }
                return true;
            }
        });
    }

    public void initSortType(List<BeanIdTitle> dataList, ClassifyGameType.OnTypeSelectListener selectListener) {
        typeSelectListener = selectListener;
        if (dataList == null || dataList.isEmpty()) return;
        // Passes the adapter a new list with the same elements rather than the caller's list
        // itself.
        List<BeanIdTitle> insertList = new ArrayList<>();
        insertList.addAll(dataList);
        adapter = new ClassifyGameTypeAdapter((Activity) getContext(), R.layout.item_up_collection_sort_type, selectListener);
        // A span count of 2 places two types per row; for example, 5 types fill 3 rows.
        GridLayoutManager manager = new GridLayoutManager((Activity) getContext(), 2);
        rvType.setLayoutManager(manager);
        rvType.setAdapter(adapter);
        adapter.addItems(insertList, true);
        // Marks the first entry's title as the default; the empty check above guarantees get(0)
        // exists.
        refreshStatus(dataList.get(0).getTitle());
    }

    /**
     * Does nothing until initSortType has built the adapter.
     */
    public void refreshStatus(String dataText) {
        if (adapter != null) {
            adapter.setDefaultStatus(dataText);
        }
    }

    public void show() {
        // isShown is true only while this view and all its ancestors are visible and attached, so
        // a repeated show does nothing.
        if (isShown()) {
            return;
        }
        setVisibility(VISIBLE);
        Animation alphaAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_show_0_1);
        bg.startAnimation(alphaAnimation);

        Animation transAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.translate_from_top);
        rvType.startAnimation(transAnimation);
    }

    public void hide() {
        if (!isShown()) return;
        Animation alphaAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_hide_1_0);
        bg.startAnimation(alphaAnimation);

        Animation transAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.translate_to_top);
        rvType.startAnimation(transAnimation);
        // GONE is set only after the fade ends; this panel has no immediate hide.
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
