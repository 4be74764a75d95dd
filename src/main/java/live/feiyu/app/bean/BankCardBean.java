/*
 * Read-only holder for one bank card entry: id, memo, bank code, image, name and type, all kept as
 * strings with getters only.
 */
package live.feiyu.app.bean;

public class BankCardBean {
    private String id;
    private String memo;
    private String bank_code;
    private String bank_img;
    private String bank_name;
    private String bank_type;

    public String getId() {
        return id;
    }

    public String getMemo() {
        return memo;
    }

    public String getBank_code() {
        return bank_code;
    }

    public String getBank_img() {
        return bank_img;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_type() {
        return bank_type;
    }
}
