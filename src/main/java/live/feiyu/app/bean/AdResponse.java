/*
 * Response type whose nested DataBean declares no fields.
 */
package live.feiyu.app.bean;

public class AdResponse {

    public static class DataBean {
    }
}
