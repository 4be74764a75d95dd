/*
 * Holds the parameters of one faceId request as seven string fields, each with a plain getter and
 * setter, all null until set.
 */
package live.feiyu.app.wxapi;

/**
 * 向刷脸服务申请 faceId 的参数
 */
public class GetFaceIdParam {
    private String webankAppId;
    private String orderNo;
    private String name;
    private String idNo;
    private String userId;
    private String version;
    /**
     * Like the other fields, kept exactly as the setter receives it; no field here is checked,
     * computed or derived from another, so the caller fills in every value, sign included.
     */
    private String sign;

    public String getWebankAppId() {
        return webankAppId;
    }

    public void setWebankAppId(String webankAppId) {
        this.webankAppId = webankAppId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
