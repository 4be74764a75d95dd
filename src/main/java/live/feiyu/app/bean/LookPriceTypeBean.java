/*
 * Wraps one goto_type String in a DataBean alongside the inherited BaseCallBackBean fields. The
 * value is text, so compare it with equals.
 */
package live.feiyu.app.bean;

public class LookPriceTypeBean extends BaseCallBackBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String goto_type;

        public String getGoto_type() {
            return goto_type;
        }
    }
}
