/*
 * Fixed text attached to a request, set in the constructor and read through getText.
 */
package com.webank.mbank.http;

/**
 * 请求的标记，日志每行前输出它的文字
 */
public class LogTag {
    private final String text;

    public LogTag(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
