/*
 * Wraps one picture record, with its id, mp_id and full_path_ori, alongside the inherited
 * BaseCallBackBean fields. getData returns null if no record was set.
 */
package live.feiyu.app.bean;

public class ProPicBean extends BaseCallBackBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String mp_id;
        private String full_path_ori;

        public String getId() {
            return id;
        }

        public String getMp_id() {
            return mp_id;
        }

        public String getFull_path_ori() {
            return full_path_ori;
        }
    }
}
