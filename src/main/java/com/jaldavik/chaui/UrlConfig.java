/*
 * Keeps the chat server endpoints: BASEURL is the root, and the relative paths for sessions,
 * sending, upload and history are resolved against it, while wsUrl is already absolute.
 */
package com.jaldavik.chaui;

public class UrlConfig {
    public static final String BASEURL = "https://chat-api.example:9088/";
    public static final String wsUrl = "https://chat-api.example:9088/api/CustomerService/getConfig";
    public static final String sessionUrl = "message/startSession";
    public static final String sendTextUrl = "message/send";
    public static final String uploadPic = "message/upload";
    public static final String imHistory = "message/historyByLastSeq";
}
