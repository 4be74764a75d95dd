/*
 * Holds a card message's sale price and description. Both are set once in the constructor and have
 * no setters, so an ImExtras does not change after it is built.
 */
package com.jaldavik.chaui.bean;

/**
 * 商品、订单、寄售卡片消息的附加信息：售价和描述（发送时是 {"salePrice":..,"desc":..}）
 */
public class ImExtras {
    private String salePrice;
    private String desc;

    public ImExtras(String salePrice, String desc) {
        this.salePrice = salePrice;
        this.desc = desc;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getDesc() {
        return desc;
    }
}
