/*
 * Merges the three visibility signals into one stream through dispatchShownChange, which records
 * shown, consumes a pending needPopulate skip and marks the first show. onCreateView inflates the
 * layout once and reuses it when the view is recreated, rebinding ButterKnife each time and
 * unbinding in onDestroyView. Throttled click subscriptions collect in disposables until
 * onDestroy. Subclasses supply getLayoutId and initViews, can read arguments in readArguments
 * during onCreate, and react in onShownChanged, which must call super for trackShownState to run.
 */
package cn.melsavio.libraries.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.resources.ConfigStore;
import app.util2.LogUtils;

import cn.melsavio.libraries.R;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Collection;
import java.util.concurrent.TimeUnit;

/**
 * fragment基类，
 * 根据onResume()/onPause()、onHiddenChanged(boolean)和setUserVisibleHint(boolean)
 * 分发onShownChanged(boolean, boolean)显示状态变化
 */
public abstract class HMBaseFragment extends BasicFragment {
    // The name the page is reported under (analytics), as in HMBaseActivity.
    public String pageName = getClass().getSimpleName();

    //是否首次显示，默认true
    public boolean firstShown = true;
    //当前fragment显示状态，默认false
    public boolean shown = false;
    //是否是ActivityCreated标志，在setUserVisibleHint()中才去使用
    public boolean activityCreated = false;
    //为true时跳过下一次显示状态分发，默认false
    public boolean needPopulate = false;

    /**
     * Created lazily by setThrottledClick; null until the first throttled click is registered.
     */
    public CompositeDisposable disposables;

    /**
     * Last value from onHiddenChanged; while true, onResume and onPause leave dispatching to
     * onHiddenChanged.
     */
    public boolean hidden = false;
    // True from onDestroyView until the view is created again.
    public boolean destroyed = false;

    /**
     * Net count of show minus hide dispatches seen by trackShownState; it swings between 1 and 0
     * while they alternate.
     */
    public int shownCount;

    /**
     * Counts and logs only when ConfigStore.isFlag() is true. A show reaching 1 and a hide
     * reaching 0 are normal; any other count, such as two shows in a row reaching 2, is logged as
     * an error.
     */
    public final void trackShownState(boolean shown) {
        if (!ConfigStore.isFlag()) {
            return;
        }
        String label = "onShownChanged -> ";
        if (shown) {
            shownCount++;
            label += (true + ", " + shownCount);
            if (shownCount == 1) {
                LogUtils.info(logTag, label);
            } else {
                LogUtils.error(logTag, label);
            }
        } else {
            shownCount--;
            label += (false + ", " + shownCount);
            if (shownCount == 0) {
                LogUtils.warn(logTag, label);
            } else {
                LogUtils.error(logTag, label);
            }
        }
    }


    /**
     * Lets only the first click through in each 1000 ms window. The subscriptions are cleared in
     * onDestroy.
     */
    public void setThrottledClick(View view, Consumer<Object> observer) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        Disposable disposable = RxView.clicks(view)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(observer);
        LogUtils.info(logTag, disposable.toString());
        disposables.add(disposable);
        LogUtils.info(logTag, "size>>  " + disposables.size());
    }

    public String getTrimmedText(TextView view) {
        return view.getText().toString().trim();
    }

    public boolean isEmptyText(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public boolean isEmptyCollection(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * A pending needPopulate swallows exactly one dispatch and leaves shown and firstShown
     * unchanged. Otherwise the first dispatch with shown true is reported as first, and each later
     * one is not.
     */
    public final void dispatchShownChange(boolean shown) {
        if (needPopulate) {
            needPopulate = false;
            return;
        }

        this.shown = shown;
        if (shown && firstShown) {
            firstShown = false;
            LogUtils.debug(logTag, "isFirstShown");
            onShownChanged(true, true);
        } else {
            onShownChanged(shown, false);
        }
    }

    public View rootView;
    public Unbinder unbinder;

    public abstract void initViews(View view, ViewGroup container, Bundle savedInstanceState);

    // Read in onCreate, after initArguments; screens that read their arguments there leave it.
    public void readArguments() {
    }

    public abstract int getLayoutId();

    public int getLayoutRes() {
        return getLayoutId();
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Last dispatched shown state, not the view's visibility.
     */
    public boolean isShown() {
        return shown;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View rootView = getView();
        if (rootView != null) {
            rootView.setBackgroundResource(R.color.app_bg);
        }
        // From here on setUserVisibleHint dispatches directly.
        activityCreated = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        destroyed = false;
        if (rootView == null) {
            // Inflated once and kept. Later calls reuse the view, so initViews runs only the first
            // time; the ButterKnife binding is redone on each call.
            rootView = inflater.inflate(getLayoutId(), null);
            unbinder = ButterKnife.bind(bindTarget, rootView);
            initViews(rootView, container, savedInstanceState);
        } else {
            // A View can have only one parent, so the kept view is detached from its old
            // container; adding it while still attached throws IllegalStateException.
            ViewGroup preParent = (ViewGroup) rootView.getParent();
            if (preParent != null) {
                preParent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(bindTarget, rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests that finish after this point must not touch the (now unbound) views.
        destroyed = true;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            // clear() disposes the subscriptions but keeps the container reusable.
            disposables.clear();
            LogUtils.info(logTag, "size>>  " + disposables.size());
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtils.verbose(logTag, "onHiddenChanged -> " + hidden);
        super.onHiddenChanged(hidden);
        // Dispatched without comparing to shown, unlike onResume and onPause.
        this.hidden = hidden;
        dispatchShownChange(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (hidden) {
            return;
        }

        // Needs both the visible hint and a shown state, so a pause after an already dispatched
        // hide sends nothing.
        if (getUserVisibleHint() && shown) {
            dispatchShownChange(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hidden) {
            return;
        }

        // Shows only when not already shown, so it does not repeat a show sent by
        // setUserVisibleHint.
        if (getUserVisibleHint() && !shown) {
            dispatchShownChange(true);
        }
    }

    public void onShownChanged(boolean shown, boolean firstShown) {
        trackShownState(shown);
    }

    /**
     * The next dispatchShownChange call will be ignored.
     */
    public void setNeedPopulate() {
        LogUtils.debug(logTag, "setNeedPopulate");
        this.needPopulate = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtils.verbose(logTag, "setUserVisibleHint -> " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before onActivityCreated are not dispatched; onResume then sends the
        // first show if the hint is true.
        if (activityCreated) {
            dispatchShownChange(isVisibleToUser);
        }
    }

}
