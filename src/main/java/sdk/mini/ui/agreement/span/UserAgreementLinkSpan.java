/*
 * Draws a span in a fixed link color with an optional underline, and routes its taps. A given
 * listener takes precedence; otherwise the link's url is opened through ActivityUtils.
 */
package sdk.mini.ui.agreement.span;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import app.util2.ActivityUtils;
import linkspan.LinkSpanInfo;

/**
 * A clickable link in the agreement text. A tap goes to listener when one is given, otherwise the
 * link's page is opened.
 */
public class UserAgreementLinkSpan extends ClickableSpan {

    /** Link color of the agreement dialog. */
    public static final int LINK_COLOR = Color.parseColor("#0A7AFF");

    public final Activity activity;
    public final LinkSpanInfo linkInfo;
    public final boolean underline;
    public final View.OnClickListener listener;

    public UserAgreementLinkSpan(Activity activity, LinkSpanInfo linkInfo, boolean underline, View.OnClickListener listener) {
        this.activity = activity;
        this.linkInfo = linkInfo;
        this.underline = underline;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget);
            return;
        }
        // A missing link, an empty url, or an absent or finishing activity makes the tap do
        // nothing.
        if (linkInfo != null && !TextUtils.isEmpty(linkInfo.url) && activity != null && !activity.isFinishing()) {
            ActivityUtils.openUrl(activity, linkInfo.url);
        }
    }

    /**
     * Does not call the superclass, so the paint's own link color and forced underline are
     * replaced by LINK_COLOR and the underline flag.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(LINK_COLOR);
        ds.setUnderlineText(underline);
    }
}
