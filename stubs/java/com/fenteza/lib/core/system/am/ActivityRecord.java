// Stand-in for the sandbox engine's record of a virtual activity.
package com.fenteza.lib.core.system.am;

import android.content.Intent;
import android.content.pm.ActivityInfo;

public class ActivityRecord {
    public Intent intent;
    public ActivityInfo info;
    public int userId;
}
