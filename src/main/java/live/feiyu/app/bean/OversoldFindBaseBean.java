/*
 * Holds one page of oversold listings: the list of OversoldFindBean items, a total count kept as
 * text, and a SearchConditionBean with the quality and brand filter options. Brand options are
 * grouped into Sort entries, each with a first character and the brands under it. The classes only
 * store and return references. Nothing here filters, counts or sorts.
 */
package live.feiyu.app.bean;

import java.io.Serializable;
import java.util.List;

public class OversoldFindBaseBean {
    /**
     * The stored reference is returned as is. It is null until set and may be empty.
     */
    private List<OversoldFindBean> list;//超卖列表

    public List<OversoldFindBean> getList() {
        return list;
    }

    public void setList(List<OversoldFindBean> list) {
        this.list = list;
    }

    /**
     * The total is held as a String and set apart from list, so it need not match list.size().
     * Parse it before any numeric use.
     */
    private String count;//总商品数量

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    private SearchConditionBean searchList;//筛选

    public SearchConditionBean getSearchList() {
        return searchList;
    }

    public void setSearchList(SearchConditionBean searchList) {
        this.searchList = searchList;
    }

    /**
     * An inner class, so it needs an enclosing OversoldFindBaseBean to be created. The field
     * holding it is null until setSearchList is called.
     */
    public class SearchConditionBean {
        private List<Levels2> quality;
        private List<Sort> brand;

        public List<Levels2> getQuality() {
            return quality;
        }

        public void setQuality(List<Levels2> quality) {
            this.quality = quality;
        }

        public List<Sort> getBrand() {
            return brand;
        }

        public void setBrand(List<Sort> brand) {
            this.brand = brand;
        }
    }

    /**
     * An inner class that groups brands under first_char. No code here checks that each brand's
     * own first_char matches the group's.
     */
    public class Sort implements Serializable {
        private String first_char;
        /**
         * The elements are the BrandList type nested in ShopBean, so the brand shape here is
         * shared with that type.
         */
        private List<ShopBean.ShopData.Condition.Brands.ItemData.Sort.BrandList> brand_list;

        public String getFirst_char() {
            return first_char;
        }

        public void setFirst_char(String first_char) {
            this.first_char = first_char;
        }

        public List<ShopBean.ShopData.Condition.Brands.ItemData.Sort.BrandList> getBrand_list() {
            return brand_list;
        }

        public void setBrand_list(List<ShopBean.ShopData.Condition.Brands.ItemData.Sort.BrandList> brand_list) {
            this.brand_list = brand_list;
        }

        public class BrandList implements Serializable {
            private int brand_id;
            private String name;
            private String first_char;
            private String logo_image;
            private String is_selected;

            public int getBrand_id() {
                return brand_id;
            }

            public void setBrand_id(int brand_id) {
                this.brand_id = brand_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getFirst_char() {
                return first_char;
            }

            public void setFirst_char(String first_char) {
                this.first_char = first_char;
            }

            public String getLogo_image() {
                return logo_image;
            }

            public void setLogo_image(String logo_image) {
                this.logo_image = logo_image;
            }

            public String getIs_selected() {
                return is_selected;
            }

            public void setIs_selected(String is_selected) {
                this.is_selected = is_selected;
            }
        }
    }
}
