/*
 * Holds a single string field str with a getter and nothing else.
 */
package live.feiyu.app.bean;

public class AliLoginBean {
    private String str;

    public String getStr() {
        return str;
    }
}
