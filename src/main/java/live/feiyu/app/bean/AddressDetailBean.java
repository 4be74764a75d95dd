package live.feiyu.app.bean;

import java.util.List;
import live.feiyu.app.base.AddressBean;

public class AddressDetailBean {
    private String returnCode;
    private String message;
    private List<AddressBean> data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }

    public List<AddressBean> getData() {
        return data;
    }
}
