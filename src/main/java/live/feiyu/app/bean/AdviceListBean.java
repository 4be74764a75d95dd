/*
 * Holds a list of work orders, each with an order number, submitter details, a description, a time
 * and attached images given as full paths.
 */
package live.feiyu.app.bean;

import java.util.List;

public class AdviceListBean {
    private List<WorkOrders> workOrders;

    public List<WorkOrders> getWorkOrders() {
        return workOrders;
    }

    public static class WorkOrders {
        private String order_no;
        private String headimgurl;
        private String submit_nick_name;
        private String desc;
        /**
         * The time stays as the server's text and is not parsed here.
         */
        private String add_time;
        private List<Images> images;

        public String getOrder_no() {
            return order_no;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getSubmit_nick_name() {
            return submit_nick_name;
        }

        public String getDesc() {
            return desc;
        }

        public String getAdd_time() {
            return add_time;
        }

        public List<Images> getImages() {
            return images;
        }
    }

    /**
     * One attached image; only its full path is stored.
     */
    public static class Images {
        private String full_path;

        public String getFull_path() {
            return full_path;
        }
    }
}
