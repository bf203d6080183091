/*
 * Gives typed access to the sixteen views of the view_cloud_bought layout and holds four bindable
 * values: a CloudOnHookActivity, an equipment bean, a CloudBoughtView and a View. Getters return
 * the stored fields directly, while the setters are abstract, so the concrete subclass decides how
 * a new value reaches the views. Instances come from the inflate overloads or from bind on an
 * already inflated view. The public overloads supply DataBindingUtil's default component to the
 * deprecated ones, which pass the layout id to ViewDataBinding.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.cwbgamebox.bean.BeanCloudEquipment;
import com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudOnHookActivity;
import com.a3733.cwbgamebox.widget.CloudBoughtView;
import com.a3733.cwbgamebox.widget.DrawableCenterTextView;
import com.a3733.gamebox.R;

public abstract class ViewCloudBoughtBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView tvCloudPlay;

  @NonNull
  public final DrawableCenterTextView tvEnter;

  @NonNull
  public final TextView tvEquipment;

  @NonNull
  public final DrawableCenterTextView tvExit;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameNameText;

  @NonNull
  public final TextView tvOnHook;

  @NonNull
  public final DrawableCenterTextView tvRefresh;

  @NonNull
  public final DrawableCenterTextView tvRenew;

  @NonNull
  public final DrawableCenterTextView tvSelectGame;

  @NonNull
  public final TextView tvTimeLimit;

  @NonNull
  public final View vTopBg;

  @NonNull
  public final View vTopLine;

  @Bindable
  public CloudOnHookActivity mActivity;

  @Bindable
  public BeanCloudEquipment.EquipmentBean mBean;

  @Bindable
  public CloudBoughtView mCloudBoughtView;

  @Bindable
  public View mView;

  /**
   * The views arrive already found in the inflated tree, and each is stored once in a final field,
   * so a binding always refers to the views of the layout it was created for.
   */
  public ViewCloudBoughtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivThumb, LinearLayout llBottom, LinearLayout llEmpty, TextView tvCloudPlay,
      DrawableCenterTextView tvEnter, TextView tvEquipment, DrawableCenterTextView tvExit,
      TextView tvGameName, TextView tvGameNameText, TextView tvOnHook,
      DrawableCenterTextView tvRefresh, DrawableCenterTextView tvRenew,
      DrawableCenterTextView tvSelectGame, TextView tvTimeLimit, View vTopBg, View vTopLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivThumb = ivThumb;
    this.llBottom = llBottom;
    this.llEmpty = llEmpty;
    this.tvCloudPlay = tvCloudPlay;
    this.tvEnter = tvEnter;
    this.tvEquipment = tvEquipment;
    this.tvExit = tvExit;
    this.tvGameName = tvGameName;
    this.tvGameNameText = tvGameNameText;
    this.tvOnHook = tvOnHook;
    this.tvRefresh = tvRefresh;
    this.tvRenew = tvRenew;
    this.tvSelectGame = tvSelectGame;
    this.tvTimeLimit = tvTimeLimit;
    this.vTopBg = vTopBg;
    this.vTopLine = vTopLine;
  }

  @Nullable
  public CloudOnHookActivity getActivity() {
    // Returns whatever was last assigned, possibly null; nothing is read back from the views.
    return mActivity;
  }

  /**
   * Abstract: the subclass decides how a new activity reaches the views.
   */
  public abstract void setActivity(@Nullable CloudOnHookActivity activity);

  @Nullable
  public BeanCloudEquipment.EquipmentBean getBean() {
    return mBean;
  }

  /**
   * Same arrangement as setActivity, applied to the equipment bean.
   */
  public abstract void setBean(@Nullable BeanCloudEquipment.EquipmentBean bean);

  @Nullable
  public CloudBoughtView getCloudBoughtView() {
    return mCloudBoughtView;
  }

  public abstract void setCloudBoughtView(@Nullable CloudBoughtView cloudBoughtView);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setView(@Nullable View view);

  @NonNull
  public static ViewCloudBoughtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCloudBoughtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent is used as given; with attachToRoot false, the returned root is not added to it.
    return ViewDataBinding.<ViewCloudBoughtBinding>inflateInternal(inflater, R.layout.view_cloud_bought, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCloudBoughtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCloudBoughtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewCloudBoughtBinding>inflateInternal(inflater, R.layout.view_cloud_bought, null, false, component);
  }

  public static ViewCloudBoughtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCloudBoughtBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result, looked up with the same layout id that inflate uses.
    return (ViewCloudBoughtBinding)bind(component, view, R.layout.view_cloud_bought);
  }
}
