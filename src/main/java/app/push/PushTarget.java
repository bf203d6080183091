/*
 * Push target whose equality depends only on a non-empty value string; kind is ignored when
 * comparing.
 */
package app.push;

import android.text.TextUtils;

public class PushTarget {
    public int kind = 0;
    public String value = "";

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof PushTarget) {
            PushTarget target = (PushTarget) obj;
            // An empty value is never equal to anything, not even to the same object.
            return !TextUtils.isEmpty(target.value) && target.value.equals(value);
        }
        return false;
    }
}
