/*
 * Gives typed access to four views of the item_up_res_game_list layout: an avatar ImageView, a
 * user LinearLayout, and TextViews named tvUp and tvVersion. Callers either inflate the layout
 * with an inflate overload or attach to an already inflated view with bind. Each overload without
 * a component supplies DataBindingUtil's default component and ends in a form that names the
 * layout id, where the ViewDataBinding base builds the concrete binding and these methods cast it.
 * The fields are final and set once in the constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.item_up_res_game_list. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemUpResGameListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  /**
   * A container view; code that fills or hides the user section reaches it through this field.
   */
  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final TextView tvUp;

  @NonNull
  public final TextView tvVersion;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemUpResGameListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAvatar, LinearLayout llUser, TextView tvUp, TextView tvVersion) {
    // _localFieldCount tells the base how many observed fields the binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.llUser = llUser;
    this.tvUp = tvUp;
    this.tvVersion = tvVersion;
  }

  /**
   * Attaches to a view that is already inflated; the cast inside bind holds only for this layout.
   */
  public static ItemUpResGameListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpResGameListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_up_res_game_list.
    return (ItemUpResGameListBinding)bind(component, view, R.layout.item_up_res_game_list);
  }

  @NonNull
  public static ItemUpResGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout params and the caller must add the view
   * itself.
   */
  @NonNull
  public static ItemUpResGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUpResGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The base inflates the layout id and builds the binding class registered for it, which the
    // cast then narrows.
    return (ItemUpResGameListBinding)inflateInternal(inflater, R.layout.item_up_res_game_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemUpResGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemUpResGameListBinding)inflateInternal(inflater, R.layout.item_up_res_game_list, null, false, component);
  }
}
