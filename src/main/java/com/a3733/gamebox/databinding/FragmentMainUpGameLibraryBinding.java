/*
 * Holds typed references to the views of the main up game library fragment: a data import panel
 * with a progress bar and two text views, a sandbox manage image, and the linear layouts ll and
 * llSearch. The bind and inflate overloads share one pattern. The short forms add
 * DataBindingUtil's default component and forward to the long forms, which call the
 * ViewDataBinding helpers with R.layout.fragment_main_up_game_library and cast the result. All
 * seven view fields are final and set once, from the constructor the concrete subclass calls.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.a3733.gamebox.R;

/**
 * Binding for R.layout.fragment_main_up_game_library. It exposes each view the code reads as a final field and declares no bindable variables.
 */
public abstract class FragmentMainUpGameLibraryBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar dataImportProgressBar;

  @NonNull
  public final ImageView ivSandBoxManage;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llShowDataImport;

  @NonNull
  public final TextView tvImportDesc;

  @NonNull
  public final TextView tvImportProgress;

  /**
   * Argument order follows the field order here. The Impl fills these arguments from fixed slots
   * in the bindings array.
   */
  public FragmentMainUpGameLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar dataImportProgressBar, ImageView ivSandBoxManage, LinearLayout ll, LinearLayout llSearch, LinearLayout llShowDataImport, TextView tvImportDesc, TextView tvImportProgress) {
    // Arguments are stored in parameter order, which is alphabetical by field, and the subclass
    // must pass its slots in this same order. Two LinearLayout and two TextView parameters would
    // accept each other's views without any cast error.
    super(_bindingComponent, _root, _localFieldCount);
    this.dataImportProgressBar = dataImportProgressBar;
    this.ivSandBoxManage = ivSandBoxManage;
    this.ll = ll;
    this.llSearch = llSearch;
    this.llShowDataImport = llShowDataImport;
    this.tvImportDesc = tvImportDesc;
    this.tvImportProgress = tvImportProgress;
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentMainUpGameLibraryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainUpGameLibraryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_main_up_game_library.
    return (FragmentMainUpGameLibraryBinding)bind(component, view, R.layout.fragment_main_up_game_library);
  }

  @NonNull
  public static FragmentMainUpGameLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and attachToRoot false, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainUpGameLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainUpGameLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMainUpGameLibraryBinding)inflateInternal(inflater, R.layout.fragment_main_up_game_library, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMainUpGameLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied.
    return (FragmentMainUpGameLibraryBinding)inflateInternal(inflater, R.layout.fragment_main_up_game_library, null, false, component);
  }
}
