/*
 * Holds typed references to the id-bearing views of the activity_up_comment_details layout. These
 * include a game header with a DownloadButton, a RecyclerView, several text views and a
 * ViewCommentBinding for an included bottom layout. Static factories inflate that layout or bind a
 * tree that is already inflated. llBottom is itself a binding rather than a view, so its views are
 * reached through it. The factories without a component supply DataBindingUtil's default component
 * and forward to deprecated overloads that call ViewDataBinding with the layout id.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.download.DownloadButton;

public abstract class ActivityUpCommentDetailsBinding extends ViewDataBinding {

    @NonNull
    public final CoordinatorLayout cl;

    @NonNull
    public final ConstraintLayout clGame;

    @NonNull
    public final DownloadButton downloadBtn;

    @NonNull
    public final ImageView ivGameIcon;

    /**
     * Declared as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View ivSign;

    /**
     * The binding of an included layout, not a View; its own fields give access to the included
     * views.
     */
    @NonNull
    public final ViewCommentBinding llBottom;

    @NonNull
    public final LinearLayout llComment;

    @NonNull
    public final RecyclerView rvComment;

    @NonNull
    public final TextView tvDescribe;

    @NonNull
    public final TextView tvGameTitle;

    @NonNull
    public final TextView tvPositiveOrder;

    @NonNull
    public final TextView tvReverseOrder;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters are in alphabetical field order, and llBottom arrives as the child binding that
     * was already created for the included layout.
     */
    public ActivityUpCommentDetailsBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull CoordinatorLayout cl,
        @NonNull ConstraintLayout clGame, @NonNull DownloadButton downloadBtn,
        @NonNull ImageView ivGameIcon, @NonNull View ivSign, @NonNull ViewCommentBinding llBottom,
        @NonNull LinearLayout llComment, @NonNull RecyclerView rvComment,
        @NonNull TextView tvDescribe, @NonNull TextView tvGameTitle,
        @NonNull TextView tvPositiveOrder, @NonNull TextView tvReverseOrder,
        @NonNull TextView tvTitle) {
        // The Impl subclass passes 1 here, which reserves one observer slot for llBottom.
        super(_bindingComponent, _root, _localFieldCount);
        this.cl = cl;
        this.clGame = clGame;
        this.downloadBtn = downloadBtn;
        this.ivGameIcon = ivGameIcon;
        this.ivSign = ivSign;
        this.llBottom = llBottom;
        this.llComment = llComment;
        this.rvComment = rvComment;
        this.tvDescribe = tvDescribe;
        this.tvGameTitle = tvGameTitle;
        this.tvPositiveOrder = tvPositiveOrder;
        this.tvReverseOrder = tvReverseOrder;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActivityUpCommentDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless one was set, and the deprecated overload accepts
        // null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpCommentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUpCommentDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and no attach, the returned root is not added to any view group.
        return ViewDataBinding.<ActivityUpCommentDetailsBinding>inflateInternal(inflater, R.layout.activity_up_comment_details, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityUpCommentDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the tree is added to root, but the binding is still built from
        // the newly inflated views.
        return ViewDataBinding.<ActivityUpCommentDetailsBinding>inflateInternal(inflater, R.layout.activity_up_comment_details, root, attachToRoot, component);
    }

    public static ActivityUpCommentDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUpCommentDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding class the mapper builds, so the view must come from
        // this layout.
        return (ActivityUpCommentDetailsBinding)bind(component, view, R.layout.activity_up_comment_details);
    }
}
