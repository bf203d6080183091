/*
 * Adds nothing but a constructor, so all behaviour and state come from CoreSdk under this name.
 */
package com.nortetec.commonplaysdk;

import android.app.Activity;

import com.nortetec.coresdk.CoreSdk;

/**
 * The play manager that BgsSdk drives: CoreSdk's parameter-map API (preLoad, init, play) under the
 * name of the second-generation manager.
 */
public class PlayMCISdkManagerV2 extends CoreSdk {
    public PlayMCISdkManagerV2(Activity activity) {
        super(activity);
    }
}
