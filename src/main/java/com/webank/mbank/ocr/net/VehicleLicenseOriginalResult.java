/*
 * Holds the vehicle-licence fields plate number, vehicle type, owner, address, use character,
 * model, VIN, engine number, registration and issue dates, and stamp. It also carries order and
 * OCR identifiers, the licence side, a warning flag, an image string, a retry flag and an
 * occlusion sign. It does not implement Serializable, and every value except hasWarning is an
 * unparsed string.
 */
package com.webank.mbank.ocr.net;

public class VehicleLicenseOriginalResult {
    /**
     * 订单号
     */
    public String orderNo;
    /**
     * ocrId
     */
    public String ocrId;
    /**
     * 告警信息
     */
    public boolean hasWarning = false;
    /**
     * 行驶证面
     */
    public String vehicleLicenseSide;
    /**
     * 图片
     */
    public String imageSrc;
    /**
     * 是否重新尝试识别
     */
    public String retry;

    /**
     * 号牌号码
     */
    public String plateNo;
    /**
     * 车辆类型
     */
    public String vehicleType;
    /**
     * 所有人
     */
    public String owner;
    /**
     * 住址
     */
    public String address;
    /**
     * 使用性质
     */
    public String useCharacter;
    /**
     * 车辆型号
     */
    public String model;
    /**
     * 车辆识别代号码
     */
    public String vin;
    /**
     * 发动机号码
     */
    public String engineNo;
    /**
     * 注册日期
     */
    public String registeDate;
    /**
     * 发证日期
     */
    public String issueDate;
    /**
     * 印章
     */
    public String licenseStamp;

    /**
     * 行驶证遮挡标识
     */
    public String sign;

    /**
     * Sets the strings to null and hasWarning back to false, matching a freshly constructed object
     * except for sign, which keeps its value.
     */
    public void clear() {
        orderNo = null;
        ocrId = null;
        plateNo = null;
        vehicleType = null;
        vehicleLicenseSide = null;
        owner = null;
        address = null;
        useCharacter = null;
        model = null;
        vin = null;
        engineNo = null;
        registeDate = null;
        issueDate = null;
        licenseStamp = null;
        imageSrc = null;
        retry = null;
        hasWarning = false;
    }

    @Override
    public String toString() {
        // hasWarning prints bare as true or false; each string field prints in quotes, so an unset
        // one shows as 'null' and cannot be told apart from the literal text null.
        return "VehicleLicenseResultOriginal{" +
                "orderNo='" + orderNo + '\'' +
                ", ocrId='" + ocrId + '\'' +
                ", hasWarning=" + hasWarning +
                ", vehicleLicenseSide='" + vehicleLicenseSide + '\'' +
                ", imageSrc='" + imageSrc + '\'' +
                ", retry='" + retry + '\'' +
                ", sign='" + sign + '\'' +
                ", plateNo='" + plateNo + '\'' +
                ", vehicleType='" + vehicleType + '\'' +
                ", owner='" + owner + '\'' +
                ", address='" + address + '\'' +
                ", useCharacter='" + useCharacter + '\'' +
                ", model='" + model + '\'' +
                ", vin='" + vin + '\'' +
                ", engineNo='" + engineNo + '\'' +
                ", registeDate='" + registeDate + '\'' +
                ", issueDate='" + issueDate + '\'' +
                ", licenseStamp='" + licenseStamp + '\'' +
                '}';
    }

}
