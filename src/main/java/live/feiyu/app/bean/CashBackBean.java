/*
 * Holds a cash-back summary as plain mutable state: account-level score and cash figures kept as
 * strings, display text and an image reference for a VIP prompt, and a list of Detail rows. Each
 * getter returns the stored reference as is and each setter overwrites it with no checks. A field
 * never assigned stays null, or 0 for the two int fields in Detail, and callers must parse the
 * string amounts themselves before doing arithmetic.
 */
package live.feiyu.app.bean;

import java.util.List;

public class CashBackBean {
    private String next_vip_text;
    private String vip_pop_img;
    /**
     * The prue_ and plain available_ pairs are separate fields with no link in this class: setting
     * one never updates the other, so any rule tying them lives in the code that fills the bean.
     */
    private String prue_available_score;
    private String available_score;
    private String prue_available_cash;
    private String available_cash;
    /**
     * getDetail hands back this same list reference with no copy, so edits through it change the
     * bean's contents, and it is null until setDetail runs.
     */
    private List<Detail> detail;
    /**
     * real_pending_money and real_available_cash sit beside available_cash as independent strings,
     * and nothing here derives one from another.
     */
    private String real_pending_money;
    private String real_available_cash;

    public String getNext_vip_text() {
        return next_vip_text;
    }

    public void setNext_vip_text(String next_vip_text) {
        this.next_vip_text = next_vip_text;
    }

    public String getVip_pop_img() {
        return vip_pop_img;
    }

    public void setVip_pop_img(String vip_pop_img) {
        this.vip_pop_img = vip_pop_img;
    }

    public String getReal_available_cash() {
        return real_available_cash;
    }

    public void setReal_available_cash(String real_available_cash) {
        this.real_available_cash = real_available_cash;
    }

    public String getReal_pending_money() {
        return real_pending_money;
    }

    public void setReal_pending_money(String real_pending_money) {
        this.real_pending_money = real_pending_money;
    }

    public String getAvailable_score() {
        return available_score;
    }

    public void setAvailable_score(String available_score) {
        this.available_score = available_score;
    }

    public String getPrue_available_score() {
        return prue_available_score;
    }

    public void setPrue_available_score(String prue_available_score) {
        this.prue_available_score = prue_available_score;
    }

    public String getAvailable_cash() {
        return available_cash;
    }

    public void setAvailable_cash(String available_cash) {
        this.available_cash = available_cash;
    }

    public String getPrue_available_cash() {
        return prue_available_cash;
    }

    public void setPrue_available_cash(String prue_available_cash) {
        this.prue_available_cash = prue_available_cash;
    }

    public List<Detail> getDetail() {
        return detail;
    }

    public void setDetail(List<Detail> detail) {
        this.detail = detail;
    }
    /**
     * Detail is a non-static inner class, so creating one with new needs an enclosing bean,
     * written outer.new Detail(), and each instance keeps a hidden reference to that outer object.
     */
    public class Detail{


        private String total_money;

        private String desc;

        private  String add_time;

        private String status_str;

        /**
         * order_id and is_highlight are int, unlike the string fields around them, so a value that
         * was never set reads as 0 rather than null and cannot be told apart from a real 0.
         */
        private int order_id;

        private int is_highlight;


        /**
         * title_1, title_2 and status_tip are independent strings, and the class sets no order or
         * fallback between them.
         */
        private String title_1;
        private String title_2;
        private String status_tip;

        public String getStatus_tip() {
            return status_tip;
        }

        public void setStatus_tip(String status_tip) {
            this.status_tip = status_tip;
        }

        public String getTitle_1() {
            return title_1;
        }

        public void setTitle_1(String title_1) {
            this.title_1 = title_1;
        }

        public String getTitle_2() {
            return title_2;
        }

        public void setTitle_2(String title_2) {
            this.title_2 = title_2;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public int getIs_highlight() {
            return is_highlight;
        }

        public void setIs_highlight(int is_highlight) {
            this.is_highlight = is_highlight;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }


        public String getStatus_str() {
            return status_str;
        }

        public void setStatus_str(String status_str) {
            this.status_str = status_str;
        }
    }
}
