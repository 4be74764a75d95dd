/*
 * Response carrying two lists under data, mp_data of ForsaleListBean.Data entries and orders_data
 * of BillListBean.Data entries, beside the usual status.
 */
package live.feiyu.app.bean;

import java.util.List;

public class BillNoticeBean extends BaseCallBackBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ForsaleListBean.Data> mp_data;
        private List<BillListBean.Data> orders_data;

        public List<ForsaleListBean.Data> getMp_data() {
            return mp_data;
        }

        public List<BillListBean.Data> getOrders_data() {
            return orders_data;
        }
    }
}
