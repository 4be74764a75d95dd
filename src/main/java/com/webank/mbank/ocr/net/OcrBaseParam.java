/*
 * Keeps the OCR session state (user, order, OCR id, card type, business scene, licence side,
 * device data, session token and session id) in static fields behind static getters and setters,
 * so every subclass reads one process-wide copy. The concrete param classes copy these values into
 * their own fields when they are constructed or just before posting, so callers must set them
 * first, and a later change affects only params built afterwards. Each subclass supplies its own
 * toJson.
 */
package com.webank.mbank.ocr.net;

import com.webank.normal.net.BaseParam;

/**
 * Because every field is static, two flows that set values in turn overwrite each other, and the
 * last setter call wins for any param built after it.
 */
public abstract class OcrBaseParam extends BaseParam {
    private static String userId;
    private static String bizScene;

    public static String getBizScene() {
        return bizScene;
    }

    public static void setBizScene(String bizScene) {
        OcrBaseParam.bizScene = bizScene;
    }

    public static String getVehicleLicenseSide() {
        return vehicleLicenseSide;
    }

    public static void setVehicleLicenseSide(String vehicleLicenseSide) {
        OcrBaseParam.vehicleLicenseSide = vehicleLicenseSide;
    }

    /**
     * Declared after its accessors; Java lets method bodies refer to a static field declared later
     * in the class.
     */
    private static String vehicleLicenseSide;
    private static String ocrId;
    private static String cardType;
    private static String force;
    private static String orderNo;
    private static String deviceType;
    private static String deviceInfo;
    private static String sessionToken;
    private static String appVersion;
    private static String channel;
    private static String sessionId;

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String userId) {
        OcrBaseParam.userId = userId;
    }

    public static String getOcrId() {
        return ocrId;
    }

    public static void setOcrId(String ocrId) {
        OcrBaseParam.ocrId = ocrId;
    }

    public static String getCardType() {
        return cardType;
    }

    public static void setCardType(String cardType) {
        OcrBaseParam.cardType = cardType;
    }

    public static String getForce() {
        return force;
    }

    public static void setForce(String force) {
        OcrBaseParam.force = force;
    }

    public static String getOrderNo() {
        return orderNo;
    }

    public static void setOrderNo(String orderNo) {
        OcrBaseParam.orderNo = orderNo;
    }

    public static String getDeviceType() {
        return deviceType;
    }

    public static void setDeviceType(String deviceType) {
        OcrBaseParam.deviceType = deviceType;
    }

    public static String getDeviceInfo() {
        return deviceInfo;
    }

    public static void setDeviceInfo(String deviceInfo) {
        OcrBaseParam.deviceInfo = deviceInfo;
    }

    public static String getSessionToken() {
        return sessionToken;
    }

    public static void setSessionToken(String sessionToken) {
        OcrBaseParam.sessionToken = sessionToken;
    }

    public static void setAppVersion(String appVersion) {
        OcrBaseParam.appVersion = appVersion;
    }

    public static void setChannel(String channel) {
        OcrBaseParam.channel = channel;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static void setSessionId(String sessionId) {
        OcrBaseParam.sessionId = sessionId;
    }
}
