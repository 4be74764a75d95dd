/*
 * Wraps a single top_order_id string, stored and returned unchanged by its setter and getter.
 */
package live.feiyu.app.bean;

public class CartPayBean {

    private String top_order_id;

    public String getTop_order_id() {
        return top_order_id;
    }

    public void setTop_order_id(String top_order_id) {
        this.top_order_id = top_order_id;
    }
}
