/*
 * Wraps a list of need records, each a flat set of display strings. A record covers series and
 * type names, status, product count, deadline, budget range, and colour and texture names with
 * their expansion and dimension values. NeedData is a non-static inner class, so each record holds
 * a reference to its NeedListBean, and outside code must create one through an outer instance.
 * Neither class is Serializable, and every value, counts and flags included, is a String that may
 * be null.
 */
package live.feiyu.app.bean;

import java.util.List;

public class NeedListBean {
    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private List<NeedData> data;

    public List<NeedData> getData() {
        return data;
    }

    public void setData(List<NeedData> data) {
        this.data = data;
    }

    /**
     * A single need entry; only stores values, with no checks on how fields relate, such as
     * whether an expansion flag matches its name.
     */
    public class NeedData {
        private String id;
        private String add_time;
        private String series_name;
        private String english_name;
        private String type_name;
        private String status_name;
        /**
         * The only camelCase field among snake_case ones; it is a String, so parse it before
         * numeric use and handle null.
         */
        private String productCount;
        /**
         * One string here, unlike the list of choices in MyNeedBean.MoreData.deadline.
         */
        private String deadline;
        private String budget_range;//预算
        private String color_name;//颜色维度
        /**
         * Stored as text; compare by content with equals rather than ==.
         */
        private String color_expand;//颜色扩展
        private String texture_name;
        private String texture_expand;
        /**
         * A String flag, so it is null when unset rather than a default value.
         */
        private String is_look;
        /**
         * Kept separate from color_name; both are plain strings, and nothing here derives one from
         * the other.
         */
        private String color_dimension;
        private String texture_dimension;

        public String getColor_dimension() {
            return color_dimension;
        }

        public void setColor_dimension(String color_dimension) {
            this.color_dimension = color_dimension;
        }

        public String getTexture_dimension() {
            return texture_dimension;
        }

        public void setTexture_dimension(String texture_dimension) {
            this.texture_dimension = texture_dimension;
        }

        public String getIs_look() {
            return is_look;
        }

        public void setIs_look(String is_look) {
            this.is_look = is_look;
        }

        public String getSeries_name() {
            return series_name;
        }

        public void setSeries_name(String series_name) {
            this.series_name = series_name;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getProductCount() {
            return productCount;
        }

        public void setProductCount(String productCount) {
            this.productCount = productCount;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public String getDeadline() {
            return deadline;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public String getColor_name() {
            return color_name;
        }

        public void setColor_name(String color_name) {
            this.color_name = color_name;
        }

        public String getColor_expand() {
            return color_expand;
        }

        public void setColor_expand(String color_expand) {
            this.color_expand = color_expand;
        }

        public String getTexture_name() {
            return texture_name;
        }

        public void setTexture_name(String texture_name) {
            this.texture_name = texture_name;
        }

        public String getTexture_expand() {
            return texture_expand;
        }

        public void setTexture_expand(String texture_expand) {
            this.texture_expand = texture_expand;
        }

        public String getBudget_range() {
            return budget_range;
        }

        public void setBudget_range(String budget_range) {
            this.budget_range = budget_range;
        }

        public String getEnglish_name() {
            return english_name;
        }

        public void setEnglish_name(String english_name) {
            this.english_name = english_name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
    }
}
