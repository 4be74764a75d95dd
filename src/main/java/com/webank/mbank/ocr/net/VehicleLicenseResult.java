/*
 * Holds a vehicle-licence recognition reply and is the payload of both VehicleLicenseOcrResponse
 * and VehicleLicenseRetryOcrResponse. It carries the union of the recognised fields of
 * VehicleLicenseOriginalResult and VehicleLicenseTranscriptResult, without hasWarning and
 * imageSrc, and adds frontFullImageSrc and backFullImageSrc as two image strings. Every value is a
 * String, so counts, masses, dimensions and dates stay unparsed.
 */
package com.webank.mbank.ocr.net;

import android.os.Parcel;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so the JVM derives one from the class shape; adding or
 * removing a field changes it, and instances serialised before the change can no longer be read
 * back.
 */
public class VehicleLicenseResult implements Serializable {
    /**
     * 订单号
     */
    public String orderNo;
    /**
     * ocrId
     */
    public String ocrId;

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
     * vin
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
     * 行驶证面
     */
    public String vehicleLicenseSide;
    /**
     * 核定载人数
     */
    public String authorizedCarryCapacity;
    /**
     * 核定载质量
     */
    public String authorizedLoadQuality;
    /**
     * 档案编号 行驶证副本 存在
     */
    public String fileNumber;
    /**
     * 总质量  行驶证副本 存在
     */
    public String total;
    /**
     * 检验记录 行驶证副本 存在
     */
    public String inspectionRecord;
    /**
     * 外廓尺寸 行驶证副本 存在
     */
    public String externalDimensions;
    /**
     * 准牵引总质量  行驶证副本 存在
     */
    public String totalQuasiTractionMass;
    /**
     * 整备质量  行驶证副本 存在
     */
    public String curbWeright;
    /**
     * 车牌编号 行驶证副本 存在
     */
    public String licensePlateNum;
    /**
     * 行驶证遮挡标识
     */
    public String sign;
    /**
     * 行驶证头像扣取的 图片
     */
    public String frontFullImageSrc;
    /**
     * 行驶证副本扣取的 图片
     */
    public String backFullImageSrc;
    /**
     * 是否重新尝试识别
     */
    public String retry;

    /**
     * The explicit no-argument constructor is required because declaring the private Parcel
     * constructor removes the implicit default one; it leaves every field null.
     */
    public VehicleLicenseResult() {

    }

    private VehicleLicenseResult(Parcel in) {
    }

    /**
     * Nulls the listed fields in place, returning them to their constructed state; sign is not
     * among them and keeps its value.
     */
    public void clear() {
        orderNo = null;
        ocrId = null;
        plateNo = null;
        vehicleType = null;
        owner = null;
        address = null;
        useCharacter = null;
        model = null;
        vin = null;
        engineNo = null;
        registeDate = null;
        issueDate = null;
        licenseStamp = null;
        vehicleLicenseSide = null;
        authorizedCarryCapacity = null;
        authorizedLoadQuality = null;
        fileNumber = null;
        total = null;
        inspectionRecord = null;
        externalDimensions = null;
        totalQuasiTractionMass = null;
        curbWeright = null;
        licensePlateNum = null;
        frontFullImageSrc = null;
        backFullImageSrc = null;
        retry = null;
    }

    @Override
    public String toString() {
        // Covers the identifiers, the recognised fields and the side; sign, the two image strings
        // and retry are not printed, and an unset field shows as 'null' inside its quotes.
        return "VehicleLicenseResult{" +
                "orderNo='" + orderNo + '\'' +
                ", ocrId='" + ocrId + '\'' +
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
                ", vehicleLicenseSide='" + vehicleLicenseSide + '\'' +
                ", authorizedCarryCapacity='" + authorizedCarryCapacity + '\'' +
                ", authorizedLoadQuality='" + authorizedLoadQuality + '\'' +
                ", fileNumber='" + fileNumber + '\'' +
                ", total='" + total + '\'' +
                ", inspectionRecord='" + inspectionRecord + '\'' +
                ", externalDimensions='" + externalDimensions + '\'' +
                ", totalQuasiTractionMass='" + totalQuasiTractionMass + '\'' +
                ", curbWeright='" + curbWeright + '\'' +
                ", licensePlateNum='" + licensePlateNum + '\'' +
                '}';
    }

}
