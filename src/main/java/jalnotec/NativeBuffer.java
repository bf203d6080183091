/*
 * Extracts a byte buffer from a script call's JSON argument, reading only the first entry of its
 * __nativeBuffers__ array.
 */
package jalnotec;

import android.text.TextUtils;
import android.util.Base64;

import com.tencent.mobileqq.triton.script.Argument;

import org.json.JSONArray;
import org.json.JSONObject;

public class NativeBuffer {

  public byte[] buffer;

  public static NativeBuffer parseNativeBuffer(Argument argument, JSONObject object, String name) {
    if (null != object) {
      JSONArray buffers = object.optJSONArray("__nativeBuffers__");
      if (null == buffers || buffers.length() == 0) {
        return null;
      }
      JSONObject first = buffers.optJSONObject(0);
      if (null == first) {
        return null;
      }
      String key = first.optString("key");
      String base64 = first.optString("base64");
      int id = first.optInt("id", -1);
      // A buffer is returned only when the first entry's key matches name; a non-empty base64
      // string takes precedence over a buffer id, and with neither, buffer stays null.
      if (name.equals(key)) {
        NativeBuffer value = new NativeBuffer();
        if (!TextUtils.isEmpty(base64)) {
          value.buffer = Base64.decode(base64, Base64.NO_WRAP);
        } else if (id != -1) {
          value.buffer = argument.getBuffer(id);
        }
        return value;
      }
    }
    return null;
  }


}
