/*
 * Holds a code, a message and range_price as strings read through getters; range_price is text,
 * not a number.
 */
package live.feiyu.app.bean;

public class BargainingUserInputBean {
    private String code;
    private String message;
    private String range_price;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getRange_price() {
        return range_price;
    }
}
