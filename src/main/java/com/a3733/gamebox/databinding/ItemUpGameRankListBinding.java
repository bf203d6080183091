/*
 * Holds typed references to fourteen views of the item_up_game_rank_list layout: the
 * ConstraintLayout clGame, a DownloadButton, a HorizontalScrollView, two ImageViews, two
 * LinearLayouts and seven TextViews. Static inflate overloads all end in
 * ViewDataBinding.inflateInternal with this layout id. They default the component when it is
 * omitted, and when no parent is given they inflate detached under a null parent. The bind
 * overloads end in ViewDataBinding.bind and cast to this type. The subclass assigns every final
 * field once, in its constructor.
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

public abstract class ItemUpGameRankListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clGame;

  @NonNull
  public final DownloadButton downloadButton;

  @NonNull
  public final HorizontalScrollView hsvCenter;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivNumber;

  @NonNull
  public final LinearLayout layoutTag;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvType;

  /**
   * clGame is not the top view here: the subclass takes it from slot 1 and keeps the top
   * ConstraintLayout in its own field. Parameter order is alphabetical by field name and must line
   * up with the subclass's casts.
   */
  public ItemUpGameRankListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clGame, DownloadButton downloadButton, HorizontalScrollView hsvCenter,
      ImageView ivIcon, ImageView ivNumber, LinearLayout layoutTag, LinearLayout llCenter,
      TextView tvDiscount, TextView tvMark, TextView tvName, TextView tvNumber, TextView tvSubTitle,
      TextView tvSubscribe, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clGame = clGame;
    this.downloadButton = downloadButton;
    this.hsvCenter = hsvCenter;
    this.ivIcon = ivIcon;
    this.ivNumber = ivNumber;
    this.layoutTag = layoutTag;
    this.llCenter = llCenter;
    this.tvDiscount = tvDiscount;
    this.tvMark = tvMark;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvSubTitle = tvSubTitle;
    this.tvSubscribe = tvSubscribe;
    this.tvType = tvType;
  }

  @NonNull
  public static ItemUpGameRankListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, a null parent and no attaching, by way of the two-argument
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUpGameRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. When attachToRoot is true, the new view is added to root during inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUpGameRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUpGameRankListBinding>inflateInternal(inflater, R.layout.item_up_game_rank_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemUpGameRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false directly, which is the path both shorter overloads end up on.
    return ViewDataBinding.<ItemUpGameRankListBinding>inflateInternal(inflater, R.layout.item_up_game_rank_list, null, false, component);
  }

  public static ItemUpGameRankListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpGameRankListBinding bind(@NonNull View view, @Nullable Object component) {
    // The library binds by layout id, and the result is cast down to this type.
    return (ItemUpGameRankListBinding)bind(component, view, R.layout.item_up_game_rank_list);
  }
}
