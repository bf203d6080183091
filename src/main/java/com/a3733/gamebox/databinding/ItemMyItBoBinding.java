/*
 * Wraps the item_my_it_bo layout, which exposes no views as fields and carries one bindable
 * variable, a JBeanIndexExtra.QuestionBean. Callers set it through setBean, which the Impl
 * subclass implements by storing it in mBean and scheduling a rebind. getBean reads the bean back.
 * The bind and inflate overloads reach the data binding library with this layout id, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanIndexExtra;

/**
 * Binding for R.layout.item_my_it_bo. It exposes each view the code reads as a final field and declares the bindable variable bean.
 */
public abstract class ItemMyItBoBinding extends ViewDataBinding {
  /**
   * Written only by setBean in the Impl and read by getBean and executeBindings. It stays null
   * until a bean is set.
   */
  @Bindable
  public JBeanIndexExtra.QuestionBean mBean;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemMyItBoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The Impl stores the bean, marks it dirty and requests a rebind. Null is accepted and results
   * in an empty title.
   */
  public abstract void setBean(@Nullable JBeanIndexExtra.QuestionBean bean);

  @Nullable
  public JBeanIndexExtra.QuestionBean getBean() {
    return mBean;
  }

  /**
   * Forwards with the default component. The view must come from item_my_it_bo.
   */
  public static ItemMyItBoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyItBoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_my_it_bo.
    return (ItemMyItBoBinding)bind(component, view, R.layout.item_my_it_bo);
  }

  @NonNull
  public static ItemMyItBoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a parent given, the XML root's layout params apply. With attachToRoot false, adding the
   * view is left to the caller.
   */
  @NonNull
  public static ItemMyItBoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyItBoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemMyItBoBinding)inflateInternal(inflater, R.layout.item_my_it_bo, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMyItBoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemMyItBoBinding)inflateInternal(inflater, R.layout.item_my_it_bo, null, false, component);
  }
}
