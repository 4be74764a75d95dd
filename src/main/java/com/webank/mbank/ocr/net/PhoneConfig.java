/*
 * Groups capture settings: one PhoneControlInfo for other phones and an array of PhoneModelInfo
 * entries for specific models.
 */
package com.webank.mbank.ocr.net;

import java.io.Serializable;

public class PhoneConfig implements Serializable {
    public PhoneControlInfo other_phones;
    public PhoneModelInfo[] special_phones;
}
