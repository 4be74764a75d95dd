/*
 * Parsed startSession result carrying only the session code string.
 */
package com.jaldavik.chaui.bean;

/**
 * 开始会话（message/startSession）的结果
 */
public class StartSessionBean {
    private String session_code;

    public String getSession_code() {
        return session_code;
    }
}
