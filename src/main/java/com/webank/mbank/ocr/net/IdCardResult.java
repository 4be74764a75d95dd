/*
 * Holds the fields read from an identity card (name, sex, nation, birth, address, card number,
 * validity, issuing authority and sign) plus order and OCR identifiers, warning and multi-warning
 * values, clarity and a retry flag. Both IdCardOcrResponse and IdCardRetryOcrResponse deliver it
 * as their payload.
 */
package com.webank.mbank.ocr.net;

import java.io.Serializable;

public class IdCardResult implements Serializable {
    public String name;
    public String sex;
    public String nation;
    public String birth;
    public String address;
    public String idcard;
    public String validDate;
    public String authority;
    public String sign;
    public String orderNo;
    /**
     * ocrId
     */
    public String ocrId;
    /**
     * 告警
     */
    public String warning;
    /**
     * 多个告警
     */
    public String multiWarning;
    /**
     * 清晰度
     */
    public String clarity;
    /**
     * 重试
     */
    public String retry;

    @Override
    public String toString() {
        // Concatenates the fields, so an unset one prints as null inside its quotes; retry is not
        // part of the output.
        return "Result{" +
                "name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                ", nation='" + nation + '\'' +
                ", birth='" + birth + '\'' +
                ", address='" + address + '\'' +
                ", idcard='" + idcard + '\'' +
                ", validDate='" + validDate + '\'' +
                ", authority='" + authority + '\'' +
                ", sign='" + sign + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", ocrId='" + ocrId + '\'' +
                ", warning='" + warning + '\'' +
                ", multiWarning='" + multiWarning + '\'' +
                ", clarity='" + clarity + '\'' +
                '}';
    }
}
