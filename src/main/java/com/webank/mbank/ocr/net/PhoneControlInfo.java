/*
 * Holds capture-control settings as strings: blur values for identity and bank cards, a size
 * percentage, frame count, time limit and autofocus. PhoneModelInfo adds model and SDK fields on
 * top of these.
 */
package com.webank.mbank.ocr.net;

import java.io.Serializable;

public class PhoneControlInfo implements Serializable {
    public String idCardBlur;
    public String bankCardBlur;
    public String sizePercent;
    public String frameCount;
    public String timeLimit;
    public String autofocus;

    /**
     * Prints every field, with unset ones shown as null inside their quotes.
     */
    @Override
    public String toString() {
        return "CommonPhoneControlInfo{" +
                "idCardBlur='" + idCardBlur + '\'' +
                ", bankCardBlur='" + bankCardBlur + '\'' +
                ", sizePercent='" + sizePercent + '\'' +
                ", frameCount='" + frameCount + '\'' +
                ", timeLimit='" + timeLimit + '\'' +
                ", autofocus='" + autofocus + '\'' +
                '}';
    }
}
