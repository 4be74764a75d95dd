/*
 * Wraps one Product object, and getProduct returns null if none was set.
 */
package live.feiyu.app.bean;

public class MarketFourBean {
    private Product product;

    public Product getProduct() {
        return product;
    }
}
