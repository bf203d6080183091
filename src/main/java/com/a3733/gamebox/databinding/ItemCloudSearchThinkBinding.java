/*
 * Base binding for the cloud search-suggestion item. It holds a divider line, a title text view
 * and three bindable values: a BeanGame, the item's position and a View. Static inflate and bind
 * methods build it from item_cloud_search_think, and the overloads without a component use
 * DataBindingUtil's default one. A subclass implements the setters and copies the values into the
 * views.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;

public abstract class ItemCloudSearchThinkBinding extends ViewDataBinding {

  /**
   * Its title is shown in tvTitle by the subclass when it binds.
   */
  @Bindable
  public BeanGame mGame;

  /**
   * Position of the item. The subclass hides the line when it is 0 or null.
   */
  @Bindable
  public Integer mPos;

  /**
   * Only stored by the subclass's setView; its binding pass does not read it.
   */
  @Bindable
  public View mView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvTitle;

  /**
   * Both views come from the mapped bindings array. _localFieldCount is the number of observed
   * fields, and the subclass passes 0.
   */
  public ItemCloudSearchThinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations mark the game dirty and request a rebind, so tvTitle changes on the next pass.
   */
  public abstract void setGame(@Nullable BeanGame game);

  public abstract void setPos(@Nullable Integer pos);

  public abstract void setView(@Nullable View view);

  @Nullable
  public BeanGame getGame() {
    return mGame;
  }

  @Nullable
  public Integer getPos() {
    return mPos;
  }

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static ItemCloudSearchThinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload but with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCloudSearchThinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must add the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCloudSearchThinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<ItemCloudSearchThinkBinding>inflateInternal(inflater, R.layout.item_cloud_search_think, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCloudSearchThinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout is not attached.
    return ViewDataBinding.<ItemCloudSearchThinkBinding>inflateInternal(inflater, R.layout.item_cloud_search_think, null, false, component);
  }

  public static ItemCloudSearchThinkBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCloudSearchThinkBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_cloud_search_think, because the result is cast to this type.
    return (ItemCloudSearchThinkBinding)bind(component, view, R.layout.item_cloud_search_think);
  }
}
