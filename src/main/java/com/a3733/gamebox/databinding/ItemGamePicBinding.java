/*
 * Wraps the item_game_pic layout, whose only view the code reads is one ImageView named imageview.
 * The inflate and bind overloads without a component add the default one from DataBindingUtil. The
 * rest pass this layout id to the base bind or inflateInternal and cast what comes back.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.item_game_pic. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemGamePicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageview;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemGamePicBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageview) {
    // Base setup precedes the field; the Impl supplies 0 observed fields and the ImageView from
    // slot 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageview = imageview;
  }

  /**
   * Binds an existing view of this layout with the default component.
   */
  public static ItemGamePicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGamePicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_game_pic.
    return (ItemGamePicBinding)bind(component, view, R.layout.item_game_pic);
  }

  /**
   * Forwards with the default component and no parent.
   */
  @NonNull
  public static ItemGamePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a root, the inflated view takes its layout params from it; attachToRoot true also adds it
   * to the root.
   */
  @NonNull
  public static ItemGamePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGamePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Goes through inflateInternal rather than LayoutInflater directly, so the binding is created
    // and returned together with the view.
    return (ItemGamePicBinding)inflateInternal(inflater, R.layout.item_game_pic, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGamePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemGamePicBinding)inflateInternal(inflater, R.layout.item_game_pic, null, false, component);
  }
}
