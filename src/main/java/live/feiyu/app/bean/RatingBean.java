/*
 * Carries a serializable int flag and a description string with plain accessors.
 */
package live.feiyu.app.bean;

import java.io.Serializable;

public class RatingBean implements Serializable {

    /**
     * An int, so it is 0 until set; the class gives no meaning to particular values.
     */
    private int is_can_service_rate;
    private String rate_desc;

    public int getIs_can_service_rate() {
        return is_can_service_rate;
    }

    public void setIs_can_service_rate(int is_can_service_rate) {
        this.is_can_service_rate = is_can_service_rate;
    }

    public String getRate_desc() {
        return rate_desc;
    }

    public void setRate_desc(String rate_desc) {
        this.rate_desc = rate_desc;
    }
}
