/*
 * Abstract binding for fragment_up_res_details. It holds twenty-seven views and three nested
 * ItemUpIndexHorizontalListBinding instances as non-null final fields. Besides plain TextViews and
 * LinearLayouts, it carries the app's DownloadButton and ExpandableLayout, a Material
 * ShapeableImageView, a RecyclerView and a FrameLayout. The constructor stores whatever the
 * concrete subclass pulled from its bindings array. The static bind and inflate overloads call the
 * library's bind or inflateInternal with this layout id, cast the result and fill in
 * DataBindingUtil's default component when none is given.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.a3733.gamebox.R;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.widget.ExpandableLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for R.layout.fragment_up_res_details. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class FragmentUpResDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnFocus;

  @NonNull
  public final ConstraintLayout clSay;

  /**
   * The Impl casts its slot to com.a3733.gamebox.download.DownloadButton, so the layout must
   * declare that widget class under this id or construction throws ClassCastException.
   */
  @NonNull
  public final DownloadButton downloadButtonSmall;

  /**
   * As with downloadButtonSmall, the Impl casts slot 12 to
   * com.a3733.gamebox.widget.ExpandableLayout, so any other widget under this id fails the cast.
   */
  @NonNull
  public final ExpandableLayout etv;

  @NonNull
  public final FrameLayout expressAdContainer;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ShapeableImageView ivGameIcon;

  /**
   * Typed as plain View, so only View methods are available without a further cast.
   */
  @NonNull
  public final View lineTop;

  @NonNull
  public final LinearLayout llApplicableAge;

  @NonNull
  public final LinearLayout llCharacteristic;

  @NonNull
  public final LinearLayout llNetworkType;

  @NonNull
  public final LinearLayout llSource;

  /**
   * otherShare, plugs and sameResource are child bindings for the included
   * item_up_index_horizontal_list layouts, not views. Their own views are reached through each
   * binding's fields or root.
   */
  @NonNull
  public final ItemUpIndexHorizontalListBinding otherShare;

  @NonNull
  public final ItemUpIndexHorizontalListBinding plugs;

  /**
   * The RecyclerView is only stored here; any adapter or layout manager must be set by the caller.
   */
  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final ItemUpIndexHorizontalListBinding sameResource;

  @NonNull
  public final TextView tvApplicableAge;

  @NonNull
  public final TextView tvCharacteristic;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFollows;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvNetworkType;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvUpNickname;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVersion;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public FragmentUpResDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnFocus, ConstraintLayout clSay, DownloadButton downloadButtonSmall, ExpandableLayout etv, FrameLayout expressAdContainer, ImageView ivAvatar, ShapeableImageView ivGameIcon, View lineTop, LinearLayout llApplicableAge, LinearLayout llCharacteristic, LinearLayout llNetworkType, LinearLayout llSource, ItemUpIndexHorizontalListBinding otherShare, ItemUpIndexHorizontalListBinding plugs, RecyclerView rvImage, ItemUpIndexHorizontalListBinding sameResource, TextView tvApplicableAge, TextView tvCharacteristic, TextView tvDate, TextView tvFans, TextView tvFollows, TextView tvGameName, TextView tvNetworkType, TextView tvNote, TextView tvPermission, TextView tvPrivacy, TextView tvSize, TextView tvUpNickname, TextView tvUserName, TextView tvVersion) {
    // The Impl passes 3 here, one for each included binding, matching the three localFieldId cases
    // its onFieldChange handles.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFocus = btnFocus;
    this.clSay = clSay;
    this.downloadButtonSmall = downloadButtonSmall;
    this.etv = etv;
    this.expressAdContainer = expressAdContainer;
    this.ivAvatar = ivAvatar;
    this.ivGameIcon = ivGameIcon;
    this.lineTop = lineTop;
    this.llApplicableAge = llApplicableAge;
    this.llCharacteristic = llCharacteristic;
    this.llNetworkType = llNetworkType;
    this.llSource = llSource;
    this.otherShare = otherShare;
    this.plugs = plugs;
    this.rvImage = rvImage;
    this.sameResource = sameResource;
    this.tvApplicableAge = tvApplicableAge;
    this.tvCharacteristic = tvCharacteristic;
    this.tvDate = tvDate;
    this.tvFans = tvFans;
    this.tvFollows = tvFollows;
    this.tvGameName = tvGameName;
    this.tvNetworkType = tvNetworkType;
    this.tvNote = tvNote;
    this.tvPermission = tvPermission;
    this.tvPrivacy = tvPrivacy;
    this.tvSize = tvSize;
    this.tvUpNickname = tvUpNickname;
    this.tvUserName = tvUserName;
    this.tvVersion = tvVersion;
  }

  public static FragmentUpResDetailsBinding bind(@NonNull View view) {
    // Delegates with DataBindingUtil's default component, the same one the inflate overloads
    // without a component use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpResDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_up_res_details.
    return (FragmentUpResDetailsBinding)bind(component, view, R.layout.fragment_up_res_details);
  }

  @NonNull
  public static FragmentUpResDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the layout is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUpResDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot reach LayoutInflater unchanged. With attachToRoot true the inflated
    // tree is added to root; with false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUpResDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal selects the concrete binding by this layout id, so the cast holds for
    // fragment_up_res_details.
    return (FragmentUpResDetailsBinding)inflateInternal(inflater, R.layout.fragment_up_res_details, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUpResDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (FragmentUpResDetailsBinding)inflateInternal(inflater, R.layout.fragment_up_res_details, null, false, component);
  }
}
