// Stand-in for the OCR SDK's JSON mapper error (com.webank.mbank.wejson.WeJsonException).
package com.webank.mbank.wejson;

public class WeJsonException extends Exception {
    public WeJsonException(String message, Throwable cause) {
        super(message, cause);
    }
}
