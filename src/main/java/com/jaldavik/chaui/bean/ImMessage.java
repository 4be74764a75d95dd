/*
 * Mutable holder for one chat message, filled either by JSON parsing or by the setters when the
 * page builds a message locally. seqNo has only a getter, so it is filled only from parsed data.
 * targetId has only a setter, so this class itself never reads it back. The int flags and the
 * sentStatus enum are the fields the list reads to choose layout and send state.
 */
package com.jaldavik.chaui.bean;

/**
 * 一条聊天消息：WebSocket 推来的、历史里的和本地刚发的都用它。clientTime 单位是秒；isMe 为 1 是自己发的
 */
public class ImMessage {
    private String seqNo;
    private String senderId;
    private String targetId;
    /**
     * Compared against the MsgTypeMum constants to choose how the message is drawn and which of
     * subject, detail, linkUrl and extras matter.
     */
    private int msgType;
    private String subject;
    private String detail;
    private String linkUrl;
    /**
     * Present for card messages only; null on plain text or picture messages unless a setter
     * filled it.
     */
    private ImExtras extras;
    private String fromAvatar;
    /**
     * Kept as int rather than boolean, so the check is isMe == 1 and not a truthiness test.
     */
    private int isMe;
    private int isRead;
    /**
     * In seconds, not milliseconds: 1700000000 here becomes 1700000000000 ms once multiplied by
     * 1000, as ImStringUtil.getStrTime does.
     */
    private long clientTime;
    /**
     * Stays null until setSentStatus is called or the parsed data carries it.
     */
    private MsgSendStatus sentStatus;

    public String getSeqNo() {
        return seqNo;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public ImExtras getExtras() {
        return extras;
    }

    public void setExtras(ImExtras extras) {
        this.extras = extras;
    }

    public String getFromAvatar() {
        return fromAvatar;
    }

    public void setFromAvatar(String fromAvatar) {
        this.fromAvatar = fromAvatar;
    }

    public int getIsMe() {
        return isMe;
    }

    public void setIsMe(int isMe) {
        this.isMe = isMe;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public long getClientTime() {
        return clientTime;
    }

    public void setClientTime(long clientTime) {
        this.clientTime = clientTime;
    }

    public MsgSendStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(MsgSendStatus sentStatus) {
        this.sentStatus = sentStatus;
    }
}
