/*
 * One page of parsed history messages; data may be null when the response carries none.
 */
package com.jaldavik.chaui.bean;

import java.util.List;

/**
 * 一页历史消息（message/historyByLastSeq），旧的在前
 */
public class MessageHistory {
    private List<ImMessage> data;

    public List<ImMessage> getData() {
        return data;
    }
}
