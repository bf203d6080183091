// Stand-in for the QQ mini-game SDK guide bubble (com.tencent.qqmini.minigame.ui.GuideBubbleView).
// A small rounded dark TextView showing the guide text; qm_a (the SDK's shrunk name) records the arrow
// direction and its offset in dp; this plain bubble draws no arrow.
package com.tencent.qqmini.minigame.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;

public class GuideBubbleView extends TextView {

    public int arrowDirection;
    public int arrowOffsetDp;

    public GuideBubbleView(Context context) {
        super(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(dp(6));
        setBackground(bg);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int pad = (int) dp(8);
        setPadding(pad, pad, pad, pad);
    }

    public void qm_a(int arrowDirection, int arrowOffsetDp) {
        this.arrowDirection = arrowDirection;
        this.arrowOffsetDp = arrowOffsetDp;
    }

    public void setContent(String content) {
        setText(content);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
