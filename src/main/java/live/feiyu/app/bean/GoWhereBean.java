/*
 * Carries a single app_url string with a plain getter and setter; it is null until set.
 */
package live.feiyu.app.bean;

public class GoWhereBean {
    private String app_url;

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }
}
