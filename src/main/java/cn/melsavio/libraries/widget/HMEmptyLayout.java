/*
 * Manages one covering FrameLayout holding a progress bar, an empty view and an error view, of
 * which at most one is visible at a time because every state change calls hideAll first. A list
 * owner drives it with startLoading, then onOk or onNg, passing whether the list is empty; a tap
 * on the error state goes through retry, which shows the spinner and calls the retry listener.
 * With a custom empty view and an OnEmptyListener, messages go to the listener instead of a text
 * view.
 */
package cn.melsavio.libraries.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.core.ActionCallback;

import cn.melsavio.libraries.R;

/**
 * Covers a list while it has nothing to show: a spinner while the first page loads, the empty
 * view when the data came back empty, the error view when loading failed. A tap on the error
 * state calls the retry listener. The views are built in code; setEmptyView and setErrorView put
 * the screen's own views in their place.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class HMEmptyLayout extends FrameLayout {
    public ProgressBar progressBar;
    public View emptyView;
    public View errorView;
    // The built-in views, which show the message when no listener is set.
    public TextView emptyText;
    public TextView errorText;
    // Set once setErrorView is used; after that onNg always shows errorView and never routes the
    // error through the empty listener.
    public boolean customErrorView;

    public OnEmptyListener emptyListener;
    public ActionCallback retryListener;

    public HMEmptyLayout(Context context) {
        this(context, null);
    }

    public HMEmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // Views are added in z order progress, empty, error; all start hidden and the whole layout
    // starts gone until a load begins.
    public HMEmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        emptyText = createTextView(context);
        emptyView = emptyText;
        addView(emptyView);

        errorText = createTextView(context);
        errorView = errorText;
        addView(errorView);

        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });
        hideAll();
        setVisibility(GONE);
    }

    public TextView createTextView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // 16 dp converted to pixels, e.g. 32 px at density 2.0.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    public void hideAll() {
        progressBar.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        errorView.setVisibility(GONE);
    }

    // Does nothing without a retry listener, so the error view stays as it is; otherwise the
    // spinner shows before the call so a quick failure replaces it.
    public void retry() {
        if (retryListener != null) {
            startLoading(true);
            retryListener.call();
        }
    }

    public void setEmptyView(View view) {
        setEmptyView(view, null);
    }

    // Replaces the empty view. The view is attached here, so it has layout params once this
    // returns. With a listener and no error view of its own, the error state shows this view too
    // and reports through onError.
    public void setEmptyView(View view, OnEmptyListener listener) {
        // The old view, built-in or custom, is detached first so only one empty view is ever a
        // child.
        removeView(emptyView);
        emptyView = view;
        emptyListener = listener;
        // A view may belong to one parent only, so it is taken from any previous one before being
        // added.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Views without layout params are centred at wrap size; views with params keep them.
        if (view.getLayoutParams() == null) {
            addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        } else {
            addView(view);
        }
        view.setVisibility(GONE);
    }

    public void setErrorView(View view) {
        removeView(errorView);
        errorView = view;
        customErrorView = true;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getLayoutParams() == null) {
            addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        } else {
            addView(view);
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });
        view.setVisibility(GONE);
    }

    public void setOnRetryListener(ActionCallback listener) {
        retryListener = listener;
    }

    // Shows the layout with the spinner only when showProgress is set; otherwise it stays hidden
    // until the result arrives.
    public void startLoading(boolean showProgress) {
        // hideAll runs first, so a spinner never shows beside a stale empty or error view.
        hideAll();
        if (showProgress) {
            progressBar.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    // Data arrived: the layout goes away.
    public void onOk() {
        hideAll();
        setVisibility(GONE);
    }

    // Shows the empty view with msg (or the default no-data text) when isEmpty, else hides.
    public void onOk(boolean isEmpty, String msg) {
        if (!isEmpty) {
            onOk();
            return;
        }
        hideAll();
        // The default no-data text applies to both a null and an empty msg.
        String text = TextUtils.isEmpty(msg) ? getContext().getString(R.string.no_data) : msg;
        if (emptyListener != null) {
            emptyListener.onEmpty(text);
        } else if (emptyView == emptyText) {
            emptyText.setText(text);
        }
        emptyView.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    // Shows the error state with msg when isEmpty, i.e. nothing is on screen to keep; otherwise
    // the content stays and the layout hides.
    public void onNg(boolean isEmpty, String msg) {
        if (!isEmpty) {
            onOk();
            return;
        }
        hideAll();
        String text = TextUtils.isEmpty(msg) ? getContext().getString(R.string.network_request_failed) : msg;
        // Only with a custom empty view plus listener and no custom error view: the empty view
        // then stands in for the error, and a tap on it retries.
        if (!customErrorView && emptyListener != null) {
            emptyListener.onError(text);
            emptyView.setVisibility(VISIBLE);
            emptyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    retry();
                }
            });
        } else {
            if (errorView == errorText) {
                // The built-in error text gets the retry hint on a second line: the failure
                // message, a line break, then the retry string.
                errorText.setText(text + "\n" + getContext().getString(R.string.retry));
            }
            errorView.setVisibility(VISIBLE);
        }
        setVisibility(VISIBLE);
    }

    // onEmpty receives the empty text and onError the error text, each already defaulted when msg
    // was empty.
    public interface OnEmptyListener {
        void onEmpty(String msg);

        void onError(String msg);
    }

    // The same listener under the names the screens use.
    public interface EmptyCallback extends OnEmptyListener {
    }

    public interface OnEmptyLayoutListener extends OnEmptyListener {
    }

    public interface OnEmptyTextListener extends OnEmptyListener {
    }
}
