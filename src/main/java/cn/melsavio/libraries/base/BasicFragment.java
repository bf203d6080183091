/*
 * Stores the host activity in four fields when the fragment attaches, calls initArguments right
 * after Fragment.onCreate, and otherwise only logs each lifecycle step before calling through.
 */
package cn.melsavio.libraries.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.util2.LogUtils;

/**
 * Lowest fragment base: keeps the host activity once attached, names the object that view
 * binding targets (the fragment itself unless a subclass points it elsewhere), reads the
 * arguments in onCreate (initArguments) and logs each lifecycle callback under the subclass name.
 */
public abstract class BasicFragment extends Fragment {
    public final String logTag = getClass().getSimpleName();

    public Object bindTarget = this;
    // The host activity once attached, under each name the screens use.
    public Activity mActivity;
    public Activity activity;
    public Activity hostActivity;
    public Activity context;

    @Override
    public void onAttach(Context context) {
        LogUtils.verbose(logTag, "onAttach");
        super.onAttach(context);
        // If the context is not an Activity, all four fields stay null.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
            activity = mActivity;
            hostActivity = mActivity;
            // The this. prefix is needed because the parameter is also named context.
            this.context = mActivity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LogUtils.verbose(logTag, "onCreate");
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so getArguments is available, and before onCreateView.
        initArguments();
    }

    // Reads the fragment arguments, before any view exists.
    public void initArguments() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.verbose(logTag, "onCreateView");
        // Fragment's default inflates the layout id given to the Fragment constructor, or returns
        // null when none was given.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        LogUtils.verbose(logTag, "onResume");
        super.onResume();
    }

    @Override
    public void onPause() {
        LogUtils.verbose(logTag, "onPause");
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        LogUtils.verbose(logTag, "onDestroyView");
        // The view hierarchy goes here, but the fragment object and its fields stay until
        // onDestroy.
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        LogUtils.verbose(logTag, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        LogUtils.verbose(logTag, "onDetach");
        // The four activity fields are not cleared on detach and still point at the old host.
        super.onDetach();
    }
}
