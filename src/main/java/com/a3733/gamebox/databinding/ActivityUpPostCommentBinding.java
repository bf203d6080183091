/*
 * Gives typed access to sixteen views of the activity_up_post_comment layout through the androidx
 * data binding library, among them an EditText, image views, linear layouts, a RecyclerView and
 * text views. The static bind and inflate overloads either wrap an existing view or inflate the
 * layout, and the short forms fill in the default binding component. The library then builds the
 * concrete subclass, which passes every mapped view into the constructor in field order. The
 * fields stay fixed for the life of the binding.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.a3733.gamebox.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for R.layout.activity_up_post_comment. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ActivityUpPostCommentBinding extends ViewDataBinding {
  /**
   * Declared as a ConstraintLayout, so the view with id clCollectionIcon must be one, or the
   * Impl's cast fails.
   */
  @NonNull
  public final ConstraintLayout clCollectionIcon;

  /**
   * Typed as EditText rather than TextView, so the view with id etContent must be an EditText in
   * the layout.
   */
  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as the Material ShapeableImageView, so callers can apply shape settings through this
   * field without a cast.
   */
  @NonNull
  public final ShapeableImageView ivGameIcon;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivIcon3;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llSource;

  @NonNull
  public final LinearLayout llTop;

  /**
   * Only the view is exposed; this class sets no adapter or layout manager, so the caller has to
   * supply both.
   */
  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDrafts;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ActivityUpPostCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clCollectionIcon, EditText etContent, ImageView ivBack, ShapeableImageView ivGameIcon, ImageView ivIcon1, ImageView ivIcon2, ImageView ivIcon3, ImageView ivImage, LinearLayout llBottom, LinearLayout llSource, LinearLayout llTop, RecyclerView rvImages, TextView tvCount, TextView tvDrafts, TextView tvPublish, TextView tvTitle) {
    // Each view is assigned exactly once here, and because the fields are final, a binding never
    // points at a different view later.
    super(_bindingComponent, _root, _localFieldCount);
    this.clCollectionIcon = clCollectionIcon;
    this.etContent = etContent;
    this.ivBack = ivBack;
    this.ivGameIcon = ivGameIcon;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.ivImage = ivImage;
    this.llBottom = llBottom;
    this.llSource = llSource;
    this.llTop = llTop;
    this.rvImages = rvImages;
    this.tvCount = tvCount;
    this.tvDrafts = tvDrafts;
    this.tvPublish = tvPublish;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the binding for a view that was already inflated from this layout.
   */
  public static ActivityUpPostCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpPostCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_up_post_comment.
    return (ActivityUpPostCommentBinding)bind(component, view, R.layout.activity_up_post_comment);
  }

  @NonNull
  public static ActivityUpPostCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUpPostCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the inflated tree, and attachToRoot decides whether the tree
    // is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpPostCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library picks the concrete subclass by layout id, so the cast only narrows the result to
    // this type.
    return (ActivityUpPostCommentBinding)inflateInternal(inflater, R.layout.activity_up_post_comment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityUpPostCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ActivityUpPostCommentBinding)inflateInternal(inflater, R.layout.activity_up_post_comment, null, false, component);
  }
}
