/*
 * Holds a PopupWindow and applies content, size, touch, animation and host-window alpha settings
 * to it. Content comes either from a layout id, inflated with the stored context, or from a
 * ready-made view. setView and setLayoutId each clear the other source and then reinstall the
 * content. Params gathers builder choices, and apply pushes them into a controller in a fixed
 * order: content first, then size and outside touch, then alpha and animation only when flagged.
 */
package cn.melsavio.libraries.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupController {
    public Window window;
    public PopupWindow popupWindow;
    public Context context;
    public View contentView;
    public View customView;
    public int layoutId;

    public PopupController(Context context, PopupWindow popupWindow) {
        this.context = context;
        this.popupWindow = popupWindow;
    }

    public static void applySize(PopupController controller, int width, int height) {
        controller.setSize(width, height);
    }

    public static void applyOutsideTouchable(PopupController controller, boolean outsideTouchable) {
        controller.setOutsideTouchable(outsideTouchable);
    }

    public static void applyAnimationStyle(PopupController controller, int animStyle) {

       controller.setAnimationStyle(animStyle);
    }

    public void setView(View view) {
        customView = view;
        layoutId = 0;
        inflateContentView();
    }

    /**
     * A nonzero layoutId wins. With neither a layout id nor a custom view, contentView stays as it
     * was, which is null on a new controller.
     */
    public final void inflateContentView() {
        if (layoutId != 0) {
            // 如果用户只设置LayoutId 这里填充得到View
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
        } else {
            if (customView != null) {
                contentView = customView;
            }
        }
        popupWindow.setContentView(contentView);
    }

    public void setWindowAlpha(float alpha) {
        // The context must be an Activity. The alpha applies to that whole activity window, so
        // values below 1 dim everything behind the popup until it is set back to 1.
        window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha; // 0.0-1.0
        window.setAttributes(lp);
    }

    public final void setAnimationStyle(int animStyle) {
       popupWindow.setAnimationStyle(animStyle);
    }

    public final void setOutsideTouchable(boolean outsideTouchable) {
        //background must be not null to set outside Touchable !!
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(outsideTouchable);
        // Focusability follows the same flag, so an outside-touchable popup also takes focus and a
        // non-touchable one does not.
        popupWindow.setFocusable(outsideTouchable);
    }

    public void setLayoutId(int layoutId) {
        customView = null;
        this.layoutId = layoutId;
        inflateContentView();
    }

    public final void setSize(int width, int height) {
        // Zero in either argument switches both dimensions to WRAP_CONTENT. For example,
        // setSize(300, 0) wraps both sides and ignores the 300.
        if (width == 0 || height == 0) {
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
        }
    }

    public static class Params {
        public int layoutId;
        public View view;
        public int animStyle;
        public float alpha;
        /**
         * These flags tell apply whether alpha and animStyle were chosen, since a zero default
         * could not be told apart from a chosen value.
         */
        public boolean hasAlpha;
        public boolean hasAnimStyle;
        public int width;
        public int height;
        /**
         * With the default true, apply makes the popup outside-touchable and focusable unless the
         * builder turns it off.
         */
        public boolean outsideTouchable = true; // 默认外部点击消失
        public Context context;


        public Params(Context context) {
            this.context = context;
        }

        // 先检查用户设置的参数 如果没问题 交给Controller处理
        public void apply(PopupController controller) {
            // 给PopupWindow 设置布局
            if (view != null) {
                controller.setView(view);
            } else if (layoutId != 0) {
                controller.setLayoutId(layoutId);
            } else {
                // Neither a view nor a layout id was set, so build fails before any size, alpha or
                // animation is applied.
                throw new IllegalArgumentException("PopupView's contentView is null");
            }
            // 设置宽高
            applySize(controller, width, height);
            applyOutsideTouchable(controller, outsideTouchable);
            // 设置窗口透明度
            if (hasAlpha) {
                controller.setWindowAlpha(alpha);
            }
            // 设置动画效果
            if (hasAnimStyle) {
                applyAnimationStyle(controller, animStyle);
            }
        }
    }
}
