package com.jaldavik.chaui.hyutil;

import live.feiyu.app.bean.BaseBean;

/**
 * 聊天模块里的通用返回：returnCode、message、data，和应用的 BaseBean 一样
 */
public class MyBaseBean<T> extends BaseBean<T> {
}
