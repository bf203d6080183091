/*
 * Binds and clears the fragment's tvEmptyHint: the constructor finds R.id.tv_empty_hint in the
 * source view, fails if it is missing or not a TextView, and assigns it; unbind nulls it and drops
 * the fragment reference.
 */
package com.a3733.gamebox.ui.game;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;

public class SearchResultFragment_ViewBinding implements Unbinder {

    public SearchResultFragment fragment;

    @UiThread
    public SearchResultFragment_ViewBinding(SearchResultFragment fragment, View source) {
        super();

        this.fragment = fragment;

        this.fragment.tvEmptyHint = Utils.findRequiredViewAsType(source, R.id.tv_empty_hint, "field 'tvEmptyHint'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultFragment search_result = this.fragment;
        // A second unbind finds the fragment already null and throws IllegalStateException.
        if (search_result != null) {
            this.fragment = null;

            search_result.tvEmptyHint = null;

        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
