/*
 * Holds one selectable group: its key, display name, the id currently chosen, and the list of
 * ParameterBean options that belong to it. Both classes implement Serializable. They only store
 * and return values through getters and setters, with no checks or other logic. Because
 * ParameterBean is an inner class, each option is tied to the SKUBean instance that created it.
 */
package live.feiyu.app.bean;

import java.io.Serializable;
import java.util.List;

public class SKUBean implements Serializable {
    private String key;
    /**
     * Starts as an empty string, not null, so reading it before any setSelectedId call returns "".
     * It becomes null only if null is passed to the setter.
     */
    private String selectedId = "";
    private String name;
    /**
     * Null until setList is called. The getter returns this same list reference, so changes made
     * through it also change this object.
     */
    private List<ParameterBean> list;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ParameterBean> getList() {
        return list;
    }

    public void setList(List<ParameterBean> list) {
        this.list = list;
    }

    /**
     * This is a non-static inner class, so an instance can only be created from an existing
     * SKUBean (outer.new ParameterBean()). It keeps a hidden reference to that SKUBean, so
     * serializing an option also serializes its enclosing SKUBean.
     */
    public class ParameterBean implements Serializable{

        /**
         * Every field here is a String, including order_num and is_deleted, so callers that need
         * numbers or flags must parse them. Each field stays null until its setter runs.
         */
        private String id;
        private String base_spu_id;
        private String val_type;
        private String val;
        private String val_append;
        private String sku_type;
        private String order_num;
        private String is_deleted;
        private String delete_time;
        private String delete_admin_id;
        private String real_val;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBase_spu_id() {
            return base_spu_id;
        }

        public void setBase_spu_id(String base_spu_id) {
            this.base_spu_id = base_spu_id;
        }

        public String getVal_type() {
            return val_type;
        }

        public void setVal_type(String val_type) {
            this.val_type = val_type;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }

        public String getVal_append() {
            return val_append;
        }

        public void setVal_append(String val_append) {
            this.val_append = val_append;
        }

        public String getSku_type() {
            return sku_type;
        }

        public void setSku_type(String sku_type) {
            this.sku_type = sku_type;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public String getIs_deleted() {
            return is_deleted;
        }

        public void setIs_deleted(String is_deleted) {
            this.is_deleted = is_deleted;
        }

        public String getDelete_time() {
            return delete_time;
        }

        public void setDelete_time(String delete_time) {
            this.delete_time = delete_time;
        }

        public String getDelete_admin_id() {
            return delete_admin_id;
        }

        public void setDelete_admin_id(String delete_admin_id) {
            this.delete_admin_id = delete_admin_id;
        }

        public String getReal_val() {
            return real_val;
        }

        public void setReal_val(String real_val) {
            this.real_val = real_val;
        }
    }
}
