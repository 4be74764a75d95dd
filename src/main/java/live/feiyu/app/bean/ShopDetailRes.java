/*
 * Holds one product's detail as a root with an int returnCode and a data object. The data object
 * carries the product's identity, brand, prices and share texts as strings, int flags such as
 * is_favorite, is_add_cart and is_can_buy, and nested objects for images, brand info with a
 * product count and product list, an activity, two text-and-color tags, a live-master profile,
 * member values and a list of name-value attributes. Only the cart flag has a setter, so every
 * other value keeps what was filled in. Every type declared here implements Serializable so the
 * whole tree can go through Java serialization.
 */
package live.feiyu.app.bean;

import java.io.Serializable;
import java.util.List;

public class ShopDetailRes implements Serializable {
    /**
     * Stays 0 when absent, so a missing code reads like an explicit 0.
     */
    private int returnCode;
    /**
     * Null when not filled; check it before reading any detail.
     */
    private DataBeanX data;

    public int getReturnCode() {
        return returnCode;
    }

    public DataBeanX getData() {
        return data;
    }

    /**
     * Mixes string and int types for similar values, e.g. id is a string while status is an int;
     * read each through its own getter type.
     */
    public static class DataBeanX implements Serializable {
        private String id;
        private String code;
        private String name;
        private String brand_id;
        private String brand_name;
        private String parent_type_id;
        private String quality_level;
        /**
         * Prices are strings, so any arithmetic or comparison needs parsing; as text, "90"
         * compares greater than "100".
         */
        private String sale_price;
        private String new_sale_price;
        private String scene;
        private String favorite_time;
        private String credit_img;
        private String text_1;
        private String text_2;
        private String taobo_app_url;
        /**
         * These share strings, together with shareType and sharePath, may each be null when
         * absent.
         */
        private String share_url;
        private String share_title;
        private String share_desc;
        private String share_image;
        private String shareType;
        private String sharePath;
        /**
         * The int fields default to 0 when absent, so a missing flag reads as 0.
         */
        private int status;
        private int is_favorite;
        private int is_add_cart;
        private int add_cart_num;
        private int is_can_buy;
        private int is_living;
        private int is_picture_product;
        private int is_show_buy_button;
        private ImageBean image;
        /**
         * A single image object, not a list, reusing the nested MainImagesBean type.
         */
        private ImageBean.MainImagesBean promise_images;
        private BrandInfoBean brand_info;
        private ActivityBean activity;
        /**
         * Objects despite the is_ prefix: null when absent, otherwise a text and a color.
         */
        private TagBean is_new_product;
        private TagBean is_reduce_price;
        private LiveMasterBean liveMaster;
        private MemberVipBean memberVip;
        private List<ProductAttributesBean> product_attributes;

        public String getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getParent_type_id() {
            return parent_type_id;
        }

        public String getQuality_level() {
            return quality_level;
        }

        public String getSale_price() {
            return sale_price;
        }

        public String getNew_sale_price() {
            return new_sale_price;
        }

        public String getScene() {
            return scene;
        }

        public String getFavorite_time() {
            return favorite_time;
        }

        public String getCredit_img() {
            return credit_img;
        }

        public String getText_1() {
            return text_1;
        }

        public String getText_2() {
            return text_2;
        }

        public String getTaobo_app_url() {
            return taobo_app_url;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public String getShare_image() {
            return share_image;
        }

        public String getShareType() {
            return shareType;
        }

        public String getSharePath() {
            return sharePath;
        }

        public int getStatus() {
            return status;
        }

        public int getIs_favorite() {
            return is_favorite;
        }

        public int getIs_add_cart() {
            return is_add_cart;
        }

        /**
         * The only setter on this type; it changes is_add_cart alone, while add_cart_num has no
         * setter and keeps its filled value.
         */
        public void setIs_add_cart(int is_add_cart) {
            this.is_add_cart = is_add_cart;
        }

        public int getAdd_cart_num() {
            return add_cart_num;
        }

        public int getIs_can_buy() {
            return is_can_buy;
        }

        public int getIs_living() {
            return is_living;
        }

        public int getIs_picture_product() {
            return is_picture_product;
        }

        public int getIs_show_buy_button() {
            return is_show_buy_button;
        }

        public ImageBean getImage() {
            return image;
        }

        public ImageBean.MainImagesBean getPromise_images() {
            return promise_images;
        }

        public BrandInfoBean getBrand_info() {
            return brand_info;
        }

        public ActivityBean getActivity() {
            return activity;
        }

        public TagBean getIs_new_product() {
            return is_new_product;
        }

        public TagBean getIs_reduce_price() {
            return is_reduce_price;
        }

        public LiveMasterBean getLiveMaster() {
            return liveMaster;
        }

        public MemberVipBean getMemberVip() {
            return memberVip;
        }

        public List<ProductAttributesBean> getProduct_attributes() {
            return product_attributes;
        }

        /**
         * Groups main and description images; promise_images reuses its element type.
         */
        public static class ImageBean implements Serializable {
            /**
             * Both lists share MainImagesBean; either may be null when not filled.
             */
            private List<MainImagesBean> main_images;
            private List<MainImagesBean> desc_images;

            public List<MainImagesBean> getMain_images() {
                return main_images;
            }

            public List<MainImagesBean> getDesc_images() {
                return desc_images;
            }

            public static class MainImagesBean implements Serializable {
                private String src;
                /**
                 * Held beside src; nothing here requires either one to be set.
                 */
                private String video_src;
                /**
                 * Width and height are strings; callers parse them before using them as sizes.
                 */
                private String width;
                private String height;

                public String getSrc() {
                    return src;
                }

                public String getVideo_src() {
                    return video_src;
                }

                public String getWidth() {
                    return width;
                }

                public String getHeight() {
                    return height;
                }
            }
        }

        /**
         * Brand name, logo and description strings plus a nested product block.
         */
        public static class BrandInfoBean implements Serializable {
            private String name;
            private String logo;
            private String desc;
            private ProductBean product;

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public String getDesc() {
                return desc;
            }

            public ProductBean getProduct() {
                return product;
            }

            /**
             * Holds a count and a list; the list elements take their fields from Product.ItemData.
             */
            public static class ProductBean implements Serializable {
                /**
                 * A string filled independently of data, so it need not equal the list's size.
                 */
                private String total_num;
                private List<DataBean> data;

                public String getTotal_num() {
                    return total_num;
                }

                public List<DataBean> getData() {
                    return data;
                }

                /**
                 * One product of the brand; the keys are those of a market product.
                 */
                public static class DataBean extends Product.ItemData {
                }
            }
        }

        /**
         * Two strings; price stays text like the main prices.
         */
        public static class ActivityBean implements Serializable {
            private String h5_activity;
            private String price;

            public String getH5_activity() {
                return h5_activity;
            }

            public String getPrice() {
                return price;
            }
        }

        /**
         * Shared by is_new_product and is_reduce_price; color is a string whose format is not
         * fixed here.
         */
        public static class TagBean implements Serializable {
            private String text;
            private String color;

            public String getText() {
                return text;
            }

            public String getColor() {
                return color;
            }
        }

        /**
         * Three strings for a live-master profile; the whole object is null when absent.
         */
        public static class LiveMasterBean implements Serializable {
            private String nick_name;
            private String live_desc;
            private String avatar_full_path_ori;

            public String getNick_name() {
                return nick_name;
            }

            public String getLive_desc() {
                return live_desc;
            }

            public String getAvatar_full_path_ori() {
                return avatar_full_path_ori;
            }
        }

        /**
         * Member values: four strings and one int.
         */
        public static class MemberVipBean implements Serializable {
            /**
             * A string, unlike the int flags on DataBeanX; test it as text.
             */
            private String is_vip_card;
            private String coupon_val;
            private String cash_back;
            private String vip_cash_back;
            /**
             * The only int here; 0 when absent.
             */
            private int priority_buy_count;

            public String getIs_vip_card() {
                return is_vip_card;
            }

            public String getCoupon_val() {
                return coupon_val;
            }

            public String getCash_back() {
                return cash_back;
            }

            public String getVip_cash_back() {
                return vip_cash_back;
            }

            public int getPriority_buy_count() {
                return priority_buy_count;
            }
        }

        /**
         * One name-value pair; the list keeps the order it was filled in.
         */
        public static class ProductAttributesBean implements Serializable {
            private String attribute_name;
            private String val;

            public String getAttribute_name() {
                return attribute_name;
            }

            public String getVal() {
                return val;
            }
        }
    }
}
