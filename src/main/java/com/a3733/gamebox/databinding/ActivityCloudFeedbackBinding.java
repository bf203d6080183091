/*
 * Typed data binding for the activity_cloud_feedback layout, exposing no view fields and a single
 * bindable variable, the CloudFeedbackActivity. The subclass implements setActivity and uses the
 * stored activity as the target of a click handler. Every bind and inflate factory passes the
 * layout id to ViewDataBinding's bind or inflateInternal, using DataBindingUtil's default
 * component when none is given.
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

import com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudFeedbackActivity;
import com.a3733.gamebox.R;

public abstract class ActivityCloudFeedbackBinding extends ViewDataBinding {
  @Bindable
  public CloudFeedbackActivity mActivity;

  public ActivityCloudFeedbackBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by ActivityCloudFeedbackBindingImpl, which stores the activity, marks it dirty and
   * schedules a rebind.
   */
  public abstract void setActivity(@Nullable CloudFeedbackActivity activity);

  /**
   * Returns the activity last passed to setActivity, or null before any call.
   */
  @Nullable
  public CloudFeedbackActivity getActivity() {
    return mActivity;
  }

  /**
   * Binds an existing view from activity_cloud_feedback using the default component.
   */
  public static ActivityCloudFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCloudFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCloudFeedbackBinding)bind(component, view, R.layout.activity_cloud_feedback);
  }

  @NonNull
  public static ActivityCloudFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCloudFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloudFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityCloudFeedbackBinding)inflateInternal(inflater, R.layout.activity_cloud_feedback, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCloudFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return (ActivityCloudFeedbackBinding)inflateInternal(inflater, R.layout.activity_cloud_feedback, null, false, component);
  }
}
