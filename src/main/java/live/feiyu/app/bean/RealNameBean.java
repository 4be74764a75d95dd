/*
 * Holds real-name status as an int plus the real_name and id_card Strings. is_real_name reads 0
 * when unset.
 */
package live.feiyu.app.bean;

public class RealNameBean {
    private int is_real_name;
    private String real_name;
    private String id_card;

    public int getIs_real_name() {
        return is_real_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getId_card() {
        return id_card;
    }
}
