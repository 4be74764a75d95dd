package live.feiyu.app.bean;

import java.io.Serializable;

/**
 * The status part every response carries: returnCode as text ("0" success, "-1" token expired) and
 * the server's message. Read on its own where the data is not needed.
 */
public class BaseCallBackBean implements Serializable {
    private String returnCode;
    private String message;

    public String getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }

    // FYconfigure reads this bean with fastjson, which fills fields through their setters.
    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
