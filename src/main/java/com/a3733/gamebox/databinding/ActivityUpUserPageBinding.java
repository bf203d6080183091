/*
 * Gives typed access to twelve views of the activity_up_user_page layout through the androidx data
 * binding library. These include Material AppBarLayout and CollapsingToolbarLayout containers, two
 * ConstraintLayout groups named for self and other, avatar image views and several text views. The
 * bind overloads wrap a view that is already inflated, and the inflate overloads build the tree,
 * with the short forms supplying the default binding component. The concrete subclass passes the
 * mapped views into the constructor in field order.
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
import com.a3733.gamebox.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Binding for R.layout.activity_up_user_page. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ActivityUpUserPageBinding extends ViewDataBinding {
  /**
   * Typed as the Material AppBarLayout, so callers can use its own methods on it without a cast.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * clOther and clSelf are separate ConstraintLayout fields, so each group can be handled on its
   * own.
   */
  @NonNull
  public final ConstraintLayout clOther;

  @NonNull
  public final ConstraintLayout clSelf;

  /**
   * Typed as the Material CollapsingToolbarLayout; the view with id ctb must be one, or the cast
   * into this field fails.
   */
  @NonNull
  public final CollapsingToolbarLayout ctb;

  /**
   * ivOtherAvatar and ivSelfAvatar are plain ImageViews, so this class applies no image loading or
   * shaping to them.
   */
  @NonNull
  public final ImageView ivOtherAvatar;

  @NonNull
  public final ImageView ivSelfAvatar;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFocus;

  @NonNull
  public final TextView tvFollows;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvOtherNickname;

  @NonNull
  public final TextView tvSelfNickname;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ActivityUpUserPageBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, ConstraintLayout clOther, ConstraintLayout clSelf, CollapsingToolbarLayout ctb, ImageView ivOtherAvatar, ImageView ivSelfAvatar, TextView tvFans, TextView tvFocus, TextView tvFollows, TextView tvIp, TextView tvOtherNickname, TextView tvSelfNickname) {
    // Every view is assigned once; the fields are final, so the binding keeps pointing at the same
    // views for its life.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.clOther = clOther;
    this.clSelf = clSelf;
    this.ctb = ctb;
    this.ivOtherAvatar = ivOtherAvatar;
    this.ivSelfAvatar = ivSelfAvatar;
    this.tvFans = tvFans;
    this.tvFocus = tvFocus;
    this.tvFollows = tvFollows;
    this.tvIp = tvIp;
    this.tvOtherNickname = tvOtherNickname;
    this.tvSelfNickname = tvSelfNickname;
  }

  public static ActivityUpUserPageBinding bind(@NonNull View view) {
    // Returns the binding for a view already inflated from activity_up_user_page.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpUserPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_up_user_page.
    return (ActivityUpUserPageBinding)bind(component, view, R.layout.activity_up_user_page);
  }

  @NonNull
  public static ActivityUpUserPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent by way of the deprecated component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUpUserPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the tree, and attachToRoot decides whether the tree is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpUserPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library selects the concrete subclass by layout id, so the cast only narrows the result
    // to this type.
    return (ActivityUpUserPageBinding)inflateInternal(inflater, R.layout.activity_up_user_page, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityUpUserPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ActivityUpUserPageBinding)inflateInternal(inflater, R.layout.activity_up_user_page, null, false, component);
  }
}
