package com.jaldavik.chaui.bean;

import java.util.List;

import live.feiyu.app.bean.BillListBean;

/**
 * 聊天里“发送订单”面板取订单列表的回调（由应用的 ChatLink 实现调用）
 */
public interface ChatBillLisener {
    void onChatBillSuccess(List<BillListBean.Data> datalist);

    void onChatBillFail(String msg);
}
