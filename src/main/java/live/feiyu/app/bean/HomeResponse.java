/*
 * Data model for the home page reply. The outer HomeResponse carries status fields and a DataBean,
 * and DataBean holds one object per home section. Most sections extend HomeBaseResponse and wrap
 * an item_data list of HomeItemData. No field has a naming annotation, so a mapper such as Gson
 * binds each field to the JSON key with the same name, and renaming a field changes the key it
 * reads. The classes hold no logic; values come in through setters or reflection and go out
 * through getters.
 */
package live.feiyu.app.bean;

import java.io.Serializable;
import java.util.List;

public class HomeResponse implements Serializable {

    /**
     * code and returnCode are two separate status codes. Both are ints, so each reads 0 when the
     * reply leaves it out.
     */
    private int code;
    /**
     * message and msg are separate fields. Each is filled only from the key with its own name, so
     * a reply that uses one leaves the other null.
     */
    private String message;
    /**
     * This is null when the reply has no data object, so check it before reading any section.
     */
    private DataBean data;
    private int returnCode;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns 0 when returnCode was never set, which looks the same as a real 0.
     */
    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the home page sections. Each section field stays null when its key is missing from the
     * reply.
     */
    public static class DataBean implements Serializable {

        private CarouselBean carousel;
        private EnsureAdBean ensure_ad;
        private ThreeAdsBean three_ads;
        private LiveMasterBean live_master;
        private LivingScheduleBean living_schedule;
        private FutureScheduleBean future_schedule;
        private ProductBean product;
        private ConsignmentNoviceBanner consignment_novice_banner;
        /**
         * A single image reference sent as a string, not as a section object.
         */
        private String home_img;
        /**
         * Typed with the outer class's ShareBean, which is a non-static inner class, so each
         * ShareBean instance is tied to a HomeResponse.
         */
        private ShareBean share;
        /**
         * Kept as text; nothing in this class parses it.
         */
        private String living_sort;
        /**
         * Unlike the other sections, leek carries fixed title and image pairs in place of an item
         * list.
         */
        private LeekBean leek;


        public LeekBean getLeek() {
            return leek;
        }

        public void setLeek(LeekBean leek) {
            this.leek = leek;
        }

        public ConsignmentNoviceBanner getConsignment_novice_banner() {
            return consignment_novice_banner;
        }

        public void setConsignment_novice_banner(ConsignmentNoviceBanner consignment_novice_banner) {
            this.consignment_novice_banner = consignment_novice_banner;
        }

        public String getHome_img() {
            return home_img;
        }

        public void setHome_img(String home_img) {
            this.home_img = home_img;
        }

        public ShareBean getShare() {
            return share;
        }

        public void setShare(ShareBean share) {
            this.share = share;
        }

        public String getLiving_sort() {
            return living_sort;
        }

        public void setLiving_sort(String living_sort) {
            this.living_sort = living_sort;
        }


        /**
         * Each getter returns the stored object itself, not a copy, so a caller's changes affect
         * this DataBean.
         */
        public CarouselBean getCarousel() {
            return carousel;
        }

        public void setCarousel(CarouselBean carousel) {
            this.carousel = carousel;
        }

        public EnsureAdBean getEnsure_ad() {
            return ensure_ad;
        }

        public void setEnsure_ad(EnsureAdBean ensure_ad) {
            this.ensure_ad = ensure_ad;
        }

        public ThreeAdsBean getThree_ads() {
            return three_ads;
        }

        public void setThree_ads(ThreeAdsBean three_ads) {
            this.three_ads = three_ads;
        }

        public LiveMasterBean getLive_master() {
            return live_master;
        }

        public void setLive_master(LiveMasterBean live_master) {
            this.live_master = live_master;
        }

        public LivingScheduleBean getLiving_schedule() {
            return living_schedule;
        }

        public void setLiving_schedule(LivingScheduleBean living_schedule) {
            this.living_schedule = living_schedule;
        }

        public FutureScheduleBean getFuture_schedule() {
            return future_schedule;
        }

        public void setFuture_schedule(FutureScheduleBean future_schedule) {
            this.future_schedule = future_schedule;
        }

        public ProductBean getProduct() {
            return product;
        }

        public void setProduct(ProductBean product) {
            this.product = product;
        }

        /**
         * The carousel, ensure ad, three ads, live master and product sections all have the same
         * shape: the HomeBaseResponse fields plus a list of HomeItemData.
         */
        public static class CarouselBean extends HomeBaseResponse {

            /**
             * This is null when the key is missing and empty when the reply sends an empty array,
             * so code that loops over it must handle both.
             */
            private List<HomeItemData> item_data;

            public List<HomeItemData> getItem_data() {
                return item_data;
            }

            /**
             * Keeps the caller's list by reference, so later changes to that list show up here.
             */
            public void setItem_data(List<HomeItemData> item_data) {
                this.item_data = item_data;
            }

        }

        /**
         * Same shape as CarouselBean but a separate type, so a value of one cannot be assigned to
         * a field of the other.
         */
        public static class EnsureAdBean extends HomeBaseResponse {

            private List<HomeItemData> item_data;

            public List<HomeItemData> getItem_data() {
                return item_data;
            }

            public void setItem_data(List<HomeItemData> item_data) {
                this.item_data = item_data;
            }

        }

        /**
         * A list like the other ad sections; nothing here limits it to three entries.
         */
        public static class ThreeAdsBean extends HomeBaseResponse {

            private List<HomeItemData> item_data;

            public List<HomeItemData> getItem_data() {
                return item_data;
            }

            public void setItem_data(List<HomeItemData> item_data) {
                this.item_data = item_data;
            }

        }

        /**
         * This nested type has the same simple name as the top-level LiveMasterBean in this
         * package. Code outside DataBean must write HomeResponse.DataBean.LiveMasterBean to get
         * this one.
         */
        public static class LiveMasterBean extends HomeBaseResponse {

            private List<HomeItemData> item_data;

            public List<HomeItemData> getItem_data() {
                return item_data;
            }

            public void setItem_data(List<HomeItemData> item_data) {
                this.item_data = item_data;
            }

        }

        /**
         * Unlike the other sections, item_data here is a single HomeItemData. The reply must send
         * an object for this key, because a JSON array would fail to map.
         */
        public static class FutureScheduleBean extends HomeBaseResponse {

            private HomeItemData item_data;

            /**
             * Returns the one item, or null when the section sent none.
             */
            public HomeItemData getItem_data() {
                return item_data;
            }

            public void setItem_data(HomeItemData item_data) {
                this.item_data = item_data;
            }
        }

        /**
         * Declared without static, so this is an inner class. Each instance needs an enclosing
         * DataBean, and code outside must create it as dataBean.new LivingScheduleBean().
         */
        public class LivingScheduleBean extends HomeBaseResponse {

            private List<HomeItemData> item_data;

            public List<HomeItemData> getItem_data() {
                return item_data;
            }

            public void setItem_data(List<HomeItemData> item_data) {
                this.item_data = item_data;
            }

        }

        /**
         * The product list holds HomeItemData, not the nested ItemDataBeanXXXXXX type below.
         */
        public static class ProductBean extends HomeBaseResponse {
            private List<HomeItemData> item_data;

            public List<HomeItemData> getItem_data() {
                return item_data;
            }

            public void setItem_data(List<HomeItemData> item_data) {
                this.item_data = item_data;
            }

            /**
             * A flat product record that keeps every price as a String. Amounts are shown as sent
             * and must be parsed before any arithmetic.
             */
            public static class ItemDataBeanXXXXXX implements Serializable {

                /**
                 * Ids and codes are strings, so compare them with equals, not with numeric checks.
                 */
                private String id;
                private String name;
                private String code;
                private String english_name;
                private String img;
                /**
                 * new_sale_price and sale_price are separate values, and this class does not
                 * relate them.
                 */
                private String new_sale_price;
                private String video_id;
                /**
                 * status is text, so compare it with the strings "1" and "2", not with numbers.
                 */
                private String status;      //是否结束  1-进行中 2-已结束
                private String quality_level;
                private String sale_price;
                private String cover_image_thumb;
                private String cover_image;
                /**
                 * These flags are ints, so a missing key leaves them at 0, which the field
                 * comments list as the negative case.
                 */
                private int is_new;         //全新 1 = 全新 0非全新
                private int is_can_buy;     //可以购买 1 = 可以购买 0非
                private int is_product;     //已在购物车 1=已在购物车 0非
                private int is_favorite;    //收藏 1 = 已收藏 0  未收藏
                private String app_url;     //跳转url
                /**
                 * An int flag; a missing key leaves it at 0.
                 */
                private int is_living;

                public int getIs_living() {
                    return is_living;
                }

                public void setIs_living(int is_living) {
                    this.is_living = is_living;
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

                public String getVideo_id() {
                    return video_id;
                }

                public void setVideo_id(String video_id) {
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

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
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

                public int getIs_can_buy() {
                    return is_can_buy;
                }

                public void setIs_can_buy(int is_can_buy) {
                    this.is_can_buy = is_can_buy;
                }

                public int getIs_product() {
                    return is_product;
                }

                public void setIs_product(int is_product) {
                    this.is_product = is_product;
                }

                public int getIs_favorite() {
                    return is_favorite;
                }

                public void setIs_favorite(int is_favorite) {
                    this.is_favorite = is_favorite;
                }

                public String getApp_url() {
                    return app_url;
                }

                public void setApp_url(String app_url) {
                    this.app_url = app_url;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }
            }
        }

        /**
         * Non-static like LivingScheduleBean, so each instance belongs to a DataBean.
         */
        public class ConsignmentNoviceBanner extends HomeBaseResponse {
            private List<HomeItemData> item_data;

            public List<HomeItemData> getItem_data() {
                return item_data;
            }

            public void setItem_data(List<HomeItemData> item_data) {
                this.item_data = item_data;
            }
        }

        /**
         * Holds three title and image pairs plus is_show. It extends HomeBaseResponse but has no
         * item list.
         */
        public class LeekBean extends HomeBaseResponse {
            private String guide_title;
            private String guide_img;
            private String transfer_title;
            private String transfer_img;
            private String welfare_title;
            private String welfare_img;
            /**
             * The explicit 0 is the same default an int gets anyway, so a missing is_show reads as
             * 0 whether or not a mapper runs this initializer.
             */
            private int is_show = 0;

            public int getIs_show() {
                return is_show;
            }

            public void setIs_show(int is_show) {
                this.is_show = is_show;
            }

            public String getWelfare_title() {
                return welfare_title;
            }

            public void setWelfare_title(String welfare_title) {
                this.welfare_title = welfare_title;
            }

            public String getWelfare_img() {
                return welfare_img;
            }

            public void setWelfare_img(String welfare_img) {
                this.welfare_img = welfare_img;
            }

            public String getGuide_title() {
                return guide_title;
            }

            public void setGuide_title(String guide_title) {
                this.guide_title = guide_title;
            }

            public String getGuide_img() {
                return guide_img;
            }

            public void setGuide_img(String guide_img) {
                this.guide_img = guide_img;
            }

            public String getTransfer_title() {
                return transfer_title;
            }

            public void setTransfer_title(String transfer_title) {
                this.transfer_title = transfer_title;
            }

            public String getTransfer_img() {
                return transfer_img;
            }

            public void setTransfer_img(String transfer_img) {
                this.transfer_img = transfer_img;
            }
        }
    }

    /**
     * An inner class of HomeResponse, not of DataBean. Because HomeResponse is Serializable,
     * serializing a ShareBean also writes its enclosing HomeResponse.
     */
    public class ShareBean implements Serializable {

        /**
         * Four strings describing shared content; each is null when the reply leaves it out.
         */
        private String share_title;
        private String share_desc;
        private String share_image;
        private String share_url;

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        public String getShare_image() {
            return share_image;
        }

        public void setShare_image(String share_image) {
            this.share_image = share_image;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
    }
}
