/*
 * Abstract binding for the game-detail open-account layout that holds six views: two LinearLayout
 * containers, a server filter and a sort filter widget, and two name TextViews. The constructor
 * sets these final fields after ViewDataBinding's own setup. The static bind and inflate overloads
 * route to ViewDataBinding with R.layout.activity_game_detail_open_account, using
 * DataBindingUtil's default component. Callers obtain an instance through those overloads, because
 * the library chooses the concrete subclass from the layout id.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.cwbgamebox.widget.OpenAccountServersFilter;
import com.a3733.cwbgamebox.widget.OpenAccountSortFilter;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.activity_game_detail_open_account. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ActivityGameDetailOpenAccountBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llServers;

  @NonNull
  public final LinearLayout llSort;

  /**
   * Typed as OpenAccountServersFilter, so the layout must declare that widget class at the
   * serverFilter id for the cast in the subclass to succeed.
   */
  @NonNull
  public final OpenAccountServersFilter serverFilter;

  @NonNull
  public final OpenAccountSortFilter sortFilter;

  /**
   * tvServerName and tvSortName are separate views from the filters, and this class sets no text
   * on them.
   */
  @NonNull
  public final TextView tvServerName;

  @NonNull
  public final TextView tvSortName;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ActivityGameDetailOpenAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llServers, LinearLayout llSort, OpenAccountServersFilter serverFilter, OpenAccountSortFilter sortFilter, TextView tvServerName, TextView tvSortName) {
    // _localFieldCount is the number of observable fields the binding tracks. The subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.llServers = llServers;
    this.llSort = llSort;
    this.serverFilter = serverFilter;
    this.sortFilter = sortFilter;
    this.tvServerName = tvServerName;
    this.tvSortName = tvSortName;
  }

  public static ActivityGameDetailOpenAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameDetailOpenAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_game_detail_open_account.
    return (ActivityGameDetailOpenAccountBinding)bind(component, view, R.layout.activity_game_detail_open_account);
  }

  @NonNull
  public static ActivityGameDetailOpenAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this overload when inflating into a parent, so that layout params from the XML root apply.
   */
  @NonNull
  public static ActivityGameDetailOpenAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGameDetailOpenAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityGameDetailOpenAccountBinding)inflateInternal(inflater, R.layout.activity_game_detail_open_account, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityGameDetailOpenAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ActivityGameDetailOpenAccountBinding)inflateInternal(inflater, R.layout.activity_game_detail_open_account, null, false, component);
  }
}
