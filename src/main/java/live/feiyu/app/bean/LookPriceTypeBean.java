package live.feiyu.app.bean;

public class LookPriceTypeBean {
    private String returnCode;
    private String message;
    private DataBean data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }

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
