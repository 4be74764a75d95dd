/*
 * Holds a single string id, readable through a getter only.
 */
package live.feiyu.app.bean;

public class ScanCodeBean {
    private String id;

    public String getId() {
        return id;
    }
}
