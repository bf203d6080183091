/*
 * Connects UpDetailFragment's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view by id, casts it and stores it on the fragment. It gives
 * the like, unlike and feedback buttons debouncing listeners that all call the fragment's onClick.
 * unbind reverses this, clearing fields and listeners, and can succeed only once per binding.
 */
package com.a3733.gamebox.ui.up.tab;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melsavio.libraries.widget.MyNestedScrollView;

import com.a3733.gamebox.R;

public class UpDetailFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; null there means the binding was already released.
     */
    public UpDetailFragment target;

    /**
     * Button views are kept here so unbind can remove their listeners after the fragment's fields
     * are nulled; the feedback button has no fragment field, so this is its only reference.
     */
    public View viewBtnLike;
    public View viewBtnUnlike;
    public View viewBtnFeedback;

    @UiThread
    public UpDetailFragment_ViewBinding(final UpDetailFragment target, View source) {
        this.target = target;

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyNestedScrollView.class);
        target.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'rvImages'", RecyclerView.class);
        target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rvRecommend, "field 'rvRecommend'", RecyclerView.class);
        target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.expressAdContainer, "field 'mExpressContainer'", FrameLayout.class);
        target.tvUpSay = Utils.findRequiredViewAsType(source, R.id.tvUpSay, "field 'tvUpSay'", TextView.class);
        target.tvUpSay2 = Utils.findRequiredViewAsType(source, R.id.tvUpSay2, "field 'tvUpSay2'", TextView.class);
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
        // Looked up once as a plain View so the same reference serves both the field cast and the
        // click listener.
        View view = Utils.findRequiredView(source, R.id.btnLike, "field 'btnLike' and method 'onClick'");
        target.btnLike = Utils.castView(view, R.id.btnLike, "field 'btnLike'", Button.class);
        viewBtnLike = view;
        // The debouncing listener drops a tap that follows another too closely, ahead of the
        // fragment's own ClickGuard check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnUnlike, "field 'btnUnlike' and method 'onClick'");
        target.btnUnlike = Utils.castView(view, R.id.btnUnlike, "field 'btnUnlike'", Button.class);
        viewBtnUnlike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvGameRecommend = Utils.findRequiredViewAsType(source, R.id.tvGameRecommend, "field 'tvGameRecommend'", TextView.class);
        viewBtnFeedback = Utils.findRequiredView(source, R.id.btnFeedback, "method 'onClick'");
        viewBtnFeedback.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpDetailFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind throws instead of clearing the fields again.
        this.target = null;

        target.scrollView = null;
        target.rvImages = null;
        target.rvRecommend = null;
        target.mExpressContainer = null;
        target.tvUpSay = null;
        target.tvUpSay2 = null;
        target.tvNote = null;
        target.btnLike = null;
        target.btnUnlike = null;
        target.tvGameRecommend = null;

        // Removing the listeners stops the button views from holding the fragment through the
        // anonymous listener objects.
        viewBtnLike.setOnClickListener(null);
        viewBtnLike = null;
        viewBtnUnlike.setOnClickListener(null);
        viewBtnUnlike = null;
        viewBtnFeedback.setOnClickListener(null);
        viewBtnFeedback = null;
    }
}
