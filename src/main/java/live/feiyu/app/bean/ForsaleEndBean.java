/*
 * Pairs a title with a list of note lines. Both are read-only, and note may be null rather than
 * empty.
 */
package live.feiyu.app.bean;

import java.util.List;

public class ForsaleEndBean {
    private String title;
    private List<String> note;

    public String getTitle() {
        return title;
    }

    public List<String> getNote() {
        return note;
    }
}
