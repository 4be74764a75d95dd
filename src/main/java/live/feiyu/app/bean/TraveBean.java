package live.feiyu.app.bean;

import java.util.List;

public class TraveBean {
    private String returnCode;
    private String message;
    private List<Data> data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }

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
