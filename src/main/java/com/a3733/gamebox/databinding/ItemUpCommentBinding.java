/*
 * Gives typed access to the eleven views of the item_up_comment layout that code reads, from
 * clContent and llReplys down to nineView and the tvTime text. A binding is made by inflating the
 * layout or by binding a view already inflated from it. Overloads without a component take
 * DataBindingUtil's default and forward to the ones with a component, which call the
 * ViewDataBinding helpers with the layout id. ItemUpCommentBindingImpl then supplies the views in
 * the alphabetical field order used below.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.EmojiTextView;
import com.a3733.gamebox.widget.NineView;

/**
 * Binding for R.layout.item_up_comment. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class ItemUpCommentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Filled from the view whose id is iv_more, not ivMore.
   */
  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llReplys;

  /**
   * Typed as this app's NineView and taken from slot 11, the highest slot the Impl uses.
   */
  @NonNull
  public final NineView nineView;

  /**
   * Typed as this app's EmojiTextView; a plain TextView under that id would fail the Impl's cast.
   */
  @NonNull
  public final EmojiTextView tvContent;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvReplyNum;

  @NonNull
  public final TextView tvTime;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public ItemUpCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clContent, ImageView ivAvatar, ImageView ivMore, LinearLayout llReplys, NineView nineView, EmojiTextView tvContent, TextView tvDevice, TextView tvLike, TextView tvNickname, TextView tvReplyNum, TextView tvTime) {
    // The Impl passes 0 here, as it watches no observable objects.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.ivAvatar = ivAvatar;
    this.ivMore = ivMore;
    this.llReplys = llReplys;
    this.nineView = nineView;
    this.tvContent = tvContent;
    this.tvDevice = tvDevice;
    this.tvLike = tvLike;
    this.tvNickname = tvNickname;
    this.tvReplyNum = tvReplyNum;
    this.tvTime = tvTime;
  }

  /**
   * Binds with the default component, which may be null.
   */
  public static ItemUpCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_up_comment.
    return (ItemUpCommentBinding)bind(component, view, R.layout.item_up_comment);
  }

  @NonNull
  public static ItemUpCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root, when given, provides layout params; attachToRoot decides whether the inflated view is
   * also added to it.
   */
  @NonNull
  public static ItemUpCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUpCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemUpCommentBinding)inflateInternal(inflater, R.layout.item_up_comment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemUpCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (ItemUpCommentBinding)inflateInternal(inflater, R.layout.item_up_comment, null, false, component);
  }
}
