/*
 * Base type for request parameters; each concrete subclass decides the JSON text it produces.
 */
package com.webank.normal.net;

/**
 * 请求参数：toJson 给出要发送的键和值
 */
public abstract class BaseParam {
    public abstract String toJson();
}
