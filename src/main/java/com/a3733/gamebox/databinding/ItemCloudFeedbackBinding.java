/*
 * Holds the icon, the unfold arrow and the two text views of the item_cloud_feedback layout,
 * together with two bindable variables: a feedback DataBean and a View. Callers set the variables
 * through the abstract setters, which the subclass implements; the getters just return the stored
 * fields. Inflate and bind overloads create or attach the binding, and fill in the default
 * component when none is given.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.cwbgamebox.bean.BeanCloudFeedback;
import com.a3733.gamebox.R;

public abstract class ItemCloudFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivUnfold;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The bean's question, answer and selected state feed the layout's expressions. The subclass
   * reads this field when bindings run.
   */
  @Bindable
  public BeanCloudFeedback.DataBean mBean;

  /**
   * Stored by setView and returned by getView. No expression shown reads it during a binding pass.
   */
  @Bindable
  public View mView;

  public ItemCloudFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, ImageView ivUnfold, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivUnfold = ivUnfold;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the bean and mark it dirty, so the next binding pass refreshes the texts
   * and the content visibility.
   */
  public abstract void setBean(@Nullable BeanCloudFeedback.DataBean bean);

  @Nullable
  public BeanCloudFeedback.DataBean getBean() {
    return mBean;
  }

  /**
   * Implementations store the view; the subclass shown sets no dirty bit for it.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static ItemCloudFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCloudFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view is returned detached and without parent
    // layout params.
    return ViewDataBinding.<ItemCloudFeedbackBinding>inflateInternal(inflater, R.layout.item_cloud_feedback, null, false, component);
  }

  @NonNull
  public static ItemCloudFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCloudFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout params, unless attachToRoot is true, in which case the view is
    // also added to it.
    return ViewDataBinding.<ItemCloudFeedbackBinding>inflateInternal(inflater, R.layout.item_cloud_feedback, root, attachToRoot, component);
  }

  public static ItemCloudFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCloudFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an inflated item_cloud_feedback.
    return (ItemCloudFeedbackBinding)bind(component, view, R.layout.item_cloud_feedback);
  }
}
