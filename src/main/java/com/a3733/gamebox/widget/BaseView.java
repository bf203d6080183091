/*
 * A FrameLayout base for custom views that inflates a subclass's layout at construction time.
 * Subclasses return a layout id from getLayoutId, and each constructor calls initLayout, which
 * inflates that layout as the only child. It also offers small helpers for resources, toasts,
 * fast-click checks and empty tests.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.blankj.utilcode.util.ToastUtils;

import java.util.Collection;

import app.proto.CollectionUtils;

import app.util.ViewStyler;

public class BaseView extends FrameLayout {

    public View contentView;

    public BaseView(@NonNull Context context) {
        super(context);
        initLayout();
    }

    public BaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public BaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * Zero means no layout is inflated. This runs from the superclass constructor, before subclass
     * field initializers, so it must not read subclass fields.
     */
    public int getLayoutId() {
        return 0;
    }

    public final void initLayout() {
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
    }

    public int getColor(@ColorRes int resId) {
        return getResources().getColor(resId);
    }

    public String getString2(@StringRes int resId) {
        return getResources().getString(resId);
    }

    // The name the Kotlin views use.
    public String getString(@StringRes int resId) {
        return getString2(resId);
    }

    public boolean isFastClick() {
        return ViewStyler.isFastClick();
    }

    public boolean isEmpty(CharSequence charSequence) {
        return TextUtils.isEmpty(charSequence);
    }

    public boolean isEmpty(Collection<?> collection) {
        return CollectionUtils.isEmpty(collection);
    }

    public void setContentView(int resId) {
        removeAllViews();
        // With attachToRoot true, inflate returns the root, so contentView is this view rather
        // than the inflated child.
        contentView = LayoutInflater.from(getContext())
                .inflate(resId, this, true);
    }

    /**
     * These variants replace the children but leave contentView as it was.
     */
    public void setContentView(View view) {
        removeAllViews();
        addView(view);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        removeAllViews();
        addView(view, params);
    }

    public void toast(String text) {
        ToastUtils.showShort(text);
    }
}
