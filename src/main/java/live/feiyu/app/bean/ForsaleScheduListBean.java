/*
 * Holds a status-style envelope of four text fields plus a list of inner Data records, each record
 * being a flat set of text values and one int, all reached through plain getters and setters. No
 * method validates, converts or derives anything, so every getter returns exactly what was last
 * set, and unset fields read null or 0. Data is a non-static inner class, so each record belongs
 * to an enclosing ForsaleScheduListBean.
 */
package live.feiyu.app.bean;

import java.util.List;

public class ForsaleScheduListBean {

    /**
     * code, returnCode, msg and message are four independent String fields; nothing here chooses
     * between them or keeps them consistent, so a reader has to check which ones are filled.
     */
    private String code;
    private String returnCode;
    private String msg;
    private String message;
    /**
     * Null until set; when set, it is the caller's own list, stored without copying.
     */
    private List<Data> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list reference itself, so changes made by the caller show up in this
     * bean.
     */
    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so code outside this class can only create a Data from an existing
     * bean, as in outer.new Data().
     */
    public class Data {

        private String avatar;
        private String avatar_image_id;
        private String full_avatar_url;
        /**
         * is_sale and is_return are Strings, not booleans, so any flag test on them is a text
         * comparison done by the caller.
         */
        private String is_sale;
        private String is_return;
        private String live_code;
        private String taobao_app_url;
        private String start_time;
        private String sale_price;
        private String nick_name;
        private String user_name;
        private String master;
        private String live_time;

        /**
         * The only int in Data; it reads 0 until set, and add_sale_price_desc beside it is text
         * that is set on its own.
         */
        private int is_add_sale_price;

        private String add_sale_price_desc;

        public String getAdd_sale_price_desc() {
            return add_sale_price_desc;
        }

        public void setAdd_sale_price_desc(String add_sale_price_desc) {
            this.add_sale_price_desc = add_sale_price_desc;
        }

        public int getIs_add_sale_price() {
            return is_add_sale_price;
        }

        public void setIs_add_sale_price(int is_add_sale_price) {
            this.is_add_sale_price = is_add_sale_price;
        }

        public String getTaobao_app_url() {
            return taobao_app_url;
        }

        public void setTaobao_app_url(String taobao_app_url) {
            this.taobao_app_url = taobao_app_url;
        }

        public String getLive_code() {
            return live_code;
        }

        public void setLive_code(String live_code) {
            this.live_code = live_code;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getSale_price() {
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getIs_sale() {
            return is_sale;
        }

        public void setIs_sale(String is_sale) {
            this.is_sale = is_sale;
        }

        public String getIs_return() {
            return is_return;
        }

        public void setIs_return(String is_return) {
            this.is_return = is_return;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatar_image_id() {
            return avatar_image_id;
        }

        public void setAvatar_image_id(String avatar_image_id) {
            this.avatar_image_id = avatar_image_id;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getMaster() {
            return master;
        }

        public void setMaster(String master) {
            this.master = master;
        }

        public String getLive_time() {
            return live_time;
        }

        public void setLive_time(String live_time) {
            this.live_time = live_time;
        }

        public String getFull_avatar_url() {
            return full_avatar_url;
        }

        public void setFull_avatar_url(String full_avatar_url) {
            this.full_avatar_url = full_avatar_url;
        }
    }
}
