/*
 * Chat service contract that ARouter can look up as a provider; both calls report their results
 * through the listener they are given, not through a return value.
 */
package com.jaldavik.chaui.activity;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.jaldavik.chaui.bean.ChatBillLisener;
import com.jaldavik.chaui.bean.ChatInitLisener;

public interface ChatLink extends IProvider {
    void getInstance(Context context, ChatInitLisener chatInitLisener);
    void getBillList(Context context, Integer index, ChatBillLisener chatBillLisener);
}
