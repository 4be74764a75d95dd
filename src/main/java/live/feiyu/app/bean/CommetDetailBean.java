/*
 * Keeps two records of the same CommetInfo type side by side, sdInfo and redInfo, each with
 * status, cash-return fields, text and images. CommetInfo has both an sd_title and a red_title, so
 * either record has room for both titles, and the class does not decide which one applies. Images
 * arrive two ways on each record: image_ids as one string and images_url as a list of ImagesUrl
 * entries with several path variants. All members are bare accessors with no checks.
 */
package live.feiyu.app.bean;

import java.util.List;

public class CommetDetailBean {

    /**
     * sdInfo and redInfo are independent references, and either may be null when only the other
     * was set, so readers should check each one before use.
     */
    private CommetInfo sdInfo;
    private CommetInfo redInfo;

    public CommetInfo getSdInfo() {
        return sdInfo;
    }

    public void setSdInfo(CommetInfo sdInfo) {
        this.sdInfo = sdInfo;
    }

    public CommetInfo getRedInfo() {
        return redInfo;
    }

    public void setRedInfo(CommetInfo redInfo) {
        this.redInfo = redInfo;
    }
    /**
     * CommetInfo and ImagesUrl are non-static inner classes of CommetDetailBean, so each instance
     * built with new needs an outer bean and holds a reference to it. ImagesUrl is named
     * CommetDetailBean.ImagesUrl and is not nested in CommetInfo.
     */
    public class CommetInfo{

        /**
         * image_ids is a single string kept apart from images_url, and this class neither splits
         * it nor checks that it matches the list.
         */
        private String image_ids;


        private String status;


        private String desc;


        private String return_cash_type;


        private String id;


        /**
         * return_cash and return_cash_type are strings that are not parsed here, so any numeric
         * use needs a conversion by the caller.
         */
        private String return_cash;


        private String memo;


        private String status_str;


        private String url_h5;


        private String red_title;

        private String sd_title;
        private List<ImagesUrl> images_url;



        public String getSd_title() {
            return sd_title;
        }

        public void setSd_title(String sd_title) {
            this.sd_title = sd_title;
        }

        public String getRed_title() {
            return red_title;
        }

        public void setRed_title(String red_title) {
            this.red_title = red_title;
        }

        public String getUrl_h5() {
            return url_h5;
        }

        public void setUrl_h5(String url_h5) {
            this.url_h5 = url_h5;
        }

        public String getStatus_str() {
            return status_str;
        }

        public void setStatus_str(String status_str) {
            this.status_str = status_str;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReturn_cash_type() {
            return return_cash_type;
        }

        public void setReturn_cash_type(String return_cash_type) {
            this.return_cash_type = return_cash_type;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getImage_ids() {
            return image_ids;
        }

        public void setImage_ids(String image_ids) {
            this.image_ids = image_ids;
        }

        public String getReturn_cash() {
            return return_cash;
        }

        public void setReturn_cash(String return_cash) {
            this.return_cash = return_cash;
        }

        public List<ImagesUrl> getImages_url() {
            return images_url;
        }

        public void setImages_url(List<ImagesUrl> images_url) {
            this.images_url = images_url;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }


    }

    /**
     * Each entry holds an id and three path strings, and the class does not fill a missing path
     * from another one.
     */
    public class ImagesUrl{
        private String id;

        private String full_path_ori;

        private String full_path_thumbnail;

        private String full_path;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFull_path_ori() {
            return full_path_ori;
        }

        public void setFull_path_ori(String full_path_ori) {
            this.full_path_ori = full_path_ori;
        }

        public String getFull_path_thumbnail() {
            return full_path_thumbnail;
        }

        public void setFull_path_thumbnail(String full_path_thumbnail) {
            this.full_path_thumbnail = full_path_thumbnail;
        }

        public String getFull_path() {
            return full_path;
        }

        public void setFull_path(String full_path) {
            this.full_path = full_path;
        }
    }
}
