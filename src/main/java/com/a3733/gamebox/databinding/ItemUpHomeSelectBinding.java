/*
 * Gives callers typed, final references to eight views of the item_up_home_select row, including
 * the app's DownloadButton, and creates them through the data binding library. The bind overloads
 * end in the library's bind call and the inflate overloads in inflateInternal, always with this
 * layout id. The short overloads use DataBindingUtil's default component. A subclass provides the
 * views, which stay fixed once the constructor has set them.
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
import com.a3733.gamebox.R;
import com.a3733.gamebox.download.DownloadButton;

/**
 * Binding for R.layout.item_up_home_select. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemUpHomeSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvDownloads;

  /**
   * The subclass casts its slot to DownloadButton, so the layout must use that class for this id.
   */
  @NonNull
  public final DownloadButton downloadButton;

  @NonNull
  public final LinearLayout layoutTag;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemUpHomeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, LinearLayout ll, ImageView ivThumb, TextView tvName, TextView tvSize, TextView tvDownloads, DownloadButton downloadButton, LinearLayout layoutTag) {
    // The subclass passes 0 local fields here, so no observable data is watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ll = ll;
    this.ivThumb = ivThumb;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.tvDownloads = tvDownloads;
    this.downloadButton = downloadButton;
    this.layoutTag = layoutTag;
  }

  public static ItemUpHomeSelectBinding bind(@NonNull View view) {
    // Uses the component last set as DataBindingUtil's default, null when none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpHomeSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_up_home_select.
    return (ItemUpHomeSelectBinding)bind(component, view, R.layout.item_up_home_select);
  }

  @NonNull
  public static ItemUpHomeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent through the component overload, so the row is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUpHomeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the row is also added to root; when root is non-null it
    // supplies the row's layout params either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUpHomeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemUpHomeSelectBinding)inflateInternal(inflater, R.layout.item_up_home_select, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemUpHomeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemUpHomeSelectBinding)inflateInternal(inflater, R.layout.item_up_home_select, null, false, component);
  }
}
