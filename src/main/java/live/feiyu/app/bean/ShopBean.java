/*
 * Holds a shop page as one tree: two int codes and a data object made of a carousel of images, a
 * categorys object, a condition object (brands as a hot list plus lists grouped by first
 * character, and quality levels), a product object, an info block with a title and its own
 * carousel, share texts and a cwmService entry. Every nested type declared here implements
 * Serializable, because Java serialization of the root walks all non-transient fields and fails on
 * any value whose class does not. The getters only return stored references and no setters exist,
 * so nothing here changes a value once it is filled.
 */
package live.feiyu.app.bean;

import java.io.Serializable;
import java.util.List;

public class ShopBean implements Serializable {
    /**
     * Two separate int codes; both stay 0 when absent, so a missing value cannot be told from a
     * real 0.
     */
    private int returnCode;
    private int code;
    /**
     * Null when not filled; every getter chain that starts from getData() must check it first.
     */
    private ShopData data;

    public int getReturnCode() {
        return returnCode;
    }

    public int getCode() {
        return code;
    }

    public ShopData getData() {
        return data;
    }

    public static class ShopData implements Serializable {
        private Carousel carousel;
        private Categorys categorys;
        private Condition condition;
        private Product product;
        private DataInfo data_info;
        private Share share;
        /**
         * Borrows a nested type from MineNewRes, so changes to that type reshape this bean too.
         */
        private MineNewRes.CwmServiceWechat cwmService;

        public Carousel getCarousel() {
            return carousel;
        }

        public Categorys getCategorys() {
            return categorys;
        }

        public Condition getCondition() {
            return condition;
        }

        public Product getProduct() {
            return product;
        }

        public DataInfo getData_info() {
            return data_info;
        }

        public Share getShare() {
            return share;
        }

        public MineNewRes.CwmServiceWechat getCwmService() {
            return cwmService;
        }

        public static class DataInfo implements Serializable {
            private String title;
            /**
             * Shares its element type with MineNewRes, unlike the top-level carousel, which uses
             * Carousel.ItemData.
             */
            private List<MineNewRes.DataBean.BannerMyBean> carousel;

            public String getTitle() {
                return title;
            }

            public List<MineNewRes.DataBean.BannerMyBean> getCarousel() {
                return carousel;
            }
        }

        public static class Share implements Serializable {
            private String share_title;
            private String share_desc;
            private String share_image;
            private String share_url;

            public String getShare_title() {
                return share_title;
            }

            public String getShare_desc() {
                return share_desc;
            }

            public String getShare_image() {
                return share_image;
            }

            public String getShare_url() {
                return share_url;
            }
        }

        public static class Carousel implements Serializable {
            private List<ItemData> item_data;

            public List<ItemData> getItem_data() {
                return item_data;
            }

            /**
             * Width and height are strings, so layout code must parse them and handle a missing or
             * non-numeric value.
             */
            public static class ItemData implements Serializable {
                private String image;
                private String app_url;
                private String width;
                private String height;

                public String getImage() {
                    return image;
                }

                public String getApp_url() {
                    return app_url;
                }

                public String getWidth() {
                    return width;
                }

                public String getHeight() {
                    return height;
                }
            }
        }

        public static class Condition implements Serializable {
            private Brands brands;
            private List<Levels> quality_level;

            public Brands getBrands() {
                return brands;
            }

            public List<Levels> getQuality_level() {
                return quality_level;
            }

            public static class Brands implements Serializable {
                private ItemData item_data;

                public ItemData getItem_data() {
                    return item_data;
                }

                /**
                 * A second class named ItemData, unrelated to Carousel.ItemData; qualify or import
                 * it carefully so the two are not swapped.
                 */
                public static class ItemData implements Serializable {
                    /**
                     * hot is a flat brand list; sort groups brand lists under one first_char each.
                     */
                    private List<Hot> hot;
                    private List<Sort> sort;

                    public List<Hot> getHot() {
                        return hot;
                    }

                    public List<Sort> getSort() {
                        return sort;
                    }

                    public static class Hot implements Serializable {
                        /**
                         * A string here, while BrandList.brand_id is an int; matching a hot brand
                         * to a sorted one needs a conversion, e.g. "12" to 12.
                         */
                        private String brand_id;
                        private String name;
                        private String logo_image;

                        public String getBrand_id() {
                            return brand_id;
                        }

                        public String getName() {
                            return name;
                        }

                        public String getLogo_image() {
                            return logo_image;
                        }
                    }

                    public static class Sort implements Serializable {
                        /**
                         * Each BrandList also carries a first_char; nothing here checks that it
                         * equals this one.
                         */
                        private String first_char;
                        private List<BrandList> brand_list;

                        public String getFirst_char() {
                            return first_char;
                        }

                        public List<BrandList> getBrand_list() {
                            return brand_list;
                        }

                        public static class BrandList implements Serializable {
                            /**
                             * An int, so it reads 0 when the key is absent.
                             */
                            private int brand_id;
                            private String name;
                            private String first_char;

                            public int getBrand_id() {
                                return brand_id;
                            }

                            public String getName() {
                                return name;
                            }

                            public String getFirst_char() {
                                return first_char;
                            }
                        }
                    }
                }
            }
        }
    }
}
