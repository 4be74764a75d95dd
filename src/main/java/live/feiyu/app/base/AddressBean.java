/*
 * Plain holder for one delivery address: contact name and mobile, address text, default flag, a
 * position value, and province, city and district each as a code and name pair. Setters exist for
 * the id, contact, address, flag and the three codes, while position and the three names have
 * getters only, so nothing in this class sets them.
 */
package live.feiyu.app.base;

public class AddressBean {
    /**
     * Kept as a String, so ids are compared as text.
     */
    private String id;
    private String user_name;
    private String mobile;
    private String address;
    /**
     * Held as text rather than a boolean, so callers compare strings.
     */
    private String is_default;
    private String position;
    /**
     * Each region keeps its code and name in separate fields, and setting a code leaves the
     * matching name unchanged.
     */
    private String province_code;
    private String province_name;
    private String city_code;
    private String city_name;
    private String district_code;
    private String district_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getPosition() {
        return position;
    }

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDistrict_code() {
        return district_code;
    }

    public void setDistrict_code(String district_code) {
        this.district_code = district_code;
    }

    public String getDistrict_name() {
        return district_name;
    }
}
