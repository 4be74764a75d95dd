/*
 * A generic wrapper: one identify_image_time String plus a List<T>, so a single class serves lists
 * of any item type.
 */
package live.feiyu.app.bean;

import java.util.List;

public class GraphicBrandBaseBean<T> {
    private String identify_image_time;
    private List<T> data;

    public String getIdentify_image_time() {
        return identify_image_time;
    }

    public List<T> getData() {
        return data;
    }
}
