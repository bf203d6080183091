/*
 * Gives typed access to the rule screen's single text view, tvContent, and offers static bind and
 * inflate entry points. Every overload without a component argument fetches DataBindingUtil's
 * default component and forwards to the @Deprecated overload that takes one. That overload calls
 * the base class with R.layout.activity_game_detail_open_account_rule and casts the result. The
 * concrete subclass supplies tvContent from its bindings array through the constructor.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.activity_game_detail_open_account_rule. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ActivityGameDetailOpenAccountRuleBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor from the view the subclass found by id.
   */
  @NonNull
  public final TextView tvContent;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ActivityGameDetailOpenAccountRuleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  /**
   * For a view already inflated from the rule layout; it adds the default component and forwards.
   */
  public static ActivityGameDetailOpenAccountRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameDetailOpenAccountRuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_game_detail_open_account_rule.
    return (ActivityGameDetailOpenAccountRuleBinding)bind(component, view, R.layout.activity_game_detail_open_account_rule);
  }

  /**
   * Same as the (inflater, component) overload with the default component, so the tree gets no
   * parent.
   */
  @NonNull
  public static ActivityGameDetailOpenAccountRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout params.
   */
  @NonNull
  public static ActivityGameDetailOpenAccountRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGameDetailOpenAccountRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityGameDetailOpenAccountRuleBinding)inflateInternal(inflater, R.layout.activity_game_detail_open_account_rule, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityGameDetailOpenAccountRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ActivityGameDetailOpenAccountRuleBinding)inflateInternal(inflater, R.layout.activity_game_detail_open_account_rule, null, false, component);
  }
}
