/*
 * Serializable holder for one quality level option with a title, a note and a selection flag.
 */
package live.feiyu.app.bean;

import java.io.Serializable;

public class Levels2 implements Serializable {
    private String quality_level;
    private String title;
    private String note;
    /**
     * An int, not a boolean, so any value can be stored; callers decide which values count as
     * selected.
     */
    private int is_selected;


    /**
     * No-argument constructor, which lets a reflection-based mapper create an empty instance and
     * fill its fields afterwards.
     */
    public Levels2() {
    }

    /**
     * Builds an option in code; arguments are stored as given, with no checks.
     */
    public Levels2(String quality_level, String title, String note, int is_selected) {
        this.quality_level = quality_level;
        this.title = title;
        this.note = note;
        this.is_selected = is_selected;
    }

    public String getQuality_level() {
        return quality_level;
    }

    public void setQuality_level(String quality_level) {
        this.quality_level = quality_level;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(int is_selected) {
        this.is_selected = is_selected;
    }
}
