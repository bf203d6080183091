/*
 * Builds the share text for a ShareRequest and opens the OnekeyShare panel with it. When the
 * caller gives no context, it uses the application context stored by init. The String overload
 * wraps the text in a new request, so both entry points meet in share(Context, ShareRequest). That
 * method calls buildShareText and drops the share when the result is empty.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.onekeyshare.OnekeyShare;

import app.share.model.ShareRequest;

/**
 * Shares a link through the share panel (ShareSDK's OnekeyShare, less the platforms the server
 * turned off, ShareConfig). The shared text is the request's shareText when
 * it has one; otherwise title, text and url, each on its own line, leaving out empty parts.
 */
public class ShareHelper {

    /**
     * Set by init (after the privacy consent); used when a share comes without a context.
     */
    public static Context appContext;

    public static void init(Context context) {
        if (context != null) {
            // The application context is kept rather than the passed one, so this static field
            // never holds on to an activity.
            appContext = context.getApplicationContext();
        }
    }

    public static void share(Context context, ShareRequest request) {
        Context ctx = context != null ? context : appContext;
        if (ctx == null || request == null) return;
        String content = buildShareText(request);
        // A request with no share text, title, text or url has nothing to show, so the panel is
        // not opened at all.
        if (TextUtils.isEmpty(content)) return;
        OnekeyShare oks = new OnekeyShare();
        ShareConfig.getInstance().hidePlatforms(oks);
        oks.setTitle(request.getTitle());
        oks.setText(content);
        oks.setUrl(request.getUrl());
        // The request's icon is passed as the image URL; title and url are set separately even
        // when shareText replaced the body text.
        oks.setImageUrl(request.getIcon());
        oks.show(ctx);
    }

    /**
     * Shares ready-made text, such as the share_info the server returns for a game.
     */
    public static void share(Context context, String shareText) {
        ShareRequest request = new ShareRequest();
        request.setShareText(shareText);
        share(context, request);
    }

    public static String buildShareText(ShareRequest request) {
        if (!TextUtils.isEmpty(request.getShareText())) return request.getShareText();
        StringBuilder sb = new StringBuilder();
        // Example: title "A", null text and url "B" give "A\nB"; the newline goes only between
        // kept parts, never at the start or end.
        for (String part : new String[]{request.getTitle(), request.getText(), request.getUrl()}) {
            if (TextUtils.isEmpty(part)) continue;
            if (sb.length() > 0) sb.append('\n');
            sb.append(part);
        }
        return sb.toString();
    }
}
