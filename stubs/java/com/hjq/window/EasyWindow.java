// Stand-in for EasyWindow (com.hjq.window, not served on Maven Central): a floating window added
// through the WindowManager, with the members the app uses.
package com.hjq.window;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.hjq.window.draggable.BaseDraggable;
import com.hjq.window.draggable.MovingDraggable;

/**
 * A floating window. Made with an Activity it floats over that Activity only; made with the
 * Application it is a system overlay (needs the overlay permission, else show logs and does
 * nothing).
 */
@SuppressWarnings("unchecked")
public class EasyWindow<X extends EasyWindow<?>> {

    public interface OnClickListener<V extends View> {
        void onClick(EasyWindow<?> window, V view);
    }

    private final Context context;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final FrameLayout decorView;
    private BaseDraggable draggable;
    private boolean showing;

    public static EasyWindow<?> with(Activity activity) {
        return new EasyWindow<>(activity);
    }

    public static EasyWindow<?> with(Application application) {
        return new EasyWindow<>(application);
    }

    /**
     * Nothing here follows the Activity's lifecycle, so the caller must cancel the window itself,
     * unlike the library, which recycles it when the Activity is destroyed.
     */
    public EasyWindow(Activity activity) {
        this(activity, activity.getWindowManager(), WindowManager.LayoutParams.TYPE_APPLICATION);
    }

    public EasyWindow(Application application) {
        this(application, (WindowManager) application.getSystemService(Context.WINDOW_SERVICE),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
    }

    private EasyWindow(Context context, WindowManager windowManager, int type) {
        this.context = context;
        this.windowManager = windowManager;
        decorView = new FrameLayout(context);
        params.type = type;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.CENTER;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.windowAnimations = android.R.style.Animation_Toast;
    }

    public Context getContext() {
        return context;
    }

    public WindowManager getWindowManager() {
        return windowManager;
    }

    public WindowManager.LayoutParams getWindowParams() {
        return params;
    }

    /** The window's root view (the content sits inside it). */
    public View getDecorView() {
        return decorView;
    }

    public View getContentView() {
        return decorView.getChildCount() == 0 ? null : decorView.getChildAt(0);
    }

    public X setContentView(int layoutId) {
        return setContentView(LayoutInflater.from(context).inflate(layoutId, decorView, false));
    }

    public X setContentView(View view) {
        decorView.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            decorView.addView(view);
        }
        update();
        return (X) this;
    }

    public <V extends View> V findViewById(int id) {
        return decorView.findViewById(id);
    }

    public X setGravity(int gravity) {
        params.gravity = gravity;
        update();
        return (X) this;
    }

    public X setXOffset(int px) {
        params.x = px;
        update();
        return (X) this;
    }

    public X setYOffset(int px) {
        params.y = px;
        update();
        return (X) this;
    }

    public X setAnimStyle(int style) {
        params.windowAnimations = style;
        update();
        return (X) this;
    }

    public X setSystemUiVisibility(int systemUiVisibility) {
        params.systemUiVisibility = systemUiVisibility;
        update();
        return (X) this;
    }

    /** true: touches outside the window go to what is behind it. */
    public X setOutsideTouchable(boolean touchable) {
        if (touchable) {
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        } else {
            params.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        }
        update();
        return (X) this;
    }

    /** The window follows the finger. */
    public X setDraggable() {
        return setDraggable(new MovingDraggable());
    }

    public X setDraggable(BaseDraggable draggable) {
        this.draggable = draggable;
        if (draggable != null) {
            params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            draggable.start(this);
        }
        update();
        return (X) this;
    }

    public X setOnClickListener(int id, final OnClickListener<View> listener) {
        View view = decorView.findViewById(id);
        if (view != null) {
            view.setOnClickListener(v -> listener.onClick(this, v));
        }
        return (X) this;
    }

    public boolean isShowing() {
        return showing;
    }

    public X show() {
        if (decorView.getChildCount() == 0) {
            throw new IllegalArgumentException("WindowParams and view cannot be empty");
        }
        if (showing) {
            update();
            return (X) this;
        }
        try {
            windowManager.addView(decorView, params);
            showing = true;
        } catch (RuntimeException e) {
            Log.w("EasyWindow", "cannot show the window: " + e);
        }
        return (X) this;
    }

    public X cancel() {
        if (showing) {
            try {
                windowManager.removeViewImmediate(decorView);
            } catch (RuntimeException e) {
                Log.w("EasyWindow", "cannot remove the window: " + e);
            }
            showing = false;
        }
        return (X) this;
    }

    /** Cancels and lets go of the content. */
    public void recycle() {
        cancel();
        decorView.removeAllViews();
        draggable = null;
    }

    /** Applies changed params to a window that shows. */
    public void update() {
        if (showing) {
            try {
                windowManager.updateViewLayout(decorView, params);
            } catch (RuntimeException e) {
                Log.w("EasyWindow", "cannot update the window: " + e);
            }
        }
    }
}
