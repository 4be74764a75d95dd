/*
 * Holds the same driver-licence fields as DriverLicenseOcrResult but without the image, the retry
 * flag or a clear method, and it does not implement Serializable. All values, dates included, are
 * kept as unparsed strings.
 */
package com.webank.mbank.ocr.net;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null until
 * assigned.
 */
public class DriverLicenseResult {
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

    @Override
    public String toString() {
        // Joins every field into one line by concatenation; a field that was never set appears as
        // null rather than being omitted.
        return "DriverLicenseResult{" +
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
