/*
 * Carries one quality_level with its title and note, all Strings with no setters or checks.
 */
package live.feiyu.app.bean;

public class ForsaleQuetityBean {
    private String quality_level;
    private String title;
    private String note;

    public String getQuality_level() {
        return quality_level;
    }

    public String getTitle() {
        return title;
    }

    public String getNote() {
        return note;
    }
}
