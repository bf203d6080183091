/*
 * Exposes the fourteen views of the dialog_clock_in_more_game layout as typed fields: a search
 * row, a swipe-refresh list area with an empty-state view and a scroll-to-top button, and an edit
 * row with a checkbox and delete button. Static bind and inflate overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to deprecated overloads. These pass the layout
 * id to the base class and cast the result to this type. A concrete subclass supplies the views to
 * the constructor in a fixed parameter order.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melsavio.libraries.widget.HMEmptyLayout;
import cn.melsavio.libraries.widget.HMRecyclerView;
import cn.melsavio.libraries.widget.HMSwipeRefreshLayout;

import com.a3733.gamebox.R;

public abstract class DialogClockInMoreGameBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final ImageView btnDeleteSearch;

  @NonNull
  public final ImageView btnScrollToTop;

  @NonNull
  public final CheckBox cbAll;

  /**
   * The search row's container; the concrete mapping gives it slot 3, next to etSearch in slot 4
   * and btnDeleteSearch in slot 5.
   */
  @NonNull
  public final ConstraintLayout clSearchLayout;

  @NonNull
  public final FrameLayout container;

  /**
   * An HMEmptyLayout kept as a separate field from recyclerView.
   */
  @NonNull
  public final HMEmptyLayout emptyLayout;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RelativeLayout itemEdt;

  @NonNull
  public final ImageView ivClose;

  /**
   * The list view, an HMRecyclerView inside the swipe-refresh area.
   */
  @NonNull
  public final HMRecyclerView recyclerView;

  @NonNull
  public final FrameLayout rvContainer;

  @NonNull
  public final HMSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ImageView tvTitle;

  /**
   * Fields are assigned in alphabetical parameter order, so a subclass must pass its casts in
   * exactly this order or views end up in the wrong fields.
   */
  public DialogClockInMoreGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDelete, ImageView btnDeleteSearch, ImageView btnScrollToTop, CheckBox cbAll,
      ConstraintLayout clSearchLayout, FrameLayout container, HMEmptyLayout emptyLayout,
      EditText etSearch, RelativeLayout itemEdt, ImageView ivClose, HMRecyclerView recyclerView,
      FrameLayout rvContainer, HMSwipeRefreshLayout swipeRefreshLayout, ImageView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnDeleteSearch = btnDeleteSearch;
    this.btnScrollToTop = btnScrollToTop;
    this.cbAll = cbAll;
    this.clSearchLayout = clSearchLayout;
    this.container = container;
    this.emptyLayout = emptyLayout;
    this.etSearch = etSearch;
    this.itemEdt = itemEdt;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.rvContainer = rvContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvTitle = tvTitle;
  }

  /**
   * Binds an already inflated dialog_clock_in_more_game view with the default component.
   */
  public static DialogClockInMoreGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the dialog layout; root gives layout parameters and is attached to only when
   * attachToRoot is true.
   */
  @NonNull
  public static DialogClockInMoreGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Supplies the layout id so the base class picks the binding class for this layout before the
   * cast.
   */
  @Deprecated
  public static DialogClockInMoreGameBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogClockInMoreGameBinding)bind(component, view, R.layout.dialog_clock_in_more_game);
  }

  @Deprecated
  @NonNull
  public static DialogClockInMoreGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogClockInMoreGameBinding)inflateInternal(inflater, R.layout.dialog_clock_in_more_game, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, typical for content a dialog sets itself.
   */
  @NonNull
  public static DialogClockInMoreGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogClockInMoreGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent null and attach false, the same as the one-argument overload but with a caller-chosen
    // component.
    return (DialogClockInMoreGameBinding)inflateInternal(inflater, R.layout.dialog_clock_in_more_game, null, false, component);
  }
}
