/*
 * Holds the options behind a user's need request as a tree of plain data holders. The tree has
 * three parts: brand info with its series, a list of basic categories each carrying child items
 * and colour/texture relation lists, and a block of further settings such as expansion flags,
 * budget and deadline choices. Every nested type is a non-static inner class, so each instance
 * keeps a reference to an enclosing MyNeedBean, and code outside this class must create one
 * through an outer instance (outer.new BasicsData()). CommenItem is the shared leaf used for
 * series, children, relation lists and deadlines. The getters and setters store and return values
 * as given, with no validation, defaulting or copying.
 */
package live.feiyu.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure; adding or
 * removing a member changes it, and previously serialized copies then fail to deserialize.
 * Serializing an instance also writes every nested object it holds, so each of those must be
 * Serializable too.
 */
public class MyNeedBean implements Serializable {
    private BrandInfo brandInfo;
    /**
     * Stays null until set; the list keeps the order it was given in.
     */
    private List<BasicsData> basics;
    private MoreData more;

    public BrandInfo getBrandInfo() {
        return brandInfo;
    }

    public void setBrandInfo(BrandInfo brandInfo) {
        this.brandInfo = brandInfo;
    }

    /**
     * Returns the stored list itself, so a caller that adds to or removes from it changes this
     * bean's contents directly.
     */
    public List<BasicsData> getBasics() {
        return basics;
    }

    public void setBasics(List<BasicsData> basics) {
        this.basics = basics;
    }

    public MoreData getMore() {
        return more;
    }

    public void setMore(MoreData more) {
        this.more = more;
    }
    /**
     * Names one brand and the series offered under it; brand_series holds CommenItem entries whose
     * is_checked string can mark which series are chosen.
     */
    public class BrandInfo implements Serializable {
        private String brand_id;
        private String brand_name;
        private List<CommenItem> brand_series;

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public List<CommenItem> getBrand_series() {
            return brand_series;
        }

        public void setBrand_series(List<CommenItem> brand_series) {
            this.brand_series = brand_series;
        }
    }
    /**
     * Every flag here is a String such as "0" or "1", so compare by content (e.g.
     * "1".equals(status)), not with ==; an unset flag is null rather than "0".
     */
    public class MoreData implements Serializable {
        private String status;    //是否愿意接受羽劳奖  0 不愿意  1愿意
        private String texture_expand; //   1扩展0不扩展
        private String color_expand; //    0 不扩展  1扩展
        private String budget; //预算   1预算   0 不预算
        /**
         * Kept as text; a caller that needs a number must parse it and handle null or a
         * non-numeric value.
         */
        private String rise_percentage; // 涨幅, 定价/你的最低心理价格对应百分比
        /**
         * Unlike NeedListBean.NeedData, where deadline is one string, this holds a list of
         * selectable CommenItem choices.
         */
        private List<CommenItem> deadline; // 截止日期
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTexture_expand() {
            return texture_expand;
        }

        public void setTexture_expand(String texture_expand) {
            this.texture_expand = texture_expand;
        }

        public String getColor_expand() {
            return color_expand;
        }

        public void setColor_expand(String color_expand) {
            this.color_expand = color_expand;
        }

        public String getBudget() {
            return budget;
        }

        public void setBudget(String budget) {
            this.budget = budget;
        }

        public String getRise_percentage() {
            return rise_percentage;
        }

        public void setRise_percentage(String rise_percentage) {
            this.rise_percentage = rise_percentage;
        }

        public List<CommenItem> getDeadline() {
            return deadline;
        }

        public void setDeadline(List<CommenItem> deadline) {
            this.deadline = deadline;
        }

    }

    /**
     * One basic category, such as a colour or texture group, shown with a default and a selected
     * icon. The category can carry both a nested child list and a relation block.
     */
    public class BasicsData implements Serializable {
        private String id;
        private String images_default;// 默认图标
        private String images_select;// 选中图标
        private String name;
        /**
         * Being an int, this reads 0 (unchecked) when never set, whereas CommenItem.is_checked is
         * a String and reads null in the same case.
         */
        private int is_checked;    //  1选中   0取消
        private List<CommenItem> child;//里面还有一层数据
        /**
         * May be null when a category has no colour or texture relations, so check before reading
         * its lists.
         */
        private RelationData relation;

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIs_checked() {
            return is_checked;
        }

        public void setIs_checked(int is_checked) {
            this.is_checked = is_checked;
        }

        public List<CommenItem> getChild() {
            return child;
        }

        public void setChild(List<CommenItem> child) {
            this.child = child;
        }

        public RelationData getRelation() {
            return relation;
        }

        public void setRelation(RelationData relation) {
            this.relation = relation;
        }
    }

    /**
     * Groups two independent relation lists, one for colour and one for texture; either side may
     * be null on its own.
     */
    public class RelationData implements Serializable {
        private RelationChildData color_relation;
        private RelationChildData texture_relation;

        public RelationChildData getColor_relation() {
            return color_relation;
        }

        public void setColor_relation(RelationChildData color_relation) {
            this.color_relation = color_relation;
        }

        public RelationChildData getTexture_relation() {
            return texture_relation;
        }

        public void setTexture_relation(RelationChildData texture_relation) {
            this.texture_relation = texture_relation;
        }
    }

    /**
     * A titled list of related items; relation_name labels the group and relation_list holds its
     * entries in order.
     */
    public class RelationChildData implements Serializable {
        private String relation_name;
        private List<CommenItem> relation_list;

        public String getRelation_name() {
            return relation_name;
        }

        public void setRelation_name(String relation_name) {
            this.relation_name = relation_name;
        }

        public List<CommenItem> getRelation_list() {
            return relation_list;
        }

        public void setRelation_list(List<CommenItem> relation_list) {
            this.relation_list = relation_list;
        }
    }

    /**
     * Does not implement Serializable, so Java serialization of an instance throws
     * NotSerializableException, unlike the other nested types here.
     */
    public class MyNeedGetLable {
        private List<CommenItem> data;

        public List<CommenItem> getData() {
            return data;
        }

        public void setData(List<CommenItem> data) {
            this.data = data;
        }
    }

    /**
     * Leaf item shared across this tree; is_checked is a String, so compare it with equals and
     * expect null when it was never set.
     */
    public class CommenItem implements Serializable {
        private String name;
        private String id;
        private String is_checked;    //      标签使用    1选中   0取消

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIs_checked() {
            return is_checked;
        }

        public void setIs_checked(String is_checked) {
            this.is_checked = is_checked;
        }
    }

}
