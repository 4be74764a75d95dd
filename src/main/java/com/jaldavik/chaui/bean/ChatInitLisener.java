/*
 * Callback that receives the ChatInitBean once the chat configuration has been fetched.
 */
package com.jaldavik.chaui.bean;

/**
 * 取到客服配置（api/CustomerService/getConfig）后的回调
 */
public interface ChatInitLisener {
    void onChatInitGet(ChatInitBean chatInitBean);
}
