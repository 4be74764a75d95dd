/*
 * A Serializable level option built in one constructor from id, name, desc and is_selected.
 */
package live.feiyu.app.bean;

import java.io.Serializable;

public class Levels implements Serializable {
    private String id;
    private String name;
    private String desc;
    /**
     * is_selected is an int assigned only in the constructor.
     */
    private int is_selected;

    /**
     * Takes all four values at once and checks none of them, so null Strings are accepted.
     */
    public Levels(String id, String name, String desc, int is_selected) {
        this.id = id;
        this.name = name;
        this.desc = desc;
        this.is_selected = is_selected;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
