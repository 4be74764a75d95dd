/*
 * Holds a recovery offer as a Serializable tree: top-level strings for service fees, reason, tips,
 * title, cover image and shelf time, one ChildItemBean with detailed price figures, a list of
 * BargainingHistoryBean records, and a list of ServiceMoneyDetail entries borrowed from
 * ForsaleLookPriceBean. All prices, rates and counts are strings, so arithmetic needs parsing, and
 * unset fields read as null. Java serialization walks the whole graph, so every non-null object
 * reachable from it, including the list element types and the CwmServiceWechat value inside the
 * item, must itself be Serializable for writeObject to succeed.
 */
package live.feiyu.app.bean;

import java.io.Serializable;
import java.util.List;

import live.feiyu.app.bean.ForsaleLookPriceBean.ServiceMoneyDetail;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape. Adding,
 * removing or retyping members therefore makes earlier serialized forms fail to load with
 * InvalidClassException.
 */
public class FastRecoveryBean implements Serializable {


    private String on_the_shelf_time;
    /**
     * service_money and ori_service_money are independent strings, and nothing here computes a
     * difference or keeps them consistent.
     */
    private String service_money;
    private String ori_service_money;
    private String reason;
    private String profit_price_tip;
    /**
     * item is the single nested price record and is null until setItem runs, so callers of getItem
     * must check it before reading prices.
     */
    private ChildItemBean item;
    private String make_up_price_tip;
    private String title;
    private String cover_image;
    /**
     * schedule_count is a string, so a caller that needs a number must parse it and handle null.
     */
    private String schedule_count;
    /**
     * record_list and service_money_detail are stored and returned as the same list references
     * with no copy, so edits made through a getter change this bean.
     */
    private List<BargainingHistoryBean> record_list;
    private List<ServiceMoneyDetail> service_money_detail;
    private String storage_title;

    public String getStorage_title() {
        return storage_title;
    }

    public void setStorage_title(String storage_title) {
        this.storage_title = storage_title;
    }

    public List<ServiceMoneyDetail> getService_money_detail() {
        return service_money_detail;
    }

    public void setService_money_detail(List<ServiceMoneyDetail> service_money_detail) {
        this.service_money_detail = service_money_detail;
    }

    public String getService_money() {
        return service_money;
    }

    public void setService_money(String service_money) {
        this.service_money = service_money;
    }

    public String getOri_service_money() {
        return ori_service_money;
    }

    public void setOri_service_money(String ori_service_money) {
        this.ori_service_money = ori_service_money;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public List<BargainingHistoryBean> getRecord_list() {
        return record_list;
    }

    public void setRecord_list(List<BargainingHistoryBean> record_list) {
        this.record_list = record_list;
    }

    public String getMake_up_price_tip() {
        return make_up_price_tip;
    }

    public void setMake_up_price_tip(String make_up_price_tip) {
        this.make_up_price_tip = make_up_price_tip;
    }

    public String getProfit_price_tip() {
        return profit_price_tip;
    }

    public void setProfit_price_tip(String profit_price_tip) {
        this.profit_price_tip = profit_price_tip;
    }

    public ChildItemBean getItem() {
        return item;
    }

    public void setItem(ChildItemBean item) {
        this.item = item;
    }

    public String getSchedule_count() {
        return schedule_count;
    }

    public void setSchedule_count(String schedule_count) {
        this.schedule_count = schedule_count;
    }

    public String getOn_the_shelf_time() {
        return on_the_shelf_time;
    }

    public void setOn_the_shelf_time(String on_the_shelf_time) {
        this.on_the_shelf_time = on_the_shelf_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    /**
     * ChildItemBean is a non-static inner class, so each instance holds a hidden reference to its
     * enclosing FastRecoveryBean. Serializing an item alone also writes out that outer bean, and
     * building one with new needs outer.new ChildItemBean().
     */
    public class ChildItemBean implements Serializable{


        private String process_image;
        private String pop_text;
        /**
         * low_price with low_desc and high_price with high_desc form value-and-text pairs, but the
         * class does not check that low is below high or that each value has a text.
         */
        private String low_price;
        private String make_up_price;
        private String low_desc;
        private String high_price;
        private String high_desc;
        /**
         * finally_storage_price, sale_price, settlement_price, fix_price, bargain_price,
         * apply_price and make_up_price are unconnected strings, and none is derived from another
         * here, so updating one leaves the rest unchanged.
         */
        private String finally_storage_price;
        private String profit;
        private String sale_price;
        private String desc;
        /**
         * commission_type and commission_val are stored side by side, and callers decide how to
         * read the value for each type.
         */
        private String commission_type;
        private String commission_val;
        private String settlement_price;
        /**
         * This service_money is separate from the outer bean's field of the same name, and the two
         * can hold different values.
         */
        private String service_money;
        private String fix_price;
        /**
         * This field is part of the serialized graph, so its MineNewRes nested type must be
         * Serializable whenever the value is non-null.
         */
        private MineNewRes.CwmServiceWechat cwmServiceWechat;
        private String bargain_price;
        private String apply_price;

        public String getFinally_storage_price() {
            return finally_storage_price;
        }

        public void setFinally_storage_price(String finally_storage_price) {
            this.finally_storage_price = finally_storage_price;
        }

        public String getBargain_price() {
            return bargain_price;
        }

        public void setBargain_price(String bargain_price) {
            this.bargain_price = bargain_price;
        }

        public void setMake_up_price(String make_up_price) {
            this.make_up_price = make_up_price;
        }



        public String getFix_price() {
            return fix_price;
        }

        public void setFix_price(String fix_price) {
            this.fix_price = fix_price;
        }

        public String getMake_up_price() {
            return make_up_price;
        }

        public String getPop_text() {
            return pop_text;
        }

        public void setPop_text(String pop_text) {
            this.pop_text = pop_text;
        }

        public String getLow_price() {
            return low_price;
        }

        public void setLow_price(String low_price) {
            this.low_price = low_price;
        }

        public String getHigh_price() {
            return high_price;
        }

        public void setHigh_price(String high_price) {
            this.high_price = high_price;
        }
        public String getApply_price() {
            return apply_price;
        }

        public void setApply_price(String apply_price) {
            this.apply_price = apply_price;
        }

        public String getLow_desc() {
            return low_desc;
        }

        public void setLow_desc(String low_desc) {
            this.low_desc = low_desc;
        }

        public String getHigh_desc() {
            return high_desc;
        }

        public void setHigh_desc(String high_desc) {
            this.high_desc = high_desc;
        }

        public String getProfit() {
            return profit;
        }

        public void setProfit(String profit) {
            this.profit = profit;
        }

        public String getProcess_image() {
            return process_image;
        }

        public void setProcess_image(String process_image) {
            this.process_image = process_image;
        }

        public String getSale_price() {
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public String getCommission_type() {
            return commission_type;
        }

        public void setCommission_type(String commission_type) {
            this.commission_type = commission_type;
        }

        public String getCommission_val() {
            return commission_val;
        }

        public void setCommission_val(String commission_val) {
            this.commission_val = commission_val;
        }

        public String getSettlement_price() {
            return settlement_price;
        }

        public void setSettlement_price(String settlement_price) {
            this.settlement_price = settlement_price;
        }

        public String getService_money() {
            return service_money;
        }

        public void setService_money(String service_money) {
            this.service_money = service_money;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public MineNewRes.CwmServiceWechat getCwmServiceWechat() {
            return cwmServiceWechat;
        }

        public void setCwmServiceWechat(MineNewRes.CwmServiceWechat cwmServiceWechat) {
            this.cwmServiceWechat = cwmServiceWechat;
        }
    }

    /**
     * Each BargainingHistoryBean is one entry of record_list, and as a non-static inner class it
     * keeps a reference to its outer bean, which is serialized with it.
     */
    public class BargainingHistoryBean  implements Serializable {
        private String id;
        private String add_time;
        private String money;
        /**
         * reduce_rate is a string that is not derived from money here, so its format is whatever
         * was stored.
         */
        private String reduce_rate;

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

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getReduce_rate() {
            return reduce_rate;
        }

        public void setReduce_rate(String reduce_rate) {
            this.reduce_rate = reduce_rate;
        }
    }
}
