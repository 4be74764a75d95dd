/*
 * Holds three strings, openId, nick and ava, each with a getter only.
 */
package live.feiyu.app.bean;

public class TaoBaoUserBean {
    private String openId;
    private String nick;
    private String ava;

    public String getOpenId() {
        return openId;
    }

    public String getNick() {
        return nick;
    }

    public String getAva() {
        return ava;
    }
}
