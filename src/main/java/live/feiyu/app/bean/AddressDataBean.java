/*
 * Holds a list of region items, each of which may nest cities and areas.
 */
package live.feiyu.app.bean;

import java.util.List;

public class AddressDataBean {
    private List<AddressItemBean> data;

    public List<AddressItemBean> getData() {
        return data;
    }
}
