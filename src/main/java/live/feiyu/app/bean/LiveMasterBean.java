/*
 * Top-level holder for the id, org_1_id, nick_name and avatar_image_thumb strings. It has the same
 * simple name as HomeResponse.DataBean.LiveMasterBean, which is a different type that wraps a list
 * of HomeItemData. Imports and qualified names decide which one a file uses.
 */
package live.feiyu.app.bean;

public class LiveMasterBean {

    private String id;
    private String org_1_id;
    private String nick_name;
    private String avatar_image_thumb;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrg_1_id() {
        return org_1_id;
    }

    public void setOrg_1_id(String org_1_id) {
        this.org_1_id = org_1_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getAvatar_image_thumb() {
        return avatar_image_thumb;
    }

    public void setAvatar_image_thumb(String avatar_image_thumb) {
        this.avatar_image_thumb = avatar_image_thumb;
    }
}
