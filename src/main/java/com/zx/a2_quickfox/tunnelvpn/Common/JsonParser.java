/*
 * Wraps org.json reads so callers can chain them without null checks. parseString yields null for
 * bad text, and every getter accepts a null object and returns null or the default for it, so a
 * missing level anywhere in a path ends as null or the default. Gson is used only to turn beans
 * into JSON.
 */
package com.zx.a2_quickfox.tunnelvpn.Common;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Lenient helpers over org.json: a missing key or bad text gives null or the default.
 */
public class JsonParser {
    /**
     * One shared instance; Gson objects are thread-safe, so concurrent calls can use it.
     */
    private static final Gson GSON = new Gson();

    public static String javabeanToJson(Object bean) {
        return GSON.toJson(bean);
    }

    public static JSONObject parseString(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public static JSONObject getObject(JSONObject obj, String key) {
        return obj == null ? null : obj.optJSONObject(key);
    }

    public static JSONArray getJSONArray(JSONObject obj, String key) {
        return obj == null ? null : obj.optJSONArray(key);
    }

    public static boolean getBoolean(JSONObject obj, String key, boolean def) {
        // optBoolean also returns def when the key is missing or its value cannot be read as a
        // boolean, and optInt does the same for ints.
        return obj == null ? def : obj.optBoolean(key, def);
    }

    public static int getInt(JSONObject obj, String key, int def) {
        return obj == null ? def : obj.optInt(key, def);
    }

    public static String objectToString(JSONObject obj) {
        return obj == null ? "" : obj.toString();
    }

    /**
     * Joins the array's items as a JSON array text; def when the array is null.
     */
    public static String parseArrayToString(JSONArray array, String def) {
        return array == null ? def : array.toString();
    }

    /**
     * Items of a JSON array text as strings; an empty list for bad or empty text.
     */
    public static ArrayList<String> parseToArray(String text) {
        ArrayList<String> list = new ArrayList<>();
        if (text == null || text.isEmpty()) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(text);
            // The whole text is parsed before the loop, so bad text throws in the constructor and
            // the list comes back empty rather than half filled.
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
