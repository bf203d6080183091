// Stand-in for the QQ mini-game SDK "more" menu entry (com.tencent.qqmini.sdk.launcher.ui.MoreItem).
// A plain value holder built by MoreItemList.Builder.
package com.tencent.qqmini.sdk.launcher.ui;

public class MoreItem {

    public final int id;
    public final String text;
    public final int drawable;

    public MoreItem(int id, String text, int drawable) {
        this.id = id;
        this.text = text;
        this.drawable = drawable;
    }
}
