/*
 * Uses the application context from Utils.getApp, so no activity is needed. A missing clipboard
 * service is skipped silently, and null text is stored as an empty plain-text clip with no label.
 */
package app.helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * Puts plain text on the system clipboard; "" clears what the app put there before.
 */
public class ClipboardHelper {

    public static void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) return;
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text == null ? "" : text));
    }
}
