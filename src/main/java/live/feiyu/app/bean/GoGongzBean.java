/*
 * Holds the data for a popup that sends the user either to a customer-service link or to a WeChat
 * official account, as fields with plain getters and setters and no logic. Two int fields,
 * has_kefu_url and status, pick the branch. The flag-like fields is_contact, is_mobile, is_wx and
 * is_subscribe are Strings, so callers compare them as text such as "1" rather than as numbers. It
 * is Serializable and holds only Strings and ints, so a filled instance can be written out and
 * read back whole.
 */
package live.feiyu.app.bean;

import java.io.Serializable;

public class GoGongzBean implements Serializable { //跳转到公众号所需的各种数据

    /**
     * The explicit initializer of 0 means a newly built instance reports no customer-service link
     * until another value is set.
     */
    private int has_kefu_url = 0; //有这个时，就直接去跳转到 kefu_url

    public int getHas_kefu_url() {
        return has_kefu_url;
    }

    public void setHas_kefu_url(int has_kefu_url) {
        this.has_kefu_url = has_kefu_url;
    }

    /**
     * corp_id and kefu_url stay null until set; nothing here checks that kefu_url is present when
     * has_kefu_url is nonzero, so callers must handle a null link.
     */
    private String corp_id;
    public String getKefu_url() {
        return kefu_url;
    }

    public void setKefu_url(String kefu_url) {
        this.kefu_url = kefu_url;
    }

    private String kefu_url;//  如果存在，点击跳到它

    public String getCorp_id() {
        return corp_id;
    }

    public void setCorp_id(String corp_id) {
        this.corp_id = corp_id;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * status has no initializer, so an unset instance reads 0, which is the official-account case
     * noted beside it.
     */
    private int status; //1是客服反馈， 0是公众号反馈
    private String  is_contact  ; // 彈窗是否需要加入联系人1是，0否
    private String  wechat_name ; // 微信公众号名称
    private String  title ; // 弹窗标题
    private String  gzh ; // 关注公众号
    private String  icon ; // 窗口图标
    private String  qr_img ; // 微信公众号二维码
    private String  note ; // 弹窗说明
    private String no_mobile_alert; // 手机不存在
    private String no_wx_alert; // 客户不绑定微信
    private String is_mobile; // 1:手机存在 0.手机不存在
    private String is_wx; // 1:有绑定微信 0:没有绑定微信
    /**
     * These codes differ from the other flags, which use 1 and 0: here 2 and 1 are used, so a
     * check written as "1".equals(is_subscribe) matches the unsubscribed case.
     */
    private String is_subscribe; // 2;关注；1取消关注
    public String getIs_contact() {
        return is_contact;
    }

    public void setIs_contact(String is_contact) {
        this.is_contact = is_contact;
    }

    public String getWechat_name() {
        return wechat_name;
    }

    public void setWechat_name(String wechat_name) {
        this.wechat_name = wechat_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGzh() {
        return gzh;
    }

    public void setGzh(String gzh) {
        this.gzh = gzh;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getQr_img() {
        return qr_img;
    }

    public void setQr_img(String qr_img) {
        this.qr_img = qr_img;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNo_mobile_alert() {
        return no_mobile_alert;
    }

    public void setNo_mobile_alert(String no_mobile_alert) {
        this.no_mobile_alert = no_mobile_alert;
    }

    public String getNo_wx_alert() {
        return no_wx_alert;
    }

    public void setNo_wx_alert(String no_wx_alert) {
        this.no_wx_alert = no_wx_alert;
    }

    public String getIs_mobile() {
        return is_mobile;
    }

    public void setIs_mobile(String is_mobile) {
        this.is_mobile = is_mobile;
    }

    public String getIs_wx() {
        return is_wx;
    }

    public void setIs_wx(String is_wx) {
        this.is_wx = is_wx;
    }

    public String getIs_subscribe() {
        return is_subscribe;
    }

    public void setIs_subscribe(String is_subscribe) {
        this.is_subscribe = is_subscribe;
    }
}
