/*
 * Gives callers typed, final references to ten views of the item_up_home_news item, among them two
 * ConstraintLayouts, a RecyclerView and the app's DownloadButton, and creates them through the
 * data binding library. Every bind overload reaches the library's bind call and every inflate
 * overload reaches inflateInternal, with this layout id fixed. The shorter forms fill in
 * DataBindingUtil's default component. The views come from a subclass and are assigned once, in
 * the constructor.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.a3733.gamebox.R;
import com.a3733.gamebox.download.DownloadButton;

/**
 * Binding for R.layout.item_up_home_news. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemUpHomeNewsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clUpdate;

  /**
   * The subclass casts its slot to DownloadButton, so the view with this id in the layout must be
   * that class or a subclass of it.
   */
  @NonNull
  public final DownloadButton downloadBtn;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RecyclerView recentlyPlayRv;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvVersion;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemUpHomeNewsBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clTop, ConstraintLayout clUpdate, DownloadButton downloadBtn, ImageView ivClose, ImageView ivMore, RecyclerView recentlyPlayRv, TextView tvDesc, TextView tvName, TextView tvSize, TextView tvVersion) {
    // A local field count of 0, as the subclass passes, means no observable fields are watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTop = clTop;
    this.clUpdate = clUpdate;
    this.downloadBtn = downloadBtn;
    this.ivClose = ivClose;
    this.ivMore = ivMore;
    this.recentlyPlayRv = recentlyPlayRv;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.tvVersion = tvVersion;
  }

  public static ItemUpHomeNewsBinding bind(@NonNull View view) {
    // The default component is whatever was last set on DataBindingUtil, or null if none was.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpHomeNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_up_home_news.
    return (ItemUpHomeNewsBinding)bind(component, view, R.layout.item_up_home_news);
  }

  @NonNull
  public static ItemUpHomeNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, so the item is never attached to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUpHomeNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root only supplies layout params; with true, the item is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUpHomeNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemUpHomeNewsBinding)inflateInternal(inflater, R.layout.item_up_home_news, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemUpHomeNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemUpHomeNewsBinding)inflateInternal(inflater, R.layout.item_up_home_news, null, false, component);
  }
}
