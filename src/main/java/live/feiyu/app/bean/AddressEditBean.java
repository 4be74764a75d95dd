/*
 * Response with the status plus a single address under data.
 */
package live.feiyu.app.bean;

import live.feiyu.app.base.AddressBean;

public class AddressEditBean extends BaseCallBackBean {
    private AddressBean data;

    public AddressBean getData() {
        return data;
    }
}
