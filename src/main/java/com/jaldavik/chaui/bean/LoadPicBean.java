/*
 * Result of a chat image upload, giving the full image address and its thumbnail address.
 */
package com.jaldavik.chaui.bean;

/**
 * 聊天图片上传（message/upload）的结果：原图和缩略图地址
 */
public class LoadPicBean {
    private String url;
    private String thumbnail;

    public String getUrl() {
        return url;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
