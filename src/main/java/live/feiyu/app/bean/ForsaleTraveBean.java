/*
 * Holds shipment-tracking text values and a list of inner Result entries, each carrying a context
 * text and two time strings, through plain getters and setters with no logic. Values come back
 * exactly as set, and unset fields read null.
 */
package live.feiyu.app.bean;

import java.util.List;

public class ForsaleTraveBean {

    private String post_company_code;
    private String post_code;
    /**
     * fy_post_check and is_check are Strings, so any yes/no reading of them is a text comparison
     * left to the caller.
     */
    private String fy_post_check;
    private String is_check;
    /**
     * The getter returns the stored list itself, not a copy, and null if never set.
     */
    private List<Result> last_result;
    private String post_company_name;
    private String check_message;
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPost_company_code() {
        return post_company_code;
    }

    public void setPost_company_code(String post_company_code) {
        this.post_company_code = post_company_code;
    }

    public String getPost_code() {
        return post_code;
    }

    public void setPost_code(String post_code) {
        this.post_code = post_code;
    }

    public String getFy_post_check() {
        return fy_post_check;
    }

    public void setFy_post_check(String fy_post_check) {
        this.fy_post_check = fy_post_check;
    }

    public String getIs_check() {
        return is_check;
    }

    public void setIs_check(String is_check) {
        this.is_check = is_check;
    }

    public List<Result> getLast_result() {
        return last_result;
    }

    public void setLast_result(List<Result> last_result) {
        this.last_result = last_result;
    }

    public String getCheck_message() {
        return check_message;
    }

    public void setCheck_message(String check_message) {
        this.check_message = check_message;
    }

    public String getPost_company_name() {
        return post_company_name;
    }

    public void setPost_company_name(String post_company_name) {
        this.post_company_name = post_company_name;
    }

    /**
     * Non-static inner class, so each Result is tied to an enclosing ForsaleTraveBean; time and
     * ftime are separate strings with no conversion between them.
     */
    public class Result {

        private String context;
        private String time;
        private String ftime;

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getFtime() {
            return ftime;
        }

        public void setFtime(String ftime) {
            this.ftime = ftime;
        }
    }
}
