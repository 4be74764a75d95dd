package com.jaldavik.chaui.bean;

/**
 * 消息类型（ImMessage.msgType，和 message/send 的 msgType 一样）
 */
public class MsgTypeMum {
    /** 文字 */
    public static final int MsgText = 1;
    /** 图片：subject 是缩略图，detail 是原图 */
    public static final int MsgPic = 2;
    /** 商品卡片 */
    public static final int MsgPro = 7;
    /** 订单卡片 */
    public static final int MsgBill = 8;
    /** 系统提示，按文字显示 */
    public static final int MsgSys = 20;
    /** 寄售卡片 */
    public static final int MsgConsignment = 24;
    /** 只在本地显示的“要发送的商品”卡片，不发给服务器 */
    public static final int MsgMy = 100;
}
