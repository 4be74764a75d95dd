/*
 * Holds the fields recognised from one driver licence (holder name, sex, nationality, birth date,
 * address, first-issue date, permitted vehicle class, validity range, stamp and licence number)
 * plus order and OCR identifiers, the licence image as a string and a retry flag. It is the
 * payload type of DriverLicenseOcrResponse, and all values, dates included, are kept as unparsed
 * strings.
 */
package com.webank.mbank.ocr.net;

import java.io.Serializable;

public class DriverLicenseOcrResult implements Serializable {
    /**
     * ocrId
     */
    public String ocrId;
    /**
     * 订单号
     */
    public String orderNo;
    /**
     * 姓名
     */
    public String name;
    /**
     * 性别
     */
    public String sex;
    /**
     * 国籍
     */
    public String nationality;
    /**
     * 出生日期
     */
    public String birth;
    /**
     * 地址
     */
    public String address;
    /**
     * 初次领证日期
     */
    public String fetchDate;
    /**
     * 准驾车型
     */
    public String driveClass;
    /**
     * 开始有效日期
     */
    public String validDateFrom;
    /**
     * 结束有效日期
     */
    public String validDateTo;
    /**
     * 印章
     */
    public String licenseStamp;
    /**
     * 证号
     */
    public String licenseNo;
    /**
     * 驾驶证图片
     */
    public String imageSrc;
    /**
     * 是否重新尝试识别
     */
    public String retry;

    /**
     * Nulls the identifier, personal-data and image fields in place; retry keeps whatever value it
     * had.
     */
    public void clear() {
        ocrId = null;
        orderNo = null;
        name = null;
        sex = null;
        nationality = null;
        birth = null;
        address = null;
        fetchDate = null;
        driveClass = null;
        validDateFrom = null;
        validDateTo = null;
        licenseStamp = null;
        licenseNo = null;
        imageSrc = null;
    }

    /**
     * Concatenation prints an unset field as null inside its quotes; imageSrc and retry are left
     * out of the output.
     */
    @Override
    public String toString() {
        return "ResultOfDriverLicense{" +
                "ocrId='" + ocrId + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                ", nationality='" + nationality + '\'' +
                ", birth='" + birth + '\'' +
                ", address='" + address + '\'' +
                ", fetchDate='" + fetchDate + '\'' +
                ", driveClass='" + driveClass + '\'' +
                ", validDateFrom='" + validDateFrom + '\'' +
                ", validDateTo='" + validDateTo + '\'' +
                ", licenseStamp='" + licenseStamp + '\'' +
                ", licenseNo='" + licenseNo + '\'' +
                '}';
    }
}
