/*
 * Gives the chat screens three image entry points that each hand the address and target view
 * straight to one GlideLoader method, chosen per use: message images, avatars and card pictures,
 * and the full-size preview. No loading options are set here.
 */
package com.jaldavik.chaui.util;

import android.content.Context;
import android.widget.ImageView;

import live.feiyu.app.utils.GlideLoader;

/**
 * 聊天里的图片加载，交给应用的 GlideLoader
 */
public class GlideUtils {

    /** 消息里的图片（地址或本地文件），加载时先显示浅灰底图 */
    public static void loadChatImage(Context context, String url, ImageView imageView) {
        GlideLoader.GlideOptions(context, url, imageView);
    }

    /** 头像和卡片上的商品图 */
    public static void loadChatImageHeader(Context context, String url, ImageView imageView) {
        GlideLoader.GlideHeadOptions(context, url, imageView);
    }

    /** 大图预览（地址或本地文件） */
    public static void loadLocalImage(Context context, String url, ImageView imageView) {
        GlideLoader.displayRit(context, url, imageView);
    }
}
