/*
 * Send state of a message the user sent, stored in ImMessage.sentStatus.
 */
package com.jaldavik.chaui.bean;

/**
 * 自己发出的消息的状态：发送中、已发出、失败
 */
public enum MsgSendStatus {
    SENDING,
    SENT,
    FAILED
}
