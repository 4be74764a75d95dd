/*
 * One node of a region tree: a code and a name, with child lists citys and areas of the same type,
 * either of which stays null when the data has none.
 */
package live.feiyu.app.bean;

import java.util.List;

public class AddressItemBean {
    private String code;
    private String name;
    private List<AddressItemBean> citys;
    private List<AddressItemBean> areas;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<AddressItemBean> getCitys() {
        return citys;
    }

    public List<AddressItemBean> getAreas() {
        return areas;
    }
}
