/*
 * Response with the status from BaseCallBackBean and a list of full addresses under data.
 */
package live.feiyu.app.bean;

import java.util.List;
import live.feiyu.app.base.AddressBean;

public class AddressDetailBean extends BaseCallBackBean {
    private List<AddressBean> data;

    public List<AddressBean> getData() {
        return data;
    }
}
