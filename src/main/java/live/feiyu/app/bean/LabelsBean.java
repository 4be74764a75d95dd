/*
 * A label record built through one constructor. It has no setters, so its values are fixed once it
 * is created.
 */
package live.feiyu.app.bean;

public class LabelsBean {
    private String lid;
    private String plid;
    private String name;
    private String id;

    /**
     * The parameter order is lid, plid, id, name, which differs from the field order. Swapping id
     * and name in a call still compiles, because both are Strings.
     */
    public LabelsBean(String lid, String plid, String id, String name) {
        this.lid = lid;
        this.plid = plid;
        this.id = id;
        this.name = name;
    }

    public String getLid() {
        return lid;
    }

    public String getPlid() {
        return plid;
    }

    public String getName() {
        return name;
    }
}
