package com.webank.normal.net;

import java.io.Serializable;

/**
 * 服务端的应答：code 为 "0" 时成功，msg 为说明，result 为结果
 */
public class BaseResponse<T> implements Serializable {
    public String code;
    public String msg;
    public T result;
}
