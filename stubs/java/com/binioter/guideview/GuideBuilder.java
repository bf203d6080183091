// Stand-in for guideview (com.binioter.guideview, not served on Maven Central): a mask over the
// Activity with a hole at the target view and guide components placed around it.
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Collects the target, the mask's looks and the components, then makes the Guide. */
public class GuideBuilder {
    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    static final class Configuration {
        View targetView;
        int alpha = 255;
        int graphStyle = Component.ROUNDRECT;
        int corner;
        int paddingLeft;
        int paddingTop;
        int paddingRight;
        int paddingBottom;
        boolean outsideTouchable = true;
        /**
         * Always true in this stub, which has no setter for it; the guideview library's
         * GuideBuilder has setAutoDismiss to turn off dismiss-on-tap.
         */
        boolean autoDismiss = true;
    }

    private final Configuration configuration = new Configuration();
    private final List<Component> components = new ArrayList<>();
    private OnVisibilityChangedListener listener;
    private boolean built;

    public GuideBuilder setTargetView(View view) {
        checkNotBuilt();
        configuration.targetView = view;
        return this;
    }

    /** The mask's opacity, 0 (clear) to 255. */
    public GuideBuilder setAlpha(int alpha) {
        checkNotBuilt();
        configuration.alpha = Math.max(0, Math.min(255, alpha));
        return this;
    }

    /** Component.ROUNDRECT or Component.CIRCLE. */
    public GuideBuilder setHighTargetGraphStyle(int style) {
        checkNotBuilt();
        configuration.graphStyle = style;
        return this;
    }

    /** Corner radius of a round-rect highlight, in px. */
    public GuideBuilder setHighTargetCorner(int corner) {
        checkNotBuilt();
        configuration.corner = Math.max(0, corner);
        return this;
    }

    public GuideBuilder setHighTargetPaddingLeft(int padding) {
        checkNotBuilt();
        configuration.paddingLeft = Math.max(0, padding);
        return this;
    }

    public GuideBuilder setHighTargetPaddingTop(int padding) {
        checkNotBuilt();
        configuration.paddingTop = Math.max(0, padding);
        return this;
    }

    public GuideBuilder setHighTargetPaddingRight(int padding) {
        checkNotBuilt();
        configuration.paddingRight = Math.max(0, padding);
        return this;
    }

    public GuideBuilder setHighTargetPaddingBottom(int padding) {
        checkNotBuilt();
        configuration.paddingBottom = Math.max(0, padding);
        return this;
    }

    /** false: the mask keeps touches from the screen under it. */
    public GuideBuilder setOutsideTouchable(boolean touchable) {
        checkNotBuilt();
        configuration.outsideTouchable = touchable;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        checkNotBuilt();
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        checkNotBuilt();
        components.add(component);
        return this;
    }

    /** Makes the guide; the builder cannot be changed afterwards. */
    public Guide createGuide() {
        built = true;
        return new Guide(configuration, components.toArray(new Component[0]), listener);
    }

    private void checkNotBuilt() {
        if (built) {
            throw new IllegalStateException("Already created. rebuild a new one.");
        }
    }
}
