/*
 * Holds categories as a two-level tree: each named category has a child list of entries that each
 * carry an id, name, image and full cover image URL, all strings.
 */
package live.feiyu.app.bean;

import java.util.List;

public class SearchTypeBean {
    private List<SearchTypeAll> categorys;

    public List<SearchTypeAll> getCategorys() {
        return categorys;
    }

    public static class SearchTypeAll {
        private String name;
        private List<HotSeries> child;

        public String getName() {
            return name;
        }

        public List<HotSeries> getChild() {
            return child;
        }

        /**
         * Separate from SearchBean.HotSeries despite the same simple name; reach it through
         * SearchTypeAll so the two are not mixed up.
         */
        public static class HotSeries {
            private String id;
            private String name;
            private String image;
            private String full_cover_image_url;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getFull_cover_image_url() {
                return full_cover_image_url;
            }
        }
    }
}
