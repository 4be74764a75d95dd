/*
 * Describes one coupon as a flat set of string fields: identifiers, titles, amounts, flags, dates
 * and link targets, each with a getter and setter that store and return the reference unchanged.
 * Amounts such as money, condition_money and sale_price, the is_ flags and every date are strings,
 * so comparisons and arithmetic need parsing by the caller, and an unset field reads as null. The
 * bean does no validation or derivation, so fields that look related, such as condition_money and
 * condition_money_str, can disagree.
 */
package live.feiyu.app.bean;

public class CouponsBean {

    /**
     * id and coupon_id are two separate fields, and nothing here copies one into the other, so
     * code that reads one must not assume the other is set.
     */
    private String id;
    private String title;
    private String sub_title;
    private String status;
    private String coupon_id;
    private String money;
    private String icon_type_text;
    private String intro_url;
    /**
     * is_return_cash and is_restrict_order are strings, not booleans, so a check must compare text
     * and must handle null separately from any value meaning no.
     */
    private String is_return_cash;
    private String condition_money;
    private String condition_money_str;
    /**
     * expired_date, end_time, expired_time and add_time are four unconnected strings, with no
     * parsing or ordering enforced between them.
     */
    private String expired_date;
    private String end_time;
    /**
     * service_tips and service_title are kept as separate strings and are paired only by name.
     */
    private String service_tips;
    private String service_title;
    private String sale_price;
    private String is_restrict_order;
    /**
     * myIncome_url breaks the snake_case pattern of its neighbours, and under name-based field
     * mapping a rename changes which key fills it.
     */
    private String myIncome_url;
    private String coupon_type;
    private String expired_time;
    private String add_time;

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getExpired_time() {
        return expired_time;
    }

    public void setExpired_time(String expired_time) {
        this.expired_time = expired_time;
    }

    public String getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(String coupon_type) {
        this.coupon_type = coupon_type;
    }

    public String getMyIncome_url() {
        return myIncome_url;
    }

    public void setMyIncome_url(String myIncome_url) {
        this.myIncome_url = myIncome_url;
    }

    public String getIs_restrict_order() {
        return is_restrict_order;
    }

    public void setIs_restrict_order(String is_restrict_order) {
        this.is_restrict_order = is_restrict_order;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getService_title() {
        return service_title;
    }

    public void setService_title(String service_title) {
        this.service_title = service_title;
    }

    public String getService_tips() {
        return service_tips;
    }

    public void setService_tips(String service_tips) {
        this.service_tips = service_tips;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getExpired_date() {
        return expired_date;
    }

    public void setExpired_date(String expired_date) {
        this.expired_date = expired_date;
    }

    public String getCondition_money() {
        return condition_money;
    }

    public void setCondition_money(String condition_money) {
        this.condition_money = condition_money;
    }

    public String getCondition_money_str() {
        return condition_money_str;
    }

    public void setCondition_money_str(String condition_money_str) {
        this.condition_money_str = condition_money_str;
    }

    public String getIs_return_cash() {
        return is_return_cash;
    }

    public void setIs_return_cash(String is_return_cash) {
        this.is_return_cash = is_return_cash;
    }

    public String getIntro_url() {
        return intro_url;
    }

    public void setIntro_url(String intro_url) {
        this.intro_url = intro_url;
    }

    public String getIcon_type_text() {
        return icon_type_text;
    }

    public void setIcon_type_text(String icon_type_text) {
        this.icon_type_text = icon_type_text;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
