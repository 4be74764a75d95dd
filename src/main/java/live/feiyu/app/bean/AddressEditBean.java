package live.feiyu.app.bean;

import live.feiyu.app.base.AddressBean;

public class AddressEditBean {
    private String returnCode;
    private String message;
    private AddressBean data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }

    public AddressBean getData() {
        return data;
    }
}
