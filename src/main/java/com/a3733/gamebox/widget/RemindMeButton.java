/*
 * Binds a BeanServer to a toggle that asks GameApi.remindServer for the opposite of the server's
 * current remind flag, and changes the bean and the text only when the call succeeds. The action
 * needs a logged-in user; otherwise a tap opens LoginActivity. Each init keeps one listener kind
 * and clears the other, then bind redraws the text and restarts the ticks. Ticks come from a
 * Runnable that posts itself again, and they run only while the view is attached and has a
 * countdown listener. Every restart and every detach first removes it, so at most one is ever
 * queued.
 */
package com.a3733.gamebox.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanServer;
import com.a3733.gamebox.bean.JBeanServerRemind;
import com.a3733.gamebox.ui.account.LoginActivity;

import app.api.ApiCallback;
import app.api.GameApi;
import app.user.UserManager;
import app.util2.ClickGuard;
import app.util2.ToastUtil;

/**
 * The "remind me" button of a server row: sets or clears the reminder of the server's opening
 * (a logged-in user only) and shows which of the two is set. While the row is on screen it also
 * ticks once a second for the row's countdown text (OnCountdownListener).
 */
public class RemindMeButton extends TextView {

    /**
     * Milliseconds between countdown ticks.
     */
    public static final long TICK_INTERVAL = 1000;

    /** Told once a second while the button is attached; a row overrides the one it needs. */
    public interface OnCountdownListener {
        /**
         * Each default forwards or does nothing, so a row can implement whichever of the two it
         * wants.
         */
        default void onCountdownTick() {
            onCountdown();
        }

        default void onCountdown() {
        }
    }

    /** Told when the reminder of the server has been set or cleared. */
    public interface OnRemindListener {
        void onRemind();
    }

    public Activity activity;
    public BeanServer server;
    public OnCountdownListener countdownListener;
    public OnRemindListener remindListener;
    /**
     * Lets restartTicks know whether to post: bind may run before the view is attached, and then
     * onAttachedToWindow starts the ticks instead.
     */
    public boolean attached;

    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdownListener != null) {
                countdownListener.onCountdownTick();
            }
            // Posts itself again, so the first tick comes one second after the start and ticks go
            // on until removeCallbacks.
            postDelayed(this, TICK_INTERVAL);
        }
    };

    public RemindMeButton(Context context) {
        this(context, null);
    }

    public RemindMeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(12);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps are filtered by ClickGuard, so one burst sends at most one
                // request.
                if (!ClickGuard.isFastClick()) {
                    toggleRemind();
                }
            }
        });
    }

    public void init(Activity activity, BeanServer server, OnCountdownListener listener) {
        this.countdownListener = listener;
        this.remindListener = null;
        bind(activity, server);
    }

    public void init(Activity activity, BeanServer server, OnRemindListener listener) {
        this.remindListener = listener;
        this.countdownListener = null;
        bind(activity, server);
    }

    public final void bind(Activity activity, BeanServer server) {
        this.activity = activity;
        this.server = server;
        updateText();
        restartTicks();
    }

    public final void updateText() {
        // Only 1 counts as reminded; a null server or any other value shows the "remind me" text.
        boolean reminded = server != null && server.getRemind() == 1;
        setText(reminded ? R.string.w3_reminded : R.string.w3_remind_me);
        setTextColor(getResources().getColor(reminded ? R.color.gray120 : R.color.colorPrimary));
    }

    public final void toggleRemind() {
        if (activity == null || server == null) {
            return;
        }
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.start(activity);
            return;
        }
        // Kept in a local so the callback updates the server the request was made for, even if
        // bind has since put a different one in the field.
        final BeanServer target = server;
        // A flag of 1 sends 0 to clear the reminder; any other value sends 1 to set it.
        final int status = target.getRemind() == 1 ? 0 : 1;
        GameApi.getInstance().remindServer(target.getId(), status, activity, new ApiCallback<JBeanServerRemind>() {
            @Override
            public void onSuccess(JBeanServerRemind bean) {
                // The bean changes only on success, so a failed request leaves both the flag and
                // the text as they were.
                target.setRemind(status);
                ToastUtil.show(activity, bean.getMsg());
                // The row may have been rebound to another server meanwhile.
                if (target == server) {
                    updateText();
                }
                // Read when the response arrives, so a later init with a countdown listener, which
                // clears this field, stops the callback.
                if (remindListener != null) {
                    remindListener.onRemind();
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    public final void restartTicks() {
        // Removing first means repeated bind calls never queue more than one tick.
        removeCallbacks(tickRunnable);
        if (attached && countdownListener != null) {
            postDelayed(tickRunnable, TICK_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        restartTicks();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        // Stops the loop while off screen; the next attach starts it again through restartTicks.
        removeCallbacks(tickRunnable);
        super.onDetachedFromWindow();
    }
}
