/*
 * Holds a single jump_url string read from a response.
 */
package live.feiyu.app.bean;

public class JguangRes {
    private String jump_url;

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }
}
