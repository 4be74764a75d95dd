/*
 * Holds one bank-card recognition reply: card number and validity date, order and OCR identifiers,
 * single and multiple warning codes and messages, a clarity value, a retry flag and the
 * card-number image as a string. It arrives as the payload of BankCardOcrResponse, and every
 * value, the validity date included, stays an unparsed string.
 */
package com.webank.mbank.ocr.net;

import java.io.Serializable;

public class BankCardResult implements Serializable {
    /**
     * ocrId
     */
    public String ocrId;
    /**
     * 银行卡号
     */
    public String bankcardNo;
    /**
     * 银行卡有效期
     */
    public String bankcardValidDate;
    /**
     * 订单号
     */
    public String orderNo;
    /**
     * 告警
     */
    public String warning;
    /**
     * 告警信息
     */
    public String warningMsg;
    /**
     * 告警号码
     */
    public String warningCode;
    /**
     * 卡号图像数据
     */
    public String bankcardNoPhoto;
    /**
     * 多个告警码
     */
    public String multiWarningCode;
    /**
     * 多个告警信息
     */
    public String multiWarningMsg;
    /**
     * 是否清晰
     */
    public String clarity;
    /**
     * 是否继续识别
     */
    public String retry;

    /**
     * Builds a debug string by concatenation, so a field that was never set shows as the text null
     * inside its quotes; retry is not among the printed fields.
     */
    @Override
    public String toString() {
        return "ResultOfBank{" +
                "ocrId='" + ocrId + '\'' +
                ", bankcardNo='" + bankcardNo + '\'' +
                ", bankcardValidDate='" + bankcardValidDate + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", warning='" + warning + '\'' +
                ", warningMsg='" + warningMsg + '\'' +
                ", warningCode='" + warningCode + '\'' +
                ", bankcardNoPhoto='" + bankcardNoPhoto + '\'' +
                ", multiWarningCode='" + multiWarningCode + '\'' +
                ", multiWarningMsg='" + multiWarningMsg + '\'' +
                ", clarity='" + clarity + '\'' +
                '}';
    }
}
