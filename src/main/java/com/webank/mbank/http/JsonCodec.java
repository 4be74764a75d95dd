package com.webank.mbank.http;

import com.webank.mbank.wejson.WeJsonException;

/**
 * 请求和响应的json转换
 */
public interface JsonCodec {
    <T> T fromJson(String body, Class<T> clazz) throws WeJsonException;

    <T> String toJson(T src);
}
