/*
 * Holds the data for placing a for-sale order: an address block, the items being sent as
 * ForsaleListBean.Data, selectable times grouped by day, and courier choices. Times nest two deep:
 * each TimeBean has a name, a day_flag and a list of TimeItemBean, and a TimeItemBean holds only a
 * name. Every list may be null, so check each one before iterating.
 */
package live.feiyu.app.bean;

import java.util.List;

public class ForsaleGoOrderBean {
    private String address_id;
    private String user_name;
    private String mobile;
    private String address;
    /**
     * Uses ForsaleListBean.Data, so any change to that type changes what this list holds.
     */
    private List<ForsaleListBean.Data> mp_details;
    private List<TimeBean> for_selecte_times;
    private List<PostCompanys> post_companys;

    public String getAddress_id() {
        return address_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public List<ForsaleListBean.Data> getMp_details() {
        return mp_details;
    }

    public List<TimeBean> getFor_selecte_times() {
        return for_selecte_times;
    }

    public List<PostCompanys> getPost_companys() {
        return post_companys;
    }

    /**
     * One day group. day_flag is a String, so compare it with equals.
     */
    public static class TimeBean {
        private String name;
        private String day_flag;
        private List<TimeItemBean> item;

        public String getName() {
            return name;
        }

        public String getDay_flag() {
            return day_flag;
        }

        public List<TimeItemBean> getItem() {
            return item;
        }
    }

    public static class TimeItemBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * One courier choice. code and company_name are separate Strings, so selecting by code does
     * not depend on company_name.
     */
    public static class PostCompanys {
        private String code;
        private String company_name;

        public String getCode() {
            return code;
        }

        public String getCompany_name() {
            return company_name;
        }
    }
}
