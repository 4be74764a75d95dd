/*
 * Holds a user's income summary. It keeps several money totals as Strings, a text line about bank
 * setup, and a list of per-item MyIncomeMps entries. Values are only stored and returned: no total
 * is summed from, or checked against, the list entries, and unset fields read null. Neither class
 * here implements Serializable, and MyIncomeMps is a non-static inner class, so each entry needs
 * an enclosing MyIncomeBean.
 */
package live.feiyu.app.bean;

import java.util.List;

public class MyIncomeBean {
    /**
     * "total_moeny": "0",//累计总收入
     "cantake_total_moeny": "0",//可提现金额
     "my_cantake_total_moeny": "0",//我的累计收入
     "cannottake_total_moeny":"0",//不可提现金额
     "in_submit_money": "0",//提现中金额
     */
    private String total_moeny;
    /**
     * All amounts are Strings, such as "0", so a caller must parse them before adding or
     * comparing. Nothing here checks that the withdrawable and non-withdrawable parts agree with
     * the overall total.
     */
    private String cantake_total_moeny;
    private String my_cantake_total_moeny;
    private String cannottake_total_moeny;
    private String in_submit_money;

    private String bank_desc; //老用户先银行卡认证

    /**
     * Null until setMps is called. getMps returns this same list object, so edits made through it
     * change this bean's data.
     */
    private List<MyIncomeMps> mps;

    public String getBank_desc() {
        return bank_desc;
    }

    public void setBank_desc(String bank_desc) {
        this.bank_desc = bank_desc;
    }

    public String getTotal_moeny() {
        return total_moeny;
    }

    public void setTotal_moeny(String total_moeny) {
        this.total_moeny = total_moeny;
    }

    public String getCantake_total_moeny() {
        return cantake_total_moeny;
    }

    public void setCantake_total_moeny(String cantake_total_moeny) {
        this.cantake_total_moeny = cantake_total_moeny;
    }

    public String getMy_cantake_total_moeny() {
        return my_cantake_total_moeny;
    }

    public void setMy_cantake_total_moeny(String my_cantake_total_moeny) {
        this.my_cantake_total_moeny = my_cantake_total_moeny;
    }

    public String getCannottake_total_moeny() {
        return cannottake_total_moeny;
    }

    public void setCannottake_total_moeny(String cannottake_total_moeny) {
        this.cannottake_total_moeny = cannottake_total_moeny;
    }

    public String getIn_submit_money() {
        return in_submit_money;
    }

    public void setIn_submit_money(String in_submit_money) {
        this.in_submit_money = in_submit_money;
    }

    public List<MyIncomeMps> getMps() {
        return mps;
    }

    public void setMps(List<MyIncomeMps> mps) {
        this.mps = mps;
    }

    /**
     * A non-static inner class, so an entry is created from an existing summary, as in income.new
     * MyIncomeMps(). Each entry holds a hidden reference to that MyIncomeBean, and like its outer
     * class it does not implement Serializable.
     */
    public class MyIncomeMps{
        private String id;
        private String add_time;
        private String product_code;
        private String status_desc;
        private String title;
        private String image;
        /**
         * The per-entry amount is text, like the totals in the outer class. No method adds entries
         * up or compares them with cantake_total_moeny.
         */
        private String cantake_moeny;
        private String can_give_money_to_user; //是否可以将钱给用户

        //用于显示底部的描述
        private String take_money_is_submit;
        /**
         * This flag, take_money_is_submit and can_give_money_to_user are all Strings, and no
         * method here reads or interprets them. Callers decide what each text value means, and any
         * value is stored as given.
         */
        private String is_money_to_user;
        private String need_day_take_money;

        public String getIs_money_to_user() {
            return is_money_to_user;
        }

        public void setIs_money_to_user(String is_money_to_user) {
            this.is_money_to_user = is_money_to_user;
        }

        public String getTake_money_is_submit() {
            return take_money_is_submit;
        }

        public void setTake_money_is_submit(String take_money_is_submit) {
            this.take_money_is_submit = take_money_is_submit;
        }

        public String getNeed_day_take_money() {
            return need_day_take_money;
        }

        public void setNeed_day_take_money(String need_day_take_money) {
            this.need_day_take_money = need_day_take_money;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getProduct_code() {
            return product_code;
        }

        public void setProduct_code(String product_code) {
            this.product_code = product_code;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public void setStatus_desc(String status_desc) {
            this.status_desc = status_desc;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getCantake_moeny() {
            return cantake_moeny;
        }

        public void setCantake_moeny(String cantake_moeny) {
            this.cantake_moeny = cantake_moeny;
        }

        public String getCan_give_money_to_user() {
            return can_give_money_to_user;
        }

        public void setCan_give_money_to_user(String can_give_money_to_user) {
            this.can_give_money_to_user = can_give_money_to_user;
        }
    }
}
