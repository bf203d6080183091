/*
 * Declares the fourteen views of the dialog_cloud_search_game layout, among them an EditText, two
 * RecyclerViews, a swipe refresh container and an empty-state layout. It also holds a bindable
 * dialog variable whose setter is left to the concrete binding. Static inflate and bind helpers
 * pick up DataBindingUtil's default component when none is passed and delegate to ViewDataBinding
 * with this layout id, so callers get a typed binding without naming the concrete class.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.melsavio.libraries.widget.HMEmptyLayout;
import cn.melsavio.libraries.widget.HMRecyclerView;
import cn.melsavio.libraries.widget.HMSwipeRefreshLayout;

import com.a3733.cwbgamebox.widget.dialog.CloudSearchGameDialog;
import com.a3733.gamebox.R;

public abstract class DialogCloudSearchGameBinding extends ViewDataBinding {
  @NonNull
  public final HMEmptyLayout emptyLayout;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRecordBack;

  @NonNull
  public final LinearLayout llRecordView;

  @NonNull
  public final LinearLayout llRecords;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final HMRecyclerView rvGame;

  @NonNull
  public final RecyclerView rvSearchThink;

  @NonNull
  public final HMSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvRecordTip;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setDialog is called on the concrete binding; getDialog returns it as is.
   */
  @Bindable
  public CloudSearchGameDialog mDialog;

  /**
   * Assigns every view exactly once. The fields are final, so the references stay fixed for the
   * life of the binding while the views' contents may change.
   */
  public DialogCloudSearchGameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HMEmptyLayout emptyLayout, EditText etSearch, ImageView ivClear,
      ImageView ivClose, ImageView ivRecordBack, LinearLayout llRecordView, LinearLayout llRecords,
      LinearLayout llSearch, HMRecyclerView rvGame, RecyclerView rvSearchThink,
      HMSwipeRefreshLayout swipeRefreshLayout, TextView tvRecordTip, TextView tvSearch,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivClose = ivClose;
    this.ivRecordBack = ivRecordBack;
    this.llRecordView = llRecordView;
    this.llRecords = llRecords;
    this.llSearch = llSearch;
    this.rvGame = rvGame;
    this.rvSearchThink = rvSearchThink;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvRecordTip = tvRecordTip;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
  }

  public abstract void setDialog(@Nullable CloudSearchGameDialog dialog);

  @Nullable
  public CloudSearchGameDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogCloudSearchGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCloudSearchGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated layout to root only when root is non-null and attachToRoot is true;
    // otherwise the caller places it.
    return ViewDataBinding.<DialogCloudSearchGameBinding>inflateInternal(inflater, R.layout.dialog_cloud_search_game, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCloudSearchGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCloudSearchGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached and without a parent, so no parent layout params are applied to the root
    // view.
    return ViewDataBinding.<DialogCloudSearchGameBinding>inflateInternal(inflater, R.layout.dialog_cloud_search_game, null, false, component);
  }

  public static DialogCloudSearchGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCloudSearchGameBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of this layout; the cast relies on the layout id mapping to this
    // binding type.
    return (DialogCloudSearchGameBinding)bind(component, view, R.layout.dialog_cloud_search_game);
  }
}
