/*
 * Declares the single handle for the item_up_mini_game_list layout, a ConstraintLayout. The static
 * bind and inflate overloads hand the layout id and a component, DataBindingUtil's default when
 * none is passed, to the base class and cast what it returns to this type. The subclass supplies
 * clContent through the constructor, so the field is fixed for the life of the binding.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.item_up_mini_game_list. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemUpMiniGameListBinding extends ViewDataBinding {
  /**
   * The only child view this binding gives a field.
   */
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemUpMiniGameListBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
  }

  public static ItemUpMiniGameListBinding bind(@NonNull View view) {
    // The default component can be null when the app has set none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpMiniGameListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_up_mini_game_list.
    return (ItemUpMiniGameListBinding)bind(component, view, R.layout.item_up_mini_game_list);
  }

  @NonNull
  public static ItemUpMiniGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUpMiniGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root its layout params apply; attachToRoot true also adds the view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUpMiniGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Throws on the cast if another binding class is registered for this layout id.
    return (ItemUpMiniGameListBinding)inflateInternal(inflater, R.layout.item_up_mini_game_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemUpMiniGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemUpMiniGameListBinding)inflateInternal(inflater, R.layout.item_up_mini_game_list, null, false, component);
  }
}
