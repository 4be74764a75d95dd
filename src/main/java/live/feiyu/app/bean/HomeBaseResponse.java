/*
 * Carries only template_id, a String, and is Serializable so an instance can be written out whole.
 */
package live.feiyu.app.bean;

import java.io.Serializable;

public class HomeBaseResponse implements Serializable {
    private String template_id;

    public String getTemplate_id() {
        return template_id;
    }
}
