// Stand-in for the OCR SDK's JSON mapper (com.webank.mbank.wejson.WeJson): reads and writes beans through Gson.
package com.webank.mbank.wejson;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class WeJson {
    private final Gson gson = new Gson();

    /** A body that is no JSON of the class's shape, or holds no value at all, throws WeJsonException. */
    public <T> T fromJson(String json, Class<T> clazz) throws WeJsonException {
        T value;
        try {
            value = gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            throw new WeJsonException(e.getMessage(), e);
        }
        if (value == null) {
            throw new WeJsonException("empty json", null);
        }
        return value;
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
