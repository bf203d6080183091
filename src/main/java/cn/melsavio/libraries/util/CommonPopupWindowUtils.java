/*
 * A PopupWindow assembled through a fluent Builder. Setter calls record choices in
 * PopupController.Params. build() then creates the window, lets Params.apply push those choices
 * into the window's PopupController, and lets an optional ViewBinder fill an inflated layout.
 * Finally it measures the content unconstrained. getWidth and getHeight report that measured
 * content size rather than the window's set size, and dismiss resets the host window's alpha to 1,
 * undoing any dimming from setAlpha.
 */
package cn.melsavio.libraries.util;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public class CommonPopupWindowUtils extends PopupWindow {

    public final PopupController controller;

    public CommonPopupWindowUtils(Context context) {
        this.controller = new PopupController(context, this);
    }

    /**
     * UNSPECIFIED specs in both directions give the content's desired size, which getWidth and
     * getHeight later return.
     */
    public static void measureWidthAndHeight(View contentView) {
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // This runs on every dismiss, even when no alpha was set, and setWindowAlpha casts the
        // context to Activity, so the popup needs an Activity context.
        controller.setWindowAlpha(1.0f); // 恢复透明度
    }

    @Override
    public int getHeight() {
        return controller.contentView.getMeasuredHeight();
    }

    @Override
    public int getWidth() {
        return controller.contentView.getMeasuredWidth();
    }

    public static class Builder {

        public final PopupController.Params params;
        public ViewBinder listener;


        public Builder(Context context) {
            params = new PopupController.Params(context);
        }


        public CommonPopupWindowUtils build() {
            CommonPopupWindowUtils popupWindow = new CommonPopupWindowUtils(params.context);
            params.apply(popupWindow.controller);
            // The binder is called only when the content came from a layout id, and it receives
            // that id.
            if (listener != null && params.layoutId != 0) {
                listener.onBind(popupWindow.controller.contentView, params.layoutId);
            }
            // Measuring happens after binding, so text or views filled in by the binder count
            // toward the reported size.
            measureWidthAndHeight(popupWindow.controller.contentView);
            return popupWindow;
        }

        /**
         * @param animStyle Animation 动画
         */
        public Builder setAnimationStyle(int animStyle) {
            params.hasAnimStyle = true;
            params.animStyle = animStyle;
            return this;
        }


        /**
         * @param alpha PopupWindow下部背景透明度
         */
        public Builder setAlpha(float alpha) {
            params.hasAlpha = true;
            params.alpha = alpha;
            return this;
        }

        /**
         * @param touchable 触摸外部取消
         */
        public Builder setOutsideTouchable(boolean touchable) {
            params.outsideTouchable = touchable;
            return this;
        }

        /**
         * @param view View 布局
         */
        public Builder setView(View view) {
            // setView and setLayoutId each clear the other, so whichever is called last decides
            // the content.
            params.view = view;
            params.layoutId = 0;
            return this;
        }

        /**
         * @param layoutId 布局设置
         */
        public Builder setLayoutId(int layoutId) {
            params.view = null;
            params.layoutId = layoutId;
            return this;
        }

        /**
         * @param listener 布局绑定监听器 仅在通过layoutId设置布局时回调
         */
        public Builder setOnViewBindListener(ViewBinder listener) {
            this.listener = listener;
            return this;
        }

        /**
         * @param width  PopupWindow的宽
         * @param height PopupWindow的高
         */
        public Builder setSize(int width, int height) {
            // Zero for either value makes the popup wrap its content in both directions.
            params.width = width;
            params.height = height;
            return this;
        }

    }

    public interface ViewBinder {
        void onBind(View view, int layoutId);
    }
}
