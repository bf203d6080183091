/*
 * Declares the view fields of the rebate application form layout and the static methods that
 * inflate or bind it. The constructor stores the views it is given in parameter order, so a
 * subclass must supply them in that order. Every overload ends in ViewDataBinding.inflateInternal
 * or bind with R.layout.activity_rebate_apply. DataBindingUtil's default component fills in
 * wherever none is passed.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.a3733.gamebox.R;

public abstract class ActivityRebateApplyBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountTv;

  @NonNull
  public final TextView actTv;

  @NonNull
  public final EditText applyRemarkEdit;

  @NonNull
  public final EditText contactEdit;

  /**
   * Declared as TextView despite its name. rechargeDateEdit is also a TextView, and submitBtn is a
   * TextView rather than a Button, so code that needs EditText or Button methods must account for
   * these types.
   */
  @NonNull
  public final TextView gameNameEdit;

  @NonNull
  public final EditText gameRoleEdit;

  @NonNull
  public final EditText gameRoleIdEdit;

  @NonNull
  public final EditText gameServerEdit;

  @NonNull
  public final TextView gameXiaohaoTv;

  @NonNull
  public final EditText guanMingEdit;

  /**
   * Holds the image list for the form. Nothing in this binding sets an adapter or layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView imageRecyclerView;

  @NonNull
  public final LinearLayout llGuanMing;

  @NonNull
  public final LinearLayout llRechargeAmount;

  @NonNull
  public final LinearLayout llRechargeDate;

  @NonNull
  public final LinearLayout llSelectXiaohao;

  @NonNull
  public final LinearLayout llUploadImage;

  @NonNull
  public final TextView rechargeAmountTv;

  @NonNull
  public final TextView rechargeDateEdit;

  @NonNull
  public final EditText rewardNameEdit;

  @NonNull
  public final TextView ruleTv;

  @NonNull
  public final TextView submitBtn;

  /**
   * A plain View, so callers must cast it to reach anything more specific.
   */
  @NonNull
  public final View titleLayout;

  /**
   * Parameters follow the fields' alphabetical order, and many share the types TextView or
   * EditText. A subclass that swaps two of them still compiles but puts views in the wrong fields.
   * _localFieldCount goes to ViewDataBinding and sizes its observed-object slots.
   */
  public ActivityRebateApplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountTv, TextView actTv, EditText applyRemarkEdit, EditText contactEdit,
      TextView gameNameEdit, EditText gameRoleEdit, EditText gameRoleIdEdit,
      EditText gameServerEdit, TextView gameXiaohaoTv, EditText guanMingEdit,
      RecyclerView imageRecyclerView, LinearLayout llGuanMing, LinearLayout llRechargeAmount,
      LinearLayout llRechargeDate, LinearLayout llSelectXiaohao, LinearLayout llUploadImage,
      TextView rechargeAmountTv, TextView rechargeDateEdit, EditText rewardNameEdit,
      TextView ruleTv, TextView submitBtn, View titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountTv = accountTv;
    this.actTv = actTv;
    this.applyRemarkEdit = applyRemarkEdit;
    this.contactEdit = contactEdit;
    this.gameNameEdit = gameNameEdit;
    this.gameRoleEdit = gameRoleEdit;
    this.gameRoleIdEdit = gameRoleIdEdit;
    this.gameServerEdit = gameServerEdit;
    this.gameXiaohaoTv = gameXiaohaoTv;
    this.guanMingEdit = guanMingEdit;
    this.imageRecyclerView = imageRecyclerView;
    this.llGuanMing = llGuanMing;
    this.llRechargeAmount = llRechargeAmount;
    this.llRechargeDate = llRechargeDate;
    this.llSelectXiaohao = llSelectXiaohao;
    this.llUploadImage = llUploadImage;
    this.rechargeAmountTv = rechargeAmountTv;
    this.rechargeDateEdit = rechargeDateEdit;
    this.rewardNameEdit = rewardNameEdit;
    this.ruleTv = ruleTv;
    this.submitBtn = submitBtn;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivityRebateApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the new root is neither attached nor given a container's layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRebateApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new views are added to root. With false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRebateApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks which binding inflateInternal returns, and the result is cast to this
    // type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_rebate_apply, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityRebateApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityRebateApplyBinding>inflateInternal(inflater, R.layout.activity_rebate_apply, null, false, component);
  }

  public static ActivityRebateApplyBinding bind(@NonNull View view) {
    // Wraps views already inflated from this layout and creates none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRebateApplyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of activity_rebate_apply, because the binding
    // returned is chosen by that layout id.
    return (ActivityRebateApplyBinding)bind(component, view, R.layout.activity_rebate_apply);
  }
}
