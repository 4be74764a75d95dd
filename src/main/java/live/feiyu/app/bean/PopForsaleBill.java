/*
 * Groups four text values, a tip, a commission and two prices, behind getter and setter pairs with
 * no validation or conversion.
 */
package live.feiyu.app.bean;

public class PopForsaleBill {
    private String info_tip;
    /**
     * Amounts stay as String; nothing here checks that profit, sale price and commission agree
     * with each other.
     */
    private String commission_val;

    private String sale_price;
    private String profit_price;

    public String getInfo_tip() {
        return info_tip;
    }

    public void setInfo_tip(String info_tip) {
        this.info_tip = info_tip;
    }

    public String getCommission_val() {
        return commission_val;
    }

    public void setCommission_val(String commission_val) {
        this.commission_val = commission_val;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getProfit_price() {
        return profit_price;
    }

    public void setProfit_price(String profit_price) {
        this.profit_price = profit_price;
    }
}
