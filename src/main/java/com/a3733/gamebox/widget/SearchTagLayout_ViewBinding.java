/*
 * Connects a SearchTagLayout to the views under a given root. The constructor looks up each view
 * by id, stores it in the target's fields, and attaches debounced click listeners to two refresh
 * views that both forward to the target's onButterClick. unbind reverses this by nulling the
 * target's view fields and detaching the listeners. It works only once, because a second call
 * finds target already null and throws. The binding can only be built after every looked-up id
 * exists under source.
 */
package com.a3733.gamebox.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melsavio.libraries.widget.TagGroup;

import com.a3733.gamebox.R;
import com.google.android.material.tabs.TabLayout;

public class SearchTagLayout_ViewBinding implements Unbinder {
  public SearchTagLayout target;

  /**
   * Kept so unbind can detach the click listener that forwards to the target.
   */
  public View viewGuessLikeRefresh;

  public View viewRefresh;

  @UiThread
  public SearchTagLayout_ViewBinding(SearchTagLayout target) {
    // Uses the layout itself as the root that is searched for every id.
    this(target, target);
  }

  @UiThread
  public SearchTagLayout_ViewBinding(final SearchTagLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tagGuessLike = Utils.findRequiredViewAsType(source, R.id.tagGuessLike, "field 'tagGuessLike'", TagGroup.class);
    target.layoutHot = Utils.findRequiredViewAsType(source, R.id.layoutHot, "field 'layoutHot'", LinearLayout.class);
    target.btnClearHistory = Utils.findRequiredViewAsType(source, R.id.btnClearHistory, "field 'btnClearHistory'", ImageView.class);
    target.tagHistory = Utils.findRequiredViewAsType(source, R.id.tagHistory, "field 'tagHistory'", TagGroup.class);
    target.layoutHistory = Utils.findRequiredViewAsType(source, R.id.layoutHistory, "field 'layoutHistory'", LinearLayout.class);
    target.layoutHotGame = Utils.findRequiredViewAsType(source, R.id.layoutHotGame, "field 'layoutHotGame'", LinearLayout.class);
    target.tagHotGame = Utils.findRequiredViewAsType(source, R.id.tagHotGame, "field 'tagHotGame'", TagGroup.class);
    // Looked up as a plain View, so no type check is done on this one.
    target.layoutSearchLike = Utils.findRequiredView(source, R.id.layoutSearchLike, "field 'layoutSearchLike'");
    target.layoutHistoryRecord = Utils.findRequiredViewAsType(source, R.id.layoutHistoryRecord, "field 'layoutHistoryRecord'", LinearLayout.class);
    target.tagHistoryRecord = Utils.findRequiredViewAsType(source, R.id.tagHistoryRecord, "field 'tagHistoryRecord'", TagGroup.class);
    target.btnClearHistoryRecord = Utils.findRequiredView(source, R.id.btnClearHistoryRecord, "field 'btnClearHistoryRecord'");
    target.bottomTabLayout = Utils.findRequiredViewAsType(source, R.id.bottomTabLayout, "field 'bottomTabLayout'", TabLayout.class);
    target.bottomViewPager = Utils.findRequiredViewAsType(source, R.id.bottomViewPager, "field 'bottomViewPager'", ViewPager.class);
    target.tvLoading = Utils.findRequiredView(source, R.id.tvLoading, "field 'tvLoading'");
    // The error text names the method because this view is only looked up to receive clicks and is
    // not stored on the target.
    viewRefresh = Utils.findRequiredView(source, R.id.ll_refresh, "method 'onButterClick'");
    // DebouncingOnClickListener suppresses rapid repeat clicks. Both refresh views reach the same
    // onButterClick, which must tell them apart by the view it receives.
    viewRefresh.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterClick(v);
      }
    });
    viewGuessLikeRefresh = Utils.findRequiredView(source, R.id.ll_guess_like_refresh, "method 'onButterClick'");
    viewGuessLikeRefresh.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTagLayout target = this.target;
    // target is cleared before the fields so that a second unbind fails fast instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tagGuessLike = null;
    target.layoutHot = null;
    target.btnClearHistory = null;
    target.tagHistory = null;
    target.layoutHistory = null;
    target.layoutHotGame = null;
    target.tagHotGame = null;
    target.layoutSearchLike = null;
    target.layoutHistoryRecord = null;
    target.tagHistoryRecord = null;
    target.btnClearHistoryRecord = null;
    target.bottomTabLayout = null;
    target.bottomViewPager = null;
    target.tvLoading = null;

    // The listeners capture target, so removing them drops the last reference this binding holds
    // to the layout.
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewGuessLikeRefresh.setOnClickListener(null);
    viewGuessLikeRefresh = null;
  }
}
