/*
 * Read-only holder for one appointment order: ids, times, status text, product count and mp_ids,
 * all as strings.
 */
package live.feiyu.app.bean;

public class AppointmentOrderBean {
    private String id;
    private String add_time;
    private String status_str;
    private String appointment_order_no;
    /**
     * The count is text, so it must be parsed before any arithmetic.
     */
    private String product_num;
    private String appointment_time;
    /**
     * A single String; any list of ids inside it is not split here.
     */
    private String mp_ids;

    public String getId() {
        return id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getStatus_str() {
        return status_str;
    }

    public String getAppointment_order_no() {
        return appointment_order_no;
    }

    public String getProduct_num() {
        return product_num;
    }

    public String getAppointment_time() {
        return appointment_time;
    }

    public String getMp_ids() {
        return mp_ids;
    }
}
