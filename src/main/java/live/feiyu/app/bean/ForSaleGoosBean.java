/*
 * Holds a goods record: uploaded image strings, an agreement title and link, a top-tip flag,
 * quality levels, an id with brand and type identifiers, a list of bag types, and StaticData with
 * grouped image lists. The only custom mapping is in UpdateImgs, where Gson's @SerializedName
 * binds five lists to the JSON keys "500" to "504", because Java field names cannot start with a
 * digit. The other fields take their keys from their own names, and everything is stored and
 * returned without checks or copies.
 */
package live.feiyu.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForSaleGoosBean {


    /**
     * This update_imgs is a plain string list, while StaticData has its own update_imgs of type
     * UpdateImgs, so the same key name carries different shapes at the two levels.
     */
    private List<String> update_imgs;
    private AgreementUrl agreement;
    /**
     * is_no_top_tip is a string flag, so checks must compare text and handle null separately.
     */
    private String is_no_top_tip;
    private StaticData static_data;
    private List<ForsaleQuetityBean> quality_level;
    private String id;
    private String brand_name;
    private String type_id;
    private List<BagType> bag_types;

    public List<String> getUpdate_imgs() {
        return update_imgs;
    }

    public void setUpdate_imgs(List<String> update_imgs) {
        this.update_imgs = update_imgs;
    }

    public AgreementUrl getAgreement() {
        return agreement;
    }

    public void setAgreement(AgreementUrl agreement) {
        this.agreement = agreement;
    }

    public String getIs_no_top_tip() {
        return is_no_top_tip;
    }

    public void setIs_no_top_tip(String is_no_top_tip) {
        this.is_no_top_tip = is_no_top_tip;
    }

    public StaticData getStatic_data() {
        return static_data;
    }

    public void setStatic_data(StaticData static_data) {
        this.static_data = static_data;
    }

    public List<ForsaleQuetityBean> getQuality_level() {
        return quality_level;
    }

    public void setQuality_level(List<ForsaleQuetityBean> quality_level) {
        this.quality_level = quality_level;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public List<BagType> getBag_types() {
        return bag_types;
    }

    public void setBag_types(List<BagType> bag_types) {
        this.bag_types = bag_types;
    }

    /**
     * StaticData, UpdateImgs, AgreementUrl and BagType are non-static inner classes. UpdateImgs
     * sits two levels deep, so building one with new needs a StaticData, which itself needs a
     * ForSaleGoosBean.
     */
    public class StaticData{
        private UpdateImgs update_imgs;

        public UpdateImgs getUpdate_imgs() {
            return update_imgs;
        }

        public void setUpdate_imgs(UpdateImgs update_imgs) {
            this.update_imgs = update_imgs;
        }

        public  class UpdateImgs{


             /**
              * These fields are package-private, unlike the private fields elsewhere, so code in
              * the same package can read them directly as well as through the getters. Each
              * annotation maps one numeric JSON key to one list, and a key missing from the input
              * leaves its list null.
              */
             @SerializedName("500")
             List<String> oneData;
            @SerializedName("501")
            List<String> TwoData;
            @SerializedName("502")
            List<String> ThreeData;
            @SerializedName("503")
            List<String> FourData;
            @SerializedName("504")
            List<String> FiveData;


            public List<String> getOneData() {
                return oneData;
            }

            public void setOneData(List<String> oneData) {
                this.oneData = oneData;
            }

            public List<String> getTwoData() {
                return TwoData;
            }

            /**
             * This setter and the ones for the other capitalised fields assign without this.,
             * which works because each parameter name starts lowercase and so does not shadow the
             * field.
             */
            public void setTwoData(List<String> twoData) {
                TwoData = twoData;
            }

            public List<String> getThreeData() {
                return ThreeData;
            }

            public void setThreeData(List<String> threeData) {
                ThreeData = threeData;
            }

            public List<String> getFourData() {
                return FourData;
            }

            public void setFourData(List<String> fourData) {
                FourData = fourData;
            }

            public List<String> getFiveData() {
                return FiveData;
            }

            public void setFiveData(List<String> fiveData) {
                FiveData = fiveData;
            }
        }
    }
    public class AgreementUrl{
        private String title;
        private String app_url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getApp_url() {
            return app_url;
        }

        public void setApp_url(String app_url) {
            this.app_url = app_url;
        }
    }
    public class BagType{
        private String id;
        private String val;
        private String type_image;
        /**
         * images_default and images_select are two separate strings kept for each type, and the
         * class does not choose between them.
         */
        private String images_default;
        private String images_select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }

        public String getType_image() {
            return type_image;
        }

        public void setType_image(String type_image) {
            this.type_image = type_image;
        }

        public String getImages_default() {
            return images_default;
        }

        public void setImages_default(String images_default) {
            this.images_default = images_default;
        }

        public String getImages_select() {
            return images_select;
        }

        public void setImages_select(String images_select) {
            this.images_select = images_select;
        }
    }
}
