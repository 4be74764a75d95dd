/*
 * Holds the vehicle-licence fields approved passenger count and load, file number, total mass,
 * inspection record, outer dimensions, towing mass, curb weight and plate number. It also carries
 * order and OCR identifiers, the side, a warning flag, an occlusion sign, a retry flag and an
 * image string. The field notes mark fileNumber through licensePlateNum as present on the licence
 * copy, and all values except hasWarning are unparsed strings.
 */
package com.webank.mbank.ocr.net;

import java.io.Serializable;

public class VehicleLicenseTranscriptResult implements Serializable {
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
     * 行驶证遮挡标识
     */
    public String sign;
    /**
     * 是否重新尝试识别
     */
    public String retry;
    /**
     * 行驶证图像
     */
    public String imageSrc;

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
     * Nulls the identifiers, the side, the copy fields, retry and imageSrc; hasWarning and sign
     * keep their values.
     */
    public void clear() {
        orderNo = null;
        ocrId = null;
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
        retry = null;
        imageSrc = null;
    }

    @Override
    public String toString() {
        // hasWarning prints unquoted as true or false; each string field prints in quotes, with an
        // unset one shown as 'null'.
        return "VehicleLicenseResultTranscript{" +
                "orderNo='" + orderNo + '\'' +
                ", ocrId='" + ocrId + '\'' +
                ", hasWarning=" + hasWarning +
                ", vehicleLicenseSide='" + vehicleLicenseSide + '\'' +
                ", sign='" + sign + '\'' +
                ", retry='" + retry + '\'' +
                ", imageSrc='" + imageSrc + '\'' +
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
