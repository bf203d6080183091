/*
 * Gives typed access to the my-video screen's one list view, recyclerView, an HMRecyclerView from
 * cn.melsavio.libraries.widget. bind wraps a view already inflated from
 * R.layout.activity_my_video, and inflate builds one. Overloads without a component pass
 * DataBindingUtil's default to the @Deprecated overloads, which call the base class and cast. A
 * subclass finds recyclerView by id and hands it to the constructor.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.melsavio.libraries.widget.HMRecyclerView;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.activity_my_video. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ActivityMyVideoBinding extends ViewDataBinding {
  @NonNull
  public final HMRecyclerView recyclerView;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ActivityMyVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, HMRecyclerView recyclerView) {
    // _localFieldCount comes from the subclass and sizes the base class's observed-field table.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public static ActivityMyVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_my_video.
    return (ActivityMyVideoBinding)bind(component, view, R.layout.activity_my_video);
  }

  @NonNull
  public static ActivityMyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached tree with the default component; the caller places it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false only takes root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityMyVideoBinding)inflateInternal(inflater, R.layout.activity_my_video, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ActivityMyVideoBinding)inflateInternal(inflater, R.layout.activity_my_video, null, false, component);
  }
}
