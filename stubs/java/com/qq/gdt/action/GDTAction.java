// Stand-in for GDT's conversion-tracking (attribution) SDK: nothing is sent and there is no click id.
package com.qq.gdt.action;

import android.content.Context;

public final class GDTAction {
    private GDTAction() {
    }

    /** No ad click led to this install as far as this build knows: null. */
    public static String getClickID(Context context) {
        return null;
    }
}
