package com.telmera.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /**
     * Fonction can be used with JSON retrieve from Backend to check if the value exist or not before use it.
     *
     * @param jsonObject the JsonObject which send the request
     * @param key        the key related to the field after request
     * @param fallback   default value to return
     * @return value of the field from the request or fallback if the field doesn't exist or is null
     */
    public static String getStringOrDefault(final JSONObject jsonObject, final String key, final String fallback) throws JSONException {

        // A null object, a missing key and an explicit JSON null all give the fallback. Only a
        // present, non-null value reaches getString, which may still throw JSONException.
        return jsonObject == null ? fallback : !jsonObject.has(key) || jsonObject.isNull(key) ? fallback : jsonObject.getString(key);

    }
}
