/*
 * Models a list section that carries an id, a title, a total count as text and two separate lists
 * of the nested ItemData records. ItemData is a static nested class, so items can be created
 * without a Product, and it is Serializable along with the outer class. Most members are plain
 * getters and setters; is_favorite is the exception, normalising null to 0 on both read and write,
 * and browseFlag starts at -1 rather than the int default.
 */
package live.feiyu.app.bean;

import java.io.Serializable;
import java.util.List;

public class Product implements Serializable {

    private String template_id;
    private String title;
    /**
     * The total count is a String and is not derived from either list's size, so it can disagree
     * with them.
     */
    private String totalCount;
    /**
     * data and item_data are independent lists of the same type; setting one does not touch the
     * other, and either may be null when never set.
     */
    private List<ItemData> data;
    private List<ItemData> item_data;

    public List<ItemData> getData() {
        return data;
    }

    public void setData(List<ItemData> data) {
        this.data = data;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public List<ItemData> getItem_data() {
        return item_data;
    }

    public void setItem_data(List<ItemData> item_data) {
        this.item_data = item_data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static nested, unlike the inner classes in sibling beans, so new Product.ItemData() works
     * without an enclosing instance and serialization writes no outer reference.
     */
    public static class ItemData implements Serializable {

        private String id;
        private String product_id;
        private int status;
        private String name;
        private String code;
        private String english_name;
        private String quality_level;
        /**
         * video_id is a boxed Integer, so an unset value reads as null, not 0, and unboxing it
         * into an int would throw.
         */
        private Integer video_id;

        /**
         * These accessors appear before the spu_id field they use; Java resolves fields anywhere
         * in the class body, so the order has no effect.
         */
        public String getSpu_id() {
            return spu_id;
        }

        public void setSpu_id(String spu_id) {
            this.spu_id = spu_id;
        }

        private String spu_id;


        public List<String> getDiy_tips_array() {
            return diy_tips_array;
        }

        public void setDiy_tips_array(List<String> diy_tips_array) {
            this.diy_tips_array = diy_tips_array;
        }

        /**
         * Tips come both as this list and as the single diy_tips String below; the two are stored
         * separately and never synced.
         */
        private List<String> diy_tips_array;
        private String recommend_reason;
        private String is_product;
        private String brand_name;
        private String diy_tips;
        /**
         * Prices and discount are text; nothing converts or compares sale_price with
         * new_sale_price.
         */
        private String sale_price;
        private String new_sale_price;
        private String cover_image;
        private String cover_image_thumb;
        /**
         * Primitive int, so an unset is_new reads as 0.
         */
        private int is_new;

        /**
         * The image type is nested inside ShopDetailRes, so this class depends on that bean's
         * structure.
         */
        private ShopDetailRes.DataBeanX.ImageBean image;
        public String getRecommend_reason() {
            return recommend_reason;
        }

        public void setRecommend_reason(String recommend_reason) {
            this.recommend_reason = recommend_reason;
        }

        public ShopDetailRes.DataBeanX.ImageBean getImage() {
            return image;
        }

        public void setImage(ShopDetailRes.DataBeanX.ImageBean image) {
            this.image = image;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getDiy_tips() {
            return diy_tips;
        }

        public void setDiy_tips(String diy_tips) {
            this.diy_tips = diy_tips;
        }

        public String getDiscount_val() {
            return discount_val;
        }

        public void setDiscount_val(String discount_val) {
            this.discount_val = discount_val;
        }

        private String discount_val;
        /**
         * is_can_buy and is_favorite are boxed Integers while is_new is an int; is_can_buy passes
         * null through untouched, but is_favorite is guarded by its accessors.
         */
        private Integer is_can_buy;
        private Integer is_favorite;
        private String is_living;

        /**
         * Starts at -1 so a record whose flag was never set is distinguishable from one set to 0.
         */
        private int browseFlag = -1;
        public int getBrowseFlag() {
            return browseFlag;
        }

        public void setBrowseFlag(int browseFlag) {
            this.browseFlag = browseFlag;
        }

        public String getBrowse_tips() {
            return browse_tips;
        }

        public void setBrowse_tips(String browse_tips) {
            this.browse_tips = browse_tips;
        }

        private String browse_tips;
        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getEnglish_name() {
            return english_name;
        }

        public void setEnglish_name(String english_name) {
            this.english_name = english_name;
        }

        public String getQuality_level() {
            return quality_level;
        }

        public void setQuality_level(String quality_level) {
            this.quality_level = quality_level;
        }

        public Integer getVideo_id() {
            return video_id;
        }

        public void setVideo_id(Integer video_id) {
            this.video_id = video_id;
        }

        public String getSale_price() {
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public String getNew_sale_price() {
            return new_sale_price;
        }

        public void setNew_sale_price(String new_sale_price) {
            this.new_sale_price = new_sale_price;
        }

        public String getCover_image() {
            return cover_image;
        }

        public void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }

        public String getCover_image_thumb() {
            return cover_image_thumb;
        }

        public void setCover_image_thumb(String cover_image_thumb) {
            this.cover_image_thumb = cover_image_thumb;
        }

        public int getIs_new() {
            return is_new;
        }

        public void setIs_new(int is_new) {
            this.is_new = is_new;
        }

        public Integer getIs_can_buy() {
            return is_can_buy;
        }

        public void setIs_can_buy(Integer is_can_buy) {
            this.is_can_buy = is_can_buy;
        }

        public String getIs_product() {
            return is_product;
        }

        public void setIs_product(String is_product) {
            this.is_product = is_product;
        }

        /**
         * Returns 0 when the field is null, which covers an object whose setter was never called;
         * e.g. a fresh ItemData gives 0 here but null from getIs_can_buy.
         */
        public Integer getIs_favorite() {
            if (is_favorite != null) {
                return is_favorite;
            } else {
                return 0;
            }
        }

        /**
         * Stores 0 instead of null, so once this setter has run the field can no longer be null;
         * setIs_favorite(null) followed by getIs_favorite() yields 0.
         */
        public void setIs_favorite(Integer is_favorite) {
            if (is_favorite != null) {
                this.is_favorite = is_favorite;
            } else {
                this.is_favorite = 0;
            }
        }

        public String getIs_living() {
            return is_living;
        }

        public void setIs_living(String is_living) {
            this.is_living = is_living;
        }
    }
}
