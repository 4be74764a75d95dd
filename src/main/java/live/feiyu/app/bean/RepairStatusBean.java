/*
 * Holds a status view built from a card block, a single MaintainInfo record, a list of
 * MaintainInfo records and an embedded RepairBean under gotoPost. MaintainCard and MaintainInfo
 * are non-static inner classes, so each needs an enclosing RepairStatusBean; MaintainCard repeats
 * the fields of RepairBean.MaintainCard but is a separate type, so converting between them means
 * copying each field. Every accessor just reads or writes its field, with no checks, defaults or
 * cross-field rules.
 */
package live.feiyu.app.bean;

import java.util.List;

public class RepairStatusBean {

    /**
     * Refers to the inner MaintainCard declared below, not RepairBean.MaintainCard, even though
     * gotoPost carries one of those too.
     */
    private MaintainCard maintain_card;
    /**
     * maintain_info and the entries of maintain_order_history share one type; nothing here checks
     * whether the single record also appears in the list.
     */
    private MaintainInfo maintain_info;
    /**
     * The embedded RepairBean keeps its own maintain_card, user and product data, so this object
     * can hold two card blocks of different types that are not kept in step.
     */
    private RepairBean gotoPost;
    /**
     * Null until set; the getter returns the stored list itself rather than a copy, so adding to
     * it changes this bean.
     */
    private List<MaintainInfo> maintain_order_history;

    public RepairBean getGotoPost() {
        return gotoPost;
    }

    public void setGotoPost(RepairBean gotoPost) {
        this.gotoPost = gotoPost;
    }

    public MaintainInfo getMaintain_info() {
        return maintain_info;
    }

    public void setMaintain_info(MaintainInfo maintain_info) {
        this.maintain_info = maintain_info;
    }

    public MaintainCard getMaintain_card() {
        return maintain_card;
    }

    public void setMaintain_card(MaintainCard maintain_card) {
        this.maintain_card = maintain_card;
    }

    public List<MaintainInfo> getMaintain_order_history() {
        return maintain_order_history;
    }

    public void setMaintain_order_history(List<MaintainInfo> maintain_order_history) {
        this.maintain_order_history = maintain_order_history;
    }

    /**
     * Same six String fields as RepairBean.MaintainCard; a change to one class's fields does not
     * reach the other, so both need editing to stay aligned.
     */
    public class MaintainCard{

        private String is_use_maintain_card;
        private String card_code;
        private String maintain_status;
        private String card_msg;
        private String keep_maintain_time;
        private String over_maintain_time;

        public String getIs_use_maintain_card() {
            return is_use_maintain_card;
        }

        public void setIs_use_maintain_card(String is_use_maintain_card) {
            this.is_use_maintain_card = is_use_maintain_card;
        }

        public String getCard_code() {
            return card_code;
        }

        public void setCard_code(String card_code) {
            this.card_code = card_code;
        }

        public String getMaintain_status() {
            return maintain_status;
        }

        public void setMaintain_status(String maintain_status) {
            this.maintain_status = maintain_status;
        }

        public String getCard_msg() {
            return card_msg;
        }

        public void setCard_msg(String card_msg) {
            this.card_msg = card_msg;
        }

        public String getKeep_maintain_time() {
            return keep_maintain_time;
        }

        public void setKeep_maintain_time(String keep_maintain_time) {
            this.keep_maintain_time = keep_maintain_time;
        }

        public String getOver_maintain_time() {
            return over_maintain_time;
        }

        public void setOver_maintain_time(String over_maintain_time) {
            this.over_maintain_time = over_maintain_time;
        }
    }

    /**
     * Sixteen String fields with one accessor pair each; no times are parsed, so ordering by
     * add_time or comparing post times needs parsing by the caller.
     */
    public class MaintainInfo{

        /**
         * The field and its accessors keep the maintian spelling, so any code matching by name
         * must use it exactly.
         */
        private String maintian_order_id;
        /**
         * Fields come in from_ and back_ pairs for time, company, number and status; the class
         * stores each pair side by side without relating them.
         */
        private String from_post_time;
        private String back_post_time;
        private String name;
        private String quality_level;
        private String add_time;
        /**
         * status_str is text only; there is no numeric status field in this class to check it
         * against.
         */
        private String status_str;
        private String maintain_memo;
        private String maintain_desc;
        private String from_post_company;
        private String from_post_no;
        private String from_post_status;
        private String back_post_company;
        private String back_post_no;
        private String back_post_status;
        /**
         * cover_image_url matches the field name used in RepairBean.RepairProduct, but the two
         * classes are unrelated types.
         */
        private String cover_image_url;

        public String getMaintian_order_id() {
            return maintian_order_id;
        }

        public void setMaintian_order_id(String maintian_order_id) {
            this.maintian_order_id = maintian_order_id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getFrom_post_time() {
            return from_post_time;
        }

        public void setFrom_post_time(String from_post_time) {
            this.from_post_time = from_post_time;
        }

        public String getBack_post_time() {
            return back_post_time;
        }

        public void setBack_post_time(String back_post_time) {
            this.back_post_time = back_post_time;
        }

        public String getFrom_post_status() {
            return from_post_status;
        }

        public void setFrom_post_status(String from_post_status) {
            this.from_post_status = from_post_status;
        }

        public String getBack_post_status() {
            return back_post_status;
        }

        public void setBack_post_status(String back_post_status) {
            this.back_post_status = back_post_status;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getQuality_level() {
            return quality_level;
        }

        public void setQuality_level(String quality_level) {
            this.quality_level = quality_level;
        }

        public String getStatus_str() {
            return status_str;
        }

        public void setStatus_str(String status_str) {
            this.status_str = status_str;
        }

        public String getMaintain_memo() {
            return maintain_memo;
        }

        public void setMaintain_memo(String maintain_memo) {
            this.maintain_memo = maintain_memo;
        }

        public String getMaintain_desc() {
            return maintain_desc;
        }

        public void setMaintain_desc(String maintain_desc) {
            this.maintain_desc = maintain_desc;
        }

        public String getFrom_post_company() {
            return from_post_company;
        }

        public void setFrom_post_company(String from_post_company) {
            this.from_post_company = from_post_company;
        }

        public String getFrom_post_no() {
            return from_post_no;
        }

        public void setFrom_post_no(String from_post_no) {
            this.from_post_no = from_post_no;
        }

        public String getBack_post_no() {
            return back_post_no;
        }

        public void setBack_post_no(String back_post_no) {
            this.back_post_no = back_post_no;
        }

        public String getBack_post_company() {
            return back_post_company;
        }

        public void setBack_post_company(String back_post_company) {
            this.back_post_company = back_post_company;
        }

        public String getCover_image_url() {
            return cover_image_url;
        }

        public void setCover_image_url(String cover_image_url) {
            this.cover_image_url = cover_image_url;
        }
    }


}
