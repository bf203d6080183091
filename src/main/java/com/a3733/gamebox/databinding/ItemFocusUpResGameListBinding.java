/*
 * Abstract binding for R.layout.item_focus_up_res_game_list, exposing two image views, a linear
 * layout and a text view. The static bind overloads wrap an existing view, and the inflate
 * overloads create one. Both substitute DataBindingUtil's default component when none is given,
 * call ViewDataBinding's bind or inflateInternal with this layout id, and cast the result to this
 * type. The Impl supplies the four views to the constructor.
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
 * Binding for R.layout.item_focus_up_res_game_list. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemFocusUpResGameListBinding extends ViewDataBinding {
  /**
   * ivAvatar and ivIcon are both ImageView, so only the Impl's slots (1 and 4) keep them apart.
   */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Comes from slot 3; tvUp comes from slot 2.
   */
  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final TextView tvUp;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemFocusUpResGameListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAvatar, ImageView ivIcon, LinearLayout llUser, TextView tvUp) {
    // The local field count is 0 from the Impl, so no observable objects are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivIcon = ivIcon;
    this.llUser = llUser;
    this.tvUp = tvUp;
  }

  public static ItemFocusUpResGameListBinding bind(@NonNull View view) {
    // Adds DataBindingUtil's default component and delegates.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFocusUpResGameListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_focus_up_res_game_list.
    return (ItemFocusUpResGameListBinding)bind(component, view, R.layout.item_focus_up_res_game_list);
  }

  @NonNull
  public static ItemFocusUpResGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFocusUpResGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is false, root only lends layout params and the caller must add the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFocusUpResGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Narrows the ViewDataBinding that inflateInternal returns to this type.
    return (ItemFocusUpResGameListBinding)inflateInternal(inflater, R.layout.item_focus_up_res_game_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFocusUpResGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemFocusUpResGameListBinding)inflateInternal(inflater, R.layout.item_focus_up_res_game_list, null, false, component);
  }
}
