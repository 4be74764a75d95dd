/*
 * Holds one search entry with an id, name, logo image and an int selection flag, plus a list of
 * nested series that each have their own id, a parent id and two names.
 */
package live.feiyu.app.bean;

import java.util.List;

public class SearchBean {
    private String id;
    private String name;
    private String logo_image;
    /**
     * An int, not a boolean; it stays 0 when never filled.
     */
    private int is_selected;
    private List<HotSeries> hot_series;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo_image() {
        return logo_image;
    }

    public int getIs_selected() {
        return is_selected;
    }

    public List<HotSeries> getHot_series() {
        return hot_series;
    }

    public static class HotSeries {
        private String id;
        /**
         * A string; nothing here links it to the outer id.
         */
        private String parent_id;
        private String name;
        private String show_name;

        public String getId() {
            return id;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getName() {
            return name;
        }

        public String getShow_name() {
            return show_name;
        }
    }
}
