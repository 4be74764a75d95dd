/*
 * Implements JsonCodec by forwarding both directions to one WeJson instance created in the
 * constructor and kept for the converter's lifetime.
 */
package com.webank.mbank.http;

import com.webank.mbank.wejson.WeJson;
import com.webank.mbank.wejson.WeJsonException;

public class WeJsonConverter implements JsonCodec{

    private WeJson json;

    public WeJsonConverter() {
        this.json = new WeJson();
    }

    @Override
    public <T> T fromJson(String body, Class<T> clazz) throws WeJsonException {
        return this.json.fromJson(body, clazz);
    }

    @Override
    public <T> String toJson(T src) {
        return this.json.toJson(src);
    }
}
