/*
 * Holds typed references to thirteen views of the item_up_game_list layout: the ConstraintLayout
 * clContent, a DownloadButton, a HorizontalScrollView, an ImageView, three LinearLayouts and six
 * TextViews. Static factories either inflate that layout or bind to a view already built from it.
 * Every inflate overload reaches ViewDataBinding.inflateInternal with this layout id, using
 * DataBindingUtil's default component when none is given and a detached null parent when no parent
 * is given. The bind overloads reach ViewDataBinding.bind and cast. The subclass fills the final
 * fields once, in its constructor.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;
import com.a3733.gamebox.download.DownloadButton;

public abstract class ItemUpGameListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final DownloadButton downloadButton;

  @NonNull
  public final HorizontalScrollView hsvCenter;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layoutTag;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvType;

  /**
   * Parameters follow the fields' alphabetical order, not the order of views in the layout. The
   * subclass picks a bindings slot for each position to match, so both constructors must change
   * together.
   */
  public ItemUpGameListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, DownloadButton downloadButton, HorizontalScrollView hsvCenter,
      ImageView ivIcon, LinearLayout layoutTag, LinearLayout llCenter, LinearLayout llDownload,
      TextView tvDiscount, TextView tvMark, TextView tvName, TextView tvSubTitle,
      TextView tvSubscribe, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.downloadButton = downloadButton;
    this.hsvCenter = hsvCenter;
    this.ivIcon = ivIcon;
    this.layoutTag = layoutTag;
    this.llCenter = llCenter;
    this.llDownload = llDownload;
    this.tvDiscount = tvDiscount;
    this.tvMark = tvMark;
    this.tvName = tvName;
    this.tvSubTitle = tvSubTitle;
    this.tvSubscribe = tvSubscribe;
    this.tvType = tvType;
  }

  @NonNull
  public static ItemUpGameListBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload with a null parent and no attaching. With no
    // parent, LayoutInflater ignores the layout params on the item's top element.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUpGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. root may be null, and attachToRoot decides whether the new
    // view is added to root before it is returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUpGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses inflateInternal so the returned binding is typed to this class for the
    // item_up_game_list layout id.
    return ViewDataBinding.<ItemUpGameListBinding>inflateInternal(inflater, R.layout.item_up_game_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemUpGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemUpGameListBinding>inflateInternal(inflater, R.layout.item_up_game_list, null, false, component);
  }

  public static ItemUpGameListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpGameListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds against the item_up_game_list id and casts the library's result to this type.
    return (ItemUpGameListBinding)bind(component, view, R.layout.item_up_game_list);
  }
}
