/*
 * Holds one data object with five parts: a header with level names, links and three score values;
 * a redbag block of status and related strings; a cashback block with texts, a link and image
 * strings; an exchange block with my_score and products that each carry a need_score; and a list
 * of titled image groups. Every leaf value is a string, so nothing is parsed or checked here.
 * Getters return stored references and no setters exist.
 */
package live.feiyu.app.bean;

import java.util.List;

public class WelfareRes extends BaseCallBackBean {
    /**
     * Null when not filled; check it before reading any block.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Each block is its own nested type and may be null when absent.
     */
    public static class DataBean {
        private HeaderBean header;
        private RedbagBean redbag;
        private CashbackBean cashback;
        private ExchangeBean exchange;
        /**
         * act is the only list at this level; null when absent.
         */
        private List<ActBean> act;

        public HeaderBean getHeader() {
            return header;
        }

        public RedbagBean getRedbag() {
            return redbag;
        }

        public CashbackBean getCashback() {
            return cashback;
        }

        public ExchangeBean getExchange() {
            return exchange;
        }

        public List<ActBean> getAct() {
            return act;
        }

        /**
         * Twelve header strings, including the current score and a min and max.
         */
        public static class HeaderBean {
            private String title;
            private String avatar;
            private String vip_name;
            private String next_vip_name;
            private String header_bg;
            private String score_title;
            private String sub_title_1;
            private String sub_title_2;
            private String app_url;
            /**
             * All three are strings, so a caller placing the current score within the range must
             * parse them first.
             */
            private String current_face_score;
            private String face_score_min;
            private String face_score_max;

            public String getTitle() {
                return title;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getVip_name() {
                return vip_name;
            }

            public String getNext_vip_name() {
                return next_vip_name;
            }

            public String getHeader_bg() {
                return header_bg;
            }

            public String getScore_title() {
                return score_title;
            }

            public String getSub_title_1() {
                return sub_title_1;
            }

            public String getSub_title_2() {
                return sub_title_2;
            }

            public String getApp_url() {
                return app_url;
            }

            public String getCurrent_face_score() {
                return current_face_score;
            }

            public String getFace_score_min() {
                return face_score_min;
            }

            public String getFace_score_max() {
                return face_score_max;
            }
        }

        /**
         * Ten strings; even status and is_out are text, not numbers or booleans.
         */
        public static class RedbagBean {
            private String id;
            private String title;
            private String pre_title;
            private String sub_title;
            private String status;
            /**
             * status and status_str are separate fields; nothing here keeps them consistent.
             */
            private String status_str;
            private String is_out;
            private String druation;
            /**
             * next_id is a string held apart from id; nothing here relates the two.
             */
            private String next_id;
            /**
             * my_reminder is a string like the rest; test it as text.
             */
            private String my_reminder;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPre_title() {
                return pre_title;
            }

            public String getSub_title() {
                return sub_title;
            }

            public String getStatus() {
                return status;
            }

            public String getStatus_str() {
                return status_str;
            }

            public String getIs_out() {
                return is_out;
            }

            public String getDruation() {
                return druation;
            }

            public String getNext_id() {
                return next_id;
            }

            public String getMy_reminder() {
                return my_reminder;
            }
        }

        /**
         * Texts, a cashback value, a link and an image list.
         */
        public static class CashbackBean {
            private String title;
            private String sub_title;
            private String bottom_title;
            /**
             * cashback shares its name with the block but is only a string value inside it.
             */
            private String cashback;
            private String app_url;
            /**
             * Plain strings, unlike ActBean.ImagesBean, which pairs each url with an app_url.
             */
            private List<String> images;

            public String getTitle() {
                return title;
            }

            public String getSub_title() {
                return sub_title;
            }

            public String getBottom_title() {
                return bottom_title;
            }

            public String getCashback() {
                return cashback;
            }

            public String getApp_url() {
                return app_url;
            }

            public List<String> getImages() {
                return images;
            }
        }

        public static class ExchangeBean {
            private String title;
            /**
             * my_score and ProductBean.need_score are both strings; compare them as numbers, since
             * as text "90" sorts after "100".
             */
            private String my_score;
            private List<ProductBean> product;

            public String getTitle() {
                return title;
            }

            public String getMy_score() {
                return my_score;
            }

            public List<ProductBean> getProduct() {
                return product;
            }

            /**
             * A product type local to ExchangeBean, separate from the other ProductBean classes in
             * the package.
             */
            public static class ProductBean {
                private String image;
                private String level_iocn;
                private String title;
                private String need_score;
                private String market_price_title;
                /**
                 * market_price and its title are separate strings; neither is computed from
                 * need_score.
                 */
                private String market_price;
                private String product_tip;
                /**
                 * app_url, like the other links here, is an unchecked string.
                 */
                private String app_url;

                public String getImage() {
                    return image;
                }

                public String getLevel_iocn() {
                    return level_iocn;
                }

                public String getTitle() {
                    return title;
                }

                public String getNeed_score() {
                    return need_score;
                }

                public String getMarket_price_title() {
                    return market_price_title;
                }

                public String getMarket_price() {
                    return market_price;
                }

                public String getProduct_tip() {
                    return product_tip;
                }

                public String getApp_url() {
                    return app_url;
                }
            }
        }

        /**
         * One titled group; its images list may be null or empty.
         */
        public static class ActBean {
            private String title;
            private List<ImagesBean> images;

            public String getTitle() {
                return title;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            public static class ImagesBean {
                /**
                 * url and app_url are two separate strings per image.
                 */
                private String url;
                private String app_url;

                public String getUrl() {
                    return url;
                }

                public String getApp_url() {
                    return app_url;
                }
            }
        }
    }
}
