/*
 * Serializable holder for a brand's id, name and cover image address, with a nested SizeType that
 * pairs an id with a name.
 */
package live.feiyu.app.bean;

import java.io.Serializable;

public class BrandTypeListBean implements Serializable {
    private String id;
    private String name;
    private String full_cover_image_url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFull_cover_image_url() {
        return full_cover_image_url;
    }

    /**
     * Also Serializable, and no field of the outer class refers to it.
     */
    public static class SizeType implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
