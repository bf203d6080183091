/*
 * Holds string request parameters by name, plus a RequestConfig delegate. getParams hands out the
 * live map, so entries added through putParam appear there directly. Empty keys are ignored by
 * putParam and read back as null by getParam.
 */
package channel;

import java.util.HashMap;

import util.StringUtils;

import app.settings.RequestConfig;

public class ParamStore<T extends RequestConfig> {
    public T delegate;

    public final HashMap<String, String> params;

    public ParamStore() {
        params = new HashMap<>();
    }

    public final String getParam(String key) {
        if (StringUtils.isEmpty(key))
            return null;
        return params.get(key);
    }

    public final HashMap<String, String> getParams() {
        return params;
    }

    public final void putParam(String key, String value) {
        if (StringUtils.isEmpty(key))
            return;
        params.put(key, value);
    }
}
