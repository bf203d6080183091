/*
 * Typed handle for the item_index_sandbox layout, exposing its views as final fields, including
 * the custom MarqueTextView and ItemRecycleView widgets. The constructor only stores views the
 * Impl has already cast. bind attaches to an existing tree and the inflate overloads create one.
 * Every path ends in the deprecated component-taking overloads, which pass
 * R.layout.item_index_sandbox to the base class.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import cn.melsavio.libraries.util.MarqueTextView;
import com.a3733.cwbgamebox.widget.ItemRecycleView;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.item_index_sandbox. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemIndexSandboxBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTipClose;

  @NonNull
  public final ImageView ivUnfold;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTips;

  /**
   * Custom text view type; the Impl's cast requires the view with id mtvTips to be this class.
   */
  @NonNull
  public final MarqueTextView mtvTips;

  /**
   * Declared as ItemRecycleView, so the Impl's cast fails if the layout puts a different class at
   * this id.
   */
  @NonNull
  public final ItemRecycleView rvApp;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvUserGuide;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemIndexSandboxBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivTipClose, ImageView ivUnfold, LinearLayout llContent, LinearLayout llTips, MarqueTextView mtvTips, ItemRecycleView rvApp, TextView tvAdd, TextView tvNote, TextView tvUserGuide) {
    // Nothing is observed by this layout; the Impl passes 0 as the local field count.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignment follows the alphabetical parameter order, not the slot numbers the Impl reads
    // from.
    this.ivTipClose = ivTipClose;
    this.ivUnfold = ivUnfold;
    this.llContent = llContent;
    this.llTips = llTips;
    this.mtvTips = mtvTips;
    this.rvApp = rvApp;
    this.tvAdd = tvAdd;
    this.tvNote = tvNote;
    this.tvUserGuide = tvUserGuide;
  }

  public static ItemIndexSandboxBinding bind(@NonNull View view) {
    // Delegates with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIndexSandboxBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_index_sandbox.
    return (ItemIndexSandboxBinding)bind(component, view, R.layout.item_index_sandbox);
  }

  @NonNull
  public static ItemIndexSandboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the component-taking overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemIndexSandboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout params; the view is added to it only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemIndexSandboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on DataBindingUtil creating this type for R.layout.item_index_sandbox.
    return (ItemIndexSandboxBinding)inflateInternal(inflater, R.layout.item_index_sandbox, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemIndexSandboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemIndexSandboxBinding)inflateInternal(inflater, R.layout.item_index_sandbox, null, false, component);
  }
}
