/*
 * Declares the typed view and variable handle for the cloud play layout. The constructor stores
 * the eleven views that the implementation subclass resolves from the inflated tree. The two
 * bindable variables, the activity and the game, are read through getters and written through
 * abstract setters that the subclass supplies. Static inflate and bind methods create or attach an
 * instance for that layout, and the non-deprecated ones pass the default binding component.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudPlayActivity;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.baidu.armvm.api.SdkView;

public abstract class ActivityCloudPlayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llSdkView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SdkView sdkView;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSuffix;

  @NonNull
  public final TextView tvTip;

  /**
   * These fields are written by the subclass setters, which also mark the binding dirty; assigning
   * a field directly skips that rebind.
   */
  @Bindable
  public CloudPlayActivity mActivity;

  @Bindable
  public BeanGame mGame;

  public ActivityCloudPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clName, TextView ivBack, ImageView ivIcon, LinearLayout llSdkView,
      ProgressBar progress, SdkView sdkView, TextView tvMsg, TextView tvName, TextView tvProgress,
      TextView tvSuffix, TextView tvTip) {
    // _localFieldCount tells the base class how many observables to track;
    // ActivityCloudPlayBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clName = clName;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.llSdkView = llSdkView;
    this.progress = progress;
    this.sdkView = sdkView;
    this.tvMsg = tvMsg;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
    this.tvSuffix = tvSuffix;
    this.tvTip = tvTip;
  }

  @Nullable
  public CloudPlayActivity getActivity() {
    return mActivity;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules a rebind.
   */
  public abstract void setActivity(@Nullable CloudPlayActivity activity);

  @Nullable
  public BeanGame getGame() {
    return mGame;
  }

  public abstract void setGame(@Nullable BeanGame game);

  @NonNull
  public static ActivityCloudPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the four-argument overload, which inflates the layout and attaches it to root only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCloudPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloudPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the returned root gets no layout params from
    // a container.
    return ViewDataBinding.<ActivityCloudPlayBinding>inflateInternal(inflater, R.layout.activity_cloud_play, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCloudPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCloudPlayBinding>inflateInternal(inflater, R.layout.activity_cloud_play, root, attachToRoot, component);
  }

  public static ActivityCloudPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCloudPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds or creates the binding for a view inflated from this layout; the cast
    // assumes the view came from that layout.
    return (ActivityCloudPlayBinding)bind(component, view, R.layout.activity_cloud_play);
  }
}
