package com.lorlevan.game;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    /**
     * The key's value as a string, or fallback when the key is missing.
     */
    public static String getJSONObjectString(JSONObject obj, String key, String fallback) throws JSONException {
        return obj.has(key) ? obj.getString(key) : fallback;
    }

    /**
     * The key's value as an int, or fallback when the key is missing.
     */
    public static int getJSONObjectInteger(JSONObject obj, String key, int fallback) throws JSONException {
        return obj.has(key) ? obj.getInt(key) : fallback;
    }
}
