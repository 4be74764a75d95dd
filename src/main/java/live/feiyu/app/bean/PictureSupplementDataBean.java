/*
 * Holds a list of images, each an id with a full_path_ori String. The list may be null.
 */
package live.feiyu.app.bean;

import java.util.List;

public class PictureSupplementDataBean {
    private List<ImageBean> images;

    public List<ImageBean> getImages() {
        return images;
    }

    /**
     * Has the same id and full_path_ori pair as ProPicBean.DataBean, but it is a separate type and
     * the two cannot be used in place of each other.
     */
    public static class ImageBean {
        private String id;
        private String full_path_ori;

        public String getId() {
            return id;
        }

        public String getFull_path_ori() {
            return full_path_ori;
        }
    }
}
