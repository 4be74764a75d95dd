/*
 * Describes one reply for a consignment sale page: a returnCode plus a DataBean that bundles a
 * member count, image lists, entries in an accept list, banners, brand logos grouped in lists,
 * order notes and a banner keyed by template. Unlike the beans that extend BaseCallBackBean, it
 * declares its own returnCode. Every member is read through a getter and no code here fills any
 * field, so each one is null or 0 until set from outside. All nested types are static, so each can
 * be created without an outer instance.
 */
package live.feiyu.app.bean;

import java.util.List;

public class ConsignForSaleRes {
    /**
     * This is a primitive int, so a missing value reads as 0 and cannot be told apart from a real
     * 0.
     */
    private int returnCode;
    private DataBean data;

    public int getReturnCode() {
        return returnCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * member_num is held as a String, so any numeric use needs parsing, and Integer.parseInt
         * throws NumberFormatException on null or non-digit text.
         */
        private String member_num;
        private StaticData static_data;
        private List<AcceptData> accept;
        private List<AddBanner> banner_list;
        /**
         * This is a two-level list: each DefaultBrandList wraps its own brand list. Collecting
         * every logo therefore means walking the outer list and then each inner list, skipping
         * inner lists that are null.
         */
        private List<DefaultBrandList> default_brand_list;
        private List<MpOrderList> mp_order_list;
        /**
         * This is a single object, not a list. Its item_data uses HomeItemData rather than a type
         * nested in this file.
         */
        private ConsignmentNoviceBanner consignment_novice_banner;

        public String getMember_num() {
            return member_num;
        }

        public StaticData getStatic_data() {
            return static_data;
        }

        public List<AcceptData> getAccept() {
            return accept;
        }

        public List<AddBanner> getBanner_list() {
            return banner_list;
        }

        public List<DefaultBrandList> getDefault_brand_list() {
            return default_brand_list;
        }

        public List<MpOrderList> getMp_order_list() {
            return mp_order_list;
        }

        public ConsignmentNoviceBanner getConsignment_novice_banner() {
            return consignment_novice_banner;
        }

        /**
         * Holds three independent String lists whose lengths need not match, so index each one on
         * its own.
         */
        public static class StaticData {
            private List<String> anchor_imgs;
            private List<String> scheme_img;
            private List<String> price_comparison_imgs;

            public List<String> getAnchor_imgs() {
                return anchor_imgs;
            }

            public List<String> getScheme_img() {
                return scheme_img;
            }

            public List<String> getPrice_comparison_imgs() {
                return price_comparison_imgs;
            }
        }

        /**
         * One entry in the accept list. add_time is a String, so ordering entries or doing date
         * math needs parsing first.
         */
        public static class AcceptData {
            private String image;
            private String nick_name;
            private String area;
            private String label;
            private String desc;
            private String add_time;

            public String getImage() {
                return image;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getArea() {
                return area;
            }

            public String getLabel() {
                return label;
            }

            public String getDesc() {
                return desc;
            }

            public String getAdd_time() {
                return add_time;
            }
        }

        /**
         * Pairs an image with app_url. This class neither checks nor parses app_url.
         */
        public static class AddBanner {
            private String image;
            private String app_url;

            public String getImage() {
                return image;
            }

            public String getApp_url() {
                return app_url;
            }
        }

        /**
         * Wrapping each brand list in its own object is what produces the nesting described for
         * default_brand_list.
         */
        public static class DefaultBrandList {
            private List<Brand> brand;

            public List<Brand> getBrand() {
                return brand;
            }
        }

        /**
         * Declared directly in DataBean rather than inside DefaultBrandList, even though only
         * DefaultBrandList refers to it here.
         */
        public static class Brand {
            private String brand_logo_image;

            public String getBrand_logo_image() {
                return brand_logo_image;
            }
        }

        /**
         * template_id is a String, so compare it with equals.
         */
        public static class ConsignmentNoviceBanner {
            private String template_id;
            private List<HomeItemData> item_data;

            public String getTemplate_id() {
                return template_id;
            }

            public List<HomeItemData> getItem_data() {
                return item_data;
            }
        }

        /**
         * One note in the mp_order_list feed. Every field is a String and may be null.
         */
        public static class MpOrderList {
            private String nick_name;
            private String city_name;
            private String note;
            private String avatar_img;

            public String getNick_name() {
                return nick_name;
            }

            public String getCity_name() {
                return city_name;
            }

            public String getNote() {
                return note;
            }

            public String getAvatar_img() {
                return avatar_img;
            }
        }
    }
}
