/*
 * Holds a preference payload: an award flag, two display texts, a sex value, a list of liked
 * brands and a list of liked parent types, each type carrying a selection mark. It has only field
 * accessors and no logic, and unlike the schedule response beans it does not implement
 * Serializable.
 */
package live.feiyu.app.bean;

import java.util.List;

public class LoveFilesBean {

    private String is_receive_award;   // 是否领取推送大礼包
    private String text;
    private String user_sex;
    private String submit_text;
    private List<MarketBrandBean> like_brands;
    /**
     * Null until set. The setter keeps the caller's list as is, so that list and this bean share
     * later edits.
     */
    private List<LikeParentYypes> like_parent_types;

    public String getIs_receive_award() {
        return is_receive_award;
    }

    public void setIs_receive_award(String is_receive_award) {
        this.is_receive_award = is_receive_award;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(String user_sex) {
        this.user_sex = user_sex;
    }

    public String getSubmit_text() {
        return submit_text;
    }

    public void setSubmit_text(String submit_text) {
        this.submit_text = submit_text;
    }

    public List<MarketBrandBean> getLike_brands() {
        return like_brands;
    }

    public void setLike_brands(List<MarketBrandBean> like_brands) {
        this.like_brands = like_brands;
    }

    public List<LikeParentYypes> getLike_parent_types() {
        return like_parent_types;
    }

    public void setLike_parent_types(List<LikeParentYypes> like_parent_types) {
        this.like_parent_types = like_parent_types;
    }

    /**
     * Non-static inner class: each entry keeps a reference to its enclosing LoveFilesBean, and
     * code outside needs outer.new LikeParentYypes() to create one.
     */
    public class LikeParentYypes {
        private String id;
        private String name;
        /**
         * An int mark that is 0 when unset; nothing here limits it to 0 or 1.
         */
        private int is_selected;

        public int getIs_selected() {
            return is_selected;
        }

        public void setIs_selected(int is_selected) {
            this.is_selected = is_selected;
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
    }


}
