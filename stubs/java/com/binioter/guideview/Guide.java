// Stand-in for guideview (com.binioter.guideview, not served on Maven Central): a mask over the
// Activity with a hole at the target view and guide components placed around it.
package com.binioter.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/** A guide built by GuideBuilder; show puts it over the Activity, a tap dismisses it. */
public class Guide {
    private final GuideBuilder.Configuration configuration;
    private final Component[] components;
    private final GuideBuilder.OnVisibilityChangedListener listener;
    private MaskView maskView;

    Guide(GuideBuilder.Configuration configuration, Component[] components,
          GuideBuilder.OnVisibilityChangedListener listener) {
        this.configuration = configuration;
        this.components = components;
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void show(Activity activity) {
        if (maskView != null || configuration.targetView == null) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.getWindow().getDecorView();
        MaskView mask = new MaskView(activity);
        mask.setFullingAlpha(configuration.alpha);
        mask.setHighTargetGraphStyle(configuration.graphStyle);
        mask.setHighTargetCorner(configuration.corner);
        Rect target = new Rect();
        configuration.targetView.getGlobalVisibleRect(target);
        int[] offset = new int[2];
        content.getLocationOnScreen(offset);
        target.offset(-offset[0], -offset[1]);
        target.left -= configuration.paddingLeft;
        target.top -= configuration.paddingTop;
        target.right += configuration.paddingRight;
        target.bottom += configuration.paddingBottom;
        mask.setTargetRect(target);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component c : components) {
            View view = c.getView(inflater);
            MaskView.LayoutParams lp = new MaskView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.targetAnchor = c.getAnchor();
            lp.targetParentPosition = c.getFitPosition();
            lp.offsetX = c.getXOffset();
            lp.offsetY = c.getYOffset();
            mask.addView(view, lp);
        }
        mask.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && configuration.autoDismiss) {
                dismiss();
            }
            return !configuration.outsideTouchable;
        });
        content.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        maskView = mask;
        if (listener != null) {
            listener.onShown();
        }
    }

    public void dismiss() {
        if (maskView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) maskView.getParent();
        if (parent != null) {
            parent.removeView(maskView);
        }
        maskView = null;
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
