/*
 * Holds a list of entries, each with a content string and a time string; the list is null when
 * absent.
 */
package live.feiyu.app.bean;

import java.util.List;

public class TraveBean extends BaseCallBackBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String content;
        private String time;

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}
