/*
 * Wraps a list of order items of type T together with count strings, using plain accessors. It
 * implements Serializable, but serialization only succeeds when the stored list and each T element
 * are serializable too.
 */
package live.feiyu.app.bean;

import java.io.Serializable;
import java.util.List;

public class GraphicOrderBean<T> implements Serializable{

    private List<T> product_data;

    public List<T> getProduct_data() {
        return product_data;
    }

    public void setProduct_data(List<T> product_data) {
        this.product_data = product_data;
    }

    /**
     * total_count is a String, not a number, so callers parse it themselves; it is null until set.
     */
    private String total_count;

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    private String free_service_count;//免费的数量
    private String free_count_des; //免费的描述

    public String getFree_service_count() {
        return free_service_count;
    }

    public void setFree_service_count(String free_service_count) {
        this.free_service_count = free_service_count;
    }

    public String getFree_count_des() {
        return free_count_des;
    }

    public void setFree_count_des(String free_count_des) {
        this.free_count_des = free_count_des;
    }
}
