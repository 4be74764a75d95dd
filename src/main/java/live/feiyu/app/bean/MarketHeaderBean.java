/*
 * Gathers the sections of a market page header: a carousel that uses ShopBean's item type, an
 * activity entry, brands, coupons, four NewData blocks and a private live block. NewData and
 * PrivateLiveBean both hold Product.ItemData lists, so products in those sections share one type.
 * Each section is independent, and any getter may return null when its section is absent.
 */
package live.feiyu.app.bean;

import java.util.List;

public class MarketHeaderBean {
    /**
     * Uses ShopBean.ShopData.Carousel.ItemData, three levels deep, so changes to that nested type
     * affect this carousel too.
     */
    private List<ShopBean.ShopData.Carousel.ItemData> carousel;
    private ActivityEnter activity_enter;
    private List<MarketBrandBean> brands;
    private List<CouponsBean> my_coupons;
    /**
     * These are four separate fields of one type rather than a list, so code that handles them in
     * turn must call each getter, from getNew_data1 through getNew_data4.
     */
    private NewData new_data1;
    private NewData new_data2;
    private NewData new_data3;
    private NewData new_data4;
    private PrivateLiveBean private_live;

    public List<ShopBean.ShopData.Carousel.ItemData> getCarousel() {
        return carousel;
    }

    public ActivityEnter getActivity_enter() {
        return activity_enter;
    }

    public List<MarketBrandBean> getBrands() {
        return brands;
    }

    public List<CouponsBean> getMy_coupons() {
        return my_coupons;
    }

    public NewData getNew_data1() {
        return new_data1;
    }

    public NewData getNew_data2() {
        return new_data2;
    }

    public NewData getNew_data3() {
        return new_data3;
    }

    public NewData getNew_data4() {
        return new_data4;
    }

    public PrivateLiveBean getPrivate_live() {
        return private_live;
    }

    public static class ActivityEnter {
        /**
         * Uses the ItemData nested in this class, not Product.ItemData.
         */
        private List<ItemData> item_data;

        public List<ItemData> getItem_data() {
            return item_data;
        }
    }

    public static class NewData {
        private String title;
        /**
         * status is a String, so test it as text.
         */
        private String status;
        private String data_img;
        private List<Product.ItemData> data;

        public String getTitle() {
            return title;
        }

        public String getStatus() {
            return status;
        }

        public String getData_img() {
            return data_img;
        }

        public List<Product.ItemData> getData() {
            return data;
        }
    }

    /**
     * An entry in the activity block. name, image, url and category are all Strings with no
     * checks.
     */
    public static class ItemData {
        private String name;
        private String image;
        private String url;
        private String category;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public String getCategory() {
            return category;
        }
    }

    public static class PrivateLiveBean {
        private String title1;
        private String title2;
        /**
         * is_show is an int, so an absent value reads as 0, the same as an explicit 0.
         */
        private int is_show;
        private List<Product.ItemData> product_array;

        public String getTitle1() {
            return title1;
        }

        public String getTitle2() {
            return title2;
        }

        public int getIs_show() {
            return is_show;
        }

        public List<Product.ItemData> getProduct_array() {
            return product_array;
        }
    }
}
