/*
 * Turns a view or a LayoutInflater into a binding for activity_up_gameditail_pics and keeps two of
 * its views as fields: the btnAddPic text view and the ivClickBack image view. The short overloads
 * pass DataBindingUtil.getDefaultComponent() on to deprecated ones. Those call the base class's
 * bind or inflateInternal with this layout's id and cast the result to this type.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.activity_up_gameditail_pics. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ActivityUpGameditailPicsBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor; the Impl takes it from slot 2.
   */
  @NonNull
  public final TextView btnAddPic;

  /**
   * Assigned once in the constructor; the Impl takes it from slot 1.
   */
  @NonNull
  public final ImageView ivClickBack;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ActivityUpGameditailPicsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnAddPic, ImageView ivClickBack) {
    // The Impl passes 0 because the layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddPic = btnAddPic;
    this.ivClickBack = ivClickBack;
  }

  public static ActivityUpGameditailPicsBinding bind(@NonNull View view) {
    // Forwards to the deprecated overload with the default component, which the inflate overloads
    // also use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpGameditailPicsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_up_gameditail_pics.
    return (ActivityUpGameditailPicsBinding)bind(component, view, R.layout.activity_up_gameditail_pics);
  }

  @NonNull
  public static ActivityUpGameditailPicsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent through the deprecated two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUpGameditailPicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only provides layout params and the tree stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpGameditailPicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload that takes a parent ends here.
    return (ActivityUpGameditailPicsBinding)inflateInternal(inflater, R.layout.activity_up_gameditail_pics, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityUpGameditailPicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ActivityUpGameditailPicsBinding)inflateInternal(inflater, R.layout.activity_up_gameditail_pics, null, false, component);
  }
}
