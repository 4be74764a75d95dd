/*
 * Adds phone model and SDK strings to the capture settings inherited from PhoneControlInfo.
 */
package com.webank.mbank.ocr.net;

import java.io.Serializable;

public class PhoneModelInfo extends PhoneControlInfo implements Serializable {
    public String phoneModel;
    public String phoneSDK;
}
