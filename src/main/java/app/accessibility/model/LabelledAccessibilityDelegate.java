package app.accessibility.model;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Accessibility delegate that reports a given label and class name for a view
 * instead of the defaults.
 */
public final class LabelledAccessibilityDelegate extends View.AccessibilityDelegate {

    public final CharSequence contentDescription;
    public final String className;

    /**
     * Custom View.AccessibilityDelegate for returning the given accessibility
     * content description (i.e. label) and class name
     * @param contentDescription desired label, or null to keep the view's own
     * @param className desired className
     */
    public LabelledAccessibilityDelegate(CharSequence contentDescription, String className) {
        super();
        this.contentDescription = contentDescription;
        this.className = className;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        // The default node info is filled in first so the overrides below replace those values and
        // the other defaults are kept.
        super.onInitializeAccessibilityNodeInfo(host, info);
        // A null label leaves the description the view set itself.
        if (contentDescription != null) {
            info.setContentDescription(contentDescription);
        }
        // Always applied, so a null class name clears the class the default reported.
        info.setClassName(className);
    }

}
