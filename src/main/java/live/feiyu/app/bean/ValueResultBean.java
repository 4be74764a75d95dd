/*
 * Holds one valuation result as a serializable bean. It carries an item name and quality level, an
 * id, sale and recovery price ranges, a fluctuation value and a note. It also holds a series image
 * and a static config with scheme image links and banner entries. Every price is kept as a String,
 * so parsing and comparing the bounds is left to the code that reads the bean. The three nested
 * classes are non-static inner classes, so each instance holds a reference to an enclosing
 * ValueResultBean and must be created through one, as outer.new SeriesImg().
 */
package live.feiyu.app.bean;

import java.io.Serializable;
import java.util.List;

public class ValueResultBean  implements Serializable
{
    private String name;  //名称
    private String quality_level; //成色
    private String mp_id;
    /**
     * Lower and upper bounds of the sale range, both as raw text; the setters accept any value,
     * including null or a low value above the max.
     */
    private String sale_low_price;
    private String sale_max_price;
    /**
     * The recovery range uses the same two-string form as the sale range, and the bean enforces no
     * link between the two pairs.
     */
    private String recovery_low_price;
    private String recovery_max_price;
    private String price_fluctuate;
    private String note;            //备注引言
    /**
     * Both nested objects stay null until their setters are called, so readers must null-check
     * before reaching the thumbnail or the banner lists.
     */
    private SeriesImg series_img;
    private StaticConfig static_data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuality_level() {
        return quality_level;
    }

    public void setQuality_level(String quality_level) {
        this.quality_level = quality_level;
    }

    public class SeriesImg implements Serializable
    {
        private String full_path_thumbnail; //系列图片

        public String getFull_path_thumbnail() {
            return full_path_thumbnail;
        }

        public void setFull_path_thumbnail(String full_path_thumbnail) {
            this.full_path_thumbnail = full_path_thumbnail;
        }
    }

    public SeriesImg getSeries_img() {
        return series_img;
    }

    public void setSeries_img(SeriesImg series_img) {
        this.series_img = series_img;
    }

    public String getMp_id() {
        return mp_id;
    }

    public void setMp_id(String mp_id) {
        this.mp_id = mp_id;
    }

    public String getSale_low_price() {
        return sale_low_price;
    }

    public void setSale_low_price(String sale_low_price) {
        this.sale_low_price = sale_low_price;
    }

    public String getSale_max_price() {
        return sale_max_price;
    }

    public void setSale_max_price(String sale_max_price) {
        this.sale_max_price = sale_max_price;
    }

    public String getRecovery_low_price() {
        return recovery_low_price;
    }

    public void setRecovery_low_price(String recovery_low_price) {
        this.recovery_low_price = recovery_low_price;
    }

    public String getRecovery_max_price() {
        return recovery_max_price;
    }

    public void setRecovery_max_price(String recovery_max_price) {
        this.recovery_max_price = recovery_max_price;
    }

    public String getPrice_fluctuate() {
        return price_fluctuate;
    }

    public void setPrice_fluctuate(String price_fluctuate) {
        this.price_fluctuate = price_fluctuate;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }



    public class StaticConfig implements Serializable
    {
        private List<String> scheme_img;

        private List<BannerData> banner;//banner

        /**
         * Returns the stored list reference itself, so changes a caller makes to the list are seen
         * by this bean.
         */
        public List<String> getScheme_img() {
            return scheme_img;
        }

        public void setScheme_img(List<String> scheme_img) {
            this.scheme_img = scheme_img;
        }

        public List<BannerData> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerData> banner) {
            this.banner = banner;
        }
    }


    public class BannerData implements Serializable
    {
        private String image; //banner图片

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    //静态配置-BANNER图
    public StaticConfig getStatic_data() {
        return static_data;
    }

    public void setStatic_data(StaticConfig static_data) {
        this.static_data = static_data;
    }


}
