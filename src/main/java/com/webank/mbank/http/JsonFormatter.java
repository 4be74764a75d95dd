/*
 * Re-indents a JSON string with four spaces per level, parsing as an array when the trimmed text
 * starts with "[" and as an object otherwise; text that fits neither throws JSONException, which
 * the logging code catches to print the raw text.
 */
package com.webank.mbank.http;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFormatter {
    public static String formatJson(String str) throws JSONException {
        String tmp = str.trim();

        String jsonStr = null;
        if (tmp.startsWith("[")) {
            JSONArray array = new JSONArray(tmp);
            jsonStr = array.toString(4);
        } else {
            JSONObject object = new JSONObject(tmp);
            jsonStr = object.toString(4);
        }

        return jsonStr;
    }

}
