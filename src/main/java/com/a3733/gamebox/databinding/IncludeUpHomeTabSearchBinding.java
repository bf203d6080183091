/*
 * Abstract binding for include_up_home_tab_search that exposes eight views: a DownloadBadgeView,
 * four ImageViews, a LinearLayout, a TextView and a VerticalScrollTextView. The constructor stores
 * each one once in a final field, and IncludeUpHomeTabSearchBindingImpl supplies them from
 * bindings slots 1 to 8 in field order. Callers get an instance through the static bind or inflate
 * overloads. Those without a component fetch DataBindingUtil's default component and pass it to
 * the deprecated overloads, which let ViewDataBinding create the concrete binding for this layout
 * and cast it.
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
import com.a3733.cwbgamebox.widget.VerticalScrollTextView;
import com.a3733.gamebox.R;
import com.a3733.gamebox.download.DownloadBadgeView;

/**
 * Binding for R.layout.include_up_home_tab_search. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class IncludeUpHomeTabSearchBinding extends ViewDataBinding {
  /**
   * Slot 1; the fields that follow take slots 2 through 8 in declaration order, ending with vst at
   * slot 8.
   */
  @NonNull
  public final DownloadBadgeView downloadBadgeView;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivMessageCenter;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * Slot 7 of the bindings array in IncludeUpHomeTabSearchBindingImpl; nothing in this binding
   * changes its text or visibility.
   */
  @NonNull
  public final TextView tvRedMessagePoint;

  @NonNull
  public final VerticalScrollTextView vst;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public IncludeUpHomeTabSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, DownloadBadgeView downloadBadgeView, ImageView ivMessage, ImageView ivMessageCenter, ImageView ivQrCode, ImageView ivSearch, LinearLayout llSearch, TextView tvRedMessagePoint, VerticalScrollTextView vst) {
    // The views are assigned only after super returns, so the base constructor runs before any of
    // them is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadBadgeView = downloadBadgeView;
    this.ivMessage = ivMessage;
    this.ivMessageCenter = ivMessageCenter;
    this.ivQrCode = ivQrCode;
    this.ivSearch = ivSearch;
    this.llSearch = llSearch;
    this.tvRedMessagePoint = tvRedMessagePoint;
    this.vst = vst;
  }

  public static IncludeUpHomeTabSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeUpHomeTabSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from include_up_home_tab_search.
    return (IncludeUpHomeTabSearchBinding)bind(component, view, R.layout.include_up_home_tab_search);
  }

  @NonNull
  public static IncludeUpHomeTabSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeUpHomeTabSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root is used only for
    // its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeUpHomeTabSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (IncludeUpHomeTabSearchBinding)inflateInternal(inflater, R.layout.include_up_home_tab_search, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncludeUpHomeTabSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (IncludeUpHomeTabSearchBinding)inflateInternal(inflater, R.layout.include_up_home_tab_search, null, false, component);
  }
}
